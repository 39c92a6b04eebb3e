/*
 * Backs the feedback form through four requests. initOss fetches upload settings for the screen,
 * and uploadFile sends a local file through OssUploader2 and reports the resulting URL.
 * loadReasons fills the list of feedback types, and submitSuggest creates the entry with up to two
 * image values. submitSuggest only forwards the image strings it is given, and each outcome is
 * routed to its own SuggestView hook.
 */
package d.k.a.b.feedback;

import android.content.Context;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.SendVerifyCodeModel;
import com.obvelix.driver.bean.remote.SuggestInitModel;
import com.obvelix.driver.bean.remote.SuggestReasonItemModel;

import app.common.OssUploader2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SuggestPresenter extends BasePresenter<SuggestView> {

    public SuggestPresenter(SuggestView baseView) {
        super(baseView);
    }

    /**
     * Here success is judged by status == 200 rather than by requestSuccess, and a result must
     * also be present before the view gets the server's message. Any other status goes to
     * showCreateError with error_user_msg; a missing result calls no view method. The ninth
     * gateway argument is the fixed string "1", placed just before source.
     */
    public void submitSuggest(String feedback_type, String content, String wechat, String phone, String work_order, String feedback_image, String feedback_image2, String source) {

        Observable<BaseBean> observable = apiServer.addFeedback("Common.Workorder.Workorder.create_work", feedback_type, content, wechat, phone, work_order, feedback_image, feedback_image2, "1", source);

        addDisposable(observable, new BaseObserver<BaseBean<SendVerifyCodeModel>>(baseView, true) {

            @Override
            public void onSuccess(BaseBean<SendVerifyCodeModel> baseBean) {

                if (baseBean.status == 200) {
                    if (baseBean.result == null) {
                        return;
                    }
                    baseView.showCreateSuccess(baseBean.message);
                } else {
                    baseView.showCreateError(baseBean.error_user_msg);
                }

            }

            @Override
            public void onError(String error) {
                baseView.showCreateError(error);
            }
        });

    }


    /**
     * Three outcomes reach the view. A non-empty list goes to showReasons, an empty list goes to
     * showReasonError with an empty message, and a transport error goes to showReasonError with
     * its text. A status other than 200, or a null result, calls nothing.
     */
    public void loadReasons() {
        Observable<BaseBean<List<SuggestReasonItemModel>>> observable = apiServer.feedback_type("Common.Workorder.Workorder.feedbackTypeList");
        addDisposable(observable, new BaseObserver<BaseBean<List<SuggestReasonItemModel>>>(baseView, true) {


            @Override
            public void onSuccess(BaseBean<List<SuggestReasonItemModel>> baseBean) {
                if (baseBean.status == 200) {
                    if (baseBean.result == null) {
                        return;
                    }
                    if (baseBean.result.size() > 0) {
                        baseView.showReasons(baseBean.result);
                    } else {
                        baseView.showReasonError("");

                    }
                }

            }

            @Override
            public void onError(String error) {
                baseView.showReasonError(error);

            }
        });

    }

    /**
     * The result is passed to showInit only when requestSuccess holds; a rejected reply is dropped
     * without calling the view.
     */
    public void initOss() {

        Observable<BaseBean<SuggestInitModel>> observable = apiServer.suggestInit("Common.Workorder.Workorder.initOss");

        addDisposable(observable, new BaseObserver<BaseBean<SuggestInitModel>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<SuggestInitModel> baseBean) {
                if (baseBean.requestSuccess()) {
                    baseView.showInit(baseBean.result);

                }


            }

            @Override
            public void onError(String error) {
                baseView.showInitError(error);
            }
        });
    }


    /**
     * Both ossPath and savePath are passed to uploadFile together with the flag true. The outcome
     * comes back through the listener registered just before.
     */
    public void uploadFile(Context context, String ossPath, String savePath) {

        OssUploader2.getInstance(context).setCallback(new OssUploader2.OssUploadListener() {
            @Override
            public void onUploadSuccess(final String url) {
                // hand the result back to the main thread
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {

                                baseView.showUploadSuccess(url);
                            }

                        });


            }

            @Override
            public void onUploadFailure(String error) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.showUploadError(error));
            }
        });
        OssUploader2.getInstance(context).uploadFile(ossPath, savePath, true);
    }


}
