/*
 * Loads the driver's information state from the server and passes it to a DriverStateView. A
 * successful response hands its result to onDriverStateLoaded without a null check. A failed
 * response sends error_user_msg, and onError sends its message, both to onDriverStateError.
 */
package app.driver;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.DriverStateModel;

public class DriverStatePresenter extends BasePresenter<DriverStateView> {
    public DriverStatePresenter(DriverStateView view) {
        super(view);
    }

    public void loadDriverState() {
        addDisposable(apiServer.userDriverInfoState("Common.User.User.userDriverInfoState"), new BaseObserver<BaseBean<DriverStateModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<DriverStateModel> baseBean) {
                if (baseBean.requestSuccess()) {
                    baseView.onDriverStateLoaded(baseBean.result);
                } else {
                    baseView.onDriverStateError(baseBean.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onDriverStateError(msg);
            }
        });
    }
}
