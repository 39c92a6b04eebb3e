/*
 * Lets a driver pick one vehicle photo from the gallery, upload it to a storage space and submit
 * the resulting URL for a user. initData asks the presenter for storage info; showOssInfo stores
 * the spaces and sets up OssUploader on an IO thread. Tapping the image opens the picker, and
 * onActivityResult previews the pick and hands its compressed path, with the first space, to the
 * presenter. onPhotoUploaded records the URL, the submit button sends it with the USERID extra,
 * and onVehiclePhotoUpdated shows a toast and closes the screen.
 */
package com.obvelix.driver.module.carphoto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.OssInfoModel;

import app.car.photo.VehiclePhotoPresenter;
import app.car.photo.VehiclePhotoView;
import app.common.EmptyUtils;
import app.common.GlideImageEngine;
import app.common.OssUploader;
import app.common.ToastUtils;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarIdPhotoActivity extends BaseActivity<VehiclePhotoPresenter> implements VehiclePhotoView {
    @BindView(R.id.img_driver_car_photo)
    public ImageView img_driver_car_photo;
    @BindView(R.id.tv_submit_photo_agin)
    public TextView tv_submit_photo_agin;
    @BindView(R.id.tv_submit_info)
    public TextView tv_submit_info;
    /**
     * Stays empty until onPhotoUploaded runs, and submit does nothing while it is empty.
     */
    public String photoUrl = "";
    /**
     * Storage spaces from showOssInfo; addAll appends on every call, and only the first entry is
     * used for uploads.
     */
    public List<String> ossSpaces = new ArrayList<>();
    /**
     * Replaced by each picker result and passed back as selectionData, so reopening the picker
     * shows the previous pick as selected.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_id_photo;
    }

    @Override
    public VehiclePhotoPresenter createPresenter() {
        return new VehiclePhotoPresenter(this);
    }

    @Override
    public void initData() {
        // The answer arrives asynchronously in showOssInfo; until then ossSpaces is empty and a
        // picked photo is only previewed, not uploaded.
        presenter.requestOssInfo();
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    @Override
    public void initView() {
        initBackAction();
        // throttleFirst lets through at most one click per second, so a double tap cannot open the
        // picker twice.
        RxView.clicks(img_driver_car_photo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Request code 2 must match the check in onActivityResult, or the result
                        // is ignored.
                        openPictureSelector(2, false);
                    }
                });
        RxView.clicks(tv_submit_info)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // getStringExtra returns null when the launching intent carries no USERID
                        // extra; the value is read at click time, not cached.
                        String userId = getIntent().getStringExtra("USERID");
                        // Nothing is submitted until an upload has reported its URL through
                        // onPhotoUploaded.
                        if (EmptyUtils.isNotEmpty(photoUrl)) {
                            presenter.updateVehiclePhoto(photoUrl, userId);
                        }
                    }
                });
    }

    @Override
    public void onPhotoUploaded(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public void showOssInfo(OssInfoModel info) {
        // With a null space list nothing is stored and OssUploader is not set up, so later picks
        // are previewed but never uploaded.
        if (info.getSpaces() != null) {
            ossSpaces.addAll(info.getSpaces());
            // The single emitted value only drives initOss on the Schedulers.io() scheduler, bound through
            // bindAutoDispose().
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .as(bindAutoDispose())
                    .subscribe(new Consumer<Object>() {
                                   @Override
                                   public void accept(Object o) throws Exception {
                                       OssUploader.getInstance(CarIdPhotoActivity.this).initOss(info);
                                   }
                               }
                    );
        }
    }

    /**
     * Opens the gallery for images only, one item at a time, four columns, with compression on, so
     * results carry a compressed path.
     */
    public final void openPictureSelector(int requestCode, boolean showCamera) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideImageEngine.getInstance())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(showCamera)
                .isZoomAnim(true)
                .compress(true)
                .selectionData(selectedMedia)
                .forResult(requestCode);
    }

    @Override
    public void onVehiclePhotoUpdated() {
        ToastUtils.showSafely("提交成功");
        // finish() closes the screen once the server confirms, so a second submit from this screen
        // cannot follow.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code or a cancelled picker (resultCode other than
        // RESULT_OK) leave the current preview and photoUrl untouched.
        if (resultCode == RESULT_OK && requestCode == 2) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            // An empty result returns before get(0), which would otherwise throw.
            if (selectedMedia.size() == 0) return;
            // If the compressed file cannot be loaded, Glide shows the icon_driver_id_photo image
            // in its place.
            Glide.with(this).asBitmap()
                    .load(selectedMedia.get(0)
                            .getCompressPath())
                    .error(R.mipmap.icon_driver_id_photo)
                    .into(img_driver_car_photo);
            // upload the picked photo to the first OSS space
            if (ossSpaces.size() > 0) {
                // photoUrl is not set here; it changes only when onPhotoUploaded is called.
                presenter.initOssUpload(CarIdPhotoActivity.this, ossSpaces.get(0), selectedMedia.get(0)
                        .getCompressPath());
            }
        }
    }
}
