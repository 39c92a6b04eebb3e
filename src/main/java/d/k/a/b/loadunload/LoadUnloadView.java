/*
 * Callback LoadUnloadPresenter uses to deliver the starting data for an order's loading and
 * unloading form.
 */
package d.k.a.b.loadunload;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.LoadUnloadOrderInitModel;

/**
 * 装卸货UI类
 */
public interface LoadUnloadView extends BaseView {
    void showLoadUnloadInit(LoadUnloadOrderInitModel model);
}
