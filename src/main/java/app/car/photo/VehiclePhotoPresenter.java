/*
 * Uploads a vehicle photo to OSS storage and records it on the server, reporting each step to a
 * VehiclePhotoView. requestOssInfo passes the OSS settings to showOssInfo. initOssUpload starts a
 * file upload and forwards the uploader's success message to onPhotoUploaded as its url argument.
 * updateVehiclePhoto then sends a car id and photo URL to the server. The uploader is always
 * reached through OssUploader.getInstance(context), and the callback is set on that object rather
 * than passed with each upload.
 */
package app.car.photo;

import android.content.Context;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.OssInfoModel;

import app.common.OssUploader;
import app.common.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

public class VehiclePhotoPresenter extends BasePresenter<VehiclePhotoView> {


    public VehiclePhotoPresenter(VehiclePhotoView baseView) {
        super(baseView);
    }

    /**
     * Sets the callback first and then starts the upload, so no result comes before the callback
     * is in place, fetching the uploader through getInstance(context) for each call.
     */
    public void initOssUpload(Context context, final String token,String filePath) {
        OssUploader.getInstance(context).setCallback(new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(final String message) {
                // hand the result back to the main thread before touching the view
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer s) throws Exception {
                                // message is captured from onUploadSuccess, which is why it is declared
                                // final; the Integer the stream emits is ignored.
                                baseView.onPhotoUploaded(message);
                            }
                        });
            }

            @Override
            public void onUploadFailure(String message) {
                // A failed upload only shows a toast; no view method is called, so the screen
                // itself is not told the upload failed.
                ToastUtils.showSafely(message);
            }
        });
        OssUploader.getInstance(context).uploadFile(token,filePath);
    }

    public void requestOssInfo() {
        addDisposable(apiServer.vehiclePhotoInit("Common.Car.Car.vehiclePhotoInit"), new BaseObserver<BaseBean<OssInfoModel>>(baseView,false) {
            @Override
            public void onSuccess(BaseBean<OssInfoModel> model) {
                if(model.requestSuccess()){
                    // When requestSuccess() is false nothing reaches the view or the user; only
                    // transport errors raise a toast.
                    baseView.showOssInfo(model.result);
                }
            }

            @Override
            public void onError(String string) {
                ToastUtils.showSafely(string);
            }
        });
    }

    public void updateVehiclePhoto(String carId, String photoUrl){
        addDisposable(apiServer.updateVehiclePhoto("Common.Car.Car.updateVehiclePhoto", carId, photoUrl),
                new BaseObserver<BaseBean>(baseView,false) {
                    @Override
                    public void onSuccess(BaseBean model) {
                        if (model.requestSuccess()) {
                            baseView.onVehiclePhotoUpdated();
                        } else {
                            ToastUtils.showSafely(model.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String string) {
                        ToastUtils.showSafely( string);
                    }
                });
    }
}
