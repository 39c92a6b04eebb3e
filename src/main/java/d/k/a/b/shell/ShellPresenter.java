/*
 * Presenter for a ShellView that adds nothing beyond binding its view.
 */
package d.k.a.b.shell;

import com.obvelix.driver.base.BasePresenter;

public class ShellPresenter extends BasePresenter<ShellView> {

    public ShellPresenter(ShellView baseView) {
        super(baseView);
    }
}
