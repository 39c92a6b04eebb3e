/*
 * Drives the weighing-receipt flow for an order. loadPoundForm fetches the initial form data, the
 * two upload methods send the front and back receipt images through OssUploader2, and addPound
 * submits the collected image references, net weight, remark and escort contact. Server calls go
 * through apiServer wrapped in BaseObserver and are registered with addDisposable. Image uploads
 * instead report through a listener set on the OssUploader2 obtained from the context.
 */
package app.loadunload;

import android.content.Context;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.LoadUnloadOrderInitModel;

import app.common.OssUploader2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoadUnloadPresenter extends BasePresenter<LoadUnloadView> {
    public LoadUnloadPresenter(LoadUnloadView baseView) {
        super(baseView);
    }

    //添加过磅回单
    public void addPound(int order_id,String images, String net_weight,
                         String remark, String supercargo_real_name, String supercargo_mobile) {
        // On success the view receives a fixed confirmation text. A response failing
        // requestSuccess() sends its error_user_msg to showErrorMsg, as transport errors do.
        addDisposable(apiServer.add_all_weight("Common.Transport.OrderClient.poundAdd",order_id,images, net_weight,
                        remark, supercargo_real_name, supercargo_mobile),
                new BaseObserver<BaseBean>(baseView, true) {
                    @Override
                    public void onSuccess(BaseBean result) {
                        if (result.requestSuccess()) {
                            baseView.onPoundAdded("确认成功");
                        } else {
                            baseView.showErrorMsg(result.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showErrorMsg(msg);
                    }
                });
    }

    //加载过磅回单初始化
    public void loadPoundForm(int orderId){
        // As in addPound, a rejected response is reported here: the server's error_user_msg goes
        // through the same showErrorMsg path as transport errors.
        addDisposable(apiServer.loadUnloadOrderInit("Common.Transport.OrderClient.poundFormInit",orderId),
                new BaseObserver<BaseBean<LoadUnloadOrderInitModel>>(baseView,false) {
            @Override
            public void onSuccess(BaseBean<LoadUnloadOrderInitModel> result) {
                if (result.requestSuccess()) {
                    baseView.showLoadUnloadOrderInit(result.result);
                }else {
                    baseView.showErrorMsg( result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorMsg(msg);
            }
        });
    }

    //上传正面磅单
    public void uploadFrontImage(Context context,String token,String filePath){
        // The listener is attached first, then the upload starts with true as its third argument
        // through a second getInstance(context) call. The result arrives only through
        // that listener, not as a return value.
        OssUploader2.getInstance(context)
                .setCallback(new OssUploader2.OssUploadListener() {
                    @Override
                    public void onUploadSuccess(final String fileUrl) {

                        // Deliver the result on the main thread
                        Observable.just(1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        baseView.onFrontImageUploaded(fileUrl);
                                    }
                                });

                    }

                    @Override
                    public void onUploadFailure(String error) {
                        // Failure goes to the view on the main thread too.
                        AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.onFrontImageUploadFailed(error));
                    }
                });
        OssUploader2.getInstance(context)
                .uploadFile(token,filePath,true);
    }

    //上传反面磅单
    public void uploadBackImage(Context context,String token,String filePath){
        // Same sequence as uploadFrontImage; only the view methods that receive the outcome
        // differ.
        OssUploader2.getInstance(context)
                .setCallback(new OssUploader2.OssUploadListener() {
                    @Override
                    public void onUploadSuccess(final String fileUrl) {

                        // The single value 1 is ignored; the chain exists only so the view call is
                        // observed on AndroidSchedulers.mainThread().
                        Observable.just(1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        baseView.onBackImageUploaded(fileUrl);
                                    }
                                });
                    }

                    @Override
                    public void onUploadFailure(String error) {
                        AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.onBackImageUploadFailed(error));
                    }
                });
        OssUploader2.getInstance(context)
                .uploadFile(token,filePath,true);
    }
}
