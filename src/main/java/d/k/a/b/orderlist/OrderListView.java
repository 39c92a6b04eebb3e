/*
 * Callback OrderListPresenter uses to deliver one page of orders as the whole list model.
 */
package d.k.a.b.orderlist;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;

/**
 * 订单列表UI类
 */
public interface OrderListView extends BaseView {

    void showOrderList(BaseListModel<TranslateOrderItemModel> result);


}
