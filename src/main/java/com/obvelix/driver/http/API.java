/*
 * Collects the addresses and operation names a driver app uses, and declares its Retrofit
 * interface to the server. Each URL constant passes through host() when the class loads, so one
 * system property can point all of them at a single server. Most calls are form posts to the
 * relative path PROJECTNAME. They are told apart by the service field, whose value the caller
 * passes in from the string constants here; no method is tied to one operation by itself. A few
 * GET methods take a full URL instead, and three freight calls post to their own relative paths
 * with a fixed header. Each call returns an RxJava Observable, which sends nothing until it is
 * subscribed.
 */
package com.obvelix.driver.http;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.bean.remote.AddCarModel;
import com.obvelix.driver.bean.remote.AddOrderSuccessModel;
import com.obvelix.driver.bean.remote.AppVersionModel;
import com.obvelix.driver.bean.remote.BankCardManageModel;
import com.obvelix.driver.bean.remote.BankCardManageWangShangModel;
import com.obvelix.driver.bean.remote.BankInfoModel;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.BillDetailModel;
import com.obvelix.driver.bean.remote.CheckBeidouModel;
import com.obvelix.driver.bean.remote.CheckJobModel;
import com.obvelix.driver.bean.remote.CodeCheckModel;
import com.obvelix.driver.bean.remote.DriverCarModel;
import com.obvelix.driver.bean.remote.DriverFrontCheckModel;
import com.obvelix.driver.bean.remote.DriverInfoInitModel;
import com.obvelix.driver.bean.remote.DriverIsMotorcadeStateModel;
import com.obvelix.driver.bean.remote.DriverStateModel;
import com.obvelix.driver.bean.remote.DrivingLicenseOcrModel;
import com.obvelix.driver.bean.remote.EvaluateStateModel;
import com.obvelix.driver.bean.remote.GetRoadLicenseModel;
import com.obvelix.driver.bean.remote.GetVerifyCodeModel;
import com.obvelix.driver.bean.remote.HotLineModel;
import com.obvelix.driver.bean.remote.IdcardBackCheckModel;
import com.obvelix.driver.bean.remote.IdcardFrontCheckModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.LoadUnloadOrderInitModel;
import com.obvelix.driver.bean.remote.LoginModel;
import com.obvelix.driver.bean.remote.MotorcaddeApplyHisModel;
import com.obvelix.driver.bean.remote.MotorcadeSearchModel;
import com.obvelix.driver.bean.remote.MyMessageModel;
import com.obvelix.driver.bean.remote.NetGoodsInitModel;
import com.obvelix.driver.bean.remote.OrderDetailModel;
import com.obvelix.driver.bean.remote.OrderItemModel;
import com.obvelix.driver.bean.remote.OrderPoolModel;
import com.obvelix.driver.bean.remote.OssInfoModel;
import com.obvelix.driver.bean.remote.StatisticsModel;
import com.obvelix.driver.bean.remote.StatusModel;
import com.obvelix.driver.bean.remote.SuggestDetailModel;
import com.obvelix.driver.bean.remote.SuggestInitModel;
import com.obvelix.driver.bean.remote.SuggestItemModel;
import com.obvelix.driver.bean.remote.SuggestReasonItemModel;
import com.obvelix.driver.bean.remote.TodoListItemModel;
import com.obvelix.driver.bean.remote.TranslateApplyStateModel;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;
import com.obvelix.driver.bean.remote.TranslateOrderItemModel;
import com.obvelix.driver.bean.remote.UnsettledMoneyModel;
import com.obvelix.driver.bean.remote.UploadAuthBean;
import com.obvelix.driver.bean.remote.UserInfoModel;
import com.obvelix.driver.bean.remote.VerifyDriviingLicenseBackModel;
import com.obvelix.driver.bean.remote.VerifyDriviingLicenseFrontModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every member is static and has no instance state. The fields are set in the order they are
 * declared when the class is first loaded, and that is the only time host() runs for each URL
 * below.
 */
public class API {
    //项目名称
    public static final String PROJECTNAME = "jiuyun";

    /**
     * The system property api.host (e.g. http://127.0.0.1:8080) points every host below at one
     * server, each URL keeping its path; unset, the hosts stay as written.
     */
    private static String host(String url) {
        // This runs once per URL constant during static initialisation. Setting api.host after the
        // class has loaded has no effect, because the results are already stored in final fields.
        // A missing property returns null, which keeps the literal URL.
        String host = System.getProperty("api.host");
        return host == null ? url : url.replaceFirst("^https?://[^/]+", host);
    }

    /**
     * 正式环境
     */
    public static final String BASE_URL = host("https://api.example/");
    /**
     * This uses plain http where BASE_URL uses https. The host() pattern accepts both schemes, so
     * api.host redirects this one as well, but the redirected value takes the scheme of the
     * property and not the scheme written here.
     */
    public static final String BASE_URL_HIS = host("http://history.example/");
    public static final String BASE_URL_NETGOODS = host("https://freight-tools.example/");
    public static final String BASE_URL_NETGOODSHEADER = "url_name:url_netgoods";

    public static String UPDATE_APP_URL = host("https://app-oss.example/APP/app-v4.1.4.apk");
    /**
     * 协议
     */
    public static final String REGIST_AGREEMENT_URL = host("https://web-tools.example/deal/user.html");
    /**
     * These agreement links are complete addresses and are never combined with a Retrofit base
     * URL. They are still rewritten by host() when api.host is set, so a local server would have
     * to serve the same paths.
     */
    public static final String SECRET_AGREEMENT_URL = host("https://web-tools.example/deal/ysxy.html");
    /**
     * This and the next two constants point at PDF files on a plain-http static host. The mix of
     * http and https matters only when api.host is unset, because the property supplies the scheme
     * whenever it replaces the origin.
     */
    public static final String SERVICE_AGREEMENT_URL = host("http://static-file.example/Asset/service_agreement.pdf");
    public static final String SERVICE_OWER_STATEMENT = host("http://static-file.example/Asset/affiliation_statement.pdf");
    public static final String TRANSLATE_AGREEMENT_URL = host("http://static-file.example/Asset/vehicle_transport_agreement.pdf");

    // OSS 参数
    public static final String CITY_URL = host("https://static-file.example/json/city.json");
    /**
     * The JSON constants here sit on the same static host as the PDFs. With api.host set, all of
     * them move to the one server and keep their /json/ paths.
     */
    public static final String BANNER_URL = host("https://static-file.example/json/banner.json");
    /**
     * bank_list can fetch this address. It decodes the whole body straight into a list, so the
     * document must be a bare list and not one wrapped in a BaseBean envelope.
     */
    public static final String BANK_URL = host("https://static-file.example/json/bank.json");
    /**
     * 手机登录
     */
    public static final String loginReg_code = "Common.Gateway.Permission.getCode";
    /**
     * From here on, each string is sent unchanged as the service field of a post to PROJECTNAME.
     * What reaches the server is the text, not the Java name, so renaming a constant is harmless,
     * while editing its text changes which remote operation runs. code_check's method sends
     * captcha_token and captcha_code, the pair loginReg_code's reply model is read from.
     */
    public static final String code_check = "Common.Captcha.Number.check";
    /**
     * It goes with the loginAction method, which always posts account, access_token, code,
     * password and type together. A caller not using one of them should pass null so that field is
     * left out of the form.
     */
    public static final String loginAction = "Common.Gateway.Permission.userLogin";
    /**
     * The matching method pages through results with page and pageSize and decodes each row as
     * BankCardManageWangShangModel inside a BaseListModel.
     */
    public static final String tenantDriverAccount = "Common.User.User.tenantDriverAccount";
    /**
     * Its method posts two strings, condition and identity_type. The reply is decoded as
     * UserInfoModel, whatever identity_type selects on the server.
     */
    public static final String getUserInfo = "Common.User.User.viewUserInfo";
    /**
     * This reaches the server only through a caller that passes it as a service value. The
     * interface has no method of this Java name, so any matching post with a compatible body can
     * carry it.
     */
    public static final String driverIsCanReceiveOrder = "Common.User.User.driverIsCanReceiveOrder";
    public static final String getTrackJson = "Common.Track.Track.getTrackJson";
    /**
     * The getVersion method sends this with the platform and type fields, and the reply is decoded
     * as AppVersionModel.
     */
    public static final String getVersion = "Common.User.User.appVersionNews";
    /**
     * The suggestInit method posts only this service value and decodes the reply as
     * SuggestInitModel.
     */
    public static final String suggestInit = "Common.Workorder.Workorder.initOss";
    /**
     * The addFeedback method sends nine fields besides service, all as strings, including a single
     * question_pic string for the picture value.
     */
    public static final String addFeedback = "Common.Workorder.Workorder.create_work";

    /**
     * 注册
     */
    public static final String identityTrue = "Common.User.User.identityTrue";
    //验证是否是司机流程路由端口
    public static final String verifyQualification = "Common.User.User.userDriverInfoCreate";
    /**
     * This differs from verifyQualification only in its text. The two name separate remote
     * operations and cannot be swapped for each other.
     */
    public static final String verifyQualificationNew = "Common.User.User.userDriverInfoCreateNew";

    //验证身份证正反面
    public static final String verifyIdCard = "Common.User.User.verifyIdCard";
    //验证驾驶证正反面
    public static final String verifyDriverCard = "Common.User.User.verifyDrivingCard";
    //验证从业资格证
    public static final String verifyDriveringCard = "Common.User.User.verifyVehicleCertificate";
    //重置密码
    public static final String resetDriverPassword = "Common.Gateway.Permission.resetDriverPassword";

    /**
     * 人脸验证
     */
    public static final String verifyFace = "Common.User.User.verifyFace";

    /**
     * 车辆
     */
    public static final String carInit = "Common.Car.Car.carInit";
    /**
     * The vehiclePhotoInit and carInit methods both decode their replies as OssInfoModel, so these
     * init operations share one reply shape.
     */
    public static final String vehiclePhotoInit = "Common.Car.Car.vehiclePhotoInit";
    /**
     * Its text ends in setInit and not in the Java name. The carPicInit method also posts from and
     * type as integers.
     */
    public static final String carPicInit = "Common.Car.Car.setInit";
    /**
     * The addVehicle method sends the driving-licence fields of a vehicle, twenty-one in all with
     * service, and returns an untyped BaseBean.
     */
    public static final String addVehicle = "Common.Car.Car.addVehicle";
    /**
     * It shares a prefix with verifyDriveringCard, but its text names a Car operation, not a User
     * one. Passing one in place of the other calls a different server handler.
     */
    public static final String verifyDriveringCard1 = "Common.Car.Car.checkOCR";
    /**
     * The getUserCarList method posts page and pageSize and decodes a BaseListModel of
     * DriverCarModel rows.
     */
    public static final String getUserCarList = "Common.Car.Car.getUserCarList";
    /**
     * carDelete identifies the vehicle by car_user_item_id, a different key from the user_item_id
     * and carItemId pair used by getCarDetail and setDefaultCar.
     */
    public static final String carDelete = "Common.Car.Car.userCarDelete";
    /**
     * The setDefaultCar method sends user_item_id in snake case and carItemId in camel case. Field
     * names go over the wire exactly as written, so changing either spelling breaks the request.
     */
    public static final String setDefaultCar = "Common.Car.Car.setUseCar";
    /**
     * getCarDetail sends the same two keys as setDefaultCar and decodes a single DriverCarModel.
     */
    public static final String getCarDetail = "Common.Car.Car.getCarInfo";
    /**
     * editVehicle carries the same fields as addVehicle plus item_id, which identifies the record
     * being changed.
     */
    public static final String editVehicle = "Common.Car.Car.updateVehicle";
    /**
     * The carInfoToCheck method sends only car_item_id besides service.
     */
    public static final String carInfoToCheck = "Common.Car.Car.carInfoToCheck";
    /**
     * Although listed among vehicle calls, this is a User operation. Its method posts driver_id,
     * carrier_id and bank_id.
     */
    public static final String carrierModifyUsers = "Common.User.User.carrierModifyUsers";
    public static final String getGpsPoints = "Common.Transport.OrderClient.getGpsPoints";
    /**
     * carFill_all, carFill_driving and carFill_road are the interface methods whose field sets fit
     * this operation. Which one a caller uses decides how many vehicle fields are sent.
     */
    public static final String carFill = "Common.Car.Car.carFill";
    /**
     * The carSelfEdit method sends user_id and car_item_id.
     */
    public static final String carSelfEdit = "Common.Car.Car.carSelfEdit";

    /**
     * 行驶证查询
     */
    public static final String getRoadLicense = "Common.Track.Track.getRoad";
    /**
     * The getJobLicense method sends name, card_num and area_num and decodes CheckJobModel.
     */
    public static final String getJobLicense = "Common.Track.Track.getJob";
    /**
     * The isBeidouNormal method sends car_num, waybill_id, phone and type, and decodes a
     * StatusModel.
     */
    public static final String isBeidouNormal = "Common.Transport.OrderClient.isBeidouNormal";
    /**
     * 行驶证审核
     */
    public static final String checkRoadLicense = "Common.Track.Track.checkRoad";
    /**
     * 行驶证添加
     */
    public static final String addRoadLicense = "Common.Car.Car.addRoad";
    /**
     * 行驶证编辑
     */
    public static final String editRoadLicense = "Common.Car.Car.updateRoad";

    /*
     * 更新车辆图片
     */
    public static final String updateVehiclePhoto = "Common.Car.Car.updateVehiclePhoto";
    /**
     * 司机信息
     */
    public static final String userDriverFillInit = "Common.User.User.userDriverFillInit";
    /**
     * The userDriverFill_all, _idcard, _driverLicense and _jobLicense methods match this
     * operation's fields. Each sends a different block of the driver's documents.
     */
    public static final String userDriverFill = "Common.User.User.userDriverFill";
    /**
     * This has a Track prefix like getTrackJson. The text, not the group it is listed in, decides
     * which handler receives it.
     */
    public static final String getPoints = "Common.Track.Track.getPoints";
    /**
     * The userDriverInfoState method posts only the service value and decodes DriverStateModel.
     */
    public static final String userDriverInfoState = "Common.User.User.userDriverInfoState";
    /**
     * This holds the same text as contract further down, so both constants start the same remote
     * operation.
     */
    public static final String driverContractSign = "Common.Transport.OrderClient.contract";
    /**
     * The unsettledMoney method posts only the service value and decodes UnsettledMoneyModel.
     */
    public static final String unsettledMoney = "Common.Transport.OrderClient.unsettledMoney";
    /**
     * The userDriverToCheck method posts only the service value and returns an untyped BaseBean.
     */
    public static final String userDriverToCheck = "Common.User.User.userDriverToCheck";
    /**
     * The matching method sends order_id and pvg_field and decodes LoadUnloadOrderInitModel.
     * signPhotoAdd then posts pvg_value under the same pvg_field name.
     */
    public static final String signPhotoInit = "Common.Transport.OrderClient.pvgFormInit";
    /**
     * The signPhotoAdd method takes order_id as an int, so it is sent as decimal text, the same as
     * signPhotoInit.
     */
    public static final String signPhotoAdd = "Common.Transport.OrderClient.pvgAdd";
    /**
     * The driverSelfEdit method posts only the service value.
     */
    public static final String driverSelfEdit = "Common.User.User.driverSelfEdit";
    /**
     * applyForTransferFormInit takes order_id as a String and decodes the same
     * LoadUnloadOrderInitModel as signPhotoInit.
     */
    public static final String applyForTransferFormInit = "Common.Transport.OrderClient.applyForTransferFormInit";
    /**
     * applyTransferAdd sends order_id, waybill_item_id and pvg_value. Unlike signPhotoAdd, it
     * carries no pvg_field.
     */
    public static final String applyTransferAdd = "Common.Transport.OrderClient.applyTransferAdd";
    /**
     * 司机双向选择
     */
    public static final String driverIsInCaptain = "Common.User.User.driverIsInCaptain";
    /**
     * The driverIsInCaptain method sends driver_id and decodes DriverIsMotorcadeStateModel.
     */
    public static final String userCaptain = "Common.User.User.userCaptain";
    /**
     * userCaptain decodes one MotorcadeSearchModel, while captainSearch decodes a list of the same
     * model. Both send only condition.
     */
    public static final String captainSearch = "Common.User.User.captainSearch";
    /**
     * The driverApply method sends captain_id.
     */
    public static final String driverApply = "Common.User.User.driverApply";
    /**
     * driverApplyHistory pages with page and pageSize and decodes MotorcaddeApplyHisModel rows.
     */
    public static final String driverApplyHistory = "Common.User.User.driverApplyHistory";
    /**
     * The Java name and the text differ. The cancelDriverApply method sends audit_id, not the
     * captain_id that driverApply uses.
     */
    public static final String cancelDriverApply = "Common.User.User.driverApplyCaptainCancel";
    /**
     * The text is driverIsFind. The editJoinState method sends edit_item_id and an int is_find,
     * which goes over the wire as decimal text.
     */
    public static final String editJoinState = "Common.User.User.driverIsFind";
    /**
     * 司机银行卡管理
     */
    public static final String addBankCard = "Common.User.User.bankCardCreate";
    /**
     * getBankCardList sends account_id, page and pageSize and decodes BankCardManageModel rows.
     */
    public static final String getBankCardList = "Common.User.User.bankList";
    /**
     * delBankCard and setDefaultCard both identify the card by card_item_id.
     */
    public static final String delBankCard = "Common.User.User.bankCardDelete";
    /**
     * setDefaultCard sends only card_item_id besides service.
     */
    public static final String setDefaultCard = "Common.User.User.bankCardSetDefault";

    /**
     * 我的消息
     */
    public static final String getMyMessage = "Common.Message.Message.messageMyList";

    /**
     * 司机发单后接口
     */
    public static final String getPhone = "Common.User.User.contactInfo";
    /**
     * 司机信息
     */
    public static final String getDriverInfoInit = "Common.User.User.userDriverInfoInit";


    /**
     * The changePasswordByOld method sends edit_item_id, old_password and password.
     * resetDriverPassword instead uses phone, access_token and code.
     */
    public static final String changePasswordByOld = "Common.Gateway.Permission.changePasswordByOld";

    /**
     * 订单
     */
    public static final String order_list = "Common.Transport.OrderClient.get";
    /**
     * The order_info method takes order_id as an int and decodes TranslateOrderDetailModel.
     */
    public static final String order_info = "Common.Transport.OrderClient.detail";
    /**
     * This is the waybill counterpart of order_list, under WaybillClient instead of OrderClient.
     */
    public static final String waybill_list = "Common.Transport.WaybillClient.get";
    /**
     * The waybill_info method sends waybill_id, user_item_id, waybill_number and freight_price,
     * all as strings, and decodes OrderDetailModel.
     */
    public static final String waybill_info = "Common.Transport.WaybillClient.detail";
    /**
     * set_scoreNew sends four int scores along with the identities of the rating and the rated
     * party.
     */
    public static final String set_score = "Common.StarRate.StarRate.rate";
    /**
     * The getEvaluate method sends custom, accept_id and launch_identity and decodes
     * EvaluateStateModel.
     */
    public static final String getEvaluate = "Common.StarRate.StarRate.first";
    /**
     * The text ends in cancel. The del_order method sends an int order_id and operator.
     */
    public static final String del_order = "Common.Transport.OrderClient.cancel";
    /**
     * Two add_order overloads match this operation. They differ in their trailing fields, is_bd
     * versus number and sp_id.
     */
    public static final String add_order = "Common.Transport.OrderClient.add";
    /**
     * orderApply and orderApplyState are separate texts. The interface's orderApplyState method
     * posts only the service value.
     */
    public static final String orderApply = "Common.Transport.OrderClient.orderApply";
    public static final String orderApplyState = "Common.Transport.OrderClient.orderApplyState";
    /**
     * The text is poundAdd. The add_all_weight method sends loading and unloading weights and
     * pounds, all as strings.
     */
    public static final String add_all_weight = "Common.Transport.OrderClient.poundAdd";

    public static final String getLocusBaidu = "Common.Track.Risk.riskList";
    /**
     * The text is bill. billDetail, further down, is a separate operation with its own method.
     */
    public static final String bill_list = "Common.Transport.OrderClient.bill";
    /**
     * The pool method decodes a plain List of OrderPoolModel inside the BaseBean. That list has no
     * BaseListModel wrapper, so no paging data comes with it.
     */
    public static final String pool = "Common.Transport.OrderClient.pool";
    /**
     * This is the same text as driverContractSign. The contract method sends order_id with
     * longitude and latitude as strings.
     */
    public static final String contract = "Common.Transport.OrderClient.contract";
    public static final String gpsAdd = "Common.Transport.OrderClient.gpsAdd";
    /**
     * Its text ends in execCode, while contractSign's ends in contractExec.
     */
    public static final String contractSendCode = "Common.Transport.OrderClient.execCode";
    public static final String contractSign = "Common.Transport.OrderClient.contractExec";
    /**
     * The text is sign, not signReceipt. signReceipt has its own constant and method.
     */
    public static final String driverUnloadSign = "Common.Transport.OrderClient.sign";
    public static final String supplementContract = "Common.Transport.OrderClient.supplementContract";
    public static final String supplementContractExec = "Common.Transport.OrderClient.supplementContractExec";
    /**
     * The supplementTodoList method posts only the service value and returns an untyped BaseBean.
     */
    public static final String supplementTodoList = "Common.Transport.OrderClient.supplementTodoList";
    /**
     * This shares its text with settleDetail below, so either constant selects the same operation.
     */
    public static final String settlement = "Common.Transport.OrderClient.settlement";
    /**
     * The isUploadPvg method sends order_id as a String and decodes CheckBeidouModel.
     */
    public static final String isUploadPvg = "Common.Transport.OrderClient.isUploadPvg";
    /**
     * The isInsideFence method sends waybill_id, longitude, latitude, phone and type, all as
     * strings.
     */
    public static final String isInsideFence = "Common.Transport.OrderClient.isInsideFence";
    /**
     * The frozen method sends order_id as a String.
     */
    public static final String frozen = "Common.Transport.OrderClient.frozen";
    public static final String getAcceptAverage = "Common.StarRate.StarRate.getAcceptAverage";

    /**
     * 货主订单
     */
    public static final String loadUnloadOrderInit = "Common.Transport.OrderClient.poundFormInit";
    /**
     * unloadPoundAdd sends the same weight and pound fields as add_all_weight, plus longitude and
     * latitude.
     */
    public static final String unloadPoundAdd = "Common.Transport.OrderClient.unloadPoundAdd";
    public static final String getTodoList = "Common.Transport.OrderClient.getTodoList";
    /**
     * The getOrderCount method decodes StatisticsModel from a post that carries only the service
     * value.
     */
    public static final String getOrderCount = "Common.Transport.OrderClient.getOrderCount";
    /**
     * shipperWaybill sends keyword, shipper_item_id, page and pageSize and decodes OrderItemModel
     * rows.
     */
    public static final String shipperWaybill = "Common.Transport.WaybillClient.waybill";
    /**
     * The signReceipt method sends order_id, coordinates, position and an int step.
     */
    public static final String signReceipt = "Common.Transport.OrderClient.signReceipt";
    /**
     * This is the same text as settlement above.
     */
    public static final String settleDetail = "Common.Transport.OrderClient.settlement";
    /**
     * addTodoList sends order_id with an int step, like signReceipt.
     */
    public static final String addTodoList = "Common.Transport.OrderClient.addTodoList";
    /**
     * The billDetail method sends an int order_id and decodes BillDetailModel.
     */
    public static final String billDetail = "Common.Transport.OrderClient.billDetail";

    /**
     * The text is attention under WaybillClient, and focusWaybillList reads from the related
     * attentionList.
     */
    public static final String add_line = "Common.Transport.WaybillClient.attention";
    public static final String focusWaybillList = "Common.Transport.WaybillClient.attentionList";


    /**
     * 反馈建议
     */
    public static final String feedback_type = "Common.Workorder.Workorder.feedbackTypeList";
    /**
     * feedback_detail sends item_id and decodes SuggestDetailModel.
     */
    public static final String feedback_detail = "Common.Workorder.Workorder.feedbackInfo";
    /**
     * feedback_list sends page, pageSize, an int role and a type string, and decodes
     * SuggestItemModel rows.
     */
    public static final String feedback_list = "Common.Workorder.Workorder.getList";

    /**
     * 货源
     */
    public static final String NETGOODS_INIT = "freight/init";
    /**
     * Like NETGOODS_INIT, these relative paths have no leading slash, so Retrofit appends them to
     * the base URL's path. A leading slash would resolve from the host root instead.
     */
    public static final String NETGOODS_START = "freight/start";
    /**
     * This path has the same field list as NETGOODS_START, so the two requests differ only in
     * where they are posted.
     */
    public static final String NETGOODS_STOP = "freight/stop";

    /**
     * 退出登录
     */
    public static final String userLoginOut = "Common.Gateway.Permission.userLoginOut";


    public interface WAZApi {
        /**
         * from and type travel as the decimal text of the ints. The Java parameter is named
         * source, but the wire field is from.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<OssInfoModel>> carPicInit(@Field("service") String service, @Field("from") int source, @Field("type") int type);

        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<OssInfoModel>> vehiclePhotoInit(@Field("service") String service);


        /**
         * This has the same shape and reply model as vehiclePhotoInit, so the service value alone
         * decides which init the server runs.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<OssInfoModel>> carInit(@Field("service") String service);

        /**
         * The reply decodes as SuggestInitModel, unlike the OssInfoModel of the other init calls.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<SuggestInitModel>> suggestInit(@Field("service") String service);

        @GET
        @Streaming
        Observable<ResponseBody> down_apk(@Url String url);

        /**
         * This is also an absolute-URL GET, so no service field or base path applies. The reply is
         * decoded straight into a list, not a BaseBean.
         */
        @GET
        Observable<List<BankInfoModel>> bank_list(@Url String url);

        /**
         * 退出登录
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> userLoginOut(@Field("service") String service);

        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<LoginModel>> loginAction(@Field("service") String service, @Field("account") String account,
                                             @Field("access_token") String access_token,
                                             @Field("code") String code,
                                             @Field("password") String password,
                                             @Field("type") String type);

        /**
         * This uses phone where loginAction uses account. The server sees only the field names, so
         * each must match what the reset operation reads.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> resetDriverPassword(@Field("service") String service, @Field("phone") String phone,
                                         @Field("access_token") String access_token,
                                         @Field("code") String code,
                                         @Field("password") String password);

        /**
         * This returns a single model, while captainSearch returns a BaseListModel of the same
         * type for the same condition field.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<MotorcadeSearchModel>> userCaptain(@Field("service") String service, @Field("condition") String condition);


        /**
         * There are no page or pageSize fields, so the result is one list with no paging, unlike
         * driverApplyHistory.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<BaseListModel<MotorcadeSearchModel>>> captainSearch
                (@Field("service") String service,
                 @Field("condition") String condition);

        /**
         * This sends captain_id. Cancelling later needs the audit_id from the apply history, not
         * this id.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> driverApply(@Field("service") String service, @Field("captain_id") String captain_id);

        /**
         * audit_id identifies the application record, not the captain.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> cancelDriverApply(@Field("service") String service, @Field("audit_id") String audit_id);

        /**
         * driver_id is a String, so the caller supplies its text form.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<DriverIsMotorcadeStateModel>> driverIsInCaptain(@Field("service") String service, @Field("driver_id") String driver_id);

        /**
         * page and pageSize are ints and are sent as decimal text; for example page 2 with
         * pageSize 10 sends "2" and "10".
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<BaseListModel<MotorcaddeApplyHisModel>>> driverApplyHistory
                (@Field("service") String service,
                 @Field("page") int page,
                 @Field("pageSize") int pageSize);

        /**
         * is_find is an int flag sent as its decimal text.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> editJoinState
                (@Field("service") String service,
                 @Field("edit_item_id") String edit_item_id,
                 @Field("is_find") int is_find);

        /**
         * Only the service field is posted, and counts come back in StatisticsModel.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<StatisticsModel>> getOrderCount(@Field("service") String service);

        /**
         * order_id is an int here, while several order calls take a String. Either way it reaches
         * the server as decimal text, so 42 and "42" produce the same form field.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<TranslateOrderDetailModel>> order_info(@Field("service") String service,
                                                           @Field("order_id") int order_id);

        /**
         * 注册
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<IdentityAuthModel>> identityTrue(@Field("service") String service,
                                                     @Field("driver_id") String driver_id,
                                                     @Field("car_num") String car_num);

        /**
         * The side argument tells the server which face the image shows. The return type only
         * tells the converter how to read the reply.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<DriverFrontCheckModel>> verifyDrivingCard(@Field("service") String service,
                                                              @Field("image") String image,
                                                              @Field("side") String side);

        /**
         * This has the same fields as verifyIdCardBack. The caller must pass a side value that
         * matches the model this method decodes, or the reply will not fill IdcardFrontCheckModel.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<IdcardFrontCheckModel>> verifyIdCardFront(@Field("service") String service,
                                                              @Field("image") String image,
                                                              @Field("side") String side);

        /**
         * view_item_id picks whose accounts to list, and page and pageSize window the rows.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<BaseListModel<BankCardManageWangShangModel>>> tenantDriverAccount(@Field("service") String service,
                                                                                      @Field("view_item_id") String view_item_id,
                                                                                      @Field("page") int page,
                                                                                      @Field("pageSize") int pageSize);

        /**
         * condition and identity_type are both free strings.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<UserInfoModel>> getUserInfo(@Field("service") String service,
                                                @Field("condition") String condition,
                                                @Field("identity_type") String identity_type);

        /**
         * This mirrors verifyIdCardFront; only the declared reply model differs.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<IdcardBackCheckModel>> verifyIdCardBack(@Field("service") String service,
                                                            @Field("image") String image,
                                                            @Field("side") String side);

        /**
         * state, start_time and end_time are strings. A null for any of them is left out of the
         * form rather than sent empty.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<BaseListModel<TranslateOrderItemModel>>> order_list(@Field("service") String service,
                                                                        @Field("page") int page,
                                                                        @Field("pageSize") int pageSize,
                                                                        @Field("state") String state,
                                                                        @Field("start_time") String start_time,
                                                                        @Field("end_time") String end_time);

        /**
         * The weights and pound values are strings, so the caller decides their formatting and no
         * numeric conversion happens here.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> add_all_weight(@Field("service") String service,
                                    @Field("order_id") int order_id,
                                    @Field("loading_weight") String loading_weight,
                                    @Field("unload_weight") String unload_weight,
                                    @Field("loading_pound") String loading_pound,
                                    @Field("unload_pound") String unload_pound,
                                    @Field("operator") String operator);

        /**
         * 验证驾驶证正反面
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<DrivingLicenseOcrModel>> verifyDriveringCard(@Field("service") String service,
                                                                 @Field("item_id") String item_id,
                                                                 @Field("type") int type);

        /**
         * This is paged like the other list calls and decodes DriverCarModel rows.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<BaseListModel<DriverCarModel>>> getUserCarList(@Field("service") String service,
                                                                   @Field("page") int page,
                                                                   @Field("pageSize") int pageSize);

        /**
         * carItemId is camel case beside snake-case user_item_id, and both spellings are sent
         * exactly as written.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<DriverCarModel>> getCarDetail(@Field("service") String service,
                                                  @Field("user_item_id") String user_item_id,
                                                  @Field("carItemId") String carItemId);

        /**
         * 车辆信息
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<AddCarModel>> carFill_all(@Field("service") String service,
                                              @Field("car_num") String car_num,
                                              @Field("owner") String owner,
                                              @Field("use_character") String use_character,
                                              @Field("vehicle_type") String vehicle_type,
                                              @Field("vin") String vin,
                                              @Field("issue_date") String issue_date,
                                              @Field("register_date") String register_date,
                                              @Field("gross_mass") String gross_mass,
                                              @Field("unladen_mass") String unladen_mass,
                                              @Field("approved_load") String approved_load,
                                              @Field("traction_mass") String traction_mass,
                                              @Field("vehicle_license") String vehicle_license,
                                              @Field("energy_type") String energy_type,
                                              @Field("brand") String brand,
                                              @Field("axle_num") String axle_num,
                                              @Field("addr") String addr,
                                              @Field("people_num") String people_num,
                                              @Field("car_size") String car_size,
                                              @Field("vehicle_back_license") String vehicle_back_license,
                                              @Field("file_no") String file_no,
                                              @Field("road_transport_permit") String road_transport_permit,
                                              @Field("road_end_date") String road_end_date,
                                              @Field("road_num") String road_num,
                                              @Field("vehicle_photo") String vehicle_photo
        );

        /**
         * Only car_item_id identifies the vehicle here.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> carInfoToCheck(@Field("service") String service,
                                    @Field("car_item_id") String car_item_id);

        /**
         * All three ids are strings, and a null one is omitted from the form.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> carrierModifyUsers(@Field("service") String service,
                                        @Field("driver_id") String driver_id,
                                        @Field("carrier_id") String carrier_id,
                                        @Field("bank_id") String bank_id);

        /**
         * 车辆信息
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<AddCarModel>> carFill_driving(@Field("service") String service,
                                                  @Field("car_num") String car_num,
                                                  @Field("owner") String owner,
                                                  @Field("use_character") String use_character,
                                                  @Field("vehicle_type") String vehicle_type,
                                                  @Field("vin") String vin,
                                                  @Field("issue_date") String issue_date,
                                                  @Field("register_date") String register_date,
                                                  @Field("gross_mass") String gross_mass,
                                                  @Field("unladen_mass") String unladen_mass,
                                                  @Field("approved_load") String approved_load,
                                                  @Field("traction_mass") String traction_mass,
                                                  @Field("vehicle_license") String vehicle_license,
                                                  @Field("energy_type") String energy_type,
                                                  @Field("brand") String brand,
                                                  @Field("axle_num") String axle_num,
                                                  @Field("addr") String addr,
                                                  @Field("people_num") String people_num,
                                                  @Field("car_size") String car_size,
                                                  @Field("vehicle_back_license") String vehicle_back_license,
                                                  @Field("file_no") String file_no
        );

        /**
         * This carries only the road-permit fields of carFill_all. car_num is its only vehicle
         * identifier.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> carFill_road(@Field("service") String service,
                                  @Field("car_num") String car_num,
                                  @Field("road_transport_permit") String road_transport_permit,
                                  @Field("road_end_date") String road_end_date,
                                  @Field("road_num") String road_num
        );

        /**
         * The key is car_user_item_id, as in updateVehiclePhoto, not the car_item_id used by
         * carInfoToCheck.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> carDelete(@Field("service") String service,
                               @Field("car_user_item_id") String car_user_item_id);

        /**
         * 车辆信息
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> addVehicle(@Field("service") String service,
                                @Field("car_num") String car_num,
                                @Field("owner") String owner,
                                @Field("use_character") String use_character,
                                @Field("vehicle_type") String vehicle_type,
                                @Field("vin") String vin,
                                @Field("issue_date") String issue_date,
                                @Field("register_date") String register_date,
                                @Field("gross_mass") String gross_mass,
                                @Field("unladen_mass") String unladen_mass,
                                @Field("approved_load") String approved_load,
                                @Field("traction_mass") String traction_mass,
                                @Field("vehicle_license") String vehicle_license,
                                @Field("energy_type") String energy_type,
                                @Field("brand") String brand,
                                @Field("axle_num") String axle_num,
                                @Field("addr") String addr,
                                @Field("people_num") String people_num,
                                @Field("car_size") String car_size,
                                @Field("vehicle_back_license") String vehicle_back_license,
                                @Field("file_no") String file_no
        );

        /**
         * This has the same key pair as getCarDetail. Neither call has a page field.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> setDefaultCar(@Field("service") String service,
                                   @Field("user_item_id") String user_item_id,
                                   @Field("carItemId") String carItemId);

        /**
         * user_id and car_item_id are the only data sent.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> carSelfEdit(@Field("service") String service,
                                 @Field("user_id") String user_id,
                                 @Field("car_item_id") String car_item_id);

        /**
         * 修改车辆信息
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> editVehicle(@Field("service") String service,
                                 @Field("car_num") String car_num,
                                 @Field("owner") String owner,
                                 @Field("use_character") String use_character,
                                 @Field("vehicle_type") String vehicle_type,
                                 @Field("vin") String vin,
                                 @Field("issue_date") String issue_date,
                                 @Field("register_date") String register_date,
                                 @Field("gross_mass") String gross_mass,
                                 @Field("unladen_mass") String unladen_mass,
                                 @Field("approved_load") String approved_load,
                                 @Field("traction_mass") String traction_mass,
                                 @Field("vehicle_license") String vehicle_license,
                                 @Field("energy_type") String energy_type,
                                 @Field("brand") String brand,
                                 @Field("axle_num") String axle_num,
                                 @Field("item_id") String item_id,
                                 @Field("addr") String addr,
                                 @Field("people_num") String people_num,
                                 @Field("car_size") String car_size,
                                 @Field("vehicle_back_license") String vehicle_back_license,
                                 @Field("file_no") String file_no

        );

        /**
         * 行驶证添加
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> addRoadLicense(@Field("service") String service,
                                    @Field("car_num") String car_num,
                                    @Field("road_transport_permit") String road_transport_permit,
                                    @Field("road_end_date") String road_end_date,
                                    @Field("road_num") String road_num);

        /**
         * 行驶证审核
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> checkRoadLicense(@Field("service") String service,
                                      @Field("car_num") String car_num,
                                      @Field("status") int status,
                                      @Field("road_num") String road_num);

        /**
         * 行驶证编辑
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> editRoadLicense(@Field("service") String service,
                                     @Field("car_num") String car_num,
                                     @Field("road_transport_permit") String road_transport_permit,
                                     @Field("road_end_date") String road_end_date,
                                     @Field("road_num") String road_num,
                                     @Field("item_id") String item_id);

        /**
         * 更新车辆图片
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> updateVehiclePhoto(@Field("service") String service,
                                        @Field("vehicle_photo") String vehicle_photo,
                                        @Field("car_user_item_id") String car_user_item_id);

        /**
         * The type string travels beside phone. The reply model is GetVerifyCodeModel.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<GetVerifyCodeModel>> loginReg_code(@Field("service") String service,
                                                       @Field("phone") String phone, @Field("type") String type);

        /**
         * captcha_token and captcha_code are sent together, so a check needs both values.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<CodeCheckModel>> code_check(@Field("service") String service,
                                                @Field("captcha_token") String captcha_token, @Field("captcha_code") String captcha_code);

        //验证人脸
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<UploadAuthBean>> uploadPhotoFace(@Field("service") String service,
                                                     @Field("srca") String temPath1,
                                                     @Field("srcb") String temPath2);

        /**
         * The reply is a bare List inside the BaseBean, so an empty pool decodes to an empty list,
         * not a paged wrapper.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<List<OrderPoolModel>>> pool(@Field("service") String service);

        /**
         * 获取行驶证信息
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<GetRoadLicenseModel>> getRoadLicense(@Field("service") String service,
                                                         @Field("car_num") String car_num, @Field("status") int status);

        /**
         * 获取从业资格证信息
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<CheckJobModel>> getJobLicense(@Field("service") String service,
                                                  @Field("name") String name, @Field("card_num") String card_num, @Field("area_num") String area_num);


        /**
         * 北斗返回的错误信息
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<StatusModel>> isBeidouNormal(@Field("service") String service,
                                                 @Field("car_num") String car_num, @Field("waybill_id") String waybill_id, @Field("phone") String phone, @Field("type") String type);

        /**
         * order_id is a String here, unlike billDetail's int.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<CheckBeidouModel>> isUploadPvg(@Field("service") String service,
                                                   @Field("order_id") String order_id);

        /**
         * Coordinates are strings, so the caller fixes their precision before the call.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<StatusModel>> isInsideFence(@Field("service") String service, @Field("waybill_id") String waybill_id,
                                                @Field("longitude") String longitude,
                                                @Field("latitude") String latitude,
                                                @Field("phone") String phone,
                                                @Field("type") String type);

        /**
         * edit_item_id says whose password changes, and old_password and password carry the two
         * values.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> changePasswordByOld(@Field("service") String service, @Field("edit_item_id") String edit_item_id,
                                         @Field("old_password") String old_password, @Field("password") String password);

        /**
         * Only the service field is sent, and the reply decodes as HotLineModel.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<HotLineModel>> getPhone(@Field("service") String service);

        /**
         * This returns DriverInfoInitModel from the service value alone.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<DriverInfoInitModel>> userDriverFillInit(@Field("service") String service);

        /**
         * custom, accept_id and launch_identity are all strings.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<EvaluateStateModel>> getEvaluate(@Field("service") String service,
                                                     @Field("custom") String custom,
                                                     @Field("accept_id") String accept_id,
                                                     @Field("launch_identity") String launch_identity);

        /**
         * The four scores are ints sent as decimal text. The remaining fields are strings that
         * identify the parties and the operator.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> set_scoreNew(@Field("service") String service,
                                  @Field("custom") String custom,
                                  @Field("custom_id") String custom_id,
                                  @Field("launch_id") String launch_id,
                                  @Field("launch_identity") String launch_identity,
                                  @Field("accept_id") String accept_id,
                                  @Field("accept_identity") String accept_identity,
                                  @Field("multiple") int multiple,
                                  @Field("service_score") int service_score,
                                  @Field("interflow_safe") int interflow_safe,
                                  @Field("pay_transport") int pay_transport,
                                  @Field("operator") String operator);

        /**
         * Only the service value is sent.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<TranslateApplyStateModel>> orderApplyState(@Field("service") String service);

        /**
         * Only the service value is sent, and the reply decodes as DriverStateModel.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<DriverStateModel>> userDriverInfoState(@Field("service") String service);

        /**
         * The fields here are the union of those sent by userDriverFill_idcard, _driverLicense and
         * _jobLicense, so it submits every document block in one post.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> userDriverFill_all(
                @Field("service") String service,
                @Field("name") String name,
                @Field("id_card_number") String id_card_number,
                @Field("id_card_face") String id_card_face,
                @Field("id_card_back") String id_card_back,
                @Field("driving_face") String driving_face,
                @Field("driving_back") String driving_back,
                @Field("driving_type") String driving_type,
                @Field("qualification_certificate_code") String qualification_certificate_code,
                @Field("qualification_certificate") String qualification_certificate

        );


        /**
         * This is the identity-card block of userDriverFill_all: name, number and the two card
         * images.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> userDriverFill_idcard(
                @Field("service") String service,
                @Field("name") String name,
                @Field("id_card_number") String id_card_number,
                @Field("id_card_face") String id_card_face,
                @Field("id_card_back") String id_card_back);

        /**
         * Only the service value is sent.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> userDriverToCheck(@Field("service") String service);

        /**
         * This is the driving-licence block of userDriverFill_all.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> userDriverFill_driverLicense(
                @Field("service") String service,
                @Field("driving_face") String driving_face,
                @Field("driving_back") String driving_back,
                @Field("driving_type") String driving_type);

        /**
         * This is the qualification-certificate block of userDriverFill_all.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> userDriverFill_jobLicense(
                @Field("service") String service,
                @Field("qualification_certificate_code") String qualification_certificate_code,
                @Field("qualification_certificate") String qualification_certificate

        );

        /**
         * This overloads the next method. Java picks by argument list: seven arguments ending in
         * int is_bd select this one. is_certification is a boolean sent as the text true or false.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<AddOrderSuccessModel>> add_order(@Field("service") String service,
                                                     @Field("waybill_id") String waybill_id,
                                                     @Field("car_num") String car_num,
                                                     @Field("phone") String phone,
                                                     @Field("username") String username,
                                                     @Field("is_certification") boolean is_certification,
                                                     @Field("is_bd") int is_bd);

        /**
         * Eight arguments ending in String number and int sp_id select this overload. Both
         * overloads decode AddOrderSuccessModel.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<AddOrderSuccessModel>> add_order(@Field("service") String service,
                                                     @Field("waybill_id") String waybill_id,
                                                     @Field("car_num") String car_num,
                                                     @Field("phone") String phone,
                                                     @Field("username") String username,
                                                     @Field("is_certification") boolean is_certification,
                                                     @Field("number") String number,
                                                     @Field("sp_id") int sp_id);

        /**
         * order_id is an int, and operator is sent as given.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> del_order(@Field("service") String service,
                               @Field("order_id") int order_id, @Field("operator") String operator);

        /**
         * order_id, longitude and latitude are all strings here.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> contract(@Field("service") String service,
                              @Field("order_id") String order_id,
                              @Field("longitude") String longitude, @Field("latitude") String latitude);

        /**
         * pvg_field names which field the server should set up, and signPhotoAdd later sends its
         * value under the same name.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<LoadUnloadOrderInitModel>> signPhotoInit(@Field("service") String service,
                                                             @Field("order_id") int order_id,
                                                             @Field("pvg_field") String pvg_field);

        /**
         * pvg_value and pvg_field travel as a pair.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> signPhotoAdd(@Field("service") String service,
                                  @Field("order_id") int order_id,
                                  @Field("pvg_value") String pvg_value,
                                  @Field("pvg_field") String pvg_field);

        /**
         * Only the service value is sent.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> driverSelfEdit(@Field("service") String service);

        /**
         * Only the service value is sent.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> supplementTodoList(@Field("service") String service);

        /**
         * The parameter order differs from applyTransferAdd, but form fields are matched by name,
         * so order on the wire does not matter to the server.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<LoadUnloadOrderInitModel>> applyForTransferFormInit(
                @Field("service") String service,
                @Field("pvg_field") String pvg_field,
                @Field("order_id") String order_id);

        /**
         * waybill_item_id appears only in this transfer call.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> applyTransferAdd(
                @Field("service") String service,
                @Field("order_id") String order_id,
                @Field("waybill_item_id") String waybill_item_id,
                @Field("pvg_value") String pvg_value);

        /**
         * order_id is an int, and the reply decodes as BillDetailModel.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<BillDetailModel>> billDetail(@Field("service") String service,
                                                 @Field("order_id") int order_id);

        /**
         * order_id is a String here.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> frozen(@Field("service") String service,
                            @Field("order_id") String order_id);

        /*我的消息*/
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<BaseListModel<MyMessageModel>>> getMyMessage
                (@Field("service") String service,
                 @Field("page") int page,
                 @Field("pageSize") int pageSize);

        /**
         * account_id scopes the list, and page and pageSize window it.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<BaseListModel<BankCardManageModel>>> getBankCardList
                (@Field("service") String service,
                 @Field("account_id") String account_id,
                 @Field("page") int page,
                 @Field("pageSize") int pageSize);

        /**
         * card_item_id is the only key.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> setDefaultCard(@Field("service") String service,
                                    @Field("card_item_id") String card_item_id);

        /**
         * card_item_id is the only key, the same one setDefaultCard uses.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> delBankCard(@Field("service") String service,
                                 @Field("card_item_id") String card_item_id);

        /**
         * All seven values are strings, including tax_source_id.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> addBankCard(@Field("service") String service,
                                 @Field("name") String name, @Field("type") String type,
                                 @Field("id_card_number") String id_card_number,
                                 @Field("bank_name") String bank_name,
                                 @Field("card_number") String card_number,
                                 @Field("phone") String phone,
                                 @Field("tax_source_id") String tax_source_id);

        /**
         * keyword and shipper_item_id filter the list, and page and pageSize window it.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<BaseListModel<OrderItemModel>>> shipperWaybill(@Field("service") String service,
                                                                   @Field("keyword") String keyword,
                                                                   @Field("shipper_item_id") String shipper_item_id,
                                                                   @Field("page") int page,
                                                                   @Field("pageSize") int pageSize);

        /**
         * freight_price is a string, so no number formatting is applied here.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<OrderDetailModel>> waybill_info(@Field("service") String service,
                                                    @Field("waybill_id") String waybill_id,
                                                    @Field("user_item_id") String user_item_id,
                                                    @Field("waybill_number") String waybill_number,
                                                    @Field("freight_price") String freight_price);

        /**
         * The reply is a plain List with no paging wrapper.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<List<TodoListItemModel>>> getTodoList(@Field("service") String service);

        /**
         * step is an int sent as decimal text.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> addTodoList(@Field("service") String service,
                                 @Field("order_id") String order_id, @Field("step") int step);

        /**
         * Only the service value is sent.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<UnsettledMoneyModel>> unsettledMoney(@Field("service") String service);

        /**
         * order_id is an int, and the reply is the same init model signPhotoInit decodes.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<LoadUnloadOrderInitModel>> loadUnloadOrderInit(@Field("service") String service,
                                                                   @Field("order_id") int order_id);

        /**
         * This is the driving-licence front; the matching back call decodes
         * VerifyDriviingLicenseBackModel from the same fields.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<VerifyDriviingLicenseFrontModel>> verifyDriveringCardFront(@Field("service") String service,
                                                                               @Field("image") String image, @Field("side") String side);

        /**
         * The side value must match the back model, or the reply will not fill it.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<VerifyDriviingLicenseBackModel>> verifyDriveringCardBack(@Field("service") String service,
                                                                             @Field("image") String image, @Field("side") String side);

        /**
         * This has the same weight fields as add_all_weight, plus coordinates.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> unloadPoundAdd(@Field("service") String service,
                                    @Field("order_id") int order_id,
                                    @Field("longitude") String longitude,
                                    @Field("latitude") String latitude,
                                    @Field("loading_weight") String loading_weight,
                                    @Field("unload_weight") String unload_weight,
                                    @Field("loading_pound") String loading_pound,
                                    @Field("unload_pound") String unload_pound,
                                    @Field("operator") String operator);

        /**
         * position is a free string, and step is an int.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> signReceipt(@Field("service") String service,
                                 @Field("order_id") String order_id,
                                 @Field("longitude") String longitude,
                                 @Field("latitude") String latitude,
                                 @Field("position") String position,
                                 @Field("step") int step);

        /**
         * platform and type are strings sent with the version request.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<AppVersionModel>> getVersion(@Field("service") String service,
                                                 @Field("platform") String platform,
                                                 @Field("type") String type);

        /**
         * The reply is a plain List of SuggestReasonItemModel.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<List<SuggestReasonItemModel>>> feedback_type(@Field("service") String service);

        /**
         * All fields are strings, including question_pic.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean> addFeedback(@Field("service") String service,
                                 @Field("type") String type, @Field("operation_id") String operation_id,
                                 @Field("question_type") String question_type,
                                 @Field("question_content") String question_content,
                                 @Field("question_pic") String question_pic,
                                 @Field("user_name") String user_name,
                                 @Field("user_phone") String user_phone,
                                 @Field("identity_id") String identity_id,
                                 @Field("user_item_id") String user_item_id);

        /**
         * role is an int, while type stays a string.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<BaseListModel<SuggestItemModel>>> feedback_list(@Field("service") String service,
                                                                    @Field("page") int page,
                                                                    @Field("pageSize") int pageSize,
                                                                    @Field("role") int role,
                                                                    @Field("type") String type);

        /**
         * item_id picks the feedback record.
         */
        @FormUrlEncoded
        @POST(PROJECTNAME)
        Observable<BaseBean<SuggestDetailModel>> feedback_detail(@Field("service") String service,
                                                         @Field("item_id") String item_id);

        /**
         * 获取主链接
         */
        @Headers(BASE_URL_NETGOODSHEADER)
        @POST(NETGOODS_INIT)
        @FormUrlEncoded
        Observable<BaseBean<NetGoodsInitModel>> netGoodsInit(@Field("isRelaese") int isRelaese);

        /**
         * 发布货源
         */
        @Headers(BASE_URL_NETGOODSHEADER)
        @POST(NETGOODS_START)
        @FormUrlEncoded
        Observable<BaseBean> netGoodsStart(@Field("sendUrl") String sendUrl,
                                   @Field("publicKey") String publicKey,
                                   @Field("shippingNoteNumber") String shippingNoteNumber,
                                   @Field("serialNumber") String serialNumber,
                                   @Field("startCountrySubdivisionCode") String startCountrySubdivisionCode,
                                   @Field("endCountrySubdivisionCode") String endCountrySubdivisionCode,
                                   @Field("longitude") String longitude,
                                   @Field("latitude") String latitude,
                                   @Field("adCode") String adCode,
                                   @Field("locationText") String locationText,
                                   @Field("remark") String remark);

        /**
         * 停止货源
         */
        @Headers(BASE_URL_NETGOODSHEADER)
        @POST(NETGOODS_STOP)
        @FormUrlEncoded
        Observable<BaseBean> netGoodsStop(@Field("sendUrl") String sendUrl,
                                  @Field("publicKey") String publicKey,
                                  @Field("shippingNoteNumber") String shippingNoteNumber,
                                  @Field("serialNumber") String serialNumber,
                                  @Field("startCountrySubdivisionCode") String startCountrySubdivisionCode,
                                  @Field("endCountrySubdivisionCode") String endCountrySubdivisionCode,
                                  @Field("longitude") String longitude,
                                  @Field("latitude") String latitude,
                                  @Field("adCode") String adCode,
                                  @Field("locationText") String locationText,
                                  @Field("remark") String remark);
    }
}
