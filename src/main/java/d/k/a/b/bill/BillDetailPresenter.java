/*
 * Fetches one order's bill by its numeric id and passes it to a BillDetailView, or passes an error
 * text through the showErrorMsg that BillDetailView inherits from BaseView.
 */
package d.k.a.b.bill;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.BillDetailModel;

import io.reactivex.Observable;

public class BillDetailPresenter extends BasePresenter<BillDetailView> {


    public BillDetailPresenter(BillDetailView baseView) {
        super(baseView);
    }


    /**
     * An accepted reply hands result to showBillDetail. A reply that fails requestSuccess shows
     * its error_user_msg, and a transport error shows its own text, so both failures reach the
     * same showErrorMsg.
     */
    public void loadBillDetail(int orderId) {

        Observable<BaseBean<BillDetailModel>> observable = apiServer.billDetail("Common.Transport.OrderClient.billDetail", orderId);

        addDisposable(observable, new BaseObserver<BaseBean<BillDetailModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<BillDetailModel> baseBean) {

                if (baseBean.requestSuccess()) {
                    baseView.showBillDetail(baseBean.result);
                } else {
                    baseView.showErrorMsg(baseBean.error_user_msg);
                }

            }

            @Override
            public void onError(String error) {

                baseView.showErrorMsg(error);
            }

        });
    }


}
