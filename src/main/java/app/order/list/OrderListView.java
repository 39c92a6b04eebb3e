/*
 * Single callback through which the order list screen receives a page of order items as the
 * server's paged model.
 */
package app.order.list;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;

public interface OrderListView extends BaseView {
    void showOrderList(BaseListModel<TranslateOrderItemModel> orderItemModels);
}
