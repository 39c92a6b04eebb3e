/*
 * Callbacks through which WaybillPresenter reports waybill-list, order, identity, device, geofence
 * and receipt outcomes; loading and general error display come from BaseView.
 */
package app.waybill;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.AddOrderSuccessModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.OrderItemModel;
import com.obvelix.driver.bean.remote.StatusModel;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;

import java.util.List;

public interface WaybillView extends BaseView {

    void showIdentityAuth(IdentityAuthModel model);

    void identityAuthError(String msg);

    void showInsideFence(StatusModel model);

    void insideFenceError(String msg);

    void signReceiptSuccess(String orderId);

    void signReceiptError(String msg);

    void beidouError(String msg);

    /**
     * Only error code 400 from checkBeidouNormal arrives here; other codes and refused replies go
     * to beidouError.
     */
    void beidouFailure(String msg);

    void addOrderSuccess(AddOrderSuccessModel model);

    void showOrderDetail(TranslateOrderDetailModel result);

    void showBeidouStatus(StatusModel model);

    void addOrderError(String msg);

    /**
     * Receives the list taken from the result of an accepted shipperWaybill reply.
     */
    void showWaybillList(List<OrderItemModel> list);

    /**
     * Called when the shipperWaybill request is rejected or fails.
     */
    void shipperWaybillError(String msg);
}
