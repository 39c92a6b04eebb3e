/*
 * Drives a screen where a driver adds a vehicle, or views and renews one already on file, acting
 * as the view for AddCarPresenter. Taps on the four image slots set currentPhotoType and open
 * TakePhotoPopup. The camera or gallery result returns through onActivityResult, which previews
 * the image and asks the presenter to upload it to the OSS space whose index matches the slot.
 * Presenter callbacks store the returned ids in fields, and the front-licence id leads on to
 * recognition, a plate confirmation popup and a fill request. The submit button sends those ids
 * with fields from either the OCR model or the loaded DriverCarModel, chosen by editMode. When the
 * intent carries an item id, the screen loads that car's detail and lays out its views according
 * to the detail's state string.
 */
package com.obvelix.driver.module.addcar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.obvelix.driver.bean.remote.AddCarModel;
import com.obvelix.driver.bean.remote.DriverCarModel;
import com.obvelix.driver.bean.remote.DrivingLicenseOcrModel;
import com.obvelix.driver.bean.remote.GetRoadLicenseModel;
import com.obvelix.driver.bean.remote.OssInfoModel;
import com.obvelix.driver.popup.ConfirmOrCancelPopup;
import com.obvelix.driver.popup.DrivingSurePopup;
import com.obvelix.driver.popup.TakePhotoPopup;

import app.car.AddCarPresenter;
import app.car.AddCarView;

import app.common.AppLogger;
import app.common.DateUtils;
import app.common.EmptyUtils;
import app.common.GlideImageEngine;
import app.common.OssUploader;
import app.common.TextViewHelper;
import app.common.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * All screen state lives in fields that click handlers and presenter callbacks share. The
 * callbacks touch views, so Android requires them to run on the main thread. The one background
 * step is the OSS initialisation in showOssInfo, which touches no views.
 */
public class AddCarActivity extends BaseActivity<AddCarPresenter> implements AddCarView {

    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.car_num_et)
    EditText car_num_et;
    @BindView(R.id.driving_license_iv)
    ImageView driving_license_iv;
    @BindView(R.id.driving_license_back_iv)
    ImageView driving_license_back_iv;
    @BindView(R.id.road_license_iv)
    ImageView road_license_iv;
    @BindView(R.id.img_driver_car_photo)
    ImageView img_driver_car_photo;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.driving_license_message_lin)
    LinearLayout driving_license_message_lin;
    @BindView(R.id.more_detail_lin)
    LinearLayout more_detail_lin;
    @BindView(R.id.road_license_num_et)
    EditText road_license_num_et;
    @BindView(R.id.driving_license_message_notice_lin)
    LinearLayout driving_license_message_notice_lin;
    @BindView(R.id.road_license_message_lin)
    LinearLayout road_license_message_lin;
    @BindView(R.id.road_license_message_notice_lin)
    LinearLayout road_license_message_notice_lin;
    @BindView(R.id.auth_state_lin)
    LinearLayout auth_state_lin;
    @BindView(R.id.change_tv)
    TextView change_tv;
    @BindView(R.id.state_title_tv)
    TextView state_title_tv;
    @BindView(R.id.driving_license_reauth_lin)
    LinearLayout driving_license_reauth_lin;
    @BindView(R.id.driving_license_back_reauth_lin)
    LinearLayout driving_license_back_reauth_lin;
    @BindView(R.id.road_license_reauth_lin)
    LinearLayout road_license_reauth_lin;
    @BindView(R.id.tv_car_photo_title)
    TextView tv_car_photo_title;
    @BindView(R.id.del_tv)
    TextView del_tv;
    @BindView(R.id.ll_driver_car_photo)
    LinearLayout ll_driver_car_photo;
    @BindView(R.id.road_license_num_line)
    View road_license_num_line;
    @BindView(R.id.car_num_line)
    View car_num_line;

    private DrivingSurePopup drivingSurePopup;//行驶证个别字段确认弹窗
    private ConfirmOrCancelPopup defaultCarPopup;//设为默认详情弹窗
    private TakePhotoPopup takePhotoPopup;//拍照弹窗
    private ConfirmOrCancelPopup deleteCarPopup;//删除车辆弹窗

    /**
     * The type is read only by the camera and album buttons of TakePhotoPopup, which map it to a
     * request code: 0 to 10001, 1 to 10002, 2 to 10003, and 3 to the literal code 2. Any other
     * value opens nothing.
     */
    private int currentPhotoType;//当前上传的图片类型：0是行驶证正面，1是行驶证反面，2是道路许可证，3车辆照片

    /**
     * These codes, plus the literal 2 used for the car photo, are the switch cases in
     * onActivityResult. They must stay distinct or two slots would share one result branch.
     */
    private final int drivingLicenseRequestCode = 10001;
    private final int drivingLicenseBackRequestCode = 10002;
    private final int roadLicenseRequestCode = 10003;
    /**
     * Each list is replaced by the picker's result on every pick. Only element 0 is read, for the
     * preview and the upload path.
     */
    private List<LocalMedia> drivingLicenseMedia = new ArrayList<>();
    private List<LocalMedia> drivingLicenseBackMedia = new ArrayList<>();
    private List<LocalMedia> roadLicenseMedia = new ArrayList<>();
    private List<LocalMedia> carPhotoMedia = new ArrayList<>();
    /**
     * Assigned only when showDrivingCardVerified gets a successful result. The popup confirm and
     * the non-edit submit read its getters, so both need a recognised front licence first.
     */
    private DrivingLicenseOcrModel drivingLicenseOcr; //行驶证识别信息

    /**
     * These three ids start empty. They are filled either by an upload callback or by
     * showCarDetail copying the server's values, so a resubmit without a new photo sends the
     * stored id.
     */
    private String vehicleLicense = "";
    private String vehicleBackLicense = "";
    private String roadTransportPermit = "";
    /**
     * The index of each entry matches a slot: 0 for the licence front, 1 for the back, 2 for the
     * road permit and 3 for the car photo. An upload for a slot starts only when the list is long
     * enough to hold its index.
     */
    private List<String> ossSpaces = new ArrayList<>();
    /**
     * Set by showRoadLicenseBackUploaded. It is the second condition, beside a non-empty plate,
     * for enabling next_tv.
     */
    private String carImgId = "";
    private String vehiclePhotoId = "";
    /**
     * Set by showCarDetail. The default-car confirm, the delete confirm and the edit-mode submit
     * all dereference it.
     */
    private DriverCarModel driverCar;
    /**
     * Read from the intent in initData. loadCarDetail and editCar both use it, so reloads after a
     * renewal fetch the same car.
     */
    private String carItemId = "";
    /**
     * It comes from the detail's item_id, or from a fill response when that response carries one.
     * It is the id passed to checkCarInfo.
     */
    private String caruserItemId = "";
    /**
     * Set true when the intent names a car, so submit reads driverCar. A successful recognition
     * sets it false again, so a new front licence switches submit to the OCR fields.
     */
    private boolean editMode = false;

    /**
     * Set to true when a back-of-licence or road-permit upload starts, and
     * cleared by the upload success and error callbacks. While it is true, taps on next_tv are
     * ignored, so a submit cannot go out while an upload is still pending and the stored id may be
     * stale.
     */
    private boolean uploadPending = false;


    /**
     * Shows a deletion-success toast and closes the screen. Nothing on it is updated first.
     */
    @Override
    public void onCarDeleted() {
        ToastUtils.showSafely("删除成功");
        finish();
    }

    @Override
    public void showCarFillAllError(String errorMessage) {
        ToastUtils.showSafely(errorMessage);
    }

    /**
     * The id is stored before the check, so the plate watcher in initView also sees it on its next
     * emission. Both places apply the same two-part rule.
     */
    @Override
    public void showRoadLicenseBackUploaded(String carImgId) {
        this.carImgId = carImgId;
        // Example: plate "A12345" with id "k9" enables the button with the solid background. An
        // empty plate, or an empty id, disables it with the pale background.
        if (EmptyUtils.isNotEmpty(car_num_et.getText().toString()) && EmptyUtils.isNotEmpty(carImgId)) {

            next_tv.setBackgroundResource(R.drawable.radius_16_4680ff_bg);
            next_tv.setEnabled(true);
        } else {
            next_tv.setBackgroundResource(R.drawable.radius_16_2d4680ff_bg);
            next_tv.setEnabled(false);
        }
    }

    @Override
    public void showRoadLicenseFrontUploadError(String errorMessage) {
        // Clears the submit lock so that next_tv taps are accepted again after the failure.
        uploadPending = false;
        ToastUtils.showSafely(errorMessage);
    }

    @Override
    public void showOssInfoError(String errorMessage) {
        ToastUtils.showSafely(errorMessage);
    }

    /**
     * After the default is set, the set-default and delete buttons are hidden. The delete button
     * is hidden only if it is currently shown.
     */
    @Override
    public void onDefaultCarSet() {
        ToastUtils.showSafely("设置成功");

        right_tv.setVisibility(View.GONE);
        // isShown is true only when the view and all of its ancestors are visible, so a hidden
        // del_tv is left as it is.
        if (del_tv.isShown()) {
            del_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCarDeleteError(String errorMessage) {
        ToastUtils.showSafely(errorMessage);
    }

    @Override
    public void showRoadLicenseError(String errorMessage) {
        // A single space is written, not an empty string. The plate watcher ignores this field's
        // content, so this never changes the state of next_tv.
        road_license_num_et.setText(" ");
    }

    @Override
    public void showRoadLicense(GetRoadLicenseModel roadLicenseModel) {
        // The road transport number from the lookup is written into the field, and the row that
        // holds it becomes visible.
        TextViewHelper.setTextOrEmpty(road_license_num_et, roadLicenseModel.getRoadTransport());
        road_license_message_lin.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the permit id and clears the submit lock. It then looks up road-licence data for the
     * plate number currently typed; the result fills the road number in showRoadLicense.
     */
    @Override
    public void showRoadLicenseFrontUploaded(String roadLicense) {
        uploadPending = false;
        this.roadTransportPermit = roadLicense;

        road_license_reauth_lin.setVisibility(View.VISIBLE);

        // The lookup uses the plate text as it stands at this moment, so an empty plate field
        // sends an empty string. The second argument is a fixed 2.
        presenter.getRoadLicense(car_num_et.getText().toString(), 2);
    }

    /**
     * A response without a caruser id keeps the value already held. The check that follows reports
     * success to onCarInfoChecked, which closes the screen.
     */
    @Override
    public void onCarFillAllSuccess(AddCarModel addCarModel) {
        if (!TextUtils.isEmpty(addCarModel.getCaruser_itemId())) {
            caruserItemId = addCarModel.getCaruser_itemId();
        }

        presenter.checkCarInfo(caruserItemId);
    }

    /**
     * Lays out the screen from the loaded detail, one branch per state value from "1" to "5". A
     * state outside that set leaves the layout untouched, apart from the ids stored at the top.
     */
    @Override
    public void showCarDetail(DriverCarModel carDetail) {
        // An empty detail is ignored, and every field keeps its previous value.
        if (EmptyUtils.isNotEmpty(carDetail)) {

            // The ids are copied before any branch runs, so they are stored for every state. A
            // submit without new uploads then sends the server's own ids.
            driverCar = carDetail;
            caruserItemId = driverCar.getItem_id();
            vehicleLicense = carDetail.getVehicle_license();
            vehicleBackLicense = carDetail.getVehicle_back_license();
            roadTransportPermit = carDetail.getRoad_transport_permit();
            // State "1" shows every document read-only, hides next_tv, and disables the plate
            // field.
            if (carDetail.getState().equals("1")) {
                driving_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                driving_license_back_iv.setBackgroundResource(R.drawable.bg_black_7);
                road_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                img_driver_car_photo.setBackgroundResource(R.drawable.bg_black_7);

                Glide.with(AddCarActivity.this).load(carDetail.getVehicle_license_url()).into(driving_license_iv);
                driving_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                        getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                driving_license_iv.setEnabled(false);
                if (!TextUtils.isEmpty(carDetail.getVehicle_back_url())) {
                    Glide.with(AddCarActivity.this).load(carDetail.getVehicle_back_url()).into(driving_license_back_iv);
                    driving_license_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                }

                driving_license_back_iv.setEnabled(false);

                //道路运输证
                more_detail_lin.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(carDetail.getRoad_transport_permit_url())) {
                    if (EmptyUtils.isNotEmpty(carDetail.getRoad_transport_permit_url())) {
                        Glide.with(AddCarActivity.this).load(carDetail.getRoad_transport_permit_url()).into(road_license_iv);
                    } else {
                        Glide.with(AddCarActivity.this).load(R.mipmap.default_img).into(road_license_iv);
                    }

                    road_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));

                    // The number is trimmed before the test, so a number made only of spaces hides
                    // the number row.
                    if (!TextUtils.isEmpty(carDetail.getRoad_num().trim())) {
                        TextViewHelper.setTextOrEmpty(road_license_num_et, carDetail.getRoad_num());
                        road_license_num_et.setEnabled(false);
                        road_license_message_lin.setVisibility(View.VISIBLE);
                    } else {
                        road_license_message_lin.setVisibility(View.GONE);
                    }
                }
                road_license_iv.setEnabled(false);

                //车辆照片
                if (EmptyUtils.isNotEmpty(carDetail.getVehicle_photo_url())) {
                    Glide.with(AddCarActivity.this).load(carDetail.getVehicle_photo_url()).into(img_driver_car_photo);
                    img_driver_car_photo.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                }
                tv_car_photo_title.setVisibility(View.VISIBLE);
                ll_driver_car_photo.setVisibility(View.GONE);
                img_driver_car_photo.setEnabled(false);

                next_tv.setVisibility(View.GONE);

                driving_license_message_lin.setVisibility(View.VISIBLE);

                TextViewHelper.setTextOrEmpty(car_num_et, carDetail.getCar_num());
                car_num_et.setEnabled(false);
            } else if (carDetail.getState().equals("2")) {

                // The set-default and delete buttons appear only when use_car is "1".
                if (carDetail.getUse_car().equals("1")) {
                    right_tv.setVisibility(View.VISIBLE);
                    del_tv.setVisibility(View.VISIBLE);
                } else {
                    right_tv.setVisibility(View.GONE);
                    del_tv.setVisibility(View.GONE);
                }

                //行驶证正面
                driving_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                driving_license_back_iv.setBackgroundResource(R.drawable.bg_black_7);
                road_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                img_driver_car_photo.setBackgroundResource(R.drawable.bg_black_7);

                Glide.with(AddCarActivity.this).load(carDetail.getVehicle_license_url()).into(driving_license_iv);
                driving_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                        getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                driving_license_iv.setEnabled(false);

                if (!TextUtils.isEmpty(carDetail.getVehicle_back_url())) {
                    Glide.with(AddCarActivity.this).load(carDetail.getVehicle_back_url()).into(driving_license_back_iv);
                    driving_license_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                } else {
                    // With no back-of-licence URL, the back slot is hidden entirely rather than
                    // offered for upload.
                    driving_license_back_iv.setVisibility(View.GONE);
                }
                driving_license_back_iv.setEnabled(false);

                //道路运输证
                more_detail_lin.setVisibility(View.VISIBLE);
                if (EmptyUtils.isNotEmpty(carDetail.getRoad_transport_permit_url())) {
                    Glide.with(AddCarActivity.this).load(carDetail.getRoad_transport_permit_url()).into(road_license_iv);
                } else {
                    Glide.with(AddCarActivity.this).load(R.mipmap.default_img).into(road_license_iv);
                }

                road_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                        getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                road_license_iv.setEnabled(false);

                next_tv.setVisibility(View.GONE);

                driving_license_message_lin.setVisibility(View.VISIBLE);

                TextViewHelper.setTextOrEmpty(car_num_et, carDetail.getCar_num());
                car_num_et.setEnabled(false);


                //车辆照片
                if (EmptyUtils.isNotEmpty(carDetail.getVehicle_photo_url())) {
                    Glide.with(AddCarActivity.this).load(carDetail.getVehicle_photo_url()).into(img_driver_car_photo);
                    img_driver_car_photo.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    img_driver_car_photo.setEnabled(false);
                    ll_driver_car_photo.setVisibility(View.GONE);
                    tv_car_photo_title.setVisibility(View.VISIBLE);
                    img_driver_car_photo.setVisibility(View.VISIBLE);
                } else {

                    // With no car photo URL, the title, the container and the image are all
                    // hidden. Enabling the image has no visible effect while it is gone.
                    ll_driver_car_photo.setVisibility(View.GONE);
                    tv_car_photo_title.setVisibility(View.GONE);
                    img_driver_car_photo.setVisibility(View.GONE);
                    img_driver_car_photo.setEnabled(true);
                }
                // The road number is shown only when both the number and the permit image exist.
                // Otherwise the state row appears with change_tv and an empty title.
                if (!TextUtils.isEmpty(carDetail.getRoad_num().trim()) && !TextUtils.isEmpty(carDetail.getRoad_transport_permit_url())) {
                    TextViewHelper.setTextOrEmpty(road_license_num_et, carDetail.getRoad_num());
                    road_license_num_et.setEnabled(false);
                    road_license_message_lin.setVisibility(View.VISIBLE);
                } else {
                    road_license_message_lin.setVisibility(View.GONE);

                    auth_state_lin.setVisibility(View.VISIBLE);
                    change_tv.setVisibility(View.VISIBLE);
                    state_title_tv.setText("");
                }

                // INVISIBLE hides the underline but keeps its space, so the layout does not shift.
                car_num_line.setVisibility(View.INVISIBLE);
                road_license_num_line.setVisibility(View.INVISIBLE);

                // The 30-day test accepts any result of 30 or less, negatives included. For
                // example, 12 and -3 both show the expiring title in this state.
                if (carDetail.getSelfEdit() == 2) {
                    if (DateUtils.daysBetween(new Date(), carDetail.getEnd_time()) <= 30) {
                        AppLogger.debug("即将到期");
                        auth_state_lin.setVisibility(View.VISIBLE);
                        change_tv.setVisibility(View.VISIBLE);
                        state_title_tv.setText("证件将到期");
                    }
                    // The road date is tested only when it is non-empty. Its title is written
                    // after the licence check, so it is the text left showing when both apply.
                    if (!TextUtils.isEmpty(carDetail.getRoad_end_date()) && DateUtils.daysBetween(new Date(), carDetail.getRoad_end_date()) <= 30) {
                        AppLogger.debug("即将到期");
                        auth_state_lin.setVisibility(View.VISIBLE);
                        change_tv.setVisibility(View.VISIBLE);
                        state_title_tv.setText("证件将到期");
                    }
                }


            } else if (carDetail.getState().equals("3")) {
                // State "3" keeps the delete button and shows every re-upload link. Slots with no
                // server image are re-enabled, so the driver can pick a new one.
                del_tv.setVisibility(View.VISIBLE);
                driving_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                Glide.with(AddCarActivity.this).load(carDetail.getVehicle_license_url()).into(driving_license_iv);
                driving_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                        getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                driving_license_iv.setEnabled(false);

                driving_license_reauth_lin.setVisibility(View.VISIBLE);
                driving_license_message_lin.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(carDetail.getVehicle_photo_url())) {
                    img_driver_car_photo.setBackgroundResource(R.drawable.bg_black_7);
                    Glide.with(AddCarActivity.this).load(carDetail.getVehicle_photo_url()).into(img_driver_car_photo);
                    img_driver_car_photo.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    img_driver_car_photo.setEnabled(false);
                    ll_driver_car_photo.setVisibility(View.VISIBLE);
                    tv_car_photo_title.setVisibility(View.VISIBLE);
                } else {
                    ll_driver_car_photo.setVisibility(View.GONE);
                    tv_car_photo_title.setVisibility(View.GONE);
                    img_driver_car_photo.setEnabled(true);
                }
                // The car photo view is made visible in both branches above. Only its enabled
                // state and the container differ.
                img_driver_car_photo.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(car_num_et, carDetail.getCar_num());
                if (!TextUtils.isEmpty(carDetail.getVehicle_back_url())) {
                    driving_license_back_iv.setBackgroundResource(R.drawable.bg_black_7);
                    road_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                    Glide.with(AddCarActivity.this).load(carDetail.getVehicle_back_url()).into(driving_license_back_iv);
                    driving_license_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    driving_license_back_iv.setEnabled(false);

                    driving_license_back_reauth_lin.setVisibility(View.VISIBLE);
                } else {
                    // With no back image, the back slot is shown and enabled for a first upload,
                    // and its re-upload link is hidden.
                    driving_license_back_iv.setVisibility(View.VISIBLE);
                    driving_license_back_reauth_lin.setVisibility(View.GONE);
                    driving_license_back_iv.setEnabled(true);
                }
                //道路运输证
                more_detail_lin.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(carDetail.getRoad_transport_permit_url())) {
                    Glide.with(AddCarActivity.this).load(carDetail.getRoad_transport_permit_url()).into(road_license_iv);
                    road_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    road_license_iv.setEnabled(false);

                    next_tv.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(carDetail.getRoad_num().trim())) {
                        TextViewHelper.setTextOrEmpty(road_license_num_et, carDetail.getRoad_num());
                        road_license_num_et.setEnabled(false);
                        road_license_message_lin.setVisibility(View.VISIBLE);
                    } else {
                        road_license_message_lin.setVisibility(View.GONE);
                    }
                    road_license_reauth_lin.setVisibility(View.VISIBLE);
                } else {
                    // With no permit URL, a placeholder is shown and the slot accepts a new
                    // upload.
                    Glide.with(AddCarActivity.this).load(R.mipmap.default_img).into(road_license_iv);
                    road_license_iv.setEnabled(true);
                }

                // This runs after the permit branch, so next_tv always ends visible in state "3",
                // even when that branch hid it.
                next_tv.setVisibility(View.VISIBLE);
                // The server's check message becomes the state title. change_tv is INVISIBLE, so
                // it takes space but cannot be tapped.
                if (!TextUtils.isEmpty(carDetail.getCheck_msg())) {
                    auth_state_lin.setVisibility(View.VISIBLE);
                    TextViewHelper.setTextOrEmpty(state_title_tv, carDetail.getCheck_msg());
                    change_tv.setVisibility(View.INVISIBLE);
                } else {
                    auth_state_lin.setVisibility(View.GONE);
                }

            } else if (carDetail.getState().equals("4")) {
                // State "4" starts by hiding the state row; the expiry checks below may show it
                // again.
                if (auth_state_lin.isShown()) {
                    auth_state_lin.setVisibility(View.GONE);
                }
                //行驶证正面
                driving_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                Glide.with(AddCarActivity.this).load(carDetail.getVehicle_license_url()).into(driving_license_iv);
                driving_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                        getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                driving_license_iv.setEnabled(false);

                if (!TextUtils.isEmpty(carDetail.getVehicle_back_url())) {
                    driving_license_back_iv.setBackgroundResource(R.drawable.bg_black_7);
                    Glide.with(AddCarActivity.this).load(carDetail.getVehicle_back_url()).into(driving_license_back_iv);
                    driving_license_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));

                    driving_license_back_reauth_lin.setVisibility(View.VISIBLE);
                    driving_license_back_iv.setEnabled(false);
                } else {
                    driving_license_back_iv.setVisibility(View.VISIBLE);
                    driving_license_back_iv.setEnabled(true);

                }

                if (!TextUtils.isEmpty(carDetail.getVehicle_photo_url())) {
                    img_driver_car_photo.setBackgroundResource(R.drawable.bg_black_7);
                    Glide.with(AddCarActivity.this).load(carDetail.getVehicle_photo_url()).into(img_driver_car_photo);
                    img_driver_car_photo.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    img_driver_car_photo.setEnabled(false);
                    ll_driver_car_photo.setVisibility(View.VISIBLE);
                } else {
                    img_driver_car_photo.setVisibility(View.VISIBLE);
                    ll_driver_car_photo.setVisibility(View.GONE);
                    img_driver_car_photo.setEnabled(true);
                }

                //道路运输证
                more_detail_lin.setVisibility(View.VISIBLE);
                driving_license_message_lin.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(car_num_et, carDetail.getCar_num());
                car_num_et.setEnabled(false);

                next_tv.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(carDetail.getRoad_transport_permit_url())) {
                    Glide.with(AddCarActivity.this).load(carDetail.getRoad_transport_permit_url()).into(road_license_iv);
                    road_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    road_license_iv.setEnabled(false);
                    road_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                    TextViewHelper.setTextOrEmpty(road_license_num_et, carDetail.getRoad_num());
                    road_license_num_et.setEnabled(false);

                    road_license_message_lin.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(AddCarActivity.this).load(R.mipmap.default_img).into(road_license_iv);
                    road_license_message_lin.setVisibility(View.GONE);
                }

                // change_tv starts hidden, and only the expiry ladders below can reveal it.
                change_tv.setVisibility(View.GONE);

                // daysBetween is called twice with a fresh Date each time. Example: -5 gives the
                // expired title and 10 gives the expiring title. In both cases the plate field is
                // re-enabled. A value of 45 passes neither test, so the row stays as set above.
                if (DateUtils.daysBetween(new Date(), carDetail.getEnd_time()) <= 30) {
                    if (DateUtils.daysBetween(new Date(), carDetail.getEnd_time()) < 0) {//已到期
                        AppLogger.debug("驾驶证已到期");
                        car_num_et.setEnabled(true);
                        driving_license_reauth_lin.setVisibility(View.VISIBLE);
                        auth_state_lin.setVisibility(View.VISIBLE);
                        change_tv.setVisibility(View.VISIBLE);
                        state_title_tv.setText("证件已过期");
                    } else {
                        AppLogger.debug("驾驶证将到期");
                        car_num_et.setEnabled(true);
                        driving_license_reauth_lin.setVisibility(View.VISIBLE);
                        auth_state_lin.setVisibility(View.VISIBLE);
                        change_tv.setVisibility(View.VISIBLE);
                        state_title_tv.setText("证件将到期");
                    }
                }


                // The same ladder is used for the road date, and its title replaces the licence
                // title when both are set. With no road date, the permit slot resets to the
                // placeholder and becomes open for upload.
                if (!TextUtils.isEmpty(carDetail.getRoad_end_date())) {

                    if (DateUtils.daysBetween(new Date(), carDetail.getRoad_end_date()) <= 30) {
                        if (DateUtils.daysBetween(new Date(), carDetail.getRoad_end_date()) < 0) {//已到期
                            AppLogger.debug("道路证已到期");

                            // When the road permit has expired, the number field is locked. The
                            // re-upload link is offered instead.
                            road_license_num_et.setEnabled(false);
                            road_license_reauth_lin.setVisibility(View.VISIBLE);
                            auth_state_lin.setVisibility(View.VISIBLE);
                            change_tv.setVisibility(View.VISIBLE);
                            state_title_tv.setText("证件已过期");
                        } else {
                            AppLogger.debug("道路证将到期");

                            road_license_reauth_lin.setVisibility(View.VISIBLE);
                            auth_state_lin.setVisibility(View.VISIBLE);
                            change_tv.setVisibility(View.VISIBLE);
                            state_title_tv.setText("证件将到期");
                        }

                    }
                } else {
                    road_license_iv.setImageResource(R.mipmap.default_img);
                    road_license_iv.setEnabled(true);

                    road_license_reauth_lin.setVisibility(View.VISIBLE);

                }
            } else if (carDetail.getState().equals("5")) {
                //行驶证正面
                driving_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                Glide.with(AddCarActivity.this).load(carDetail.getVehicle_license_url()).into(driving_license_iv);
                driving_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                        getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                driving_license_iv.setEnabled(false);

                driving_license_reauth_lin.setVisibility(View.VISIBLE);
                driving_license_message_lin.setVisibility(View.VISIBLE);
                TextViewHelper.setTextOrEmpty(car_num_et, carDetail.getCar_num());

                if (!TextUtils.isEmpty(carDetail.getVehicle_back_url())) {
                    driving_license_back_iv.setBackgroundResource(R.drawable.bg_black_7);
                    road_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                    Glide.with(AddCarActivity.this).load(carDetail.getVehicle_back_url()).into(driving_license_back_iv);
                    driving_license_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    driving_license_back_iv.setEnabled(false);
                }

                //道路运输证
                more_detail_lin.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(carDetail.getVehicle_photo_url())) {
                    img_driver_car_photo.setBackgroundResource(R.drawable.bg_black_7);
                    Glide.with(AddCarActivity.this).load(carDetail.getVehicle_photo_url()).into(img_driver_car_photo);
                    img_driver_car_photo.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    img_driver_car_photo.setEnabled(false);
                    ll_driver_car_photo.setVisibility(View.VISIBLE);
                } else {
                    img_driver_car_photo.setVisibility(View.VISIBLE);
                    ll_driver_car_photo.setVisibility(View.GONE);
                    // The photo view stays disabled in both branches, so this state offers no way
                    // to pick a car photo.
                    img_driver_car_photo.setEnabled(false);
                }

                //道路运输证
                if (!TextUtils.isEmpty(carDetail.getRoad_transport_permit_url())) {
                    road_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                    Glide.with(AddCarActivity.this).load(carDetail.getRoad_transport_permit_url()).into(road_license_iv);
                    road_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    road_license_iv.setEnabled(false);

                    if (!TextUtils.isEmpty(carDetail.getRoad_num().trim())) {
                        TextViewHelper.setTextOrEmpty(road_license_num_et, carDetail.getRoad_num());
                        road_license_num_et.setEnabled(false);
                        road_license_message_lin.setVisibility(View.VISIBLE);
                    } else {
                        road_license_message_lin.setVisibility(View.GONE);
                    }
                } else {
                    Glide.with(AddCarActivity.this).load(R.mipmap.default_img).into(road_license_iv);
                }

            }
        }
    }

    /**
     * Wires every click stream and popup listener. The handlers read fields set later by presenter
     * callbacks, so each one depends on those callbacks having run first.
     */
    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        initBackAction();
        setSelfTitle("证件拍照");

        right_tv.setText("设为默认车辆");
        right_tv.setVisibility(View.GONE);

        drivingSurePopup = new DrivingSurePopup(this);
        defaultCarPopup = new ConfirmOrCancelPopup(this);
        takePhotoPopup = new TakePhotoPopup(this);
        deleteCarPopup = new ConfirmOrCancelPopup(this);
        // Each stream passes only the first tap in any one-second window, so a double tap cannot
        // open a popup or send a request twice.
        RxView.clicks(right_tv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // This dereferences driverCar. right_tv is made visible only in
                        // showCarDetail, after driverCar has been set.
                        defaultCarPopup.setMessage("是否设置" + driverCar.getCar_num() + "为默认车辆？");

                    }
                });

        // The licence front and back slots open the popup through showVehicleLicensePhoto. The
        // permit and car-photo slots use hidePhoto.
        RxView.clicks(driving_license_iv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentPhotoType = 0;
                        takePhotoPopup.showVehicleLicensePhoto();

                    }
                });
        RxView.clicks(img_driver_car_photo).throttleFirst(1, TimeUnit.SECONDS)//车辆照片
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentPhotoType = 3;
                        takePhotoPopup.hidePhoto();

                    }
                });

        //拍照
        RxView.clicks(takePhotoPopup.findViewById(R.id.take_photo_btn)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The popup closes before the camera opens. Compression is on, as it is
                        // for the gallery, because onActivityResult reads getCompressPath.
                        takePhotoPopup.dismiss();
                        if (currentPhotoType == 0) {
                            PictureSelector.create(AddCarActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideImageEngine.getInstance())
                                    .compress(true)
                                    .forResult(drivingLicenseRequestCode);
                        } else if (currentPhotoType == 1) {
                            PictureSelector.create(AddCarActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideImageEngine.getInstance())
                                    .compress(true)
                                    .forResult(drivingLicenseBackRequestCode);
                        } else if (currentPhotoType == 2) {
                            PictureSelector.create(AddCarActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideImageEngine.getInstance())
                                    .compress(true)
                                    .forResult(roadLicenseRequestCode);
                        } else if (currentPhotoType == 3) {
                            PictureSelector.create(AddCarActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideImageEngine.getInstance())
                                    .compress(true)
                                    .forResult(2);
                        }

                    }
                });

        //相册
        RxView.clicks(takePhotoPopup.findViewById(R.id.choose_from_album_btn)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same mapping from type to request code as the camera button, but through
                        // the single-image gallery picker.
                        takePhotoPopup.dismiss();
                        if (currentPhotoType == 0) {
                            openPictureSelector(drivingLicenseRequestCode, false);
                        } else if (currentPhotoType == 1) {
                            openPictureSelector(drivingLicenseBackRequestCode, false);
                        } else if (currentPhotoType == 2) {
                            openPictureSelector(roadLicenseRequestCode, false);
                        } else if (currentPhotoType == 3) {
                            openPictureSelector(2, false);
                        }
                    }
                });

        //行驶证副页
        RxView.clicks(driving_license_back_iv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentPhotoType = 1;
                        takePhotoPopup.showVehicleLicensePhoto();

                    }
                });

        //道路许可证
        RxView.clicks(road_license_iv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentPhotoType = 2;
                        takePhotoPopup.hidePhoto();

                    }
                });

        //重新上传驾驶证正面
        RxView.clicks(driving_license_reauth_lin).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentPhotoType = 0;
                        takePhotoPopup.showVehicleLicensePhoto();

                    }
                });
        //重新上传驾驶证副本
        RxView.clicks(driving_license_back_reauth_lin).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentPhotoType = 1;
                        takePhotoPopup.showVehicleLicensePhoto();

                    }
                });
        //重新上传道路许可证
        RxView.clicks(road_license_reauth_lin).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentPhotoType = 2;
                        takePhotoPopup.hidePhoto();

                    }
                });

        //车辆照片
        RxView.clicks(ll_driver_car_photo).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentPhotoType = 3;
                        takePhotoPopup.hidePhoto();

                    }
                });

        //行驶证弹窗确认
        drivingSurePopup.setListener(new DrivingSurePopup.DrivingSureListener() {
            @Override
            public void onConfirm() {
                TextViewHelper.setTextOrEmpty(car_num_et, drivingSurePopup.getInputText());

                // Each optional OCR field is sent as "" when null or empty; for example, a null
                // vin becomes "". The front and back ids are taken from the fields at the moment
                // of confirming.
                presenter.addCarFill(drivingSurePopup.getInputText(),
                        TextUtils.isEmpty(drivingLicenseOcr.getOwner()) ? "" : drivingLicenseOcr.getOwner(),
                        TextUtils.isEmpty(drivingLicenseOcr.getUse_character()) ? "" : drivingLicenseOcr.getUse_character(),
                        TextUtils.isEmpty(drivingLicenseOcr.getVehicle_type()) ? "" : drivingLicenseOcr.getVehicle_type(),
                        TextUtils.isEmpty(drivingLicenseOcr.getVin()) ? "" : drivingLicenseOcr.getVin(),
                        TextUtils.isEmpty(drivingLicenseOcr.getIssue_date()) ? "" : drivingLicenseOcr.getIssue_date(),
                        TextUtils.isEmpty(drivingLicenseOcr.getRegister_date()) ? "" : drivingLicenseOcr.getRegister_date(),
                        TextUtils.isEmpty(drivingLicenseOcr.getGross_mass()) ? "" : drivingLicenseOcr.getGross_mass(),
                        TextUtils.isEmpty(drivingLicenseOcr.getUnladen_mass()) ? "" : drivingLicenseOcr.getUnladen_mass(),
                        TextUtils.isEmpty(drivingLicenseOcr.getApproved_load()) ? "" : drivingLicenseOcr.getApproved_load(),
                        TextUtils.isEmpty(drivingLicenseOcr.getTraction_mass()) ? "" : drivingLicenseOcr.getTraction_mass(),
                        vehicleLicense,
                        TextUtils.isEmpty(drivingLicenseOcr.getEnergy_type()) ? "" : drivingLicenseOcr.getEnergy_type(),
                        TextUtils.isEmpty(drivingLicenseOcr.getBrand()) ? "" : drivingLicenseOcr.getBrand(),
                        "6",
                        TextUtils.isEmpty(drivingLicenseOcr.getAddr()) ? "" : drivingLicenseOcr.getAddr(),
                        TextUtils.isEmpty(drivingLicenseOcr.getPeople_num()) ? "" : drivingLicenseOcr.getPeople_num(),
                        TextUtils.isEmpty(drivingLicenseOcr.getCar_size()) ? "" : drivingLicenseOcr.getCar_size(),
                        vehicleBackLicense,
                        TextUtils.isEmpty(drivingLicenseOcr.getFile_no()) ? "" : drivingLicenseOcr.getFile_no());
            }
        });

        // Submits the whole form. While an upload holds uploadPending, the tap is dropped and does
        // not start a retry.
        RxView.clicks(next_tv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (uploadPending) return;
                        if (editMode) {
                            // In edit mode, the typed plate is sent with the loaded car's other
                            // fields and the current ids. The road number comes from the field as
                            // typed.
                            presenter.submitCar(car_num_et.getText().toString(),
                                    TextUtils.isEmpty(driverCar.getOwner()) ? "" : driverCar.getOwner(),
                                    TextUtils.isEmpty(driverCar.getUse_character()) ? "" : driverCar.getUse_character(),
                                    TextUtils.isEmpty(driverCar.getVehicle_type()) ? "" : driverCar.getVehicle_type(),
                                    TextUtils.isEmpty(driverCar.getVin()) ? "" : driverCar.getVin(),
                                    TextUtils.isEmpty(driverCar.getIssue_date()) ? "" : driverCar.getIssue_date(),
                                    TextUtils.isEmpty(driverCar.getRegister_date()) ? "" : driverCar.getRegister_date(),
                                    TextUtils.isEmpty(driverCar.getGross_mass()) ? "" : driverCar.getGross_mass(),
                                    TextUtils.isEmpty(driverCar.getUnladen_mass()) ? "" : driverCar.getUnladen_mass(),
                                    TextUtils.isEmpty(driverCar.getApproved_load()) ? "" : driverCar.getApproved_load(),
                                    TextUtils.isEmpty(driverCar.getTraction_mass()) ? "" : driverCar.getTraction_mass(),
                                    vehicleLicense,
                                    TextUtils.isEmpty(driverCar.getEnergy_type()) ? "" : driverCar.getEnergy_type(),
                                    TextUtils.isEmpty(driverCar.getBrand()) ? "" : driverCar.getBrand(),
                                    "6",
                                    TextUtils.isEmpty(driverCar.getAddr()) ? "" : driverCar.getAddr(),
                                    TextUtils.isEmpty(driverCar.getPeople_num()) ? "" : driverCar.getPeople_num(),
                                    TextUtils.isEmpty(driverCar.getCar_size()) ? "" : driverCar.getCar_size(),
                                    vehicleBackLicense,
                                    !TextUtils.isEmpty(driverCar.getFile_no()) ? driverCar.getFile_no() : "",
                                    roadTransportPermit,
                                    vehiclePhotoId,
                                    road_license_num_et.getText().toString(),
                                    carImgId);
                        } else {
                            // Outside edit mode, every optional field comes from
                            // drivingLicenseOcr. A submit here therefore needs a successful
                            // recognition first.
                            presenter.submitCar(car_num_et.getText().toString(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getOwner()) ? "" : drivingLicenseOcr.getOwner(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getUse_character()) ? "" : drivingLicenseOcr.getUse_character(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getVehicle_type()) ? "" : drivingLicenseOcr.getVehicle_type(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getVin()) ? "" : drivingLicenseOcr.getVin(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getIssue_date()) ? "" : drivingLicenseOcr.getIssue_date(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getRegister_date()) ? "" : drivingLicenseOcr.getRegister_date(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getGross_mass()) ? "" : drivingLicenseOcr.getGross_mass(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getUnladen_mass()) ? "" : drivingLicenseOcr.getUnladen_mass(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getApproved_load()) ? "" : drivingLicenseOcr.getApproved_load(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getTraction_mass()) ? "" : drivingLicenseOcr.getTraction_mass(),
                                    vehicleLicense,
                                    TextUtils.isEmpty(drivingLicenseOcr.getEnergy_type()) ? "" : drivingLicenseOcr.getEnergy_type(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getBrand()) ? "" : drivingLicenseOcr.getBrand(),
                                    "6",
                                    TextUtils.isEmpty(drivingLicenseOcr.getAddr()) ? "" : drivingLicenseOcr.getAddr(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getPeople_num()) ? "" : drivingLicenseOcr.getPeople_num(),
                                    TextUtils.isEmpty(drivingLicenseOcr.getCar_size()) ? "" : drivingLicenseOcr.getCar_size(),
                                    vehicleBackLicense,
                                    !TextUtils.isEmpty(drivingLicenseOcr.getFile_no()) ? drivingLicenseOcr.getFile_no() : "",
                                    roadTransportPermit,
                                    vehiclePhotoId,
                                    road_license_num_et.getText().toString(),
                                    carImgId);
                        }

                    }
                });

        //车牌号输入监听：有车牌号且carImgId不为空时才可以提交信息
        Observable.combineLatest(RxTextView.textChanges(car_num_et), RxTextView.textChanges(road_license_num_et), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence carNumber, CharSequence roadLicenseNumber) throws Exception {
                // Only the plate decides. A change to the road number field just re-runs the check
                // with the same plate, so it cannot enable the button by itself.
                return (carNumber.length() > 0);
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Logs each emission together with carImgId, which helps trace why the button
                // stayed disabled.
                AppLogger.debug("-----onNext" + aBoolean + "---carImgId:" + carImgId);
                // Enabling also requires that carImgId was already received. Disabling happens on
                // empty plate text whatever the value of carImgId. showRoadLicenseBackUploaded applies the
                // same two-part rule from the other side.
                if (aBoolean) {
                    if (EmptyUtils.isNotEmpty(carImgId)) {
                        next_tv.setBackgroundResource(R.drawable.radius_16_4680ff_bg);
                        next_tv.setEnabled(true);
                    }
                } else {
                    next_tv.setBackgroundResource(R.drawable.radius_16_2d4680ff_bg);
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

        defaultCarPopup.setListener(new ConfirmOrCancelPopup.ConfirmOrCancelListener() {
            @Override
            public void onConfirm() {
                // The user id is read from mmkv under the key USERID, and the car id comes from
                // the loaded detail. Success lands in onDefaultCarSet.
                presenter.setDefaultCar(mmkv.decodeString("USERID"), driverCar.getCar_item_id());
            }
        });

        // Renewal uses the car item id from the intent, not the id on the loaded detail.
        // onCarEdited then reloads the detail with the same id.
        RxView.clicks(change_tv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        presenter.editCar(mmkv.decodeString("USERID"), carItemId);

                    }
                });

        RxView.clicks(del_tv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // The tap only sets the confirmation text. The delete request goes out
                        // only from the popup's confirm listener below.
                        deleteCarPopup.setMessage("确认要删除该车辆吗？");
                    }
                });

        deleteCarPopup.setListener(new ConfirmOrCancelPopup.ConfirmOrCancelListener() {
            @Override
            public void onConfirm() {
                // Deletes by the item id of the loaded detail. Success closes the screen through
                // onCarDeleted.
                presenter.deleteCar(driverCar.getItem_id());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car_layout;
    }

    @Override
    public void initData() {
        // The initial load is requested for every entry, whether or not a car id is present.
        presenter.loadCarInit();

        // getStringExtra returns null when the key is absent. TextUtils.isEmpty treats null as
        // empty, so that case stays in add mode.
        carItemId = getIntent().getStringExtra("EXTRADATA");
        if (!TextUtils.isEmpty(carItemId)) {
            editMode = true;

            presenter.loadCarDetail(mmkv.decodeString("USERID"), carItemId);
        }
    }

    @Override
    public void showDrivingCardVerifyError(String errorMessage) {
        ToastUtils.showSafely(errorMessage);
    }

    @Override
    public void showOssInfo(OssInfoModel ossInfoModel) {
        // With a null space list, nothing changes and any earlier list is kept.
        if (ossInfoModel.getSpaces() != null) {
            ossSpaces = new ArrayList<String>(ossInfoModel.getSpaces());

            // observeOn(io) makes the consumer itself run on an io thread, keeping OSS setup off
            // the main thread. bindAutoDispose ties the work to this screen.
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .as(bindAutoDispose())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            //预先初始化
                            OssUploader.getInstance(AddCarActivity.this).initOss(ossInfoModel);

                        }
                    });
        }

    }

    @Override
    public void showDefaultCarError(String errorMessage) {
        ToastUtils.showSafely(errorMessage);
    }

    @Override
    public void showCarCheckError(String errorMessage) {
        ToastUtils.showSafely(errorMessage);
    }

    @Override
    public void onCarInfoChecked() {
        // Shows a submit-success toast and then closes the screen.
        ToastUtils.showSafely("提交成功");
        finish();
    }

    @Override
    public void showDrivingLicenseBackUploadError(String errorMessage) {
        // Clears the submit lock after a failed back-of-licence upload, so submit works again.
        uploadPending = false;
        ToastUtils.showSafely(errorMessage);
    }

    /**
     * The id is stored before recognition starts, so the drivingSurePopup confirm and the submit
     * can send it. The recognition result arrives in showDrivingCardVerified or showDrivingCardVerifyError.
     */
    @Override
    public void showDrivingLicenseFrontUploaded(String vehicleLicense) {
        // The returned front-licence id is stored and then sent at once for recognition.
        this.vehicleLicense = vehicleLicense;
        presenter.verifyDrivingLicense(vehicleLicense);
    }

    @Override
    public void showDrivingLicenseFrontUploadError(String errorMessage) {
        ToastUtils.showSafely(errorMessage);
    }

    @Override
    public void showDrivingLicenseBackUploaded(String vehicleBackLicense) {
        // The id is stored before the lock is released, so a submit accepted after this point
        // sends the new id.
        this.vehicleBackLicense = vehicleBackLicense;
        uploadPending = false;

        driving_license_back_reauth_lin.setVisibility(View.VISIBLE);

    }

    @Override
    public void showCarDetailError(String warningMsg) {

    }

    @Override
    public void showCarOssInfoError(String warningMsg) {

    }

    @Override
    public void showCarFillError(String warningMsg) {

    }

    @Override
    public void showRoadLicenseBackUploadError(String warningMsg) {

    }

    @Override
    public void showCarSelfEditError(String warningMsg) {

    }

    /**
     * change_tv is hidden before the reload, so it cannot be tapped again. showCarDetail then lays
     * out the screen again from the new state.
     */
    @Override
    public void onCarEdited() {
        change_tv.setVisibility(View.GONE);

        presenter.loadCarDetail(mmkv.decodeString("USERID"), carItemId);
    }

    @Override
    public void onCarFillSuccess(AddCarModel addCarModel) {
        if (!TextUtils.isEmpty(addCarModel.getCaruser_itemId())) {
            caruserItemId = addCarModel.getCaruser_itemId();

        }
        presenter.loadOssInfo();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case drivingLicenseRequestCode:
                    // An empty result returns at once, so the slot keeps its previous look and no
                    // upload starts. return and break act the same here, because nothing follows
                    // the switch.
                    drivingLicenseMedia = PictureSelector.obtainMultipleResult(data);
                    if (drivingLicenseMedia.size() == 0) {
                        return;
                    }

                    // The slot is padded, darkened and disabled so it cannot be tapped again, and
                    // its re-upload link becomes the way to replace the image.
                    driving_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    driving_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                    driving_license_iv.setEnabled(false);

                    driving_license_reauth_lin.setVisibility(View.VISIBLE);


                    Glide.with(AddCarActivity.this).asBitmap().load(drivingLicenseMedia.get(0).getCompressPath()).into(driving_license_iv);

                    // The front upload runs once space 0 is known.
                    if (ossSpaces.size() > 0) {
                        presenter.uploadDrivingLicenseFront(this, ossSpaces.get(0), drivingLicenseMedia.get(0).getCompressPath());
                    }

                    break;
                case drivingLicenseBackRequestCode:

                    drivingLicenseBackMedia = PictureSelector.obtainMultipleResult(data);
                    if (drivingLicenseBackMedia.size() == 0) {
                        return;
                    }

                    driving_license_back_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    driving_license_back_iv.setBackgroundResource(R.drawable.bg_black_7);
                    driving_license_back_iv.setEnabled(false);

                    driving_license_back_reauth_lin.setVisibility(View.VISIBLE);

                    Glide.with(AddCarActivity.this).asBitmap().load(drivingLicenseBackMedia.get(0).getCompressPath()).into(driving_license_back_iv);
                    // The submit lock is set only for an upload that starts, whose callbacks clear it.
                    if (ossSpaces.size() > 1) {
                        uploadPending = true;
                        presenter.uploadDrivingLicenseBack(this, ossSpaces.get(1), drivingLicenseBackMedia.get(0).getCompressPath());
                    }
                    break;
                case roadLicenseRequestCode:
                    roadLicenseMedia = PictureSelector.obtainMultipleResult(data);
                    if (roadLicenseMedia.size() == 0) {
                        return;
                    }

                    road_license_iv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    road_license_iv.setBackgroundResource(R.drawable.bg_black_7);
                    road_license_iv.setEnabled(false);

                    road_license_reauth_lin.setVisibility(View.VISIBLE);

                    Glide.with(AddCarActivity.this).asBitmap().load(roadLicenseMedia.get(0).getCompressPath()).into(road_license_iv);
                    // Index 2 is the road-permit space. The lock is released by the road-permit
                    // success or error callback.
                    if (ossSpaces.size() > 2) {
                        uploadPending = true;
                        presenter.uploadRoadLicenseFront(this, ossSpaces.get(2), roadLicenseMedia.get(0).getCompressPath());
                    }
                    break;
                // The car photo upload does not set uploadPending, so a submit may go out
                // before this upload finishes.
                case 2:
                    carPhotoMedia = PictureSelector.obtainMultipleResult(data);
                    if (carPhotoMedia.size() == 0) {
                        return;
                    }

                    img_driver_car_photo.setPadding(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32),
                            getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
                    img_driver_car_photo.setBackgroundResource(R.drawable.bg_black_7);
                    img_driver_car_photo.setEnabled(false);
                    ll_driver_car_photo.setVisibility(View.VISIBLE);


                    Glide.with(AddCarActivity.this).asBitmap().load(carPhotoMedia.get(0).getCompressPath()).into(img_driver_car_photo);
                    // The car photo goes to space 3 through uploadRoadLicenseBack. The id it
                    // yields is the one showRoadLicenseBackUploaded stores as carImgId.
                    if (ossSpaces.size() > 3) {
                        presenter.uploadRoadLicenseBack(this, ossSpaces.get(3), carPhotoMedia.get(0).getCompressPath());
                    }

                    break;
            }
        }
    }

    /**
     * 图片选择框
     */
    private void openPictureSelector(int requestCode, boolean isCamera) {
        // Exactly one image is picked (min and max are both 1). The isCamera argument controls
        // whether the camera tile appears, and every caller passes false. The result comes back to
        // onActivityResult under the given request code.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(isCamera)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越模糊，忽略压缩图片有效

                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoMaxSecond(30)
                .forResult(requestCode);//结果回调onActivityResult code
    }


    @Override
    public AddCarPresenter createPresenter() {
        return new AddCarPresenter(this);
    }

    @Override
    public void showDrivingCardVerified(DrivingLicenseOcrModel ocrModel) {
        // A failed recognition does nothing here: no toast and no state change.
        if (ocrModel.isSuccess()) {
            ToastUtils.showSafely("行驶证上传成功");
            // Leaving edit mode makes the next submit read drivingLicenseOcr instead of the loaded
            // car.
            editMode = false;
            // The plate from OCR fills the field, and the plate watcher in initView reacts to this
            // text change.
            TextViewHelper.setTextOrEmpty(car_num_et, ocrModel.getCar_num());

            driving_license_message_lin.setVisibility(View.VISIBLE);

            more_detail_lin.setVisibility(View.VISIBLE);

            drivingLicenseOcr = ocrModel;
            // The plate read by OCR is offered for confirmation; confirming saves the licence fields.
            drivingSurePopup.inputField.setText(ocrModel.getCar_num());
            drivingSurePopup.showPopupWindow();
        }
    }

    /**
     * This updates only the space list. Unlike showOssInfo, it does not initialise the
     * uploader again.
     */
    @Override
    public void showCarOssInfo(OssInfoModel ossInfoModel) {
        if (ossInfoModel.getSpaces() != null) {
            ossSpaces = new ArrayList<String>(ossInfoModel.getSpaces());
        }
    }

}
