/*
 * Sends bank-card creation and user-profile requests through the shared apiServer and registers
 * each subscription with addDisposable. Outcomes are reported to BankCardView, and each request
 * names its server operation with a fixed string as its first argument.
 */
package app.bank;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.UserInfoModel;

public class BankCardPresenter extends BasePresenter<BankCardView> {


    public BankCardPresenter(BankCardView baseView) {
        super(baseView);
    }

    //加入银行卡
    public void addBankCard(String token,String real_name,String id_card_java,String mobile_java,String bank_name_java,String bank_address_java,String bank_number_java){
        // onBankCardAdded fires only when status equals 200 and result is non-null. Any other
        // status goes to showBankCardError with the server's message, as transport errors do; a
        // null result ends with no view callback at all.
        addDisposable(apiServer.addBankCard("Common.User.User.bankCardCreate",token,real_name,
                id_card_java,mobile_java,bank_name_java,bank_address_java,bank_number_java),new BaseObserver<BaseBean>(baseView,true) {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.status == 200) {
                    if (result.result==null){
                        return;
                    }
                    baseView.onBankCardAdded();
                } else {
                    baseView.showBankCardError(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showBankCardError(msg);
            }
        });
    }

    //获取用户信息
    public void getUserInfo(String token) {
        // The third argument is the fixed string "1". A response failing requestSuccess() sends its
        // error_user_msg to showUserInfoError, and on success the result is passed on as is, with
        // no null check.
        addDisposable(apiServer.getUserInfo("Common.User.User.viewUserInfo",token,"1"), new BaseObserver<BaseBean<UserInfoModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<UserInfoModel> result) {
                if (result.requestSuccess()) {
                    baseView.showUserInfo(result.result);
                } else {
                    baseView.showUserInfoError(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showUserInfoError(msg);
            }
        });
    }
}
