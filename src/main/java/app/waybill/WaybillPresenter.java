/*
 * Issues waybill-list, order, identity, device, geofence, reporting and receipt-signing requests
 * through the shared apiServer and forwards each reply to a WaybillView. Each method registers one
 * request with addDisposable and an anonymous BaseObserver. The presenter holds no state between
 * calls, so any ordering between checks is left to the caller. Accepted replies go to a show or
 * success callback with the result, and refusals and transport errors mostly share one error
 * callback. checkBeidouNormal splits coded errors, and reportNetGoods only logs.
 */
package app.waybill;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.AddOrderSuccessModel;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.OrderItemModel;
import com.obvelix.driver.bean.remote.StatusModel;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;

import app.common.AppLogger;

public class WaybillPresenter extends BasePresenter<WaybillView> {

    public WaybillPresenter(WaybillView view) {
        super(view);
    }

    /**
     * Creates an order from a waybill, vehicle and driver with the same request OrderPresenter
     * sends, and it also hides the indicator before sending.
     */
    public void addOrder(String waybillId,
                         String carNum,
                         String phone,
                         String userName,
                         boolean certified,
                         int checkState) {
        // Dismissed up front; neither handler below shows or hides the indicator again.
        baseView.hideLoading();
        addDisposable(apiServer.add_order("Common.Transport.OrderClient.add",
                waybillId, carNum, phone, userName, certified, checkState),
                new BaseObserver<BaseBean<AddOrderSuccessModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<AddOrderSuccessModel> model) {
                        // An accepted reply passes its AddOrderSuccessModel result straight to
                        // addOrderSuccess.
                        if (model.requestSuccess()) {
                            baseView.addOrderSuccess(model.result);
                        } else {
                            baseView.addOrderError(model.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.addOrderError(msg);
                    }
                });
    }

    /**
     * Fetches one order by id and sends any refusal or transport error to the inherited
     * showErrorMsg.
     */
    public void getOrderDetail(int id) {
        addDisposable(apiServer.order_info("Common.Transport.OrderClient.detail", id),
                new BaseObserver<BaseBean<TranslateOrderDetailModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<TranslateOrderDetailModel> model) {
                        if (model.requestSuccess()) {
                            baseView.showOrderDetail(model.result);
                        } else {
                            baseView.showErrorMsg(model.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showErrorMsg(msg);
                    }
                });
    }


    /**
     * Verifies the driver id and plate number together; the IdentityAuthModel is passed on unread.
     */
    public void checkIdentityAuth(final String driverId, final String carNum) {
        addDisposable(apiServer.identityTrue("Common.User.User.identityTrue", driverId, carNum),
                new BaseObserver<BaseBean<IdentityAuthModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<IdentityAuthModel> identityAuthModelBaseBean) {
                        if (identityAuthModelBaseBean.requestSuccess()) {
                            baseView.showIdentityAuth(identityAuthModelBaseBean.result);
                        } else {
                            baseView.identityAuthError(identityAuthModelBaseBean.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Transport failures share identityAuthError with refused replies.
                        baseView.identityAuthError(msg);
                    }
                });

    }

    /**
     * 北斗设备是否正常（装货：load）
     * 错误码 400 交给 beidouFailure，其余交给 beidouError
     */
    public void checkBeidouNormal(String carNum, String waybillId, String phone){
        // Shows a loading indicator with an empty message; the reply or the error handlers hide it.
        baseView.showLoading("");
        addDisposable(apiServer.isBeidouNormal("Common.Transport.OrderClient.isBeidouNormal",
                carNum, waybillId, phone, "load"),
                new BaseObserver<BaseBean<StatusModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<StatusModel> model) {
                        // Here the indicator is hidden once before the branch, so both the status
                        // path and the refusal path leave it hidden.
                        baseView.hideLoading();
                        if(model.requestSuccess()){
                            baseView.showBeidouStatus(model.result);
                        }else{
                            // A refusal lands on beidouError, the same callback as any coded error
                            // other than 400.
                            baseView.beidouError(model.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Hides the indicator and drops msg; in this observer only the coded
                        // overload below reports an error message.
                        baseView.hideLoading();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        baseView.hideLoading();
                        // Example: code 400 with message m calls beidouFailure(m), while code 404
                        // calls beidouError(m).
                        if(errorCode == 400){
                            baseView.beidouFailure(msg);
                        }else{
                            baseView.beidouError(msg);
                        }
                    }
                });
    }

    /**
     * 是否在装货地围栏内（装货：load）
     */
    public void checkInsideFence(String waybillId, String longitude, String latitude, String phone) {
        // Shows no indicator of its own, yet both handlers hide one, so the reply ends any
        // indicator already on screen.
        addDisposable(apiServer.isInsideFence("Common.Transport.OrderClient.isInsideFence", waybillId, longitude, latitude, phone, "load"),
                new BaseObserver<BaseBean<StatusModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<StatusModel> insideFenceModelBaseBean) {
                        // Hidden before the branch, so the indicator is gone whichever callback
                        // follows.
                        baseView.hideLoading();
                        if (insideFenceModelBaseBean.requestSuccess()) {
                            baseView.showInsideFence(insideFenceModelBaseBean.result);
                        } else {
                            // Refusals and transport errors both reach insideFenceError, so the
                            // view cannot tell them apart.
                            baseView.insideFenceError(insideFenceModelBaseBean.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.insideFenceError(msg);
                    }
                });
    }

    /**
     * 开始配货服务，结果只写入日志
     * @param sendUrl 上报地址
     * @param publicKey 公钥
     * @param shippingNoteNumber 运单号
     * @param serialNumber 分段分单号
     * @param startAreaCode 装货地区划代码
     * @param endAreaCode 卸货地区划代码
     * @param longitude 经度
     * @param latitude 纬度
     * @param adCode 所在地区划代码
     * @param locationText 所在地址
     */
    public void reportNetGoods(String sendUrl,
                              String publicKey,
                              String shippingNoteNumber,
                              String serialNumber,
                              String startAreaCode,
                              String endAreaCode,
                              String longitude,
                              String latitude,
                              String adCode,
                              String locationText) {
        // Unlike the other requests, no gateway method name is passed, and an empty remark follows
        // the location text.
        addDisposable(apiServer.netGoodsStart(
                sendUrl,
                publicKey,
                shippingNoteNumber,
                serialNumber,
                startAreaCode,
                endAreaCode,
                longitude,
                latitude,
                adCode,
                locationText,
                ""),
                new BaseObserver<BaseBean>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The reply is logged at error level without checking requestSuccess, and
                        // no view callback runs, so accepted and refused replies show up only in
                        // the log.
                        AppLogger.error("----=" + baseBean.toString());
                    }

                    @Override
                    public void onError(String msg) {
                        // Failures use the same log prefix as replies.
                        AppLogger.error("----=" + msg);
                    }
                });
    }

    /**
     * 发货人运单列表
     * @param keyword 关键字
     * @param shipperItemId 发货方ID
     * @param page 页码
     * @param pageSize 每页条数
     */
    public void getWayBill(String keyword,
                               String shipperItemId,
                               int page,
                               int pageSize) {
        // page and pageSize are sent unchanged. Nothing is kept between calls, so each page goes
        // straight to showWaybillList, and any merging of pages falls to the view.
        addDisposable(apiServer.shipperWaybill("Common.Transport.WaybillClient.waybill",
                keyword, shipperItemId, page, pageSize),
                new BaseObserver<BaseBean<BaseListModel<OrderItemModel>>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<BaseListModel<OrderItemModel>> listModel) {
                        if (listModel.requestSuccess()) {
                            // Only the list inside result is passed on; anything else in the
                            // BaseListModel stays here.
                            baseView.showWaybillList(listModel.result.list);
                        } else {
                            baseView.shipperWaybillError(listModel.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.shipperWaybillError(msg);
                    }
                });
    }

    /**
     * 签收
     * @param longitude 经度
     * @param latitude 纬度
     * @param address 签收地址
     * @param step 步骤
     */
    public void signReceipt(String orderId,
                            String longitude,
                            String latitude,
                            String address,
                            int step){
        // Sends the order id, position, address and step; on acceptance the view gets the same
        // order id back rather than data from the reply.
        addDisposable(apiServer.signReceipt("Common.Transport.OrderClient.signReceipt", orderId, longitude, latitude, address, step),
                new BaseObserver<BaseBean>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.requestSuccess()) {
                            // The observer captures orderId, so it must stay effectively final in
                            // this method; it is handed on as signReceiptSuccess's orderId.
                            baseView.signReceiptSuccess(orderId);
                        } else {
                            // A refusal passes the server's message on through signReceiptError.
                            baseView.signReceiptError(baseBean.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.signReceiptError(msg);
                    }
                });
    }
}
