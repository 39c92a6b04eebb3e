/*
 * Callbacks for the card-list screen. onRequestFailed serves both list loading and deletion
 * failures.
 */
package app.core.common.mvp.bankcard;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.BankCardManageModel;

import java.util.List;

public interface BankCardManageView extends BaseView {

    void onTokenLoaded(String token);

    void onBankCardList(List<BankCardManageModel> models);

    void onRequestFailed(String error);

    void onDeleteSuccess();
}
