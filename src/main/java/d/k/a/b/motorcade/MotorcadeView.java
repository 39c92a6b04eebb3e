/*
 * Callbacks for a screen that searches captains and applies to join a fleet; DriverApplyPresenter
 * calls them.
 */
package d.k.a.b.motorcade;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.MotorcadeSearchModel;

public interface MotorcadeView extends BaseView {

    void showCaptain(MotorcadeSearchModel captain);

    void showErrorText(String msg);
    void onApplySuccess();
    void onApplyError(String msg);
}
