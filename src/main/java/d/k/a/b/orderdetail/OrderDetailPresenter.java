/*
 * Loads the detail of one transport order, and cancels an order by id, reporting to
 * OrderDetailView. Both calls send every failure to the view's inherited showErrorMsg. That covers
 * a server rejection carrying error_user_msg and a transport error's message alike, so the screen
 * needs no error callbacks of its own.
 */
package d.k.a.b.orderdetail;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;

/**
 * 订单详情业务类
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    public OrderDetailPresenter(OrderDetailView baseView) {
        super(baseView);
    }

    /**
     * 查看订单详情
     */
    public void loadOrderDetail(int order_id) {
        addDisposable(apiServer.order_info("Common.Transport.OrderClient.detail", order_id), new BaseObserver<BaseBean<TranslateOrderDetailModel>>(baseView, false) {

            @Override
            public void onSuccess(BaseBean<TranslateOrderDetailModel> bean) {
                if (bean.requestSuccess()) {
                    baseView.showOrderDetail(bean.result);
                } else {
                    baseView.showErrorMsg(bean.error_user_msg);
                }
            }

            @Override
            public void onError(String message) {
                baseView.showErrorMsg(message);
            }
        });

    }

    public void cancelOrder(int order_id, String reason) {

        // The reason string is sent together with the order id. On success the full response bean
        // goes to onOrderCancelled, not just a flag, so the view can read whatever the server
        // returned.
        addDisposable(apiServer.del_order("Common.Transport.OrderClient.cancel", order_id, reason), new BaseObserver<BaseBean>(baseView, false) {

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.requestSuccess()) {
                    baseView.onOrderCancelled(bean);
                } else
                    baseView.showErrorMsg(bean.error_user_msg);
            }

            @Override
            public void onError(String message) {
                baseView.showErrorMsg(message);
            }
        });
    }

}
