/*
 * Loads one page of an account's bank cards and deletes cards, passing the list or the failure
 * text to the view. Requests are tracked by addDisposable, so detachView cancels any still
 * running.
 */
package app.core.common.mvp.bankcard;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.BankCardManageModel;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.http.API;

public class BankCardManagePresenter extends BasePresenter<BankCardManageView> {

    public BankCardManagePresenter(BankCardManageView baseView) {
        super(baseView);
    }

    //银行卡列表
    public void getBankCardList(String accountId, int page, int pageSize) {
        addDisposable(apiServer.getBankCardList(API.getBankCardList, accountId, page, pageSize),
                new BaseObserver<BaseBean<BaseListModel<BankCardManageModel>>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<BaseListModel<BankCardManageModel>> result) {
                // A success reply with a null result is treated as a failure, so onBankCardList is
                // never reached through a null result. The list inside it may still be null.
                if (result.requestSuccess() && result.result != null) {
                    baseView.onBankCardList(result.result.list);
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

    //删除银行卡，ids 以逗号分隔
    public void deleteBankCard(String ids) {
        // The ids string is sent unchanged, so one request covers every card it names.
        addDisposable(apiServer.delBankCard(API.delBankCard, ids), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.requestSuccess()) {
                    baseView.onDeleteSuccess();
                } else {
                    baseView.onRequestFailed(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                // Transport failures and server refusals share onRequestFailed for both the list
                // and the delete.
                baseView.onRequestFailed(msg);
            }
        });
    }
}
