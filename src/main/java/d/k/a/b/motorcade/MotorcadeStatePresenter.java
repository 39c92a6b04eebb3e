/*
 * Handles a driver's fleet membership from one screen. It can query whether the driver is in a
 * fleet, apply to a captain, and update the join-state flag. Each method sends one request through
 * addDisposable and maps the response to the matching MotorcadeStateView callbacks. applyDriver
 * follows the same logic as DriverApplyPresenter.applyDriver but reports to a different view type.
 */
package d.k.a.b.motorcade;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.DriverIsMotorcadeStateModel;

public class MotorcadeStatePresenter extends BasePresenter<MotorcadeStateView> {

    public MotorcadeStatePresenter(MotorcadeStateView baseView) {
        super(baseView);
    }

    /**
     * 申请司机加入车队
     */
    public void applyDriver(String captain_user_id) {
        addDisposable(apiServer.driverApply("Common.User.User.driverApply", captain_user_id), new BaseObserver<BaseBean>(baseView, false) {

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.requestSuccess()) {
                    baseView.onApplySuccess();
                } else
                    baseView.onApplyError(bean.error_user_msg);
            }

            @Override
            public void onError(String message) {
                baseView.onApplyError(message);
            }
        });
    }

    /**
     * 更新加入状态，结果回传所设状态
     */
    public void updateJoinState(String user_id, int is_find) {
        // The anonymous observer captures is_find and returns it in every outcome, so the view
        // learns which state it asked for. For example, a call with 1 produces
        // onJoinStateSuccess(1) on success, and onJoinStateError(1) on rejection or transport
        // failure. No error text reaches the view on this path.
        addDisposable(apiServer.editJoinState("Common.User.User.driverIsFind", user_id, is_find), new BaseObserver<BaseBean>(baseView, false) {

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.requestSuccess()) {
                    baseView.onJoinStateSuccess(is_find);
                } else
                    baseView.onJoinStateError(is_find);
            }

            @Override
            public void onError(String message) {
                baseView.onJoinStateError(is_find);
            }
        });

    }

    /**
     * 查询司机是否在车队中
     */
    public void queryMotorcadeState(String user_id) {
        // The whole DriverIsMotorcadeStateModel goes to showMotorcadeState. A rejection sends its
        // error_user_msg to showStateError, and a transport failure sends the observer's message
        // there.
        addDisposable(apiServer.driverIsInCaptain("Common.User.User.driverIsInCaptain", user_id), new BaseObserver<BaseBean<DriverIsMotorcadeStateModel>>(baseView, false) {

            @Override
            public void onSuccess(BaseBean<DriverIsMotorcadeStateModel> bean) {
                if (bean.requestSuccess()) {
                    baseView.showMotorcadeState(bean.result);
                } else
                    baseView.showStateError(bean.error_user_msg);

            }

            @Override
            public void onError(String message) {
                baseView.showStateError(message);
            }
        });

    }

}
