package app.order2;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.AddOrderSuccessModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.OrderDetailModel;
import com.obvelix.driver.bean.remote.StatusModel;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;

import app.common.AppLogger;

/**
 * Issues order and waybill requests and maps each response onto OrderView. Every request is
 * registered through addDisposable with a BaseObserver built with false. A response counts as
 * success only when requestSuccess() holds; otherwise its error_user_msg goes to the matching
 * error callback.
 */
public class OrderPresenter extends BasePresenter<OrderView> {

    public OrderPresenter(OrderView view) {
        super(view);
    }

    public void addOrder(String waybillId,
                         String carNum,
                         String phone,
                         String userName,
                         boolean certified,
                         int checkState) {
        // Clears any loading indicator before the request is sent; this method shows none itself.
        baseView.hideLoading();
        addDisposable(apiServer.add_order("Common.Transport.OrderClient.add",
                waybillId, carNum, phone, userName, certified, checkState),
                new BaseObserver<BaseBean<AddOrderSuccessModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<AddOrderSuccessModel> model) {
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

    public void getOrderDetail(int id) {
        addDisposable(apiServer.order_info("Common.Transport.OrderClient.detail", id),
                new BaseObserver<BaseBean<TranslateOrderDetailModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<TranslateOrderDetailModel> model) {
                        if (model.requestSuccess()) {
                            baseView.showOrderDetail(model.result);
                        } else {
                            // Failures go to the shared showErrorMsg from BaseView, since
                            // OrderView has no dedicated order-detail error callback.
                            baseView.showErrorMsg(model.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showErrorMsg(msg);
                    }
                });
    }

    public void getWaybillDetail(String order_no) {
        // Only order_no is supplied; the three remaining arguments are sent as null.
        addDisposable(apiServer.waybill_info("Common.Transport.WaybillClient.detail", order_no, null, null, null),
                new BaseObserver<BaseBean<OrderDetailModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<OrderDetailModel> orderDetailModelBaseBean) {
                        if (orderDetailModelBaseBean.requestSuccess()) {
                            baseView.showWaybillDetail(orderDetailModelBaseBean.result);
                        } else {
                            baseView.waybillDetailError(orderDetailModelBaseBean.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.waybillDetailError(msg);
                    }
                });
    }

    public void identityAuth(final String driverId, final String carNum) {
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
                        baseView.identityAuthError(msg);
                    }
                });

    }

    /**
     * 北斗设备是否正常（装货：load）
     * 错误码 400 交给 beidouFailure，其余交给 beidouError
     */
    public void checkBeidouNormal(String carNum, String waybillId, String phone){
        // Shows a loading indicator with an empty message; the handlers below decide where it is
        // hidden.
        baseView.showLoading("");
        addDisposable(apiServer.isBeidouNormal("Common.Transport.OrderClient.isBeidouNormal",
                carNum, waybillId, phone, "load"),
                new BaseObserver<BaseBean<StatusModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<StatusModel> model) {
                        if(model.requestSuccess()){
                            // Hidden here, ahead of showBeidouStatus.
                            baseView.hideLoading();
                            baseView.showBeidouStatus(model.result);
                        }else{
                            baseView.hideLoading();
                            baseView.beidouError(model.error_user_msg);
                        }
                    }

                    // This overload only hides loading and forwards no message; routing by code
                    // happens in the two-argument overload below.
                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        baseView.hideLoading();
                        // Code 400 goes to beidouFailure and any other code to beidouError, so the
                        // view can treat the two cases differently.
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
        // The stage argument is fixed to "load", as in the Beidou check.
        addDisposable(apiServer.isInsideFence("Common.Transport.OrderClient.isInsideFence", waybillId, longitude, latitude, phone, "load"),
                new BaseObserver<BaseBean<StatusModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<StatusModel> insideFenceModelBaseBean) {
                        // Loading is hidden on every outcome, although this method shows none. Any
                        // indicator shown before the call is cleared here.
                        baseView.hideLoading();
                        if (insideFenceModelBaseBean.requestSuccess()) {
                            baseView.showInsideFence(insideFenceModelBaseBean.result);
                        } else {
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
     * @param driver_phone 司机电话号码
     * @param driver_name 司机名称
     * @param car_license 车牌号
     * @param start_address 开始配货的地址
     * @param end_address  配货目的地地址
     * @param description 其他备注
     * @param start_longitude 开始配货的经度
     * @param start_latitude 开始配货的纬度
     * @param end_longitude 配货目的地经度
     * @param end_latitude 配货目的地纬度
     */
    public void startNetGoods(String driver_phone,
                              String driver_name,
                              String car_license,
                              String start_address,
                              String end_address,
                              String description,
                              String start_longitude,
                              String start_latitude,
                              String end_longitude,
                              String end_latitude) {
        // Unlike the other requests, no gateway method name is passed, and an empty string follows
        // the coordinates.
        addDisposable(apiServer.netGoodsStart(
                driver_phone,
                driver_name,
                car_license,
                start_address,
                end_address,
                description,
                start_longitude,
                start_latitude,
                end_longitude,
                end_latitude,
                ""),
                new BaseObserver<BaseBean>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // requestSuccess is not checked and the view is never notified; both
                        // handlers only log.
                        AppLogger.error("----=" + baseBean.toString());
                    }

                    @Override
                    public void onError(String msg) {
                        AppLogger.error("----=" + msg);
                    }
                });
    }

    /**
     * 承运方修改用户
     * @param driver_phone 司机手机号码
     * @param shipper_phone 发货方手机号码
     * @param type 类型
     */
    public void modifyUsers(String driver_phone, String shipper_phone, String type) {
        // type is forwarded unchanged as a string.
        addDisposable(apiServer.carrierModifyUsers("Common.User.User.carrierModifyUsers", driver_phone, shipper_phone, type),
                new BaseObserver<BaseBean>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.requestSuccess()) {
                            baseView.modifyUsersSuccess();
                        } else {
                            baseView.modifyUsersError(baseBean.getError_user_msg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.modifyUsersError(msg);
                    }
                });
    }

    /**
     * 签收
     * @param receipt_name 签收人名字
     * @param receipt_mobile 签收手机号
     * @param receipt_image 签收照片
     * @param operate 操作类型
     */
    public void signReceipt(String token,
                            String receipt_name,
                            String receipt_mobile,
                            String receipt_image,
                            int operate){
        addDisposable(apiServer.signReceipt("Common.Transport.OrderClient.signReceipt", token, receipt_name, receipt_mobile, receipt_image, operate),
                new BaseObserver<BaseBean>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.requestSuccess()) {
                            // The observer captures token, so it must stay effectively final in
                            // this method; it is handed on as signReceiptSuccess's orderId.
                            baseView.signReceiptSuccess(token);
                        } else {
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
