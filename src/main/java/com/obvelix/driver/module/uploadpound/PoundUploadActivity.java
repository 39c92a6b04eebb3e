/*
 * Lets the user enter load and unload weights for an order and attach photos of the weighing
 * slips, then confirm everything in a popup before it is sent. initData reads the order id and
 * asks the presenter for the form. showLoadUnloadOrderInit stores the unit, unit label, slip count
 * and upload spaces, and hides rows that do not apply. Picking a photo starts an upload, and the
 * upload's callback stores the URL. submitOrder checks weights and URLs against the unit and the
 * slip count, then fills the popup; the popup's button sends the values through addPound, and
 * onPoundAdded closes the screen.
 */
package com.obvelix.driver.module.uploadpound;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.LoadUnloadOrderInitModel;
import com.obvelix.driver.popup.OrderSubmitPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.common.ToastUtils;

import app.loadunload.LoadUnloadPresenter;
import app.loadunload.LoadUnloadView;
import app.common.GlideImageEngine;
import app.common.OssUploader2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PoundUploadActivity extends BaseActivity<LoadUnloadPresenter> implements LoadUnloadView {
    @BindView(R.id.load_weight_et)
    public EditText load_weight_et;
    @BindView(R.id.unload_weight_et)
    public EditText unload_weight_et;
    @BindView(R.id.load_weight_lin)
    public LinearLayout load_weight_lin;
    @BindView(R.id.unload_weight_lin)
    public LinearLayout unload_weight_lin;
    @BindView(R.id.load_weight_line)
    public View load_weight_line;
    @BindView(R.id.load_weight_type_tv)
    public TextView load_weight_type_tv;
    @BindView(R.id.unload_weight_type_tv)
    public TextView unload_weight_type_tv;
    @BindView(R.id.unload_iv_lin)
    public LinearLayout unload_iv_lin;
    @BindView(R.id.load_iv_type_tv)
    public TextView load_iv_type_tv;
    @BindView(R.id.load_iv)
    public ImageView load_iv;
    @BindView(R.id.unload_iv)
    public ImageView unload_iv;
    @BindView(R.id.submit_tv)
    public TextView submit_tv;

    /**
     * Order id from the ORDERID extra; 0 if the extra is missing.
     */
    public int orderId;
    /**
     * Unit code from the order init. Codes 1 to 3 take typed weights, and 3 allows whole numbers
     * only; code 4 hides the weight rows.
     */
    public int unit;
    public String unitZh;
    public LoadUnloadOrderInitModel.InitBean orderInit;
    /**
     * First and second entries of the init's spaces, used as the upload targets for the load and
     * unload photos.
     */
    public String loadSpace;
    public String unloadSpace;
    /**
     * Set only by the upload callbacks; submitOrder requires them before the popup opens.
     */
    public String loadImageUrl;
    public String unloadImageUrl;
    /**
     * Trimmed weights that submitOrder stores for the popup's button to send; unloadWeight may be
     * null.
     */
    public String loadWeight;
    public String unloadWeight;
    /**
     * Slip count from the init: 1 means one weight and one photo, and any other value asks for
     * both load and unload.
     */
    public int poundAmount;
 
    public OrderSubmitPopup submitPopup;

    /**
     * Tell onActivityResult which of the two pickers returned.
     */
    public final int loadRequestCode=10000;
    public final int unloadRequestCode=10001;
    /**
     * Current picks, passed back to the picker as its preselection.
     */
    public List<LocalMedia> loadMedia=new ArrayList<>();
    public List<LocalMedia> unloadMedia=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pound_upload;
    }

    @Override
    public void initData() {
        orderId=getIntent().getIntExtra("ORDERID",0);
        presenter.loadPoundForm(orderId);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        setSelfTitle("上传磅单");
        initBackAction();

        submitPopup=new OrderSubmitPopup(this);

        // One RxPermissions instance serves both photo buttons. ensure turns each click into a
        // single result that is true only if all three permissions are granted.
        RxPermissions rxper=new RxPermissions(this);
        // throttleFirst drops clicks within a second of the last accepted one, so a double tap
        // does not validate or open the popup twice.
        RxView.clicks(submit_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submitOrder();
                    }
                });

        RxView.clicks(load_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(rxper.ensure(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted){
                            openPictureSelector(loadMedia,loadRequestCode);
                        }else {
                            ToastUtils.showSafely("请您打开相关权限");
                            showMissingPermissionDialog();
                        }
                    }
                });

        RxView.clicks(unload_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(rxper.ensure(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted){
                            openPictureSelector(unloadMedia,unloadRequestCode);
                        }else {
                            ToastUtils.showSafely("请您打开相关权限");
                            showMissingPermissionDialog();
                        }
                    }
                });

        // The popup's own submit button sends the values submitOrder stored in the fields. The
        // user name comes from mmkv under USERNAME.
        RxView.clicks(submitPopup.findViewById(R.id.submit_tv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        presenter.addPound(orderId,loadWeight,unloadWeight,loadImageUrl,unloadImageUrl,mmkv.decodeString("USERNAME"));
                    }
                });
    }

    /**
     * Opens the gallery, with a camera option, for exactly one compressed image. The pick comes
     * back to onActivityResult under requestCode.
     */
    public final void openPictureSelector(List<LocalMedia>localMedia,int requestCode){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(16,9)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(localMedia)
                .previewEggs(false)
                .minimumCompressSize(100)
                .videoMaxSecond(30)
                .forResult(requestCode);
    }

    public final void submitOrder() {
        // Before the order init arrives, or after it failed, unit and the popup's values are unknown.
        if (orderInit==null){
            return;
        }
        // Weights are read and trimmed on every attempt, so text made only of spaces counts as
        // empty.
        loadWeight=load_weight_et.getText().toString().trim();
        unloadWeight=unload_weight_et.getText().toString().trim();
        // An empty unload weight becomes null. In the one-slip case for units 1 to 3, null is the
        // value addPound receives.
        if (TextUtils.isEmpty(unloadWeight)){
            unloadWeight=null;
        }
        // With one slip only the load weight and the load photo are required. For example, unit 2
        // with weight "12.5" and an uploaded photo passes.
        if (poundAmount==1){
            switch (unit){
                case 1:
                case 2:
                case 3:
                    if (TextUtils.isEmpty(loadWeight)){
                        ToastUtils.showSafely("请输入净重");
                        load_weight_et.requestFocus();
                        return;
                    }
                    // Text such as "0" or "." gives 0 and is refused.
                    if (weightOf(loadWeight)<=0){
                        ToastUtils.showSafely("净重应大于0");
                        load_weight_et.requestFocus();
                        return;
                    }
                    // loadImageUrl is set only through onFrontImageUploaded. A picked photo therefore
                    // counts only once that callback has run.
                    if (TextUtils.isEmpty(loadImageUrl)){
                        ToastUtils.showSafely("请上传过磅单");
                        return;
                    }
                    break;
                case 4:
                    // Unit 4 has its weight rows hidden in showLoadUnloadOrderInit, so both weights are fixed
                    // to "1" and only the photos are checked.
                    loadWeight="1";
                    unloadWeight="1";
                    if (TextUtils.isEmpty(loadImageUrl)){
                        ToastUtils.showSafely("请上传磅单");
                        return;
                    }
                    break;
            }
        }else {
            // With two slips, both weights must be present and above 0 and both photos uploaded.
            // The checks run in that order and stop at the first failure.
            switch (unit){
                case 1:
                case 2:
                case 3:
                    if (TextUtils.isEmpty(loadWeight)){
                        ToastUtils.showSafely("请输入装车净重");
                        load_weight_et.requestFocus();
                        return;
                    }

                    if (weightOf(loadWeight)<=0){
                        ToastUtils.showSafely("装车净重应大于0");
                        load_weight_et.requestFocus();
                        return;
                    }

                    if (TextUtils.isEmpty(unloadWeight)){
                        ToastUtils.showSafely("请输入卸车净重");
                        unload_weight_et.requestFocus();
                        return;
                    }

                    if (weightOf(unloadWeight)<=0){
                        ToastUtils.showSafely("卸车净重应大于0");
                        unload_weight_et.requestFocus();
                        return;
                    }


                    if (TextUtils.isEmpty(loadImageUrl)){
                        ToastUtils.showSafely("请上传装车过磅单");
                        return;
                    }
                    if (TextUtils.isEmpty(unloadImageUrl)){
                        ToastUtils.showSafely("请上传卸车过磅单");
                        return;
                    }
                    break;
                case 4:
                    // As in the one-slip branch, unit 4 fixes both weights to "1" and needs only
                    // the photos, here both of them.
                    loadWeight="1";
                    unloadWeight="1";
                    if (TextUtils.isEmpty(loadImageUrl)){
                        ToastUtils.showSafely("请上传磅单");
                        return;
                    }
                    if (TextUtils.isEmpty(unloadImageUrl)){
                        ToastUtils.showSafely("请上传磅单");
                        return;
                    }
                    break;
            }
        }

        // orderInit is assigned in showLoadUnloadOrderInit. The popup shows the values validated above.
        submitPopup.fillOrder(orderInit.getGoods(),orderInit.getGoods_price(),orderInit.getFreight_price(),unitZh,loadWeight,unloadWeight,poundAmount);
        // The popup only shows the values; nothing is sent until its submit button is tapped.
        submitPopup.showPopupWindow();
    }

    /**
     * The typed weight, or 0 when the text is no number (such as a lone "."), so the greater-than-0
     * checks refuse it.
     */
    private static double weightOf(String weight){
        try {
            return Double.parseDouble(weight);
        }catch (NumberFormatException e){
            return 0;
        }
    }

    @Override
    public LoadUnloadPresenter createPresenter() {
        return new LoadUnloadPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous photo, list and URL as they were.
        if (resultCode!= Activity.RESULT_OK){
            return;
        }
        switch (requestCode){
            case loadRequestCode:
                // The new result replaces the list, so the next picker opens with this photo
                // preselected.
                loadMedia=PictureSelector.obtainMultipleResult(data);
                if (loadMedia.size()==0)return;
                // The compressed file is both shown and uploaded. Its URL arrives later in
                // onFrontImageUploaded.
                Glide.with(this).asBitmap().load(loadMedia.get(0).getCompressPath()).into(load_iv);
                // loadSpace comes from the first entry of spaces in showLoadUnloadOrderInit. It stays null if
                // spaces or oss was missing.
                presenter.uploadFrontImage(baseContext,loadSpace,loadMedia.get(0).getCompressPath());
                break;
            case unloadRequestCode:
                unloadMedia=PictureSelector.obtainMultipleResult(data);
                if (unloadMedia.size()==0)return;
                Glide.with(this).asBitmap().load(unloadMedia.get(0).getCompressPath()).into(unload_iv);
                // unloadSpace is the second entry of spaces. The URL arrives later in
                // onBackImageUploaded.
                presenter.uploadBackImage(baseContext,unloadSpace,unloadMedia.get(0).getCompressPath());
                break;
        }
    }

    @Override
    public void onPoundAdded(String data) {
        ToastUtils.showSafely("添加成功");
        // finish ends the screen once the presenter reports the pound was added.
        finish();
    }

    @Override
    public void onFrontImageUploaded(String url) {
        // A later upload overwrites this value, so the upload that finishes last is the one
        // submitted.
        loadImageUrl=url;
    }

    @Override
    public void onBackImageUploaded(String url) {
        unloadImageUrl=url;
    }

    @Override
    public void showLoadUnloadOrderInit(LoadUnloadOrderInitModel datas) {
        // Upload setup runs only when both oss and spaces are present. Otherwise loadSpace and
        // unloadSpace keep their earlier values.
        if (datas.getOss()!=null&&datas.getSpaces()!=null){
            // initClient runs on an io thread, tied to the activity's lifecycle through
            // bindAutoDispose.
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .as(bindAutoDispose())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            OssUploader2.getInstance(PoundUploadActivity.this).initClient(datas.getOss());
                        }
                    });
            // With fewer than two spaces, get throws and the exception is caught. With one entry,
            // loadSpace is set and unloadSpace is not.
            try {
                loadSpace=datas.getSpaces().get(0);
                unloadSpace=datas.getSpaces().get(1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Once orderInit is set, submitOrder no longer returns early.
        orderInit=datas.getInit();
        unitZh=datas.getInit().getUnitZh();
        unit=datas.getInit().getUnit();
        poundAmount=datas.getInit().getPoundAmount();
        // Units 1 and 2 accept decimals and unit 3 digits only; unit 4 hides both weight rows and
        // the divider.
        switch (unit){
            case 1:
                load_weight_et.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                unload_weight_et.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 2:
                load_weight_et.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                unload_weight_et.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 3:
                load_weight_et.setInputType(InputType.TYPE_CLASS_NUMBER);
                unload_weight_et.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 4:
                load_weight_lin.setVisibility(View.GONE);
                unload_weight_lin.setVisibility(View.GONE);
                load_weight_line.setVisibility(View.GONE);
                break;
        }
        // One slip hides the unload weight and unload photo rows and relabels the load rows as the
        // single net weight and slip photo.
        if (poundAmount==1){
            unload_weight_lin.setVisibility(View.GONE);
            load_weight_line.setVisibility(View.GONE);
            unload_iv_lin.setVisibility(View.GONE);
            load_weight_type_tv.setText("净重");
            load_iv_type_tv.setText("磅单照片");
        }
    }

    @Override
    public void onFrontImageUploadFailed(String error) {
        // Turns the load photo button back on. loadImageUrl is not touched here.
        load_iv.setEnabled(true);
    }

    @Override
    public void onBackImageUploadFailed(String error) {
        // Turns the unload photo button back on. unloadImageUrl is not touched here.
        unload_iv.setEnabled(true);
    }
}
