/*
 * Receives one page of feedback items, or a message when loading that page fails.
 */
package d.k.a.b.feedback;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.SuggestItemModel;

import java.util.List;

public interface SuggestListView extends BaseView {
    void showListError(String error);

    void showList(List<SuggestItemModel> list);
}
