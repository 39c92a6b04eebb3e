/*
 * Guide screen view type that adds nothing to BaseView.
 */
package app.blank;

import com.obvelix.driver.base.BaseView;

public interface GuideView extends BaseView {
}
