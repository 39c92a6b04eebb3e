/*
 * Marker interface that adds nothing to BaseView, used to type the shell screen's presenter.
 */
package d.k.a.b.shell;

import com.obvelix.driver.base.BaseView;

public interface ShellView extends BaseView {

}
