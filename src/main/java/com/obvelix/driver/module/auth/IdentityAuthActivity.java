/*
 * Runs the driver document step: the user photographs or picks images of both sides of an ID card,
 * a driving licence, a job licence and a selfie. Each image is shown in its tile and handed to
 * DriverInfoPresenter with an upload slot from applyList, and the presenter reports back through
 * the DriverInfoView callbacks. Those callbacks store the returned keys in idCardFace, idCardBack,
 * drivingFace and qualificationCertificate, start recognition checks, and fill the text fields
 * from the results. initData must load the init data first, because onDriverFillInitLoaded fills
 * applyList, and no upload starts while applyList is too short. That same callback also redraws
 * the whole form for the user's audit state. Submission chains fillDriverInfo, then
 * onDriverFillSuccess, then checkDriverToCheck, and ends by finishing the activity in
 * onDriverToCheckSuccess.
 */
package com.obvelix.driver.module.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.CheckJobModel;
import com.obvelix.driver.bean.remote.DriverFrontCheckModel;
import com.obvelix.driver.bean.remote.DriverInfoInitModel;
import com.obvelix.driver.bean.remote.IdcardBackCheckModel;
import com.obvelix.driver.bean.remote.IdcardFrontCheckModel;
import com.obvelix.driver.bean.remote.UploadAuthBean;
import com.obvelix.driver.popup.IDCardSurePopup;
import com.obvelix.driver.popup.TakePhotoPopup;

import app.driver.DriverInfoView;
import app.driver.DriverInfoPresenter;
import app.common.AppLogger;
import app.common.DateUtils;
import app.common.DriverOssUploader;
import app.common.GlideImageEngine;
import app.common.TextViewHelper;
import app.common.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * The view fields are annotated for ButterKnife binding to activity_identity_auth. As the
 * DriverInfoView, this activity receives every presenter result through the on... callbacks
 * further down. createPresenter supplies the presenter, and that presenter is handed this
 * activity.
 */
public class IdentityAuthActivity extends BaseActivity<DriverInfoPresenter> implements DriverInfoView {
    /**
     * Clicking this calls presenter.editDriver. On success, onDriverEditSuccess hides this view
     * and reloads the form. It is shown only from onDriverFillInitLoaded, in the expiry and
     * missing job licence cases.
     */
    @BindView(R.id.change_tv)
    public TextView change_tv;
    /**
     * Shows either a fixed expiry notice, an empty string, or the server remark, depending on
     * which branch of onDriverFillInitLoaded ran last.
     */
    @BindView(R.id.state_title_tv)
    public TextView state_title_tv;
    /**
     * Status banner. It holds state_title_tv and change_tv, and it starts hidden until
     * onDriverFillInitLoaded decides to show it.
     */
    @BindView(R.id.auth_state_lin)
    public LinearLayout auth_state_lin;
    /**
     * One of the four fields watched by the combineLatest in initView. It can be filled by
     * onIdCardFrontChecked, by the confirm popup, or by the server data. In several audit states
     * it is disabled.
     */
    @BindView(R.id.name_et)
    public EditText name_et;
    @BindView(R.id.name_line)
    public View name_line;
    /**
     * Its first two characters become the region prefix sent with the job licence check in
     * onLicenseImageUploaded. Change this field's format with care, because that check depends on
     * it.
     */
    @BindView(R.id.idcard_num_et)
    public EditText idcard_num_et;
    @BindView(R.id.idcard_line)
    public View idcard_line;
    /**
     * A disabled view delivers no clicks. After a photo is placed here, the tile is disabled, so
     * only face_reauth_lin can reopen the photo popup for this side.
     */
    @BindView(R.id.idcard_front_iv)
    public ImageView idcard_front_iv;
    /**
     * Back side tile. It follows the same rule: it is disabled once filled, and back_reauth_lin
     * becomes the way to retake.
     */
    @BindView(R.id.idcard_back_iv)
    public ImageView idcard_back_iv;
    /**
     * Driving licence tile. Once it is filled or loaded, driver_license_reauth_lin is the only
     * click path left.
     */
    @BindView(R.id.driver_license_iv)
    public ImageView driver_license_iv;
    /**
     * Filled with the vehicle type from onDrivingCardChecked or from the server. It is the third
     * field the next-button condition requires to be non-empty.
     */
    @BindView(R.id.driver_license_type_et)
    public EditText driver_license_type_et;
    @BindView(R.id.driver_license_type_line)
    public View driver_license_type_line;
    /**
     * Job licence tile. In audit state 4 it is re-enabled when the server has no certificate
     * image, so that a new one can be uploaded.
     */
    @BindView(R.id.job_license_iv)
    public ImageView job_license_iv;
    /**
     * Filled by onJobLicenseChecked or from the server. onJobLicenseFailed writes a single space
     * here. The next-button condition passes this value in but does not test it.
     */
    @BindView(R.id.job_license_num_et)
    public EditText job_license_num_et;
    @BindView(R.id.job_license_line)
    public View job_license_line;
    /**
     * Its enabled state is driven both by the text combiner and by onFaceUploaded. Its click
     * handler also checks pendingUpload and uploadSucceeded again, so a highlighted button still
     * does nothing until those flags allow it.
     */
    @BindView(R.id.next_tv)
    public TextView next_tv;
    /**
     * Shown once a driving licence has been recognised or loaded, which reveals
     * driver_license_type_et.
     */
    @BindView(R.id.driver_license_message_lin)
    public LinearLayout driver_license_message_lin;
    /**
     * Shown when a job licence number is known, from a check or from the server. It is hidden when
     * the server code is empty.
     */
    @BindView(R.id.job_license_message_lin)
    public LinearLayout job_license_message_lin;
    /**
     * Shown when the ID front check succeeds or server data is loaded, which reveals the name and
     * ID number fields.
     */
    @BindView(R.id.idcard_message_lin)
    public LinearLayout idcard_message_lin;

    /**
     * Notice row shown together with the recognised ID details in onIdCardFrontChecked.
     */
    @BindView(R.id.idcard_message_notice_lin)
    public LinearLayout idcard_message_notice_lin;
    /**
     * Notice row shown next to the recognised driving licence type.
     */
    @BindView(R.id.driver_license_message_notice_lin)
    public LinearLayout driver_license_message_notice_lin;
    /**
     * Shown after a job licence check, whether it succeeds or fails.
     */
    @BindView(R.id.job_license_message_notice_lin)
    public LinearLayout job_license_message_notice_lin;
    /**
     * Re-upload row for the ID front. It sets the same photoType as the front tile and opens the
     * same popup, which keeps retakes possible after the tile is disabled.
     */
    @BindView(R.id.face_reauth_lin)
    public LinearLayout face_reauth_lin;
    /**
     * Re-upload row for the ID back. It behaves like back_reauth for idcard_back_iv with photoType
     * 1.
     */
    @BindView(R.id.back_reauth_lin)
    public LinearLayout back_reauth_lin;
    /**
     * Re-upload row for the driving licence, using photoType 2.
     */
    @BindView(R.id.driver_license_reauth_lin)
    public LinearLayout driver_license_reauth_lin;
    /**
     * Re-upload row for the job licence, using photoType 3.
     */
    @BindView(R.id.job_license_reauth_lin)
    public LinearLayout job_license_reauth_lin;

    /**
     * Created in initView before its two buttons are looked up and wired. The popup must therefore
     * already contain take_photo_btn and choose_from_album_btn when it is constructed.
     */
    public TakePhotoPopup takePhotoPopup;
    /**
     * Set by each tile or re-upload click just before the popup opens, then read by the popup's
     * two buttons to pick the request code. The values are 0 for the ID front, 1 for the ID back,
     * 2 for the driving licence and 3 for the job licence.
     */
    public int photoType;
    /**
     * Hidden detail section that every audit-state branch in onDriverFillInitLoaded makes visible.
     */
    @BindView(R.id.more_detail_lin)
    public LinearLayout more_detail_lin;
    /**
     * Selfie tile. A click is refused while idCardFace is empty, and in audit states 0, 1 and 3
     * the tile is hidden.
     */
    @BindView(R.id.img_camera_photo)
    public ImageView img_camera_photo;

    /**
     * Upload key of the ID front. It comes from onIdCardFrontImageUploaded or from server data in
     * audit states 2, 3 and 4. It gates the selfie, and it is sent to both fillDriverInfo and
     * uploadFacePhoto.
     */
    public String idCardFace;
    /**
     * Upload key of the ID back. It comes from onBackImageUploaded or from the server, and it is
     * passed to fillDriverInfo.
     */
    public String idCardBack;
    /**
     * Upload key of the driving licence. It is set by onFrontImageUploaded or from the server.
     * onOtherImageUploaded requires it to be non-empty before the face comparison runs, and
     * fillDriverInfo receives it in two argument positions.
     */
    public String drivingFace;
    /**
     * Upload key of the job licence. It is set by onLicenseImageUploaded or from the server. In
     * audit state 3 it is assigned only when the server has a certificate image.
     */
    public String qualificationCertificate;
    /**
     * Confirmation popup for the recognised name and ID number. Its listener copies the edited
     * values back into the form.
     */
    public IDCardSurePopup idCardSurePopup;
    /**
     * Each flag is set to true only when the matching check result reports success. Nothing in
     * this class sets either one back to false.
     */
    public boolean idCardFrontChecked, idCardBackChecked;
    @BindView(R.id.tv_agin_photo)
    public TextView tv_agin_photo;
    /**
     * Caption of the selfie tile. Each audit-state branch shows or hides it together with
     * img_camera_photo.
     */
    @BindView(R.id.tv_camera_title)
    public TextView tv_camera_title;
    /**
     * Both ID sides taken with the camera return under the single code
     * PictureConfig.REQUEST_CAMERA. This flag, set right before the camera opens, is the only
     * thing that tells onActivityResult whether the shot belongs to the front or the back.
     */
    public boolean isFrontCapture = false;
    /**
     * Album result code for the ID front. All five codes must differ from each other and from
     * PictureConfig.REQUEST_CAMERA, because onActivityResult tests for that constant first and
     * then switches on these values.
     */
    public final int frontRequestCode = 10001;
    /**
     * Album result code for the ID back.
     */
    public final int backRequestCode = 10002;
    /**
     * Result code for the driving licence, used for both camera and album picks.
     */
    public final int driverRequestCode = 10003;
    /**
     * Result code for the job licence, used for both camera and album picks.
     */
    public final int jobRequestCode = 10004;
    /**
     * Result code for the selfie. Both the selfie tile and ll_camera_photo_layout open the camera
     * with it.
     */
    public final int cameraRequestCode = 10005;

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_auth;
    }

    /**
     * Each of these lists is replaced by the latest result in onActivityResult, and only element 0
     * is used. An empty result returns before any view changes.
     */
    public List<LocalMedia> frontMedia = new ArrayList<>();
    public List<LocalMedia> backMedia = new ArrayList<>();
    public List<LocalMedia> driverMedia = new ArrayList<>();
    public List<LocalMedia> jobMedia = new ArrayList<>();
    public List<LocalMedia> cameraMedia = new ArrayList<>();
    /**
     * Empty until onDriverFillInitLoaded copies the server's apply list into it. Every upload in
     * onActivityResult first checks that the list is long enough for its slot.
     */
    public List<String> applyList = new ArrayList<>();

    /**
     * Only starts the load. The result arrives in onDriverFillInitLoaded, or in
     * onDriverFillInitError, which changes nothing.
     */
    @Override
    public void initData() {

        // Until this completes, applyList stays empty, so photos picked in the meantime are shown
        // but not uploaded.
        presenter.loadDriverFillInit();
    }

    /**
     * Wires every click and text stream once. Each click is throttled with throttleFirst, so only
     * the first tap in any one-second window passes and double taps cannot open two popups or
     * pickers.
     */
    @Override
    @SuppressLint("AutoDispose")
    public void initView() {
        initBackAction();
        setSelfTitle("证件拍照");
        // Both popups must exist before the wiring below, which looks up the take-photo buttons
        // and sets the confirm listener.
        takePhotoPopup = new TakePhotoPopup(this);
        idCardSurePopup = new IDCardSurePopup(this);
        // 身份证正面
        RxView.clicks(idcard_front_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // photoType must be set before the popup shows, because the popup's
                        // buttons read it to choose the result code.
                        photoType = 0;
                        takePhotoPopup.showIdCardFrontPhoto();
                    }
                });
        // 身份证正面（重新上传）
        RxView.clicks(face_reauth_lin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same target as the front tile, so retaking reuses the normal front flow.
                        photoType = 0;
                        takePhotoPopup.showIdCardFrontPhoto();
                    }
                });
        // 身份证背面
        RxView.clicks(idcard_back_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Value 1 routes both the camera and album buttons to the ID back
                        // handling.
                        photoType = 1;
                        takePhotoPopup.showIdCardBackPhoto();
                    }
                });
        // 身份证背面（重新上传）
        RxView.clicks(back_reauth_lin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same target as the back tile.
                        photoType = 1;
                        takePhotoPopup.showIdCardBackPhoto();
                    }
                });
        // 驾驶证
        RxView.clicks(driver_license_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Value 2 sends results to driverRequestCode.
                        photoType = 2;
                        takePhotoPopup.showDriverLicensePhoto();
                    }
                });
        // 驾驶证（重新上传）
        RxView.clicks(driver_license_reauth_lin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same target as the driving licence tile.
                        photoType = 2;
                        takePhotoPopup.showDriverLicensePhoto();
                    }
                });
        // 从业资格证
        RxView.clicks(job_license_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Value 3 sends results to jobRequestCode.
                        photoType = 3;
                        takePhotoPopup.showJobLicensePhoto();
                    }
                });
        // 从业资格证（重新上传）
        RxView.clicks(job_license_reauth_lin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same target as the job licence tile.
                        photoType = 3;
                        takePhotoPopup.showJobLicensePhoto();
                    }
                });
        // 随手自拍切换
        RxView.clicks(ll_camera_photo_layout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Retaking the selfie discards the previous face result. The flag is
                        // cleared and the button is greyed out, although next_tv itself stays
                        // enabled. Clicks still do nothing because the next-button handler checks
                        // uploadSucceeded.
                        uploadSucceeded = false;
                        next_tv.setBackgroundResource(R.drawable.next_btn_disabled_bg);
                        // The selfie result comes back under cameraRequestCode and is handled in
                        // the switch of onActivityResult.
                        PictureSelector.create(IdentityAuthActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideImageEngine.getInstance())
                                .compress(true)
                                .forResult(cameraRequestCode);
                    }
                });
        // 随手自拍
        RxView.clicks(img_camera_photo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The face comparison in onOtherImageUploaded needs the ID front key, so a
                        // selfie is refused until that key exists.
                        if (TextUtils.isEmpty(idCardFace)) {
                            ToastUtils.showSafely("请先上传身份证!");
                            return;
                        }
                        PictureSelector.create(IdentityAuthActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideImageEngine.getInstance())
                                .compress(true)
                                .forResult(cameraRequestCode);
                    }
                });
        // 拍摄照片
        RxView.clicks(takePhotoPopup.findViewById(R.id.take_photo_btn))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The popup is dismissed before the camera or gallery opens, so it is not
                        // left on screen when the result returns.
                        takePhotoPopup.dismiss();
                        // Both ID sides use PictureConfig.REQUEST_CAMERA, which sends them to the
                        // else branch of onActivityResult. The isFrontCapture value set here is
                        // what later separates them.
                        if (photoType == 1) {
                            isFrontCapture = false;
                            PictureSelector.create(IdentityAuthActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideImageEngine.getInstance())
                                    .compress(true)
                                    .forResult(PictureConfig.REQUEST_CAMERA);
                        } else if (photoType == 0) {
                            // Marks the pending camera shot as the front side. Without this, the
                            // shot would be treated as the back.
                            isFrontCapture = true;
                            PictureSelector.create(IdentityAuthActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideImageEngine.getInstance())
                                    .compress(true)
                                    .forResult(PictureConfig.REQUEST_CAMERA);
                        } else if (photoType == 2) {
                            // The driving licence camera result uses its own code, so it lands in
                            // the switch like an album pick.
                            PictureSelector.create(IdentityAuthActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideImageEngine.getInstance())
                                    .compress(true)
                                    .forResult(driverRequestCode);
                        } else if (photoType == 3) {
                            // The job licence camera result likewise goes to jobRequestCode in the
                            // switch.
                            PictureSelector.create(IdentityAuthActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideImageEngine.getInstance())
                                    .compress(true)
                                    .forResult(jobRequestCode);
                        }
                    }
                });
        // 选择照片
        RxView.clicks(takePhotoPopup.findViewById(R.id.choose_from_album_btn))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Album picks always use the per-type codes. A front picked from the album
                        // therefore goes through frontRequestCode, not the REQUEST_CAMERA branch.
                        takePhotoPopup.dismiss();
                        if (photoType == 1) {
                            openPictureSelector(backRequestCode, false);
                        } else if (photoType == 0) {
                            openPictureSelector(frontRequestCode, false);
                        } else if (photoType == 2) {
                            openPictureSelector(driverRequestCode, false);
                        } else if (photoType == 3) {
                            openPictureSelector(jobRequestCode, false);
                        }
                    }
                });
        // Runs when the user confirms the popup opened by onIdCardFrontChecked.
        idCardSurePopup.setListener(new IDCardSurePopup.SureCallback() {
            @Override
            public void onConfirm() {
                // These are the values as they stand in the popup, including any edits the user
                // made.
                String name = idCardSurePopup.getName();
                String num = idCardSurePopup.getCardNumber();
                // Setting the text fires textChanges, so the next-button condition is evaluated
                // again right after the confirm.
                TextViewHelper.setTextOrEmpty(name_et, name);
                TextViewHelper.setTextOrEmpty(idcard_num_et, num);
            }
        });
        // RxTextView.textChanges emits the current text on subscribe, so the condition is
        // evaluated once at start and again after every edit. uploadSucceeded is read only at
        // those moments, so a change to that flag alone does not trigger a new evaluation.
        // onFaceUploaded sets the button directly for that reason.
        Observable.combineLatest(RxTextView.textChanges(name_et),
                RxTextView.textChanges(idcard_num_et),
                RxTextView.textChanges(driver_license_type_et),
                RxTextView.textChanges(job_license_num_et),
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence name, CharSequence idCardNumber, CharSequence licenseType, CharSequence jobLicenseNumber) throws Exception {
                        // All three text lengths must be above zero and uploadSucceeded must be
                        // true. Example: a name of "A", an ID number of "1" and a type of "C2"
                        // with no face result give false, which greys out and disables next_tv.
                        return name.length() > 0
                                && idCardNumber.length() > 0
                                && licenseType.length() > 0&&uploadSucceeded;
                    }
                }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The background and the enabled state are always set together here, unlike the
                // selfie retake click, which changes only the background.
                if (aBoolean) {
                    next_tv.setBackgroundResource(R.drawable.next_btn_enabled_bg);
                    next_tv.setEnabled(true);
                } else {
                    next_tv.setBackgroundResource(R.drawable.next_btn_disabled_bg);
                    next_tv.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // 下一步
        RxView.clicks(next_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Blocks submission while a job licence or selfie upload is still pending,
                        // or while no successful face result has been received.
                        if (pendingUpload || !uploadSucceeded) {
                            return;
                        }
                        // On success the presenter calls onDriverFillSuccess, which calls
                        // checkDriverToCheck. Only onDriverToCheckSuccess closes the screen, and
                        // either error callback shows a toast instead. The three fields whose text
                        // is read here are sent as typed.
                        presenter.fillDriverInfo(name_et.getText().toString(),
                                idcard_num_et.getText().toString(),
                                idCardFace,
                                idCardBack,
                                drivingFace,
                                drivingFace,
                                driver_license_type_et.getText().toString(),
                                job_license_num_et.getText().toString(),
                                qualificationCertificate);
                    }
                });
        // 立即更改
        RxView.clicks(change_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // On success, onDriverEditSuccess hides change_tv and reloads the init
                        // data, so the form is drawn again for the new audit state.
                        presenter.editDriver();
                    }
                });
    }

    /**
     * pendingUpload is true from a job licence or selfie result until onImageUploadFailed,
     * onOtherImageUploaded or onLicenseImageUploaded runs. uploadSucceeded is true only after a
     * successful face result.
     */
    public boolean pendingUpload = false;
    public boolean uploadSucceeded = false;

    /**
     * Opens the gallery for exactly one compressed image, with selection bounds of 1 to 1 and
     * single mode. code comes back as requestCode in onActivityResult, and isCamera decides
     * whether the grid offers a camera tile. Each caller here passes false.
     */
    public final void openPictureSelector(int code, boolean isCamera) {
        PictureSelector.create(IdentityAuthActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_selector_theme)
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(true)
                .isCamera(isCamera)
                .isZoomAnim(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(16, 9)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .previewEggs(false)
                .minimumCompressSize(100)
                .videoMaxSecond(30)
                .forResult(code);
    }

    /**
     * The single space makes the field non-empty, while the notice row tells the user the check
     * failed.
     */
    @Override
    public void onJobLicenseFailed() {
        job_license_num_et.setText(" ");
        job_license_message_notice_lin.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing pendingUpload unblocks next_tv clicks. The toast names the job licence upload.
     */
    @Override
    public void onImageUploadFailed() {
        pendingUpload = false;
        ToastUtils.showSafely("从业资格证上传失败，请重新上传");
    }

    /**
     * Only a toast is shown. idCardBack keeps whatever key it held before.
     */
    @Override
    public void onBackImageFailed() {
        ToastUtils.showSafely("身份证背面上传失败，请重新上传");
    }

    /**
     * Every result other than RESULT_OK, such as a cancel, is ignored and leaves the tiles and
     * keys unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Results under PictureConfig.REQUEST_CAMERA are the ID front or back camera shots and
            // go to the else branch. Every other code is routed by the switch.
            if (requestCode != PictureConfig.REQUEST_CAMERA) {
                switch (requestCode) {
                    // 身份证
                    case frontRequestCode:
                        // An empty list returns before any view changes, so the tile keeps its
                        // earlier image.
                        frontMedia = PictureSelector.obtainMultipleResult(data);
                        if (frontMedia.size() == 0) return;
                        // Padding, the filled background and disabling the tile mark it as taken.
                        // From then on, face_reauth_lin is the only way to replace the photo.
                        idcard_front_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding));
                        idcard_front_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                        idcard_front_iv.setEnabled(false);
                        face_reauth_lin.setVisibility(View.VISIBLE);
                        // The compressed path is shown. If loading fails, the front placeholder
                        // appears instead.
                        Glide.with(IdentityAuthActivity.this)
                                .asBitmap()
                                .load(frontMedia.get(0).getCompressPath())
                                .error(R.mipmap.placeholder_idcard_front)
                                .into(idcard_front_iv);
                        // applyList slots are read by position: 0 ID front, 1 ID back, 2 driving
                        // licence, 3 job licence, 4 selfie. This front upload runs only when the
                        // list holds slot 0. Without it, the photo is shown but nothing is
                        // uploaded.
                        if (applyList.size() > 0) {
                            presenter.uploadIdCardFrontImage(IdentityAuthActivity.this, applyList.get(0), frontMedia.get(0).getCompressPath());
                        }
                        break;
                    case backRequestCode:
                        // Same steps as the front, using slot 1. Example: with an applyList of
                        // size 1, the check size > 1 is false, so the back is shown but no upload
                        // starts.
                        backMedia = PictureSelector.obtainMultipleResult(data);
                        if (backMedia.size() == 0) return;
                        idcard_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding));
                        idcard_back_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                        idcard_back_iv.setEnabled(false);
                        back_reauth_lin.setVisibility(View.VISIBLE);
                        Glide.with(IdentityAuthActivity.this)
                                .asBitmap()
                                .load(backMedia.get(0).getCompressPath())
                                .error(R.mipmap.placeholder_idcard_back)
                                .into(idcard_back_iv);
                        // The key arrives in onBackImageUploaded, which stores it and starts the
                        // back check.
                        if (applyList.size() > 1) {
                            presenter.uploadIdCardBackImage(IdentityAuthActivity.this, applyList.get(1), backMedia.get(0).getCompressPath());
                        }
                        break;
                    case driverRequestCode:
                        // Same display steps, using the driving licence placeholder.
                        driverMedia = PictureSelector.obtainMultipleResult(data);
                        if (driverMedia.size() == 0) return;
                        driver_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding));
                        driver_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                        driver_license_iv.setEnabled(false);
                        driver_license_reauth_lin.setVisibility(View.VISIBLE);
                        Glide.with(IdentityAuthActivity.this)
                                .asBitmap()
                                .load(driverMedia.get(0).getCompressPath())
                                .error(R.mipmap.placeholder_driver_license)
                                .into(driver_license_iv);
                        // Needs slot 2. The key comes back in onFrontImageUploaded, which stores
                        // drivingFace and requests the driving licence check.
                        if (applyList.size() > 2) {
                            presenter.uploadFrontImage(IdentityAuthActivity.this,
                                    applyList.get(2),
                                    driverMedia.get(0).getCompressPath());
                        }
                        break;
                    case jobRequestCode:
                        // Raised before the result is read. next_tv clicks are ignored until
                        // onImageUploadFailed or onLicenseImageUploaded clears it.
                        pendingUpload = true;
                        jobMedia = PictureSelector.obtainMultipleResult(data);
                        if (jobMedia.size() == 0) return;
                        job_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding));
                        job_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                        job_license_iv.setEnabled(false);
                        job_license_reauth_lin.setVisibility(View.VISIBLE);
                        Glide.with(IdentityAuthActivity.this)
                                .asBitmap()
                                .load(jobMedia.get(0).getCompressPath())
                                .error(R.mipmap.placeholder_job_license)
                                .into(job_license_iv);
                        // Needs slot 3. Success leads to onLicenseImageUploaded and the job
                        // licence check.
                        if (applyList.size() > 3) {
                            presenter.uploadLicenseImage(IdentityAuthActivity.this, applyList.get(3), jobMedia.get(0).getCompressPath());
                        }
                        break;
                    case cameraRequestCode:
                        // The selfie also blocks submission until its upload callback clears
                        // pendingUpload.
                        pendingUpload = true;
                        cameraMedia = PictureSelector.obtainMultipleResult(data);
                        if (cameraMedia.size() == 0) return;
                        img_camera_photo.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding),
                                getResources().getDimensionPixelSize(R.dimen.photo_padding));
                        img_camera_photo.setBackgroundResource(R.drawable.photo_filled_bg);
                        img_camera_photo.setEnabled(false);
                        // Makes the retake row visible. Clicking it clears uploadSucceeded before
                        // reopening the camera.
                        ll_camera_photo_layout.setVisibility(View.VISIBLE);
                        Glide.with(IdentityAuthActivity.this)
                                .asBitmap()
                                .load(cameraMedia.get(0).getCompressPath())
                                .error(R.mipmap.placeholder_face_photo)
                                .into(img_camera_photo);
                        // Needs slot 4. onOtherImageUploaded receives the selfie key and may start
                        // the face comparison.
                        if (applyList.size() > 4) {
                            presenter.uploadOtherImage(IdentityAuthActivity.this, applyList.get(4), cameraMedia.get(0).getCompressPath());
                        }
                        break;
                }
            } else {
                // Camera shots return a list just like album picks. Element 0 is used after the
                // empty check.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (localMedia.size() == 0) return;
                if (isFrontCapture) {
                    // Unlike the album path, this branch sets no filled background and no error
                    // placeholder for the front.
                    idcard_front_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding));
                    idcard_front_iv.setEnabled(false);
                    face_reauth_lin.setVisibility(View.VISIBLE);
                    Glide.with(IdentityAuthActivity.this)
                            .load(localMedia.get(0).getCompressPath())
                            .into(idcard_front_iv);
                    if (applyList.size() > 0) {
                        // The same slot 0 upload as an album pick, so both routes end in
                        // onIdCardFrontImageUploaded.
                        presenter.uploadIdCardFrontImage(IdentityAuthActivity.this, applyList.get(0), localMedia.get(0).getCompressPath());
                    }
                } else {
                    // The back is loaded first and then styled. It ends in the same state as an
                    // album pick of the back.
                    Glide.with(IdentityAuthActivity.this)
                            .asBitmap()
                            .load(localMedia.get(0).getCompressPath())
                            .into(idcard_back_iv);
                    idcard_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding));
                    idcard_back_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                    idcard_back_iv.setEnabled(false);
                    back_reauth_lin.setVisibility(View.VISIBLE);
                    // Slot 1 is required, as in the album path.
                    if (applyList.size() > 1) {
                        presenter.uploadIdCardBackImage(IdentityAuthActivity.this, applyList.get(1), localMedia.get(0).getCompressPath());
                    }
                }
            }
        }
    }

    /**
     * Clears pendingUpload, then starts the face comparison only when the ID front key, the
     * driving licence key and this selfie key are all non-empty. Example: with no driving licence
     * key yet, nothing is sent, uploadSucceeded stays false, and next_tv clicks keep returning
     * early.
     */
    @Override
    public void onOtherImageUploaded(String selfieKey) {
        pendingUpload = false;
        if (!TextUtils.isEmpty(idCardFace) && !TextUtils.isEmpty(drivingFace) && !TextUtils.isEmpty(selfieKey)) {
            // The outcome arrives in onFaceUploaded, which sets uploadSucceeded.
            presenter.uploadFacePhoto(idCardFace, selfieKey);
        }
    }

    @Override
    public void onLicenseImageUploaded(String jobLicenseKey) {
        // The key is stored even when no check follows, so fillDriverInfo still receives it.
        pendingUpload = false;
        qualificationCertificate = jobLicenseKey;
        String idCard = idcard_num_et.getText().toString();
        // With fewer than two characters, for example when the ID number field is empty, no check
        // is requested and onJobLicenseChecked never runs.
        if (idCard.length() >= 2) {
            // The check needs the two-digit province prefix. Example: a number starting "12"
            // gives card_title "12" and cardTitle "120000".
            String card_title = idCard.substring(0, 2);
            String cardTitle = card_title + "0000";
            presenter.checkJobLicense(name_et.getText().toString(), idCard, cardTitle);
        }
    }

    /**
     * Shows the same driving licence failure message as onDrivingCardCheckFailed. drivingFace
     * keeps any earlier value.
     */
    @Override
    public void onFrontImageFailed() {
        ToastUtils.showSafely("驾驶证上传失败，请重新上传");
    }

    /**
     * Only a toast. idCardFace stays as it was, so the selfie gate may still be closed.
     */
    @Override
    public void onIdCardFrontImageFailed() {
        ToastUtils.showSafely("身份证正面上传失败，请重新上传");
    }

    /**
     * The driving licence check failed. No field is changed.
     */
    @Override
    public void onDrivingCardCheckFailed() {
        ToastUtils.showSafely("驾驶证上传失败，请重新上传");
    }

    /**
     * A null result is ignored. Otherwise the returned licence number fills the field and both job
     * licence rows are shown.
     */
    @Override
    public void onJobLicenseChecked(CheckJobModel result) {
        if (result != null) {
            TextViewHelper.setTextOrEmpty(job_license_num_et, result.getLicenceo());
            job_license_message_lin.setVisibility(View.VISIBLE);
            job_license_message_notice_lin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing happens unless the check reports success. On success the name and number fill the
     * form, and the same values are then put into the popup so the user can correct them before
     * confirming.
     */
    @Override
    public void onIdCardFrontChecked(IdcardFrontCheckModel result) {
        if (result.isSuccess()) {
            idcard_message_lin.setVisibility(View.VISIBLE);
            TextViewHelper.setTextOrEmpty(name_et, result.getName());
            TextViewHelper.setTextOrEmpty(idcard_num_et, result.getNum());
            idCardFrontChecked = true;
            idcard_message_notice_lin.setVisibility(View.VISIBLE);
            // The recognised name and number are offered for confirmation.
            TextViewHelper.setTextOrEmpty(idCardSurePopup.nameInput, result.getName());
            TextViewHelper.setTextOrEmpty(idCardSurePopup.cardNumberInput, result.getNum());
            // Confirming runs the listener set in initView, which writes the possibly edited
            // values back into the form.
            idCardSurePopup.showPopupWindow();
        }
    }

    /**
     * Only the flag changes. No field is filled from the back of the card.
     */
    @Override
    public void onIdCardBackChecked(IdcardBackCheckModel result) {
        if (result.isSuccess()) {
            idCardBackChecked = true;
        }
    }

    /**
     * Shows the presenter's message. uploadSucceeded is left as it was.
     */
    @Override
    public void onUploadFaceFailed(String message) {
        ToastUtils.showSafely(message);

    }

    /**
     * No success check is made here. The vehicle type fills driver_license_type_et and reveals its
     * rows, which can satisfy the third part of the next-button condition.
     */
    @Override
    public void onDrivingCardChecked(DriverFrontCheckModel result) {
        driver_license_message_lin.setVisibility(View.VISIBLE);
        TextViewHelper.setTextOrEmpty(driver_license_type_et, result.getVehicle_type());
        driver_license_message_notice_lin.setVisibility(View.VISIBLE);
    }

    /**
     * First fills applyList and sets up the uploader client, then redraws the form by audit state,
     * from 0 to 4. Any other value leaves the views as the layout defines them. Each branch sets
     * the tiles, fields, buttons and keys on its own.
     */
    @Override
    public void onDriverFillInitLoaded(DriverInfoInitModel result) {
        // Any exception while rendering is caught, printed and reported with a toast. Views
        // changed before it keep their new state, and the rest stay as they were.
        try {
            // A null apply list leaves applyList as it was, empty on the first load, and then
            // every upload size check fails.
            if (result.getApply() != null) {
                // A copy is stored, so later changes to the server model do not change the slots.
                applyList = new ArrayList<>(result.getApply());
                // Observable.just(1) only serves to run initClient on the io scheduler instead of
                // the calling thread. bindAutoDispose ties that work to this screen.
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .as(bindAutoDispose())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                DriverOssUploader.getInstance(IdentityAuthActivity.this).initClient(result);

                            }
                        });

            }
            // Without user info the method stops after the setup above. On a first load this
            // leaves the form in its editable layout state.
            if (result.getUser_info() == null) {
                return;
            }

            // State 0 shows all four server images read-only, disables the text fields, hides
            // next_tv and hides the selfie tile.
            if (result.getUser_info().getAuditState() == 0) {
                idcard_front_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                idcard_back_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                driver_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                job_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getIdCardFaceImg()).
                        into(idcard_front_iv);
                idcard_front_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                idcard_front_iv.setEnabled(false);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getIdCardBackImg()).
                        into(idcard_back_iv);
                idcard_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                idcard_back_iv.setEnabled(false);
                more_detail_lin.setVisibility(View.VISIBLE);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getDrivingFaceImg())
                        .into(driver_license_iv);
                driver_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                driver_license_iv.setEnabled(false);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getQualificationCertificateImg()).
                        into(job_license_iv);
                job_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                job_license_iv.setEnabled(false);
                next_tv.setVisibility(View.GONE);
                idcard_message_lin.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(name_et, result.getUser_info().getName());
                name_et.setEnabled(false);
                TextViewHelper.setTextOrEmpty(idcard_num_et, result.getUser_info().getIdCardNumber());
                idcard_num_et.setEnabled(false);
                driver_license_message_lin.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(driver_license_type_et, result.getUser_info().getDrivingType());
                driver_license_type_et.setEnabled(false);
                // 从业资格证为空
                if (TextUtils.isEmpty(Objects.toString(result.getUser_info().getQualificationCertificateCode(), "").trim()) || TextUtils.isEmpty(result.getUser_info().getQualificationCertificateImg())) {
                    job_license_message_lin.setVisibility(View.GONE);
                    auth_state_lin.setVisibility(View.VISIBLE);
                    change_tv.setVisibility(View.VISIBLE);
                    state_title_tv.setText("");
                } else {
                    // 从业资格证不为空
                    job_license_message_lin.setVisibility(View.VISIBLE);
                    TextViewHelper.setTextOrEmpty(job_license_num_et, result.getUser_info().getQualificationCertificateCode());
                    job_license_num_et.setEnabled(false);
                }
                // Hiding the underlines makes the disabled fields read as plain text.
                name_line.setVisibility(View.INVISIBLE);
                idcard_line.setVisibility(View.INVISIBLE);
                driver_license_type_line.setVisibility(View.INVISIBLE);
                job_license_line.setVisibility(View.INVISIBLE);
                // Expiry warnings in state 0 appear only when getSelfEdit() returns 2. Each check
                // that passes sets the same title, so later checks overwrite the text with the
                // same value.
                if (result.getUser_info().getSelfEdit() == 2) {
                    // The day count from now to the ID end date is compared with 30. Example: 45
                    // shows nothing, while 10 or any negative count shows the banner.
                    if (DateUtils.daysBetween(new Date(), result.getUser_info().getIdCardEnd()) <= 30) {
                        AppLogger.error("身份证即将到期");
                        auth_state_lin.setVisibility(View.VISIBLE);
                        change_tv.setVisibility(View.VISIBLE);
                        state_title_tv.setText("证件将到期");

                    }
                    if (DateUtils.daysBetween(new Date(), result.getUser_info().getDrivingEnd()) <= 30) {
                        AppLogger.error("驾驶证即将到期");
                        auth_state_lin.setVisibility(View.VISIBLE);
                        change_tv.setVisibility(View.VISIBLE);
                        state_title_tv.setText("证件将到期");
                    }
                    // The qualification end date is checked only when it is non-empty. The ID and
                    // driving end dates are passed on without that guard.
                    if (!TextUtils.isEmpty(result.getUser_info().getQualificationCertificateEnd()) && DateUtils.daysBetween(new Date(), result.getUser_info().getQualificationCertificateEnd()) <= 30) {
                        AppLogger.error("从业资格即将到期");
                        auth_state_lin.setVisibility(View.VISIBLE);
                        change_tv.setVisibility(View.VISIBLE);
                        state_title_tv.setText("证件将到期");
                    }
                }
                // The selfie is not part of this state, so its caption and tile are hidden.
                tv_camera_title.setVisibility(View.GONE);
                img_camera_photo.setVisibility(View.GONE);
            } else if (result.getUser_info().getAuditState() == 1) {
                idcard_front_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                idcard_back_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                driver_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                job_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getIdCardFaceImg()).
                        into(idcard_front_iv);
                idcard_front_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                idcard_front_iv.setEnabled(false);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getIdCardBackImg()).
                        into(idcard_back_iv);
                idcard_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                idcard_back_iv.setEnabled(false);
                more_detail_lin.setVisibility(View.VISIBLE);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getDrivingFaceImg())
                        .into(driver_license_iv);
                driver_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                driver_license_iv.setEnabled(false);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getQualificationCertificateImg()).
                        into(job_license_iv);
                job_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                job_license_iv.setEnabled(false);
                next_tv.setVisibility(View.GONE);
                idcard_message_lin.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(name_et, result.getUser_info().getName());
                name_et.setEnabled(false);
                TextViewHelper.setTextOrEmpty(idcard_num_et, result.getUser_info().getIdCardNumber());
                idcard_num_et.setEnabled(false);
                driver_license_message_lin.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(driver_license_type_et, result.getUser_info().getDrivingType());
                driver_license_type_et.setEnabled(false);
                // 从业资格证为空
                if (TextUtils.isEmpty(Objects.toString(result.getUser_info().getQualificationCertificateCode(), "").trim())) {
                    job_license_message_lin.setVisibility(View.GONE);
                } else {
                    // 从业资格证不为空
                    job_license_message_lin.setVisibility(View.VISIBLE);
                    TextViewHelper.setTextOrEmpty(job_license_num_et, result.getUser_info().getQualificationCertificateCode());
                    job_license_num_et.setEnabled(false);
                }
                tv_camera_title.setVisibility(View.GONE);
                img_camera_photo.setVisibility(View.GONE);

            } else if (result.getUser_info().getAuditState() == 2) {
                idcard_front_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                idcard_back_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                driver_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                job_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getIdCardFaceImg()).
                        into(idcard_front_iv);
                idcard_front_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                idcard_front_iv.setEnabled(false);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getIdCardBackImg()).
                        into(idcard_back_iv);
                idcard_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                idcard_back_iv.setEnabled(false);
                more_detail_lin.setVisibility(View.VISIBLE);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getDrivingFaceImg())
                        .into(driver_license_iv);
                driver_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                driver_license_iv.setEnabled(false);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getQualificationCertificateImg()).
                        into(job_license_iv);
                job_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                job_license_iv.setEnabled(false);
                next_tv.setVisibility(View.GONE);
                idcard_message_lin.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(name_et, result.getUser_info().getName());
                TextViewHelper.setTextOrEmpty(idcard_num_et, result.getUser_info().getIdCardNumber());
                driver_license_message_lin.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(driver_license_type_et, result.getUser_info().getDrivingType());
                // 从业资格证为空
                if (TextUtils.isEmpty(Objects.toString(result.getUser_info().getQualificationCertificateCode(), "").trim())) {
                    job_license_message_lin.setVisibility(View.GONE);
                } else {
                    // 从业资格证不为空
                    job_license_message_lin.setVisibility(View.VISIBLE);
                    TextViewHelper.setTextOrEmpty(job_license_num_et, result.getUser_info().getQualificationCertificateCode());

                }

                // The tiles themselves are disabled above, so these rows are the only way to
                // replace a document in this state.
                face_reauth_lin.setVisibility(View.VISIBLE);
                back_reauth_lin.setVisibility(View.VISIBLE);
                driver_license_reauth_lin.setVisibility(View.VISIBLE);
                job_license_reauth_lin.setVisibility(View.VISIBLE);

                // Without these keys, fillDriverInfo would send empty values for every document
                // the user does not upload again.
                idCardFace = result.getUser_info().getIdCardFace();
                idCardBack = result.getUser_info().getIdCardBack();
                drivingFace = result.getUser_info().getDrivingFace();
                qualificationCertificate = result.getUser_info().getQualificationCertificate();


                // next_tv becomes visible, but a successful selfie face result is still needed
                // before clicks do anything.
                next_tv.setVisibility(View.VISIBLE);
                // A non-empty server remark is shown in the banner, with change_tv made invisible.
                // Without a remark the banner is hidden.
                if (!TextUtils.isEmpty(result.getUser_info().getRemark())) {
                    auth_state_lin.setVisibility(View.VISIBLE);
                    TextViewHelper.setTextOrEmpty(state_title_tv, result.getUser_info().getRemark());
                    change_tv.setVisibility(View.INVISIBLE);
                } else {
                    auth_state_lin.setVisibility(View.GONE);
                }
                // The selfie is required here, so its tile is shown.
                tv_camera_title.setVisibility(View.VISIBLE);
                img_camera_photo.setVisibility(View.VISIBLE);
            } else if (result.getUser_info().getAuditState() == 3) {
                idcard_front_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                idcard_back_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                idCardFace = result.getUser_info().getIdCardFace();
                idCardBack = result.getUser_info().getIdCardBack();

                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getIdCardFaceImg())
                        .into(idcard_front_iv);
                face_reauth_lin.setVisibility(View.VISIBLE);
                idcard_front_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                idcard_front_iv.setEnabled(false);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getIdCardBackImg())
                        .into(idcard_back_iv);
                back_reauth_lin.setVisibility(View.VISIBLE);
                idcard_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                idcard_back_iv.setEnabled(false);
                more_detail_lin.setVisibility(View.VISIBLE);
                // The driving licence key is copied only inside this block, so an empty image URL
                // leaves drivingFace unset and the face comparison waits for a new upload.
                if (!TextUtils.isEmpty(result.getUser_info().getDrivingFaceImg())) {
                    driver_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                    driver_license_reauth_lin.setVisibility(View.VISIBLE);
                    Glide.with(IdentityAuthActivity.this)
                            .load(result.getUser_info().getDrivingFaceImg())
                            .into(driver_license_iv);
                    driver_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding));
                    driver_license_iv.setEnabled(false);
                    driver_license_message_lin.setVisibility(View.VISIBLE);
                    TextViewHelper.setTextOrEmpty(driver_license_type_et, result.getUser_info().getDrivingType());
                    drivingFace = result.getUser_info().getDrivingFace();
                }
                // Same rule for the job licence: the image, the code and the key are loaded only
                // when the image URL exists.
                if (!TextUtils.isEmpty(result.getUser_info().getQualificationCertificateImg())) {
                    job_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                    job_license_reauth_lin.setVisibility(View.VISIBLE);
                    Glide.with(IdentityAuthActivity.this)
                            .load(result.getUser_info().getQualificationCertificateImg()).
                            into(job_license_iv);
                    job_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding));
                    job_license_iv.setEnabled(false);
                    if (TextUtils.isEmpty(Objects.toString(result.getUser_info().getQualificationCertificateCode(), "").trim())) {
                        job_license_message_lin.setVisibility(View.GONE);
                    } else {
                        job_license_message_lin.setVisibility(View.VISIBLE);
                        TextViewHelper.setTextOrEmpty(job_license_num_et, result.getUser_info().getQualificationCertificateCode());
                    }

                    qualificationCertificate = result.getUser_info().getQualificationCertificate();
                }
                // The ID text fields are filled but left enabled, so the user can correct them.
                idcard_message_lin.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(name_et, result.getUser_info().getName());
                TextViewHelper.setTextOrEmpty(idcard_num_et, result.getUser_info().getIdCardNumber());
                // The selfie tile is hidden in this state.
                tv_camera_title.setVisibility(View.GONE);
                img_camera_photo.setVisibility(View.GONE);
            } else if (result.getUser_info().getAuditState() == 4) {
                // A banner left over from an earlier render, for example before a reload after
                // editing, is hidden before the checks below decide again.
                if (auth_state_lin.isShown()){
                    auth_state_lin.setVisibility(View.GONE);
                }
                idcard_front_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                idcard_back_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                driver_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getIdCardFaceImg()).
                        into(idcard_front_iv);
                idcard_front_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                idcard_front_iv.setEnabled(false);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getIdCardBackImg()).
                        into(idcard_back_iv);
                idcard_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                idcard_back_iv.setEnabled(false);
                more_detail_lin.setVisibility(View.VISIBLE);
                Glide.with(IdentityAuthActivity.this)
                        .load(result.getUser_info().getDrivingFaceImg())
                        .into(driver_license_iv);
                driver_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding),
                        getResources().getDimensionPixelSize(R.dimen.photo_padding));
                driver_license_iv.setEnabled(false);
                idcard_message_lin.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(name_et, result.getUser_info().getName());
                name_et.setEnabled(false);
                TextViewHelper.setTextOrEmpty(idcard_num_et, result.getUser_info().getIdCardNumber());
                idcard_num_et.setEnabled(false);
                driver_license_message_lin.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(driver_license_type_et, result.getUser_info().getDrivingType());
                driver_license_type_et.setEnabled(false);
                // With no certificate image, the job licence tile is enabled so that a fresh
                // upload can be started from it.
                if (TextUtils.isEmpty(result.getUser_info().getQualificationCertificateImg())) {
                    job_license_iv.setVisibility(View.VISIBLE);
                    job_license_iv.setEnabled(true);
                    job_license_message_lin.setVisibility(View.GONE);
                } else {
                    job_license_iv.setBackgroundResource(R.drawable.photo_filled_bg);
                    Glide.with(IdentityAuthActivity.this)
                            .load(result.getUser_info().getQualificationCertificateImg()).
                            into(job_license_iv);
                    job_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding),
                            getResources().getDimensionPixelSize(R.dimen.photo_padding));
                    job_license_iv.setEnabled(false);
                    job_license_message_lin.setVisibility(View.VISIBLE);
                    TextViewHelper.setTextOrEmpty(job_license_num_et, result.getUser_info().getQualificationCertificateCode());
                    job_license_num_et.setEnabled(false);
                }

                // 身份证，驾驶证，从业资格证
                idCardFace = result.getUser_info().getIdCardFace();
                idCardBack = result.getUser_info().getIdCardBack();
                drivingFace = result.getUser_info().getDrivingFace();
                qualificationCertificate = result.getUser_info().getQualificationCertificate();
                next_tv.setVisibility(View.VISIBLE);
                change_tv.setVisibility(View.GONE);
                // 判断身份证过期
                if (DateUtils.daysBetween(new Date(), result.getUser_info().getIdCardEnd()) <= 30) {
                    if (DateUtils.daysBetween(new Date(), result.getUser_info().getIdCardEnd()) < 0) {
                        AppLogger.error("身份证已过期");
                        name_et.setEnabled(true);
                        idcard_num_et.setEnabled(true);
                        face_reauth_lin.setVisibility(View.VISIBLE);
                        back_reauth_lin.setVisibility(View.VISIBLE);
                        auth_state_lin.setVisibility(View.VISIBLE);
                        change_tv.setVisibility(View.VISIBLE);
                        state_title_tv.setText("证件已过期");
                    } else {
                        AppLogger.error("身份证将过期");
                        name_et.setEnabled(true);
                        idcard_num_et.setEnabled(true);
                        face_reauth_lin.setVisibility(View.VISIBLE);
                        back_reauth_lin.setVisibility(View.VISIBLE);
                        auth_state_lin.setVisibility(View.VISIBLE);
                        change_tv.setVisibility(View.VISIBLE);
                        state_title_tv.setText("证件将过期");
                    }
                }
                // 判断驾驶证过期
                if (DateUtils.daysBetween(new Date(), result.getUser_info().getDrivingEnd()) <= 30) {
                    if (DateUtils.daysBetween(new Date(), result.getUser_info().getDrivingEnd()) < 0) {
                        AppLogger.error("驾驶证已过期");
                        // An expiring driving licence re-enables only its type field and its
                        // re-upload row.
                        driver_license_type_et.setEnabled(true);
                        driver_license_reauth_lin.setVisibility(View.VISIBLE);
                        auth_state_lin.setVisibility(View.VISIBLE);
                        change_tv.setVisibility(View.VISIBLE);
                        state_title_tv.setText("证件已过期");
                    } else {
                        AppLogger.error("驾驶证将过期");
                        driver_license_type_et.setEnabled(true);
                        driver_license_reauth_lin.setVisibility(View.VISIBLE);
                        auth_state_lin.setVisibility(View.VISIBLE);
                        change_tv.setVisibility(View.VISIBLE);
                        state_title_tv.setText("证件将过期");
                    }
                }
                // 判断道路证过期
                if (!TextUtils.isEmpty(result.getUser_info().getQualificationCertificateEnd())) {
                    if (DateUtils.daysBetween(new Date(), result.getUser_info().getQualificationCertificateEnd()) <= 30) {
                        if (DateUtils.daysBetween(new Date(), result.getUser_info().getQualificationCertificateEnd()) < 0) {
                            AppLogger.error("道路证已过期");
                            job_license_num_et.setEnabled(false);
                            job_license_reauth_lin.setVisibility(View.VISIBLE);
                            auth_state_lin.setVisibility(View.VISIBLE);
                            change_tv.setVisibility(View.VISIBLE);
                            state_title_tv.setText("证件已过期");
                        } else {
                            AppLogger.error("道路证将过期");
                            job_license_num_et.setEnabled(false);
                            job_license_reauth_lin.setVisibility(View.VISIBLE);
                            auth_state_lin.setVisibility(View.VISIBLE);
                            change_tv.setVisibility(View.VISIBLE);
                            state_title_tv.setText("证件将过期");
                        }
                    }
                    // 如果为空就设置一个默认值
                } else {
                    // With no end date, the tile falls back to the placeholder and is enabled, so
                    // a certificate can be uploaded.
                    job_license_iv.setImageResource(R.mipmap.placeholder_job_license);
                    job_license_iv.setEnabled(true);
                    job_license_reauth_lin.setVisibility(View.VISIBLE);
                }
                // The selfie is shown, and submission again depends on a successful face result.
                tv_camera_title.setVisibility(View.VISIBLE);
                img_camera_photo.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showSafely("证件信息加载失败");
        }


    }

    /**
     * change_tv is hidden before the reload, and the reloaded state may then show it again.
     */
    @Override
    public void onDriverEditSuccess() {
        change_tv.setVisibility(View.GONE);
        presenter.loadDriverFillInit();
    }

    /**
     * Last step of submission. The toast is shown and the screen closes.
     */
    @Override
    public void onDriverToCheckSuccess() {
        ToastUtils.showSafely("提交成功");
        finish();
    }

    /**
     * Called by BaseActivity to supply the presenter. The presenter receives this activity as its
     * view, so every result comes back through these callbacks.
     */
    @Override
    public DriverInfoPresenter createPresenter() {
        return new DriverInfoPresenter(this);
    }

    /**
     * Starts the front recognition check, which reports to onIdCardFrontChecked. It also stores
     * the key, which opens the selfie gate and feeds fillDriverInfo.
     */
    @Override
    public void onIdCardFrontImageUploaded(String idCardFrontKey) {
        presenter.checkIdCardFront(idCardFrontKey);
        idCardFace = idCardFrontKey;
    }

    /**
     * Only a toast. The front tile stays disabled, and face_reauth_lin remains the way to retry.
     */
    @Override
    public void onIdCardFrontFailed() {
        ToastUtils.showSafely("身份证正面上传失败，请重新上传");

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Only a toast. The back tile stays disabled, and back_reauth_lin remains the retry path.
     */
    @Override
    public void onIdCardBackFailed() {
        ToastUtils.showSafely("身份证背面上传失败，请重新上传");
    }

    /**
     * Starts the back check, which reports to onIdCardBackChecked, and stores the key for
     * submission.
     */
    @Override
    public void onBackImageUploaded(String idCardBackKey) {
        presenter.checkIdCardBack(idCardBackKey);
        idCardBack = idCardBackKey;
    }

    /**
     * The fill step succeeded, and this starts the second submission call. Its outcome arrives in
     * onDriverToCheckSuccess or onDriverToCheckError.
     */
    @Override
    public void onDriverFillSuccess() {

        presenter.checkDriverToCheck();
    }

    /**
     * Stores the driving licence key, which onOtherImageUploaded requires, and starts the check
     * that fills the licence type.
     */
    @Override
    public void onFrontImageUploaded(String drivingLicenseKey) {
        drivingFace = drivingLicenseKey;
        presenter.checkDrivingCard(drivingLicenseKey);
    }

    /**
     * Shows the presenter's message and keeps the screen open for another try.
     */
    @Override
    public void onDriverToCheckError(String message) {
        ToastUtils.showSafely(message);
    }

    /**
     * The fill step failed, so checkDriverToCheck is never called.
     */
    @Override
    public void onDriverFillError(String message) {
        ToastUtils.showSafely(message);
    }

    @Override
    public void onDriverFillInitError(String message) {

    }

    /**
     * Only a toast. change_tv stays visible for another try.
     */
    @Override
    public void onDriverEditError(String message) {
        ToastUtils.showSafely(message);
    }
    /**
     * Selfie retake row. It is shown after a selfie is picked, and its click clears the previous
     * face result.
     */
    @BindView(R.id.ll_camera_photo_layout)
    public LinearLayout ll_camera_photo_layout;
    /**
     * Sets the button directly, because the text combiner does not react to uploadSucceeded alone.
     * Example: with a false state the tip is shown and the button is disabled, while a true state
     * enables it, so next_tv clicks pass once pendingUpload is also false.
     */
    @Override
    public void onFaceUploaded(UploadAuthBean upload) {
        ll_camera_photo_layout.setEnabled(true);
        if (!upload.isState()) {
            ToastUtils.showSafely(upload.getTip());
            next_tv.setEnabled(false);
            uploadSucceeded = false;
            next_tv.setBackgroundResource(R.drawable.next_btn_disabled_bg);
        } else {
            uploadSucceeded = true;
            next_tv.setBackgroundResource(R.drawable.next_btn_enabled_bg);
            next_tv.setEnabled(true);
        }
    }
}
