/*
 * Requests one page of transport orders, filtered by a time range and an operator, and passes the
 * server's list model to OrderListView.
 */
package d.k.a.b.orderlist;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;

/**
 * 订单列表业务类
 */

public class OrderListPresenter extends BasePresenter<OrderListView> {

    public OrderListPresenter(OrderListView baseView) {
        super(baseView);
    }

    /**
     * 查看订单列表
     */
    public void loadOrderList(int page, int page_size, String start_time, String end_time, String last_operator) {
        // All five paging and filter arguments go into the request unchanged. Only an accepted
        // response leads to a view call. A rejected response or a transport error makes no
        // callback, so this path never tells the screen about a failure.
        addDisposable(apiServer.order_list("Common.Transport.OrderClient.get", page, page_size, start_time, end_time, last_operator), new BaseObserver<BaseBean<BaseListModel<TranslateOrderItemModel>>>(baseView, false) {

            @Override
            public void onSuccess(BaseBean<BaseListModel<TranslateOrderItemModel>> bean) {
                if (bean.requestSuccess()) {
                    baseView.showOrderList(bean.result);
                }
            }

            @Override
            public void onError(String message) {
            }
        });

    }


}
