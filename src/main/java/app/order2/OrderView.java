/*
 * Callbacks that OrderPresenter uses to report order, waybill, identity, device, geofence,
 * user-change and receipt outcomes; loading and general error display come from BaseView.
 */
package app.order2;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.AddOrderSuccessModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.OrderDetailModel;
import com.obvelix.driver.bean.remote.StatusModel;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;

public interface OrderView extends BaseView {

    void showWaybillDetail(OrderDetailModel model);

    void waybillDetailError(String msg);

    void showIdentityAuth(IdentityAuthModel model);

    void identityAuthError(String msg);

    void showInsideFence(StatusModel model);

    void insideFenceError(String msg);

    /**
     * Gets back the order id that the presenter sent with the signing request.
     */
    void signReceiptSuccess(String orderId);

    void signReceiptError(String msg);

    void beidouError(String msg);

    /**
     * Receives only messages from errors with code 400 in checkBeidouNormal; other codes and
     * refused replies go to beidouError.
     */
    void beidouFailure(String msg);

    void addOrderSuccess(AddOrderSuccessModel model);

    void showOrderDetail(TranslateOrderDetailModel result);

    void modifyUsersSuccess();

    void modifyUsersError(String msg);

    void showBeidouStatus(StatusModel model);

    void addOrderError(String msg);
}
