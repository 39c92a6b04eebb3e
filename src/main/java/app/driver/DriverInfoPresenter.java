/*
 * Runs the driver information screen's server work: it uploads a face photo, sends ID-card,
 * driving-card and job-license images or details for checks, loads the form's initial data,
 * submits the filled form, and requests an edit or a review. Each server method passes a dotted
 * method name and its arguments to apiServer, registers a BaseObserver through addDisposable, and
 * forwards the outcome to a DriverInfoView callback. The five image-upload methods take a
 * different path: they install a listener on the object returned by
 * DriverOssUploader.getInstance(context), start the upload, and move each result onto the Android
 * main thread before calling the view. All server success handlers except loadDriverFillInit's
 * call the view only when the response passes their checks, so a response that fails them reaches
 * no callback.
 */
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
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

public class DriverInfoPresenter extends BasePresenter<DriverInfoView> {
    public DriverInfoPresenter(DriverInfoView view) {
        super(view);
    }

    /**
     * img and imgName go to verifyFace unchanged. onFaceUploaded fires only when the response
     * succeeds and carries a non-null result; a failed or empty response reaches neither callback,
     * and onUploadFaceFailed hears only what BaseObserver's onError supplies.
     */
    public void uploadFacePhoto(String img, String imgName) {
        addDisposable(apiServer.uploadPhotoFace("Common.User.User.verifyFace", img, imgName), new BaseObserver<BaseBean<UploadAuthBean>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<UploadAuthBean> baseBean) {
                if (baseBean.requestSuccess() && baseBean.result != null) {
                    baseView.onFaceUploaded(baseBean.result);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onUploadFaceFailed(msg);
            }
        });
    }

    /**
     * The nine fields are passed to userDriverFill_all by position, in parameter order, so the two
     * orders must stay aligned. Only the success flag of the response is read; its body is
     * ignored.
     */
    public void fillDriverInfo(String name, String idCardNumber, String idCardFace, String idCardBack, String drivingFace, String drivingBack, String drivingType, String qualificationCertificateCode, String qualificationCertificate) {
        addDisposable(apiServer.userDriverFill_all("Common.User.User.userDriverFill", name, idCardNumber, idCardFace, idCardBack, drivingFace, drivingBack, drivingType, qualificationCertificateCode, qualificationCertificate), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // A response whose requestSuccess() is false triggers no callback, so
                // onDriverFillError sees only onError's messages.
                if (baseBean.requestSuccess()) {
                    baseView.onDriverFillSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onDriverFillError(msg);
            }
        });
    }

    /**
     * Only the card's front is checked, because the side argument is fixed to "face". Unlike the
     * ID-card checks, result is handed to the view without a null test.
     */
    public void checkDrivingCard(String image) {
        addDisposable(apiServer.verifyDrivingCard("Common.User.User.verifyDrivingCard", image, "face"), new BaseObserver<BaseBean<DriverFrontCheckModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<DriverFrontCheckModel> baseBean) {
                if (baseBean.requestSuccess()) {
                    baseView.onDrivingCardChecked(baseBean.result);
                }
            }

            @Override
            public void onError(String msg) {
                // The error text is dropped, so the view gets a bare failure signal.
                baseView.onDrivingCardCheckFailed();
            }
        });
    }

    /**
     * checkIdCardBack and checkIdCardFront use the same verifyIdCard method name; they differ only
     * in the apiServer method, the response type and the side argument, "back" here and "face"
     * there.
     */
    public void checkIdCardBack(String image) {
        addDisposable(apiServer.verifyIdCardBack("Common.User.User.verifyIdCard", image, "back"), new BaseObserver<BaseBean<IdcardBackCheckModel>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<IdcardBackCheckModel> baseBean) {
                if (baseBean.requestSuccess() && baseBean.result != null) {
                    baseView.onIdCardBackChecked(baseBean.result);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onIdCardBackFailed();
            }
        });
    }

    public void checkIdCardFront(String image) {
        addDisposable(apiServer.verifyIdCardFront("Common.User.User.verifyIdCard", image, "face"), new BaseObserver<BaseBean<IdcardFrontCheckModel>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<IdcardFrontCheckModel> baseBean) {
                if (baseBean.requestSuccess() && baseBean.result != null) {
                    // A null result is handled like a failed response, so nothing is reported.
                    baseView.onIdCardFrontChecked(baseBean.result);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onIdCardFrontFailed();
            }
        });
    }

    /**
     * The job license is checked under the Track service's getJob method name rather than the User
     * methods used elsewhere in this class; name, cardNum and areaNum are sent as given.
     */
    public void checkJobLicense(String name, String cardNum, String areaNum) {
        addDisposable(apiServer.getJobLicense("Common.Track.Track.getJob", name, cardNum, areaNum), new BaseObserver<BaseBean<CheckJobModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<CheckJobModel> baseBean) {
                if (baseBean.requestSuccess() && baseBean.result != null) {
                    baseView.onJobLicenseChecked(baseBean.result);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onJobLicenseFailed();
            }
        });
    }

    /**
     * This is the only server call here that reports a failed response. A requestSuccess() of
     * false sends error_user_msg to onDriverFillInitError, the same callback onError uses, so the
     * view has one error path for both cases.
     */
    public void loadDriverFillInit() {
        addDisposable(apiServer.userDriverFillInit("Common.User.User.userDriverFillInit"), new BaseObserver<BaseBean<DriverInfoInitModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<DriverInfoInitModel> baseBean) {
                if (baseBean.requestSuccess()) {
                    baseView.onDriverFillInitLoaded(baseBean.result);
                } else {
                    baseView.onDriverFillInitError(baseBean.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onDriverFillInitError(msg);
            }
        });
    }

    /**
     * Installs the listener that routes the result, then starts the upload. The five upload
     * methods differ only in which view callbacks that listener calls.
     */
    public void uploadFrontImage(Context context, String token, String filePath) {
        // The listener has to be set before uploadFile so that this upload's outcome goes to the
        // front-image callbacks.
        DriverOssUploader.getInstance(context).setCallback(new DriverOssUploader.DriverOssUploadListener() {
            @Override
            public void onUploadSuccess(final String ossPath) {
                // hand the uploaded path over to the main thread
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Exception {
                        baseView.onFrontImageUploaded(ossPath);
                    }
                });
            }

            // Hands the failure to the main thread as well. The failure text is dropped.
            @Override
            public void onUploadFailure(String msg) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.onFrontImageFailed());
            }
        });
        // The upload is started on the same getInstance(context) result that received the
        // listener.
        DriverOssUploader.getInstance(context).uploadFile(token, filePath);
    }

    /**
     * Same flow as uploadFrontImage: success goes to onBackImageUploaded with the path, and
     * failure goes to onBackImageFailed without its text.
     */
    public void uploadIdCardBackImage(Context context, String token, String filePath) {
        DriverOssUploader.getInstance(context).setCallback(new DriverOssUploader.DriverOssUploadListener() {
            @Override
            public void onUploadSuccess(final String ossPath) {
                // hand the uploaded path over to the main thread
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Exception {
                        baseView.onBackImageUploaded(ossPath);
                    }
                });
            }

            @Override
            public void onUploadFailure(String msg) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.onBackImageFailed());
            }
        });
        DriverOssUploader.getInstance(context).uploadFile(token, filePath);
    }

    /**
     * Same flow as uploadFrontImage, routed to the ID-card front callbacks.
     */
    public void uploadIdCardFrontImage(Context context, String token, String filePath) {
        DriverOssUploader.getInstance(context).setCallback(new DriverOssUploader.DriverOssUploadListener() {
            @Override
            public void onUploadSuccess(final String ossPath) {
                // hand the uploaded path over to the main thread
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Exception {
                        baseView.onIdCardFrontImageUploaded(ossPath);
                    }
                });
            }

            @Override
            public void onUploadFailure(String msg) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.onIdCardFrontImageFailed());
            }
        });
        DriverOssUploader.getInstance(context).uploadFile(token, filePath);
    }

    /**
     * Same flow as uploadFrontImage. Failure goes to onImageUploadFailed, which uploadOtherImage
     * also uses, so that callback alone does not say which upload failed.
     */
    public void uploadLicenseImage(Context context, String token, String filePath) {
        DriverOssUploader.getInstance(context).setCallback(new DriverOssUploader.DriverOssUploadListener() {
            @Override
            public void onUploadSuccess(final String ossPath) {
                // hand the uploaded path over to the main thread
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Exception {
                        baseView.onLicenseImageUploaded(ossPath);
                    }
                });
            }

            @Override
            public void onUploadFailure(String msg) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.onImageUploadFailed());
            }
        });
        DriverOssUploader.getInstance(context).uploadFile(token, filePath);
    }

    /**
     * Same flow again, with success routed to onOtherImageUploaded and failure to the shared
     * onImageUploadFailed.
     */
    public void uploadOtherImage(Context context, String token, String filePath) {
        DriverOssUploader.getInstance(context).setCallback(new DriverOssUploader.DriverOssUploadListener() {
            @Override
            public void onUploadSuccess(final String ossPath) {
                // hand the uploaded path over to the main thread
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Exception {
                        baseView.onOtherImageUploaded(ossPath);
                    }
                });
            }

            @Override
            public void onUploadFailure(String msg) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.onImageUploadFailed());
            }
        });
        DriverOssUploader.getInstance(context).uploadFile(token, filePath);
    }

    /**
     * Only the driverSelfEdit method name is sent, with no driver fields. Success depends on
     * requestSuccess() alone, and the response body is otherwise ignored.
     */
    public void editDriver() {
        addDisposable(apiServer.driverSelfEdit("Common.User.User.driverSelfEdit"), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.requestSuccess()) {
                    baseView.onDriverEditSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onDriverEditError(msg);
            }
        });
    }

    /**
     * As in editDriver, a response whose requestSuccess() is false triggers no callback, and
     * onDriverToCheckError receives only onError's message.
     */
    public void checkDriverToCheck() {
        addDisposable(apiServer.userDriverToCheck("Common.User.User.userDriverToCheck"), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.requestSuccess()) {
                    baseView.onDriverToCheckSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onDriverToCheckError(msg);
            }
        });
    }
}
