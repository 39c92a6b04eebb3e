/*
 * Makes two independent server calls for a screen that implements MotorcadeView: one sends a
 * driver's request to join a captain's fleet, the other searches captains by phone or name. Each
 * call is registered through addDisposable with a BaseObserver that turns the response into a view
 * call. Apply results go to onApplySuccess or onApplyError, and search results go to showCaptain
 * or showErrorText. The two calls share no state and can be made in any order.
 */
package d.k.a.b.motorcade;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.MotorcadeSearchModel;

public class DriverApplyPresenter extends BasePresenter<MotorcadeView> {

    public DriverApplyPresenter(MotorcadeView baseView) {
        super(baseView);
    }

    /**
     * 申请成为司机加入车队
     */
    public void applyDriver(String captain_user_id) {
        // A rejected response passes the server's error_user_msg to onApplyError, and a transport
        // failure passes the observer's message, so the view gets text on both failure paths.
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
     * 搜索车队长信息，显示第一条结果
     */
    public void searchCaptain(String phone_or_name) {
        addDisposable(apiServer.captainSearch("Common.User.User.captainSearch", phone_or_name), new BaseObserver<BaseBean<BaseListModel<MotorcadeSearchModel>>>(baseView, false) {

            @Override
            public void onSuccess(BaseBean<BaseListModel<MotorcadeSearchModel>> bean) {
                if (bean.requestSuccess()) {
                    // Only the first match is shown. If the search succeeds but returns no
                    // entries, the view gets showErrorText with the response's error_user_msg
                    // instead.
                    if (bean.result.list.size() > 0) {
                        baseView.showCaptain(bean.result.list.get(0));
                    } else {
                        baseView.showErrorText(bean.error_user_msg);
                    }
                } else
                    baseView.showErrorText(bean.error_user_msg);
            }

            @Override
            public void onError(String message) {
                baseView.showErrorText(message);
            }
        });

    }
}
