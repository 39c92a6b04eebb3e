/*
 * Callbacks BankCardPresenter uses to report a card addition, the user profile, or an error
 * message for either request.
 */
package app.bank;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.UserInfoModel;

public interface BankCardView extends BaseView {

    void onBankCardAdded();

    void showUserInfo(UserInfoModel userInfoModel);

    void showUserInfoError(String msg);

    void showBankCardError(String msg);
}
