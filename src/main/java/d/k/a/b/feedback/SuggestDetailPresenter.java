/*
 * Drives a feedback detail screen through three independent gateway requests. They load one
 * feedback item by id, read the star-rating state of a bill for a driver, and submit a rating.
 * Each result or transport error goes to its own SuggestDetailView hook, so the screen can tell
 * which request failed. The calls share no state and may run in any order.
 */
package d.k.a.b.feedback;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.EvaluateStateModel;
import com.obvelix.driver.bean.remote.SendVerifyCodeModel;
import com.obvelix.driver.bean.remote.SuggestDetailModel;

import io.reactivex.Observable;

public class SuggestDetailPresenter extends BasePresenter<SuggestDetailView> {

    public SuggestDetailPresenter(SuggestDetailView baseView) {
        super(baseView);
    }

    /**
     * Only a reply that passes requestSuccess reaches showSuggestDetail. A rejected reply calls no
     * view method at all, and only a transport error reaches showDetailError.
     */
    public void loadSuggestDetail(String id) {
        Observable<BaseBean<SuggestDetailModel>> observable = apiServer.feedback_detail("Common.Workorder.Workorder.feedbackInfo", id);
        addDisposable(observable, new BaseObserver<BaseBean<SuggestDetailModel>>(baseView, false) {

            @Override
            public void onSuccess(BaseBean<SuggestDetailModel> baseBean) {
                if (baseBean.requestSuccess()) {
                    baseView.showSuggestDetail(baseBean.result);
                }

            }

            @Override
            public void onError(String error) {

                baseView.showDetailError(error);

            }
        });

    }


    /**
     * The fourth gateway argument is always the fixed string "driver". As with the detail request,
     * a rejected reply is dropped without calling the view.
     */
    public void loadEvaluate(String billNum,  String driverId) {

        Observable<BaseBean<EvaluateStateModel>> observable = apiServer.getEvaluate("Common.StarRate.StarRate.first", billNum, driverId, "driver");
        addDisposable(observable, new BaseObserver<BaseBean<EvaluateStateModel>>(baseView, false) {

            @Override
            public void onSuccess(BaseBean<EvaluateStateModel> baseBean) {
                if (baseBean.requestSuccess()) {
                    baseView.showEvaluate(baseBean.result);
                }
            }

            @Override
            public void onError(String error) {
                baseView.showEvaluateError(error);


            }
        });

    }

    /**
     * Success needs both requestSuccess and a non-null result. An accepted reply with no result
     * returns without calling the view, and only a transport error reaches showScoreError.
     */
    public void submitScore(String id, String starredId, String billNum, String tag1, String tag2, String tag3, int star1,int star2,int star3,int star4, String otherWord) {
        Observable<BaseBean> observable = apiServer.set_scoreNew("Common.StarRate.StarRate.rate", id, starredId, billNum, tag1, tag2, tag3, star1, star2, star3, star4, otherWord);
        addDisposable(observable, new BaseObserver<BaseBean<SendVerifyCodeModel>>(baseView, true) {

            @Override
            public void onSuccess(BaseBean<SendVerifyCodeModel> baseBean) {
                if (baseBean.requestSuccess()) {
                    if (baseBean.result == null) {
                        return;
                    }
                    baseView.showScoreSuccess();
                }

            }

            @Override
            public void onError(String error) {
                baseView.showScoreError(error);


            }
        });
    }
}
