/*
 * Sends driver-side order requests through the inherited apiServer and turns each reply into a
 * call on the OrderView. Every server request is registered with addDisposable together with an
 * anonymous BaseObserver. Its onSuccess checks the reply, and its onError forwards or drops the
 * failure text. The presenter declares no fields, so its only state is the inherited view and API.
 * Most replies are judged by requestSuccess() and then routed to a show/on callback or an error
 * callback, while a few requests only log their outcome. Photo upload bypasses apiServer: it
 * registers a listener on the OssUploader2 instance, starts the upload, and moves both outcomes to
 * the Android main thread before touching the view.
 */
package app.driver.order;

import android.content.Context;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.AppVersionModel;
import com.obvelix.driver.bean.remote.DriverStateModel;
import com.obvelix.driver.bean.remote.HotLineModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.LoadUnloadOrderInitModel;
import com.obvelix.driver.bean.remote.NetGoodsInitModel;
import com.obvelix.driver.bean.remote.SendVerifyCodeModel;
import com.obvelix.driver.bean.remote.StatisticsModel;
import com.obvelix.driver.bean.remote.StatusModel;
import com.obvelix.driver.bean.remote.TodoListItemModel;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;
import com.obvelix.driver.bean.remote.UnsettledMoneyModel;
import com.obvelix.driver.bean.remote.UserInfoModel;

import app.common.AppLogger;
import app.common.OssUploader2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Each public method starts one independent request and nothing here orders them, so a screen may
 * call them in any sequence and each result reaches OrderView whenever its reply completes.
 */
public class OrderPresenter extends BasePresenter<OrderView> {

    /**
     * The view given here is the baseView that every observer below reports to, and it is also
     * handed to each BaseObserver constructor.
     */
    public OrderPresenter(OrderView baseView) {
        super(baseView);
    }

    /**
     * 签订合同
     */
    public void contractOrder(final String orderID, String longitude, String latitude) {
        // orderID is final because the anonymous observer captures it and echoes it back through
        // onContractSigned, letting the view tell which order was signed. A non-success reply (its
        // error_user_msg) and a request error both end in showFailure.
        addDisposable(apiServer.contract("Common.Transport.OrderClient.contract", orderID, longitude, latitude), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean model) {
                if (model.requestSuccess()) {
                    baseView.onContractSigned(orderID);
                } else {
                    baseView.showFailure(model.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showFailure(msg);
            }
        });
    }

    /**
     * 获取客服电话
     */
    public void getHotLine() {
        // Only a successful reply reaches the view. A non-success reply and a request error are
        // both dropped, so in those cases the screen gets neither a hot line nor a message.
        addDisposable(apiServer.getPhone("Common.User.User.contactInfo"), new BaseObserver<BaseBean<HotLineModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<HotLineModel> model) {
                if (model.requestSuccess()) {
                    baseView.showHotLine(model.result);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 订单详情
     */
    public void getOrderDetail(int orderID) {
        // Both failure paths land in the generic showErrorMsg: the server's error_user_msg for a
        // non-success reply, or the observer's message for a request error.
        addDisposable(apiServer.order_info("Common.Transport.OrderClient.detail", orderID), new BaseObserver<BaseBean<TranslateOrderDetailModel>>(baseView, false) {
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
     * 获取司机当前状态
     */
    public void getDriverState() {
        // Uses the same success/error split as getOrderDetail and delivers the DriverStateModel to
        // showDriverState.
        addDisposable(apiServer.userDriverInfoState("Common.User.User.userDriverInfoState"), new BaseObserver<BaseBean<DriverStateModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<DriverStateModel> model) {
                if (model.requestSuccess()) {
                    baseView.showDriverState(model.result);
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
     * 获取用户信息
     */
    public void getUserInfo(String userId) {
        // The third argument is the fixed string "1". A non-success reply calls nothing on the
        // view, and only a request error reaches showUserInfoError, so a caller waiting for either
        // callback may get neither.
        addDisposable(apiServer.getUserInfo("Common.User.User.viewUserInfo", userId, "1"), new BaseObserver<BaseBean<UserInfoModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<UserInfoModel> model) {
                if (model.requestSuccess()) {
                    baseView.showUserInfo(model.result);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showUserInfoError(msg);
            }
        });
    }


    /**
     * 订单计数
     */
    public void getOrderCount() {
        // Counts go to showStatistics. A non-success reply sends getMessage() rather than
        // error_user_msg to showOrderCount, and a request error sends its message there too, so
        // showOrderCount always receives error text.
        addDisposable(apiServer.getOrderCount("Common.Transport.OrderClient.getOrderCount"), new BaseObserver<BaseBean<StatisticsModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<StatisticsModel> model) {
                if (model.requestSuccess()) {
                    baseView.showStatistics(model.result);
                } else {
                    baseView.showOrderCount(model.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showOrderCount(msg);
            }
        });
    }

    /**
     * 获取待办列表
     */
    public void getTodoList() {
        // The loading indicator is hidden before the request goes out, not when it finishes.
        baseView.hideLoading();
        // A non-success reply is ignored, while a request error reaches showErrorMsg.
        addDisposable(apiServer.getTodoList("Common.Transport.OrderClient.getTodoList"), new BaseObserver<BaseBean<List<TodoListItemModel>>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<List<TodoListItemModel>> model) {
                if (model.requestSuccess()) {
                    baseView.showTodoList(model.result);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorMsg(msg);
            }
        });
    }

    /**
     * 检测版本更新
     */
    public void checkAppVersion() {
        // Passes two fixed "1" arguments. Success here is decided by status == 200 instead of
        // requestSuccess(), and the failure text comes from message rather than error_user_msg.
        // For example, a reply with status 500 goes to showVersionError with its message.
        addDisposable(apiServer.getVersion("Common.User.User.appVersionNews", "1", "1"), new BaseObserver<BaseBean<AppVersionModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<AppVersionModel> model) {
                if (model.status==200) {
                    baseView.showAppVersion(model.result);
                } else {
                    baseView.showVersionError(model.message);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorMsg(msg);
            }
        });
    }

    /**
     * 实名认证
     */
    public void authIdentity(String driverId, String carNum) {
        addDisposable(apiServer.identityTrue("Common.User.User.identityTrue", driverId, carNum), new BaseObserver<BaseBean<IdentityAuthModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<IdentityAuthModel> model) {
                if (model.requestSuccess()) {
                    baseView.showIdentityAuth(model.result);
                } else {
                    baseView.showIdentityError(model.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showIdentityError(msg);
            }
        });
    }

    /**
     * 检查北斗状态
     */
    public void checkBeidouStatus(String carNum, String waybillId, String phone, String type) {
        // Shows the loading indicator before the request, and both onError overloads below hide it
        // again.
        baseView.showLoading("");
        addDisposable(apiServer.isBeidouNormal("Common.Transport.OrderClient.isBeidouNormal", carNum, waybillId, phone, type), new BaseObserver<BaseBean<StatusModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<StatusModel> model) {
                if (model.requestSuccess()) {
                    baseView.showBeidouStatus(model.result);
                } else {
                    // A non-success reply is split by requestErrorCode(): true goes to
                    // showBeidouErrorCode and false goes to showBeidouFailure, both carrying the
                    // server's error_user_msg.
                    if (model.requestErrorCode()) {
                        baseView.showBeidouErrorCode(model.error_user_msg);
                    } else {
                        baseView.showBeidouFailure(model.error_user_msg);
                    }
                }
            }

            // The message-only overload just hides the indicator and tells the view nothing else.
            @Override
            public void onError(String msg) {
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.hideLoading();
                // Errors that carry a status code are split by number: code 400 goes to
                // showBeidouErrorCode, and any other code, such as 500, goes to showBeidouFailure.
                if (code == 400) {
                    baseView.showBeidouErrorCode(msg);
                } else {
                    baseView.showBeidouFailure(msg);
                }
            }
        });
    }

    /**
     * 判断司机是否在电子围栏内
     */
    public void checkInsideFence(String waybillId, String longitude, String latitude, String phone, String type) {
        // No loading indicator is shown here, yet each outcome calls hideLoading before reporting,
        // so the fence status or error message always follows a hideLoading call.
        addDisposable(apiServer.isInsideFence("Common.Transport.OrderClient.isInsideFence", waybillId, longitude, latitude, phone, type), new BaseObserver<BaseBean<StatusModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<StatusModel> model) {
                baseView.hideLoading();
                if (model.requestSuccess()) {
                    baseView.showInsideFenceStatus(model.result);
                } else {
                    baseView.showErrorMsg(model.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
                baseView.showErrorMsg(msg);
            }
        });
    }

//--------------------- 签收 ---------------------

    /**
     * 签收单初始化
     *
     * @param orderId 订单ID
     */
    public void initSignPhoto(int orderId, String type) {
        // type is passed through unchanged. Success delivers the form data to
        // showLoadUnloadOrderInit, and both failure paths go to showLoadUnloadOrderError.
        addDisposable(apiServer.signPhotoInit("Common.Transport.OrderClient.pvgFormInit", orderId, type), new BaseObserver<BaseBean<LoadUnloadOrderInitModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<LoadUnloadOrderInitModel> model) {
                if (model.requestSuccess()) {
                    baseView.showLoadUnloadOrderInit(model.result);
                } else {
                    baseView.showLoadUnloadOrderError(model.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showLoadUnloadOrderError(msg);
            }
        });
    }

    /**
     * 上传签收单
     *
     * @param orderId 订单ID
     * @param photo   签收单
     */
    public void addSignPhoto(int orderId, String photo, String photoType) {
        // This observer is built with true where every other request passes false. A successful
        // reply fires onSignPhotoAdded with no data, a non-success reply calls nothing, and only a
        // request error reaches showPhotoAddError.
        addDisposable(apiServer.signPhotoAdd("Common.Transport.OrderClient.pvgAdd", orderId, photo, photoType), new BaseObserver<BaseBean<SendVerifyCodeModel>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<SendVerifyCodeModel> model) {
                if (model.requestSuccess()) {
                    baseView.onSignPhotoAdded();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showPhotoAddError(msg);
            }
        });
    }

    /**
     * 初始化网监
     */
    public void initNetGoods() {
        // The reply is logged and its result is handed to showNetGoodsInit without a
        // requestSuccess() check, so the view receives whatever result the reply carries. Errors
        // are only logged.
        addDisposable(apiServer.netGoodsInit(1), new BaseObserver<BaseBean<NetGoodsInitModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<NetGoodsInitModel> model) {
                AppLogger.error("----=" + model.toString());
                baseView.showNetGoodsInit(model.result);
            }

            @Override
            public void onError(String msg) {
                AppLogger.error("----=" + msg);
            }
        });
    }

    /**
     * 开始网监
     */
    public void startNetGoods(String sendUrl, String publicKey, String shippingNoteNumber, String serialNumber, String startAreaCode, String endAreaCode, String longitude, String latitude, String adCode, String locationText) {
        // All ten parameters go straight to the API in the same order, followed by one extra fixed
        // argument. The outcome is only logged, and the view is never told.
        addDisposable(apiServer.netGoodsStart(sendUrl, publicKey, shippingNoteNumber, serialNumber, startAreaCode, endAreaCode, longitude, latitude, adCode, locationText, ""), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean model) {
                AppLogger.error("----=" + model.toString());
            }

            @Override
            public void onError(String msg) {
                AppLogger.error("----=" + msg);
            }
        });
    }

    /**
     * 停止网监
     */
    public void stopNetGoods(String sendUrl, String publicKey, String shippingNoteNumber, String serialNumber, String startAreaCode, String endAreaCode, String longitude, String latitude, String adCode, String locationText) {
        // Mirrors startNetGoods with the same argument list, and success and error are likewise
        // only logged.
        addDisposable(apiServer.netGoodsStop(sendUrl, publicKey, shippingNoteNumber, serialNumber, startAreaCode, endAreaCode, longitude, latitude, adCode, locationText, ""), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean model) {
                AppLogger.error("----=" + model.toString());
            }

            @Override
            public void onError(String msg) {
                AppLogger.error("----=" + msg);
            }
        });
    }

    /**
     * 回单签收
     */
    public void signReceipt(final String orderId, String longitude, String latitude, String address, int step) {
        // orderId is captured by the observer and returned through onReceiptSigned, while step and
        // the location fields are passed through unchanged. Both failure paths go to
        // showReceiptError.
        addDisposable(apiServer.signReceipt("Common.Transport.OrderClient.signReceipt",orderId, longitude, latitude, address, step), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean model) {
                if (model.requestSuccess()) {
                    baseView.onReceiptSigned(orderId);
                } else {
                    baseView.showReceiptError(model.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showReceiptError(msg);
            }
        });
    }

    /**
     * 补充证件
     */
    public void supplementTodoList() {
        addDisposable(apiServer.supplementTodoList("Common.Transport.OrderClient.supplementTodoList"),
                new BaseObserver<BaseBean<AppVersionModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<AppVersionModel> model) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 未结算金额
     */
    public void getUnsettledMoney() {
        // Uses the usual split: the UnsettledMoneyModel goes to showUnsettledMoney, and both
        // failure paths go to showErrorMsg.
        addDisposable(apiServer.unsettledMoney("Common.Transport.OrderClient.unsettledMoney"), new BaseObserver<BaseBean<UnsettledMoneyModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<UnsettledMoneyModel> model) {
                if (model.requestSuccess()) {
                    baseView.showUnsettledMoney(model.result);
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
     * 上传文件，成功结果切回主线程回调
     */
    public void uploadPhoto(Context context, String token, String filePath) {
        // Both the upload call and the listener use the instance returned by
        // getInstance(context).
        OssUploader2.getInstance(context).setCallback(new OssUploader2.OssUploadListener() {
            @Override
            public void onUploadSuccess(final String fileUrl) {
                // Observable.just(1) is only a trigger whose value is ignored.
                // observeOn(AndroidSchedulers.mainThread()) makes accept, and so onPhotoUploaded,
                // run on the Android main thread whatever thread the uploader reports from.
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        baseView.onPhotoUploaded(fileUrl);
                    }
                });
            }

            @Override
            public void onUploadFailure(String status) {
                // The failure status goes to the view on the main thread too.
                AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.onPhotoUploadFailed(status));
            }
        });
        // The upload starts only after setCallback, so the listener is registered before the
        // uploader can report a result.
        OssUploader2.getInstance(context).uploadFile(token, filePath,false);
    }

}
