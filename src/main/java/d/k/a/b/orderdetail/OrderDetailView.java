/*
 * Callbacks OrderDetailPresenter uses to show an order's detail and to report a finished
 * cancellation with the raw response.
 */
package d.k.a.b.orderdetail;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;

/**
 * 订单详情UI类
 */
public interface OrderDetailView extends BaseView {

    void showOrderDetail(TranslateOrderDetailModel model);

    void onOrderCancelled(BaseBean bean);
}
