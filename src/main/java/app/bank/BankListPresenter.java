/*
 * Fetches a bank list from a fixed JSON file address and hands it straight to the view.
 */
package app.bank;

import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.http.API;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.BankInfoModel;

import java.util.List;

public class BankListPresenter extends BasePresenter<BankListView> {
    public BankListPresenter(BankListView baseView) {
        super(baseView);
    }

    //加载银行卡列表
    public void loadBankList(){
        // The response is decoded directly as a list rather than a BaseBean, so there is no status
        // check. Errors go to showErrorMsg.
        addDisposable(apiServer.bank_list(API.BANK_URL),new BaseObserver<List<BankInfoModel>>(baseView,false) {
            @Override
            public void onSuccess(List<BankInfoModel> result) {

                baseView.showBankList(result);
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorMsg(msg);
            }
        });
    }
}
