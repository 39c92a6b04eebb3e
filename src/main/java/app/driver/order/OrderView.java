package app.driver.order;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.AppVersionModel;
import com.obvelix.driver.bean.remote.DriverStateModel;
import com.obvelix.driver.bean.remote.HotLineModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.LoadUnloadOrderInitModel;
import com.obvelix.driver.bean.remote.NetGoodsInitModel;
import com.obvelix.driver.bean.remote.StatisticsModel;
import com.obvelix.driver.bean.remote.StatusModel;
import com.obvelix.driver.bean.remote.TodoListItemModel;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;
import com.obvelix.driver.bean.remote.UnsettledMoneyModel;
import com.obvelix.driver.bean.remote.UserInfoModel;

import java.util.List;

/**
 * Screen-side contract that OrderPresenter reports to. Most requests have a success method and a
 * matching error method that takes a message string. onPhotoUploaded receives the uploaded file
 * URL, and onPhotoUploadFailed receives the upload failure status. showFailure is called only when
 * contract signing fails. showOrderCount receives an error text, not a count. Counts arrive
 * through showStatistics. Several messages are copied straight from the server's error_user_msg
 * field.
 */
public interface OrderView extends BaseView {

    /**
     * 文件上传成功
     */
    void onPhotoUploaded(String fileUrl);
    /**
     * 获取司机当前状态
     */
    void showDriverState(DriverStateModel model);

    /**
     * 检测版本更新
     */
    void showAppVersion(AppVersionModel model);

    //--------------------- 数据采集 ---------------------

    /**
     * 初始化网监
     */
    void showNetGoodsInit(NetGoodsInitModel model);

    /**
     * 文件上传失败
     */
    void onPhotoUploadFailed(String status);

    /**
     * 上传签收单成功
     */
    void onSignPhotoAdded();

    /**
     * 开始装卸货
     */
    void showLoadUnloadOrderInit(LoadUnloadOrderInitModel model);

    /**
     * TODO List
     */
    void showTodoList(List<TodoListItemModel> list);

    /**
     * 统计失败
     */
    void showOrderCount(String message);

    /**
     * 统计
     */
    void showStatistics(StatisticsModel statistics);

    /**
     * 客服电话
     */
    void showHotLine(HotLineModel model);

    /**
     * 装卸货初始化失败
     */
    void showLoadUnloadOrderError(String message);

    /**
     * 获取用户信息错误
     */
    void showUserInfoError(String message);

    /**
     * 实名认证结果
     */
    void showIdentityAuth(IdentityAuthModel model);

    /**
     * 身份验证错误
     */
    void showIdentityError(String message);

    /**
     * 用户信息
     */
    void showUserInfo(UserInfoModel model);

    /**
     * 签订合同
     */
    void onContractSigned(String orderId);

    /**
     * 未结算金额
     */
    void showUnsettledMoney(UnsettledMoneyModel model);

    /**
     * 是否在围栏内
     */
    void showInsideFenceStatus(StatusModel model);

    /**
     * 签收回单
     */
    void onReceiptSigned(String orderId);

    /**
     * 回单签收失败
     */
    void showReceiptError(String message);

    /**
     * 北斗检测失败
     */
    void showBeidouFailure(String message);

    /**
     * 北斗异常
     */
    void showBeidouErrorCode(String message);

    /**
     * 签订合同失败
     */
    void showFailure(String message);

    /**
     * 订单详情
     */
    void showOrderDetail(TranslateOrderDetailModel model);

    /**
     * 北斗正常
     */
    void showBeidouStatus(StatusModel model);

    /**
     * 版本提示错误
     */
    void showVersionError(String message);

    /**
     * 上传签收单失败
     */
    void showPhotoAddError(String message);

}
