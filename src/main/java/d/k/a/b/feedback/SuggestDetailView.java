/*
 * Callbacks for a feedback detail screen: the detail and a bill's rating state, with a separate
 * error hook for each request and a success hook for scoring.
 */
package d.k.a.b.feedback;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.EvaluateStateModel;
import com.obvelix.driver.bean.remote.SuggestDetailModel;

public interface SuggestDetailView extends BaseView {
    void showSuggestDetail(SuggestDetailModel detailModel);

    void showEvaluate(EvaluateStateModel model);

    void showDetailError(String e);

    void showEvaluateError( String e);

    void showScoreError(String e);

    void showScoreSuccess();
}
