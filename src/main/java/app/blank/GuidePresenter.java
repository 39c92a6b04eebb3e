/*
 * Guide screen presenter that only binds its view through the base constructor and makes no
 * requests.
 */
package app.blank;

import com.obvelix.driver.base.BasePresenter;

public class GuidePresenter extends BasePresenter<GuideView> {

    public GuidePresenter(GuideView baseView) {
        super(baseView);
    }
}
