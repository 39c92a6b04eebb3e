/*
 * Callbacks CaptainPresenter uses to show the looked-up captain record or an error text.
 */
package d.k.a.b.motorcade;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.MotorcadeSearchModel;

public interface CaptainSearchView extends BaseView {

    void showCaptain(MotorcadeSearchModel captain);

    void showErrorText(String msg);
}
