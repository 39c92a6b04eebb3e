/*
 * Sends delete and set-default requests for one bank card id and reports each outcome to the view.
 * Both go through addDisposable, so replies arrive on the main thread and are dropped once
 * detachView runs.
 */
package app.core.common.mvp.bankcard;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.http.API;

public class BankCardDetailPresenter extends BasePresenter<BankCardDetailView> {

    public BankCardDetailPresenter(BankCardDetailView baseView) {
        super(baseView);
    }

    //删除银行卡
    public void deleteBankCard(String itemId) {
        addDisposable(apiServer.delBankCard(API.delBankCard, itemId), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean result) {
                // A reply that arrives but has requestSuccess() false still lands in onSuccess, so
                // its error_user_msg goes to the same callback as transport errors.
                if (result.requestSuccess()) {
                    baseView.onDeleteSuccess();
                } else {
                    baseView.onRequestFailed(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onRequestFailed(msg);
            }
        });
    }

    //设为默认银行卡
    public void setDefaultBankCard(String itemId) {
        addDisposable(apiServer.setDefaultCard(API.setDefaultCard, itemId), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.requestSuccess()) {
                    baseView.onSetDefaultSuccess();
                } else {
                    // Set-default failures use onSetDefaultFailed instead of onRequestFailed, so
                    // the view can tell the two operations apart.
                    baseView.onSetDefaultFailed(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onSetDefaultFailed(msg);
            }
        });
    }
}
