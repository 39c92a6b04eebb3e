/*
 * Runs a QR scanning screen that turns a camera or gallery result into one of three flows: opening
 * line selection, binding a user's card items, or taking a waybill. For a waybill it loads the
 * detail, checks the stored car number and any pending order, then asks the presenter for device
 * status and identity. The OrderView callbacks then pick a status-based path (statusCode 1) or a
 * location-fence path (statusCode 2), add the order, sign the receipt and, for real-name-verified
 * users, report shipping details. Fields such as orderId, carNum, statusOk, insideFence and the
 * coordinates are filled by earlier callbacks and read by later ones, so the callbacks depend on
 * that order. After most failures and popup dismissals the scanner restarts spotting after a short
 * delay.
 */
package com.obvelix.driver.module.scan;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.AddOrderSuccessModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.OrderDetailModel;
import com.obvelix.driver.bean.remote.StatusModel;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;
import com.obvelix.driver.module.auth.AuthCenterActivity;
import com.obvelix.driver.module.select_line.SelectLineActivity;
import com.obvelix.driver.popup.ApplyTranslatePopup;
import com.obvelix.driver.popup.InputCarNumPopup;
import com.obvelix.driver.popup.OutsideDestinationPopup;
import com.obvelix.driver.popup.SmsConfirmPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.order2.OrderPresenter;
import app.order2.OrderView;
import app.common.AppLogger;
import app.common.EmptyUtils;
import app.common.GlideImageEngine;
import app.common.ToastUtils;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as both the scanner delegate and the presenter's view, so camera results, gallery decodes
 * and network replies all update this one instance's shared state.
 */
public class ScanActiviy extends BaseActivity<OrderPresenter> implements QRCodeView.Delegate ,OrderView{
    @BindView(R.id.album_lin)
    LinearLayout album_lin;

    @BindView(R.id.close_iv)
    ImageView close_iv;

    @BindView(R.id.flashlight_lin)
    LinearLayout flashlight_lin;

    @BindView(R.id.flashlight_iv)
    ImageView flashlight_iv;


    private ZXingView zxingView;
    /**
     * Replaced wholesale by the picker's result list in onActivityResult.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Tracks the toggle so the icon and the flashlight are always switched together.
     */
    private boolean flashlightOn;
    private double latitude;
    private double longitude;

    private InputCarNumPopup carNumPopup;
    private ApplyTranslatePopup applyTranslatePopup;
    private OutsideDestinationPopup outsideDestinationPopup;
    private SmsConfirmPopup smsConfirmPopup;
    private String carNum;
    /**
     * A value of 1 marks a shipper line code; 0, including a missing key, takes the waybill or
     * card-binding branch.
     */
    private int qrCodeType;
    /**
     * Taken from the scanned JSON's "id" and reused by the device status check, the fence check
     * and addOrder.
     */
    private String orderId;
    private String itemId;
    private String pickupLatitude;
    private String pickupLongitude;
    private String address;
    private String adCode;
    private String destAddress;
    /**
     * Set in addOrderSuccess and read after signing to fetch the order detail.
     */
    private int createdOrderId;//已创建运单id

    /**
     * Stays -1 until a check passes: 1 when device status and fence both pass, 2 when only the
     * device-location fence passes; sent with addOrder.
     */
    private int statusCode = -1;
    private int forensicsWay;
    /**
     * Single-slot array whose element is replaced each time showOrderDetail runs.
     */
    ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];

    /**
     * Holds the pending rescan timer so a new schedule or onDestroy can cancel it.
     */
    private Disposable intervalDisposable;
    /**
     * Sent with addOrder; set only by showIdentityAuth for the two accepted auth values.
     */
    private boolean authPassed = false;
    /**
     * Decides whether a signed receipt leads to getOrderDetail or simply closes the screen.
     */
    private boolean realNameVerified = false;
    /**
     * Stays null until all permissions are granted, and the callbacks treat null as missing
     * location permission.
     */
    private LocationClient locationClient = null;//定位
    /**
     * When this and insideFence are both true, pickup coordinates from the server are used instead
     * of the device's own location.
     */
    private boolean statusOk;
    private boolean insideFence;
    /**
     * Created with the activity, so rescanTask runs on the main thread that owns zxingView.
     */
    private Handler handler = new Handler();
    /**
     * Posted with a 2 second delay after a cancel or a device status failure, and removed in
     * onDestroy.
     */
    private Runnable rescanTask = new Runnable() {
        @Override
        public void run() {
            zxingView.startSpot();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initData() {
        // Empty values become null, so carNum is either a real plate or null until the popup
        // supplies one.
        carNum = mmkv.decodeString("CURCARNUM");
        if(TextUtils.isEmpty(carNum)){
            carNum = null;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions' request emits one combined boolean that is true only when every listed
        // permission is granted; otherwise no location client is built and later location steps
        // show the permission dialog.
        rxPermissions
                .request(permission.CAMERA, permission.READ_EXTERNAL_STORAGE, permission.ACCESS_FINE_LOCATION, permission.ACCESS_LOCATION_EXTRA_COMMANDS,permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            initLocationClient();
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLogger.error(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        AppLogger.debug("OnComplete");
                    }
                });
    }
    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        // Popups are built before their listeners are attached below.
        carNumPopup =  new InputCarNumPopup(this);
        applyTranslatePopup = new ApplyTranslatePopup(this);
        outsideDestinationPopup = new OutsideDestinationPopup(this);
        smsConfirmPopup = new SmsConfirmPopup(this);
        zxingView = findViewById(R.id.zxingview);
        zxingView.setDelegate(this);

        // throttleFirst drops repeat taps within one second, so a double tap cannot finish twice
        // or open two pickers.
        RxView.clicks(close_iv).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Consumer<Object>() {
                    @Override
                    public void accept(Object click) throws Exception {
                        finish();
                    }
                }
        );
        RxView.clicks(album_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Consumer<Object>() {
                    @Override
                    public void accept(Object click) throws Exception {
                        openPictureSelector();
                    }
                }
        );
        RxView.clicks(flashlight_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                new Consumer<Object>() {
                    @Override
                    public void accept(Object click) throws Exception {
                        if (!flashlightOn){
                            flashlight_iv.setImageResource(R.drawable.flashlight_open);
                            flashlightOn = true;
                            zxingView.openFlashlight();
                        }else {
                            flashlightOn = false;
                            flashlight_iv.setImageResource(R.drawable.flashlight_close);
                            zxingView.closeFlashlight();
                        }
                    }
                }
        );
        // Confirm stores the typed plate and runs the device status check for the scanned order;
        // cancel sends the user to the auth center.
        carNumPopup.setListener(new InputCarNumPopup.InputCallback() {
            @Override
            public void onConfirm() {
                carNum = carNumPopup.getCarNum();
                presenter.checkBeidouNormal(carNum,orderId,mmkv.decodeString("PHONENUM"));
            }

            @Override
            public void onCancel() {
                startActivity(AuthCenterActivity.class,false);
            }
        });
        // Confirm adds the order using the statusCode and authPassed set by the earlier checks.
        applyTranslatePopup.setListener(new ApplyTranslatePopup.ApplyTranslateListener() {
            @Override
            public void onConfirm() {
                presenter.addOrder(orderId,carNum,mmkv.decodeString("PHONENUM"),
                        mmkv.decodeString("USERNAME"),authPassed, statusCode);
            }

            @Override
            public void onCancel() {
                // Restarts spotting 2 seconds later through the handler, separately from the timer
                // started by the dismiss listener.
                handler.postDelayed(rescanTask,2000);
            }
        });
        // Each popup's dismissal restarts spotting, so the scanner resumes however a popup is
        // closed.
        applyTranslatePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                scheduleRescan();
            }
        });
        carNumPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                scheduleRescan();
            }
        });
        outsideDestinationPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                scheduleRescan();
            }
        });
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Handles one location fix: stops the client, keeps coordinates, address and area code, then
     * asks the presenter whether this point is inside the fence.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // Stopping after the first non-null fix means each start() produces one fence check.
            locationClient.stop();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            address = location.getAddrStr();
            adCode = location.getAdCode();
            AppLogger.error("LOC=="+location.getAddrStr());
            // Longitude is passed before latitude, both as strings.
            presenter.checkInsideFence(orderId,String.valueOf(longitude),String.valueOf(latitude),mmkv.decodeString("PHONENUM"));
        }
    }

    /**
     * 初始化百度定位
     */
    private void initLocationClient() {
        // Only configures and registers the listener; start() is called later by beidouError or
        // showBeidouStatus when the device status check fails.
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); //打开gps
        option.setCoorType("bd09ll"); //设置坐标类型
        option.setScanSpan(1000);
        // Address lookup is needed because getAddrStr and getAdCode feed signReceipt and
        // startNetGoods.
        option.setIsNeedAddress(true);
        option.setOnceLocation(true);
        locationClient.setLocOption(option);                //初始化定位参数;
        LocationReceiver receiver = new LocationReceiver();
        locationClient.registerLocationListener(receiver);      //注册监听函数
    }
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        if(TextUtils.isEmpty(result)){
            ToastUtils.showSafely("未发现二维码");
        }else if(result.toUpperCase().startsWith("YD")){
            ToastUtils.showSafely("此二维码已失效");
            scheduleRescan();
        }else if(result.startsWith("{")){
            try {
                JSONObject jsonObject = new JSONObject(result);
                qrCodeType = jsonObject.optInt("qr_code_type",0);
                // For example {"qr_code_type":1,"shipper_item_id":"7"} opens SelectLineActivity
                // with "7" and closes this screen.
                if(qrCodeType==1){
                    String shipperItemId = jsonObject.optString("shipper_item_id");
                    Intent intent = new Intent(this, SelectLineActivity.class);
                    intent.putExtra("SHIPPERITMEID", shipperItemId);
                    startActivity(intent);
                    finish();
                }else {
                    orderId = jsonObject.optString("id");
                    itemId = jsonObject.optString("item_id");
                    String userId = mmkv.decodeString("USERID");
                    String carrierItemId = jsonObject.optString("carrierItemId");
                    String backCardItemId = jsonObject.optString("backCardItemId");
                    // A code with neither id nor item_id is treated as card binding; if either is
                    // present, the waybill detail is fetched by orderId.
                    if(TextUtils.isEmpty(orderId)&&TextUtils.isEmpty(itemId)){
                        presenter.modifyUsers(userId,carrierItemId,backCardItemId);
                    }else {
                        presenter.getWaybillDetail(orderId);
                    }
                }
            } catch (Exception e) {
                AppLogger.error(e.getMessage());
                finish();
            }
        }else {
            ToastUtils.showSafely(result);
            scheduleRescan();
        }
    }

    /**
     * Appends the dark-scene hint to the scan box tip at most once and, when light returns,
     * removes it by cutting the tip at the hint's start; for tip T, dark gives T plus the hint,
     * and bright restores T.
     */
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = zxingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            ToastUtils.showSafely("环境过暗，请打开闪光灯");
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * Clears statusOk and falls back to the device location, whose fix then goes to the fence
     * check.
     */
    @Override
    public void beidouError(String msg) {
        statusOk = false;
        if(locationClient==null){
            ToastUtils.showSafely("请打开地理位置权限");
            showMissingPermissionDialog();
        }else {
            locationClient.start();
        }

    }

    @Override
    public void identityAuthError(String msg) {

    }

    @Override
    public void showIdentityAuth(IdentityAuthModel res) {
        if(res.getAll()==5){
            realNameVerified = true;
            authPassed = true;
        }else if(res.getAll()==3){
            realNameVerified = false;
            authPassed = true;
        }
    }

    @Override
    public void showBeidouStatus(StatusModel res) {
        if(EmptyUtils.isNotEmpty(res.getAlert())){
            if(res.getAlert()==2){
                smsConfirmPopup.showPopupWindow();
                return;
            }
        }
        statusOk = res.isStatus();
        insideFence = res.isInsideFence();
        if(statusOk&&insideFence){
            statusCode = 1;
            pickupLatitude = res.getLatitude();
            pickupLongitude = res.getLongitude();
            destAddress = res.getAddress();
            applyTranslatePopup.showPopupWindow();
        }else {
            if(locationClient==null){
                ToastUtils.showSafely("请打开地理位置权限");
                showMissingPermissionDialog();
            }else {
                locationClient.start();
            }
        }
    }

    @Override
    public void showInsideFence(StatusModel res) {
        if(res.isStatus()){
            statusCode = 2;
            applyTranslatePopup.showPopupWindow();
        }else {
            String phone400 = mmkv.decodeString("PHONE_400");
            if(!TextUtils.isEmpty(phone400)){
                outsideDestinationPopup.showDestination(phone400,true);
            }else {
                outsideDestinationPopup.showDestination("4000000000",true);
            }
        }
    }

    @Override
    public void insideFenceError(String msg) {
        ToastUtils.showSafely(msg);
        scheduleRescan();
    }

    @Override
    public void showOrderDetail(TranslateOrderDetailModel res) {
        if(res!=null){
            mmkv.encode("CURORDERNUM",res.getNumber());
            ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
            shippingNoteInfo.setShippingNoteNumber(res.getNumber());
            shippingNoteInfo.setSerialNumber(res.getSerialNumber());

            shippingNoteInfo.setStartCountrySubdivisionCode(res.getLoadingAreaCode());
            shippingNoteInfo.setEndCountrySubdivisionCode(res.getUnloadAreaCode());
            shippingNoteInfos[0] = shippingNoteInfo;
            // Uses the same flag test as addOrderSuccess, so reported coordinates match those used
            // when signing.
            if(statusOk && insideFence){
                presenter.startNetGoods(mmkv.decodeString("NETGOODS_SENDURL",""),mmkv.decodeString("NETGOODS_KEY",""),
                        res.getNumber(),res.getSerialNumber(),res.getLoadingAreaCode(),res.getUnloadAreaCode(),String.valueOf(pickupLongitude),
                        String.valueOf(pickupLatitude),res.getLoadingAreaCode(),destAddress);
            }else {
                presenter.startNetGoods(mmkv.decodeString("NETGOODS_SENDURL",""),mmkv.decodeString("NETGOODS_KEY",""),
                        res.getNumber(),res.getSerialNumber(),res.getLoadingAreaCode(),res.getUnloadAreaCode(),String.valueOf(longitude),
                        String.valueOf(latitude),adCode,address);
            }

        }
    }
    @Override
    public void waybillDetailError(String msg) {
        ToastUtils.showSafely(msg);
        scheduleRescan();
    }

    @Override
    public void showWaybillDetail(OrderDetailModel data) {
        if(data!=null){
            forensicsWay = data.getForensicsWay();
            applyTranslatePopup.setTitleAndSubtitle(data.getLoadingAreaName(),data.getUnloadAreaName());
            // Without a plate the popup collects one and its confirm runs the status check; with a
            // plate the status check and identity auth are both requested here.
            if(TextUtils.isEmpty(carNum)){//carNum为空
                if(mmkv.decodeInt("CURORDERID")>0){
                    ToastUtils.showSafely("您有尚未完成的待办任务，请完成后在接单");
                    scheduleRescan();
                    return;
                }
                statusOk = false;
                carNumPopup.showPopupWindow();
            }else {
                if(mmkv.decodeInt("CURORDERID")>0){
                    ToastUtils.showSafely("您有尚未完成的待办任务，请完成后在接单");
                    scheduleRescan();
                    return;
                }
                presenter.checkBeidouNormal(carNum,orderId,mmkv.decodeString("PHONENUM"));
                presenter.identityAuth(mmkv.decodeString("USERID"),carNum);
            }
        }
    }

    @Override
    public void addOrderSuccess(AddOrderSuccessModel data) {
        createdOrderId = data.getOrderId();
        if(statusOk&&insideFence){
            presenter.signReceipt(String.valueOf(data.getOrderId()), pickupLongitude,
                    pickupLatitude, destAddress,4);
        }else {
            presenter.signReceipt(String.valueOf(data.getOrderId()), String.valueOf(longitude),
                    String.valueOf(latitude), address,3);
        }
    }
    @Override
    public void addOrderError(String msg) {
        ToastUtils.showSafely(msg);
        scheduleRescan();
    }

    @Override
    public void beidouFailure(String msg) {
        handler.postDelayed(rescanTask,2000);
        statusOk = false;
        ToastUtils.showSafely(msg);
    }

    @Override
    public void signReceiptSuccess(String data) {
        if(realNameVerified){
            presenter.getOrderDetail(createdOrderId);
        }else {
            ToastUtils.showSafely("接单成功");
            finish();
        }

    }

    @Override
    public void signReceiptError(String msg) {
        ToastUtils.showSafely(msg);
    }

    @Override
    public void modifyUsersSuccess() {
        ToastUtils.showSafely("绑定银行卡成功");
        finish();
    }

    @Override
    public void modifyUsersError(String msg) {
        ToastUtils.showSafely(msg);
        finish();
    }

    /**
     * Cancels any pending timer, then emits tick 0 at once and tick 1 a second later; spotting
     * restarts on tick 1, so calls within that second push the restart back.
     */
    private void scheduleRescan(){
        if(intervalDisposable!=null&&!intervalDisposable.isDisposed()){
            intervalDisposable.dispose();
        }
        intervalDisposable = Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long tick) throws Exception {
                                if(tick == 1){
                                    zxingView.startSpot();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppLogger.error("throwable:" + throwable.getMessage());
                            }
                        });
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as scan feedback.
        vibrator.vibrate(200);
    }

    private void openPictureSelector() {
        // Opens a single-image picker with compression, returning under request code 666, which
        // onActivityResult matches.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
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
                .cropCompressQuality(80)
                .minimumCompressSize(100)
                .videoMaxSecond(30)
                .forResult(666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spotting restarts for every result, including a cancelled pick.
        zxingView.startSpotAndShowRect();
        if (resultCode == RESULT_OK) {
            if (requestCode == 666) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                // An empty selection stops here, leaving the already restarted scanner running.
                if (selectedMedia.size() == 0) {
                    return;
                }
                final String compressPath = selectedMedia.get(0).getCompressPath();
                // Decodes the compressed image off the main thread, then passes the text to
                // onScanQRCodeSuccess on the main thread, so gallery codes follow the same
                // dispatch and a failed decode reaches its empty-result branch.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        return QRCodeDecoder.syncDecodeQRCode(compressPath);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        onScanQRCodeSuccess(result);
                    }
                }.execute();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Pending rescans are cancelled before zxingView is destroyed so neither the handler nor
        // the timer touches it afterwards.
        handler.removeCallbacks(rescanTask);
        if(intervalDisposable!=null&&!intervalDisposable.isDisposed()){
            intervalDisposable.dispose();
        }
        zxingView.onDestroy();
        if(locationClient!=null){
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera runs only while the screen is visible and is stopped again in onStop.
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxingView.stopCamera();
        super.onStop();
    }
}
