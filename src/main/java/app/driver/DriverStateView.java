/*
 * Receives DriverStatePresenter's state load result: the model on success, or a message from
 * either failure path.
 */
package app.driver;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.DriverStateModel;

public interface DriverStateView extends BaseView {
    void onDriverStateLoaded(DriverStateModel stateModel);

    void onDriverStateError(String errorMessage);
}
