/*
 * Callbacks MotorcadeStatePresenter uses for the driver's fleet membership, join-state updates and
 * fleet applications; the join-state callbacks receive the state value that was requested.
 */
package d.k.a.b.motorcade;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.DriverIsMotorcadeStateModel;

public interface MotorcadeStateView extends BaseView {

    void showMotorcadeState(DriverIsMotorcadeStateModel model);

    void showStateError(String msg);
    void onJoinStateSuccess(int state);
    void onJoinStateError(int state);
    void onApplySuccess();
    void onApplyError(String msg);

}
