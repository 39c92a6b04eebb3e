/*
 * Callbacks for the feedback form: upload settings, reason types, image upload and feedback
 * creation. Each of these has its own success hook and its own error hook.
 */
package d.k.a.b.feedback;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.SuggestInitModel;
import com.obvelix.driver.bean.remote.SuggestReasonItemModel;

import java.util.List;

public interface SuggestView extends BaseView {
    void showInitError(String s);

    void showCreateError(String msg);

    void showUploadSuccess(String url);

    void showReasons(List<SuggestReasonItemModel> list);

    void showReasonError(String message);

    void showCreateSuccess(String message);

    void showUploadError(String s);

    void showInit(SuggestInitModel suggestInitModel);
}
