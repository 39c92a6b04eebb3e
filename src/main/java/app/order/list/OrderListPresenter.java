/*
 * Loads one page of transport orders and hands the server's whole paged model to an OrderListView.
 * It passes page, pageSize, state and a start and end time through to the order endpoint.
 */
package app.order.list;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;

public class OrderListPresenter extends BasePresenter<OrderListView> {

    public OrderListPresenter(OrderListView baseView) {
        super(baseView);
    }

    /**
     * All five arguments are forwarded unchanged, with no check on their format and none on an
     * empty time range.
     */
    public void loadOrderList(int page, int pageSize, String state,String startTime,String endTime){
        addDisposable(apiServer.order_list("Common.Transport.OrderClient.get", page, pageSize, state, startTime, endTime),
                new BaseObserver<BaseBean<BaseListModel<TranslateOrderItemModel>>>(baseView,false) {
                    @Override
                    public void onSuccess(BaseBean<BaseListModel<TranslateOrderItemModel>> baseBean) {
                        if(baseBean.requestSuccess()){
                            // The whole BaseListModel goes to the view rather than only its list,
                            // and nothing is shown when requestSuccess() is false.
                            baseView.showOrderList(baseBean.result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showErrorMsg(msg);
                    }
                });
    }
}
