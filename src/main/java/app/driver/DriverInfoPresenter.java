package app.driver;

import android.content.Context;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.CheckJobModel;
import com.obvelix.driver.bean.remote.DriverFrontCheckModel;
import com.obvelix.driver.bean.remote.DriverInfoInitModel;
import com.obvelix.driver.bean.remote.IdcardBackCheckModel;
import com.obvelix.driver.bean.remote.IdcardFrontCheckModel;
import com.obvelix.driver.bean.remote.UploadAuthBean;

import app.common.DriverOssUploader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Requests report to the view only when requestSuccess holds. A response flagged as failed calls
 * nothing on the view here, except in loadDriverFillInit.
 */
public class DriverInfoPresenter extends BasePresenter<DriverInfoView> {
    public DriverInfoPresenter(DriverInfoView view) {
        super(view);
    }

    /**
     * Needs both requestSuccess and a non-null result before onFaceUploaded. Only transport errors
     * reach onUploadFaceFailed.
     */
    public void uploadFacePhoto(String img, String imgName) {
        addDisposable(apiServer.uploadPhotoFace("Common.User.User.verifyFace", img, imgName), new BaseObserver<BaseBean<UploadAuthBean>>(this.baseView, false) {
            @Override
            public void onSuccess(BaseBean<UploadAuthBean> baseBean) {
                if (baseBean.requestSuccess() && baseBean.result != null) {
                    DriverInfoPresenter.this.baseView.onFaceUploaded(baseBean.result);
                }
            }

            @Override
            public void onError(String str) {
                DriverInfoPresenter.this.baseView.onUploadFaceFailed(str);
            }
        });
    }

    /**
     * The nine strings go to userDriverFill_all in the given order, so callers must keep their
     * positions aligned with that call's parameters.
     */
    public void fillDriverInfo(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        addDisposable(apiServer.userDriverFill_all("Common.User.User.userDriverFill", str, str2, str3, str4, str5, str6, str7, str8, str9), new BaseObserver<BaseBean>(this.baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.requestSuccess()) {
                    DriverInfoPresenter.this.baseView.onDriverFillSuccess();
                }
            }

            @Override
            public void onError(String str) {
                DriverInfoPresenter.this.baseView.onDriverFillError(str);
            }
        });
    }

    public void checkDrivingCard(String str) {
        // "face" selects the side checked. Unlike the ID card checks, result is forwarded without
        // a null check.
        addDisposable(apiServer.verifyDrivingCard("Common.User.User.verifyDrivingCard", str, "face"), new BaseObserver<BaseBean<DriverFrontCheckModel>>(this.baseView, false) {
            @Override
            public void onSuccess(BaseBean<DriverFrontCheckModel> baseBean) {
                if (baseBean.requestSuccess()) {
                    DriverInfoPresenter.this.baseView.onDrivingCardChecked(baseBean.result);
                }
            }

            @Override
            public void onError(String str) {
                DriverInfoPresenter.this.baseView.onDrivingCardCheckFailed();
            }
        });
    }

    public void checkIdCardBack(String str) {
        // Uses the same verifyIdCard method as checkIdCardFront; the "back" argument is the only
        // difference in the request.
        addDisposable(apiServer.verifyIdCardBack("Common.User.User.verifyIdCard", str, "back"), new BaseObserver<BaseBean<IdcardBackCheckModel>>(this.baseView, true) {
            @Override
            public void onSuccess(BaseBean<IdcardBackCheckModel> baseBean) {
                if (baseBean.requestSuccess() && baseBean.result != null) {
                    DriverInfoPresenter.this.baseView.onIdCardBackChecked(baseBean.result);
                }
            }

            @Override
            public void onError(String str) {
                DriverInfoPresenter.this.baseView.onIdCardBackFailed();
            }
        });
    }

    public void checkIdCardFront(String str) {
        addDisposable(apiServer.verifyIdCardFront("Common.User.User.verifyIdCard", str, "face"), new BaseObserver<BaseBean<IdcardFrontCheckModel>>(this.baseView, true) {
            @Override
            public void onSuccess(BaseBean<IdcardFrontCheckModel> baseBean) {
                if (baseBean.requestSuccess() && baseBean.result != null) {
                    DriverInfoPresenter.this.baseView.onIdCardFrontChecked(baseBean.result);
                }
            }

            @Override
            public void onError(String str) {
                DriverInfoPresenter.this.baseView.onIdCardFrontFailed();
            }
        });
    }

    public void checkJobLicense(String str, String str2, String str3) {
        // The three strings are forwarded unchanged to getJob. Failures reach the view with no
        // message.
        addDisposable(apiServer.getJobLicense("Common.Track.Track.getJob", str, str2, str3), new BaseObserver<BaseBean<CheckJobModel>>(this.baseView, false) {
            @Override
            public void onSuccess(BaseBean<CheckJobModel> baseBean) {
                if (baseBean.requestSuccess() && baseBean.result != null) {
                    DriverInfoPresenter.this.baseView.onJobLicenseChecked(baseBean.result);
                }
            }

            @Override
            public void onError(String str) {
                DriverInfoPresenter.this.baseView.onJobLicenseFailed();
            }
        });
    }

    public void loadDriverFillInit() {
        addDisposable(apiServer.userDriverFillInit("Common.User.User.userDriverFillInit"), new BaseObserver<BaseBean<DriverInfoInitModel>>(this.baseView, false) {
            @Override
            public void onSuccess(BaseBean<DriverInfoInitModel> baseBean) {
                // This is the only request here that also reports a server-side failure, passing
                // error_user_msg to the same callback as transport errors.
                if (baseBean.requestSuccess()) {
                    DriverInfoPresenter.this.baseView.onDriverFillInitLoaded(baseBean.result);
                } else {
                    DriverInfoPresenter.this.baseView.onDriverFillInitError(baseBean.error_user_msg);
                }
            }

            @Override
            public void onError(String str) {
                DriverInfoPresenter.this.baseView.onDriverFillInitError(str);
            }
        });
    }

    /**
     * Installs the listener that routes the result, then starts the upload. The five upload
     * methods differ only in which view callbacks that listener calls.
     */
    public void uploadFrontImage(Context context, String str, String str2) {
        DriverOssUploader.getInstance(context).setCallback(new DriverOssUploader.DriverOssUploadListener() {
            @Override
            public void onUploadSuccess(final String ossPath) {
                // hand the uploaded path over to the main thread
                Observable.just(1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    // num is ignored. ossPath is captured from the enclosing onUploadSuccess.
                    @Override
                    public void accept(Integer num) throws Exception {
                        DriverInfoPresenter.this.baseView.onFrontImageUploaded(ossPath);
                    }
                });
            }

            // Hands the failure to the main thread as well. The failure text is dropped.
            @Override
            public void onUploadFailure(String str) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> DriverInfoPresenter.this.baseView.onFrontImageFailed());
            }
        });
        DriverOssUploader.getInstance(context).uploadFile(str, str2);
    }

    /**
     * Same flow as uploadFrontImage, routed to the back-image callbacks.
     */
    public void uploadIdCardBackImage(Context context, String str, String str2) {
        DriverOssUploader.getInstance(context).setCallback(new DriverOssUploader.DriverOssUploadListener() {
            @Override
            public void onUploadSuccess(final String ossPath) {
                // hand the uploaded path over to the main thread
                Observable.just(1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Exception {
                        DriverInfoPresenter.this.baseView.onBackImageUploaded(ossPath);
                    }
                });
            }

            @Override
            public void onUploadFailure(String str) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> DriverInfoPresenter.this.baseView.onBackImageFailed());
            }
        });
        DriverOssUploader.getInstance(context).uploadFile(str, str2);
    }

    /**
     * Same flow as uploadFrontImage, routed to the hand-image callbacks.
     */
    public void uploadIdCardFrontImage(Context context, String str, String str2) {
        DriverOssUploader.getInstance(context).setCallback(new DriverOssUploader.DriverOssUploadListener() {
            @Override
            public void onUploadSuccess(final String ossPath) {
                // hand the uploaded path over to the main thread
                Observable.just(1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Exception {
                        DriverInfoPresenter.this.baseView.onHandImageUploaded(ossPath);
                    }
                });
            }

            @Override
            public void onUploadFailure(String str) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> DriverInfoPresenter.this.baseView.onHandImageFailed());
            }
        });
        DriverOssUploader.getInstance(context).uploadFile(str, str2);
    }

    /**
     * License and other uploads share onImageUploadFailed, so that callback alone does not tell
     * the view which upload failed.
     */
    public void uploadLicenseImage(Context context, String str, String str2) {
        DriverOssUploader.getInstance(context).setCallback(new DriverOssUploader.DriverOssUploadListener() {
            @Override
            public void onUploadSuccess(final String ossPath) {
                // hand the uploaded path over to the main thread
                Observable.just(1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Exception {
                        DriverInfoPresenter.this.baseView.onLicenseImageUploaded(ossPath);
                    }
                });
            }

            @Override
            public void onUploadFailure(String str) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> DriverInfoPresenter.this.baseView.onImageUploadFailed());
            }
        });
        DriverOssUploader.getInstance(context).uploadFile(str, str2);
    }

    /**
     * Same flow as uploadLicenseImage, routed to onOtherImageUploaded on success.
     */
    public void uploadOtherImage(Context context, String str, String str2) {
        DriverOssUploader.getInstance(context).setCallback(new DriverOssUploader.DriverOssUploadListener() {
            @Override
            public void onUploadSuccess(final String ossPath) {
                // hand the uploaded path over to the main thread
                Observable.just(1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Exception {
                        DriverInfoPresenter.this.baseView.onOtherImageUploaded(ossPath);
                    }
                });
            }

            @Override
            public void onUploadFailure(String str) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> DriverInfoPresenter.this.baseView.onImageUploadFailed());
            }
        });
        DriverOssUploader.getInstance(context).uploadFile(str, str2);
    }

    /**
     * Takes no input. Only requestSuccess or a transport error reaches the view.
     */
    public void editDriver() {
        addDisposable(apiServer.driverSelfEdit("Common.User.User.driverSelfEdit"), new BaseObserver<BaseBean>(this.baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.requestSuccess()) {
                    DriverInfoPresenter.this.baseView.onDriverEditSuccess();
                }
            }

            @Override
            public void onError(String str) {
                DriverInfoPresenter.this.baseView.onDriverEditError(str);
            }
        });
    }

    /**
     * Takes no input. A response flagged as failed calls nothing on the view.
     */
    public void checkDriverToCheck() {
        addDisposable(apiServer.userDriverToCheck("Common.User.User.userDriverToCheck"), new BaseObserver<BaseBean>(this.baseView, false) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.requestSuccess()) {
                    DriverInfoPresenter.this.baseView.onDriverToCheckSuccess();
                }
            }

            @Override
            public void onError(String str) {
                DriverInfoPresenter.this.baseView.onDriverToCheckError(str);
            }
        });
    }
}
