/*
 * Runs the driver's home screen. It shows identity and vehicle verification, the first pending
 * task, order statistics, unsettled money and the hotline, and moves that task through its loading
 * and unloading steps. For a step, a Beidou status check is tried first; a one-shot Baidu location
 * plus fence check is the fallback, and either path may open the watermark camera. The photo is
 * uploaded through OSS and then signed or contracted, after which identity auth and the order
 * detail start or stop net-goods reporting. Fields such as orderStep, orderId, statusOk,
 * insideFence and the two coordinate sets carry state between these asynchronous presenter
 * callbacks. It also checks for a newer version and downloads it, verifying the APK's package and
 * signatures before installing.
 */
package com.obvelix.driver.module.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torleren.retrofitdownloadlib.http.DownloadHelper;
import com.torleren.retrofitdownloadlib.http.FileDownloadCallback;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.AppVersionModel;
import com.obvelix.driver.bean.remote.DriverStateModel;
import com.obvelix.driver.bean.remote.HotLineModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.LoadUnloadOrderInitModel;
import com.obvelix.driver.bean.remote.NetGoodsInitModel;
import com.obvelix.driver.bean.remote.StatisticsModel;
import com.obvelix.driver.bean.remote.StatusModel;
import com.obvelix.driver.bean.remote.TodoListItemModel;
import com.obvelix.driver.bean.remote.TranslateOrderDetailModel;
import com.obvelix.driver.bean.remote.UnsettledMoneyModel;
import com.obvelix.driver.bean.remote.UserInfoModel;
import com.obvelix.driver.http.API;
import com.obvelix.driver.module.auth.AuthCenterActivity;
import com.obvelix.driver.module.bankcardmanage.BankCardManageActivity;
import com.obvelix.driver.module.camera.OrdinaryCameraPreviewActivity;
import com.obvelix.driver.module.carmanage.CarManageActivity;
import com.obvelix.driver.module.carphoto.CarIdPhotoActivity;
import com.obvelix.driver.module.freight.FreightActivity;
import com.obvelix.driver.module.message.MessageActivity;
import com.obvelix.driver.module.motorcade.MotorcadeManageActivity;
import com.obvelix.driver.module.order_list.OrderListActivity;
import com.obvelix.driver.module.pdfreader.PdfReaderActivity;
import com.obvelix.driver.module.scan.ScanActiviy;
import com.obvelix.driver.module.setting.SettingActivity;
import com.obvelix.driver.module.uploadpound.PoundUploadActivity;
import com.obvelix.driver.module.wait_translate.WaitTranslateActivity;
import com.obvelix.driver.popup.GoAuthPopup;
import com.obvelix.driver.popup.IDCardSurePopup;
import com.obvelix.driver.popup.ImportancePopup;
import com.obvelix.driver.popup.OutsideDestinationPopup;
import com.obvelix.driver.popup.SecretPopup;
import com.obvelix.driver.popup.TelphonePopup;
import com.obvelix.driver.popup.UpdatePopup;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obvelix.driver.R;

import app.driver.camera.watermark.WatermarkItem;

import app.driver.order.OrderPresenter;
import app.driver.order.OrderView;
import app.common.ActivityStack;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.BackPressExitHelper;
import app.common.EmptyUtils;
import app.common.OssUploader2;
import app.common.TextViewHelper;
import app.common.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each OrderView callback below either updates the screen or issues the next presenter request.
 * The load and unload flow is therefore a chain of callbacks sharing the fields below, not one
 * method, and changing a field's meaning affects every link of that chain.
 */
public class MainActivity extends BaseActivity<OrderPresenter> implements OrderView {
    @BindView(R.id.car_num_tv)
    public TextView car_num_tv;
    @BindView(R.id.name_tv)
    public TextView name_tv;
    @BindView(R.id.scan_iv)
    public ImageView scan_iv;
    @BindView(R.id.main_srl)
    public SwipeRefreshLayout main_srl;
    @BindView(R.id.phone_tv)
    public TextView phone_tv;
    @BindView(R.id.me_phone_tv)
    public TextView me_phone_tv;
    @BindView(R.id.auth_state_lin)
    public LinearLayout auth_state_lin;
    @BindView(R.id.auth_cv)
    public CardView auth_cv;
    @BindView(R.id.go_auth_tv)
    public TextView go_auth_tv;
    @BindView(R.id.main_auth_tv)
    public TextView main_auth_tv;
    @BindView(R.id.bankcard_lin)
    public LinearLayout bankcard_lin;
    @BindView(R.id.car_manage_lin)
    public LinearLayout car_manage_lin;
    @BindView(R.id.change_car_lin)
    public LinearLayout change_car_lin;
    @BindView(R.id.auth_lin)
    public LinearLayout auth_lin;
    @BindView(R.id.message_lin)
    public LinearLayout message_lin;
    @BindView(R.id.settling_lin)
    public LinearLayout settling_lin;
    @BindView(R.id.head_iv)
    public ImageView head_iv;
    @BindView(R.id.main_drawer)
    public DrawerLayout main_drawer;
    @BindView(R.id.money_tv)
    public TextView money_tv;
    @BindView(R.id.detail_tv)
    public TextView detail_tv;
    @BindView(R.id.order_detail_tv)
    public TextView order_detail_tv;
    @BindView(R.id.chart)
    public PieChart chart;
    @BindView(R.id.load_cv)
    public CardView load_cv;
    @BindView(R.id.empty_lin)
    public LinearLayout empty_lin;
    @BindView(R.id.operate_title_tv)
    public TextView operate_title_tv;
    @BindView(R.id.operate_content_tv)
    public TextView operate_content_tv;
    @BindView(R.id.operate_btn_tv)
    public TextView operate_btn_tv;
    @BindView(R.id.load_tv)
    public TextView load_tv;
    @BindView(R.id.unload_tv)
    public TextView unload_tv;
    @BindView(R.id.price_tv)
    public TextView price_tv;
    @BindView(R.id.wait_translate_cv)
    public CardView wait_translate_cv;
    @BindView(R.id.wait_translate_lable_tv)
    public TextView wait_translate_lable_tv;
    @BindView(R.id.translate_time_tv)
    public TextView translate_time_tv;
    @BindView(R.id.more_tv)
    public TextView more_tv;
    @BindView(R.id.sign_state_iv)
    public ImageView sign_state_iv;
    /**
     * Created in initData; onKeyDown hands every key event to it, so it must exist before the
     * first key press reaches this activity.
     */
    public BackPressExitHelper keyHandler;
    /**
     * Set by downloadUpdateApk to a fixed folder under the external storage root; the new APK is
     * always written there as app.apk.
     */
    public String downloadDir = "";//下载存储路径
    public NotificationManager notificationManager;//通知系统管理
    /**
     * Only the channel's display name; the channel id "app_update_id" is a separate literal that
     * the builder in createUpdateNotification must match.
     */
    public static final CharSequence UPDATE_CHANNEL_NAME = "app_update_channel";//app更新渠道
    /**
     * Taken from updatePopup in initView, so it only exists after the popup is built; it shows the
     * same percentage that onProgress writes to the notification.
     */
    public NumberProgressBar progressBar;
    public NotificationCompat.Builder notificationBuilder;//更新通知
    public UpdatePopup updatePopup;
    public ImportancePopup importancePopup;
    public SecretPopup secretPopup;
    /**
     * Beidou coordinates kept as strings from a successful status reply. Callbacks use them only
     * while statusOk and insideFence are both true, otherwise they fall back to the Baidu latitude
     * and longitude.
     */
    public String longitudeText, latitudeText;
    public TelphonePopup telephonePopup;
    public OutsideDestinationPopup outsideDestinationPopup;
    public GoAuthPopup goAuthPopup;
    /**
     * Last percentage shown, so repeated progress callbacks with an unchanged value do not rebuild
     * and re-post the notification.
     */
    public int downloadProgress;
    public int orderId, orderStep, waybillId, forensicsWay;
    /**
     * onActivityResult uses these two as switch case labels, so they must stay final with constant
     * initializers to remain compile-time constants.
     */
    public final int loadRequestCode = 10001;
    public final int unloadRequestCode = 10002;
    /**
     * Set from the camera result in onActivityResult and read later by showLoadUnloadOrderInit,
     * which picks it when orderStep is 1.
     */
    public String loadingPhotoPath;
    public String unloadPhotoPath;
    /**
     * Cleared just before the camera is launched, so that returning from it skips the full refresh
     * in onResume; onResume sets it back to true.
     */
    public boolean refreshOnResume = true;
    public String carNum;
    /**
     * Starts true and is cleared the first time the vehicle-photo popup is shown, so the popup
     * appears at most once per activity instance.
     */
    public boolean carPromptPending = true;//是否需要车辆照片提醒
    /**
     * True only when both personal and vehicle checks passed in showDriverState; the three
     * unloading handlers require it before any location check.
     */
    public boolean authComplete = false;//是否认证完成
    /**
     * One-element holder; showOrderDetail replaces element 0 with a note built from the order
     * detail each time it runs.
     */
    public ShippingNoteInfo[] shippingNotes = new ShippingNoteInfo[1];
    /**
     * Built in initData. The fallback paths still test for null and show the permission dialog
     * instead of starting it.
     */
    public LocationClient locationClient = null;
    /**
     * statusOk is cleared by startLoadLocation (empty car number), showBeidouErrorCode and
     * showBeidouFailure; insideFence is written only by showBeidouStatus.
     */
    public boolean statusOk, insideFence;//北斗状态是否成功(statusOk:北斗返回status,insideFence:是否在围栏内)
    public String modelAddress, locationAddress;//model:北斗返回的地址，locationAddress:百度返回的地址
    /**
     * Set from the Baidu fix in LocationReceiver and sent as the area code when net goods start or
     * stop on the Baidu path.
     */
    public String adCode;//区域code
    public boolean driverAuthorized = false;//司机是否人证一致
    /**
     * latitude and longitude come from the Baidu fix in the bd09ll coordinate type set in
     * initLocationClient, not from Beidou.
     */
    public double latitude;//纬度
    public double longitude;//经度
    /**
     * Set from the driver-state car data when the vehicle-photo popup is shown, and passed as the
     * USERID extra when that popup is confirmed.
     */
    public String carUserItemId = "";//车辆会话id

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 打开委托运输协议pdf
     *
     * @param view
     */
    private void openTransportAgreement(View view) {
        // The document address goes under the PDFURL extra; the clicked view argument is not used.
        Intent intent = new Intent(this, PdfReaderActivity.class);
        intent.putExtra("PDFURL", API.TRANSLATE_AGREEMENT_URL);
        startActivity(intent);
    }

    /**
     * 打开委托运输协议pdf
     *
     * @param view
     */
    private void openTransportAgreementDetail(View view) {
        // Opens the same PDFURL address as openTransportAgreement; it is bound to the first link
        // of the two-link text.
        Intent intent = new Intent(this, PdfReaderActivity.class);
        intent.putExtra("PDFURL", API.TRANSLATE_AGREEMENT_URL);
        startActivity(intent);
    }

    /**
     * 打开服务协议pdf
     *
     * @param view
     */
    private void openServiceAgreement(View view) {
        // Bound to the second link of the two-link text built in showTodoList.
        Intent intent = new Intent(this, PdfReaderActivity.class);
        intent.putExtra("PDFURL", API.SERVICE_AGREEMENT_URL);
        startActivity(intent);
    }

    @Override
    public void showDriverState(DriverStateModel model) {
        try {
            // The prompt cards are hidden only when both personal and vehicle checks pass, and
            // shown again, with authComplete cleared, when either fails.
            // Personal verification alone sets driverAuthorized, which is what the scan button
            // checks. The unload steps check authComplete instead.
            if (model.getInfo().isState() && model.getCar().isState()) {
                authComplete = true;
                driverAuthorized = true;
                auth_state_lin.setVisibility(View.GONE);
                auth_cv.setVisibility(View.GONE);
            } else {
                authComplete = false;
                auth_state_lin.setVisibility(View.VISIBLE);
                auth_cv.setVisibility(View.VISIBLE);
                if (model.getInfo().isState()) {//个人认证状态
                    driverAuthorized = true;
                } else {
                    driverAuthorized = false;
                }
            }
            // The car number is mirrored to CURCARNUM; with no number the label shows the
            // placeholder text "去添加" and the stored value is cleared to an empty string.
            if (!TextUtils.isEmpty(model.getCar().getCarNum())) {
                TextViewHelper.setTextOrEmpty(car_num_tv, model.getCar().getCarNum());
                mmkv.encode("CURCARNUM", model.getCar().getCarNum());
            } else {
                TextViewHelper.setTextOrEmpty(car_num_tv, "去添加");
                mmkv.encode("CURCARNUM", "");
            }
            // The vehicle-photo prompt fires only when a car number exists and its photo state is
            // 0, and carPromptPending limits it to the first such call.
            if (EmptyUtils.isNotEmpty(model) && carPromptPending) {
                //车辆照片提醒
                if (EmptyUtils.isNotEmpty(model.getCar().getCarNum())
                        && model.getCar().getVehiclePhotoState() == 0) {
                    carUserItemId = model.getCar().getCarUserItemId();
                    importancePopup.showPopupWindow();
                    carPromptPending = false;
                }
            }
        } catch (Exception e) {
            // Any exception thrown while reading the model ends here; CURCARNUM is cleared, while
            // flags and visibility already set before the throw stay as they were.
            e.printStackTrace();
            mmkv.encode("CURCARNUM", "");
        } finally {
            //未同意隐私协议时弹窗
            if (!mmkv.decodeBool("HASAGREESECRET", false)) {
                secretPopup.showPopupWindow();
            }
            presenter.getTodoList();
            presenter.getUnsettledMoney();
        }
    }

    @Override
    public void showNetGoodsInit(NetGoodsInitModel model) {
        // Only the first URL entry is kept. A null or empty list leaves any previously stored
        // address and key untouched, and showOrderDetail reads both with an empty-string default.
        if (model != null
                && model.getUrlInfoList() != null
                && model.getUrlInfoList().size() > 0) {
            mmkv.encode("NETGOODS_SENDURL", model.getUrlInfoList().get(0).getUrl());
            mmkv.encode("NETGOODS_KEY", model.getUrlInfoList().get(0).getPublicKey());
        }
    }

    @Override
    public void initData() {
        // The location client is created here so that it exists before any step button, Beidou
        // failure or fence check tries to start it.
        keyHandler = new BackPressExitHelper(this);
        initLocationClient();
        presenter.supplementTodoList();
        //检测版本更新
        presenter.checkAppVersion();
        //获取订单统计
        presenter.getOrderCount();
        //获取联系方式
        presenter.getHotLine();
        // The phone number is read from local storage, so it shows even before any remote request
        // returns.
        TextViewHelper.setTextOrEmpty(me_phone_tv, mmkv.decodeString("PHONENUM"));
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    @Override
    public void initView() {
        // Every popup is created before the click subscriptions below, because several of them
        // subscribe directly to views inside the popups.
        presenter.initNetGoods();
        secretPopup = new SecretPopup(this);
        updatePopup = new UpdatePopup(this);
        importancePopup = new ImportancePopup(this);
        progressBar = updatePopup.progressBar;
        telephonePopup = new TelphonePopup(this);
        outsideDestinationPopup = new OutsideDestinationPopup(this);
        goAuthPopup = new GoAuthPopup(this);
        main_srl.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Issues the same requests as onResume. The refresh spinner is stopped right away, before
        // any of those responses arrive.
        main_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getUserInfo(mmkv.decodeString("PHONENUM"));
                if (mmkv.decodeBool("LOGINSTATE")) {
                    //获取认证状态
                    presenter.getDriverState();
                    //获取订单统计
                    presenter.getOrderCount();
                }
                if (main_srl.isRefreshing()) {
                    main_srl.setRefreshing(false);
                }
            }
        });
        // throttleFirst on every button here keeps only the first tap in each one-second window,
        // so a double tap cannot open a screen twice.
        RxView.clicks(head_iv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                main_drawer.openDrawer(Gravity.LEFT);
            }
        });
        // ensure asks for camera permission first; the scan screen then opens only when the user
        // is logged in and personal verification passed.
        RxView.clicks(scan_iv).throttleFirst(1, TimeUnit.SECONDS).compose(
                new RxPermissions(this).ensure(Manifest.permission.CAMERA)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object isPass) throws Exception {
                if (mmkv.decodeBool("LOGINSTATE") && driverAuthorized) {
                    //若为认证通过的车主接单
                    Intent intent = new Intent(baseContext, ScanActiviy.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showSafely("请先认证，再接单~");
                }
            }
        });
        // ensureEach yields one Permission result. Granted starts the download; a denial with no
        // rationale left (the user chose not to be asked again) shows the settings dialog; a
        // denial that can still be asked again does nothing.
        RxView.clicks(updatePopup.confirmButton).throttleFirst(1, TimeUnit.SECONDS).compose(
                new RxPermissions(this).ensureEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    downloadUpdateApk();
                } else if (!permission.shouldShowRequestPermissionRationale) {//非一直询问并且拒绝获取权限的方式
                    showMissingPermissionDialog();
                }
            }
        });
        // Refusing the privacy terms finishes every activity on the stack rather than just closing
        // the popup.
        RxView.clicks(secretPopup.findViewById(R.id.disagree_tv)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                ActivityStack.finishAll();
            }
        });
        RxView.clicks(secretPopup.findViewById(R.id.agree_tv)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Stored so that showDriverState stops showing the popup on later refreshes.
                mmkv.encode("HASAGREESECRET", true);
                secretPopup.dismiss();
            }
        });
        RxView.clicks(phone_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                //拨打电话
                telephonePopup.showPopupWindow();
            }
        });
        // Call permission is requested each time the number is tapped. A denial that can still be
        // asked shows a toast, and a permanent denial shows the settings dialog.
        RxView.clicks(telephonePopup.firstPhone).throttleFirst(1, TimeUnit.SECONDS).compose(
                new RxPermissions(this).ensureEach(Manifest.permission.CALL_PHONE)).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    telephonePopup.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number dialed is the text currently shown in the popup, as set by
                    // setPhones in showHotLine.
                    Uri data = Uri.parse("tel:" + telephonePopup.firstPhone.getText().toString());
                    intent.setData(data);
                    startActivity(intent);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtils.showSafely("请您打开相关权限");
                } else {
                    showMissingPermissionDialog();
                }
            }
        });
        // The handlers from here open one screen each through the startActivity(Class, boolean)
        // overload from BaseActivity; the freight detail one also closes the drawer.
        RxView.clicks(main_auth_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                startActivity(AuthCenterActivity.class, false);
            }
        });
        RxView.clicks(go_auth_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                startActivity(AuthCenterActivity.class, false);
            }
        });
        RxView.clicks(detail_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                startActivity(FreightActivity.class, false);
                main_drawer.closeDrawers();
            }
        });
        RxView.clicks(auth_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                startActivity(AuthCenterActivity.class, false);
            }
        });
        RxView.clicks(bankcard_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                startActivity(BankCardManageActivity.class, false);
            }
        });
        RxView.clicks(car_manage_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                startActivity(MotorcadeManageActivity.class, false);
            }
        });
        RxView.clicks(change_car_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                startActivity(CarManageActivity.class, false);
            }
        });
        RxView.clicks(message_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                startActivity(MessageActivity.class, false);
            }
        });
        RxView.clicks(settling_lin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                startActivity(SettingActivity.class, false);
            }
        });
        RxView.clicks(order_detail_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                startActivity(OrderListActivity.class, false);
            }
        });
        // The current task's step decides the action. Step 1 goes straight to the location check,
        // steps 2 to 4 are gated on full verification, step 5 opens pound upload, and any other
        // value does nothing.
        RxView.clicks(operate_btn_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                switch (orderStep) {
                    case 1://装车
                        startLoadLocation();
                        break;
                    case 2:
                        handleUnloadClick();
                        break;
                    case 3:
                        handleUnloadStatus();
                        break;
                    case 4:
                        handleUnloadAction();
                        break;
                    case 5://去上传磅单
                        openPoundUploadPage();
                        break;
                }
            }
        });
        RxView.clicks(more_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                Intent intent = new Intent(MainActivity.this, WaitTranslateActivity.class);
                startActivity(intent);
            }
        });
        // Confirming the vehicle-photo prompt opens the photo screen; the USERID extra is added
        // only when a car session id was captured in showDriverState.
        importancePopup.setListener(new IDCardSurePopup.SureCallback() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(MainActivity.this, CarIdPhotoActivity.class);
                intent.putExtra("PDFURL", API.SERVICE_AGREEMENT_URL);
                if (EmptyUtils.isNotEmpty(carUserItemId)) {
                    //传个会话id
                    intent.putExtra("USERID", carUserItemId);
                }
                startActivity(intent);
                importancePopup.dismiss();
            }
        });
        // Runs last, after all views and popups are wired, so permission results can already reach
        // handlers that rely on them.
        requestPermissions();
    }

    /**
     * 补充任务列表
     *
     * @param list
     */
    @Override
    public void showTodoList(List<TodoListItemModel> list) {
        // Only the first item drives the task card. An empty or null list shows the empty view and
        // stores -1 as CURORDERID.
        if (list != null && list.size() > 0) {
            if (empty_lin.isShown()) {
                empty_lin.setVisibility(View.GONE);
            }
            load_cv.setVisibility(View.VISIBLE);
            TextViewHelper.setTextOrEmpty(operate_title_tv, list.get(0).getName());
            TextViewHelper.setTextOrEmpty(operate_content_tv, list.get(0).getDes());
            TextViewHelper.setTextOrEmpty(operate_btn_tv, list.get(0).getButton());
            orderStep = list.get(0).getStep();
            orderId = list.get(0).getOrderId();
            waybillId = list.get(0).getWaybillId();
            forensicsWay = list.get(0).getForensicsWay();
            carNum = list.get(0).getCarNum();
            mmkv.encode("CURORDERID", list.get(0).getOrderId());
            // A description of "1" is replaced by link text. In "确认签署《委托运输合同》" the span 4 to 12
            // covers indices 4 through 11, the bracketed contract title, so tapping it opens that
            // agreement.
            if (!TextUtils.isEmpty(list.get(0).getDes()) && list.get(0).getDes().equals("1")) {
                sign_state_iv.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("确认签署《委托运输合同》");
                spannableString.setSpan(new ClickSpan(view -> {
                    openTransportAgreement(view);
                }), 4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the ClickSpan would never get taps; the transparent
                // highlight removes the tap background.
                operate_content_tv.setMovementMethod(LinkMovementMethod.getInstance());
                operate_content_tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
                operate_content_tv.setText(spannableString);
            } else if (!TextUtils.isEmpty(list.get(0).getDes()) && list.get(0).getDes().equals("2")) {
                sign_state_iv.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("确认签署《委托运输合同》和《服务协议》");
                spannableString.setSpan(new ClickSpan(view -> {
                    openTransportAgreementDetail(view);
                }), 4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickSpan(view -> {
                    openServiceAgreement(view);
                }), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                operate_content_tv.setMovementMethod(LinkMovementMethod.getInstance());
                operate_content_tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
                operate_content_tv.setText(spannableString);
            } else {
                // Any other description keeps the plain text set a few lines above and hides the
                // sign indicator.
                sign_state_iv.setVisibility(View.GONE);
            }
        } else {
            if (load_cv.isShown()) {
                load_cv.setVisibility(View.GONE);
            }
            // The empty view is shown and CURORDERID is set to -1, so other screens reading that
            // key see no current order.
            empty_lin.setVisibility(View.VISIBLE);
            mmkv.encode("CURORDERID", -1);
        }
    }

    //调北斗状态接口
    public final void startLoadLocation() {
        // With a car number the Beidou check runs and its reply arrives in showBeidouStatus or one
        // of the Beidou error callbacks.
        if (!TextUtils.isEmpty(carNum)) {
            presenter.checkBeidouStatus(carNum, String.valueOf(waybillId), mmkv.decodeString("PHONENUM"), "load");
        } else {
            // Without a car number there is no Beidou result, so statusOk is cleared and the later
            // callbacks use the Baidu fix values.
            statusOk = false;
            if (locationClient == null) {
                ToastUtils.showSafely("请打开地理位置权限");
                showMissingPermissionDialog();
            } else {
                locationClient.start();
            }
        }
    }

    /**
     * 请求所需的权限
     */
    @SuppressLint("AutoDispose")
    public final void requestPermissions() {
        // request combines all listed permissions into one Boolean, which is true only if every
        // one is granted; any denial shows the settings dialog.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            AppLogger.error("=====1");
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

    /**
     * Makes part of a TextView clickable by forwarding clicks to the given listener. It is an
     * inner class so updateDrawState can reach the activity's resources.
     */
    public class ClickSpan extends ClickableSpan implements View.OnClickListener {
        public final View.OnClickListener clickListener;

        public ClickSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }


        @Override
        public void onClick(View view) {
            clickListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links are drawn in the app's link colour with no underline and no shadow, so they
            // read as coloured text.
            ds.setColor(getResources().getColor(R.color.color_8AACF5));
            ds.setUnderlineText(false); // 将下划线设置为false
            ds.clearShadowLayer();
        }
    }

    /**
     * Must run before progress updates: it sets notificationManager and notificationBuilder, which
     * onProgress, the download callbacks and onDestroy all use. Every call posts under id 0, so
     * each replaces the previous update notification.
     */
    public final void createUpdateNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Notification channels exist only from Android 8.0; on older versions the channel id
            // given to the builder is ignored.
            NotificationChannel channel = new NotificationChannel("app_update_id", UPDATE_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.enableLights(false);
            notificationManager.createNotificationChannel(channel);
        }

        //适配8.0
        notificationBuilder = new NotificationCompat.Builder(MainActivity.this, "app_update_id");
        notificationBuilder
                .setContentTitle("开始下载")//设置通知栏标题
                .setContentText("正在连接服务器")
                .setSmallIcon(R.mipmap.ic_launcher)//设置通知栏显示的Icon图标,此项必须设置,否者通知显示不出来
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))//设置通知栏横条的图标
                .setOngoing(true)//将Ongoing设为true 那么notification将不能滑动删除
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        //发送通知
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * 北斗状态变更
     *
     * @param model
     */
    @Override
    public void showBeidouStatus(StatusModel model) {
        // Both flags are stored before branching, because later callbacks such as
        // showInsideFenceStatus, onSignPhotoAdded and showOrderDetail use them to choose Beidou or
        // Baidu values.
        statusOk = model.isStatus();
        insideFence = model.isInsideFence();
        //北斗返回的定位成功
        if (statusOk && insideFence) {
            latitudeText = model.getLatitude();
            longitudeText = model.getLongitude();
            modelAddress = model.getAddress();
            // Steps 1 and 2 open the camera with a watermark; steps 3 and 4 go straight to the
            // contract request with the Beidou coordinates; other steps do nothing.
            switch (orderStep) {
                case 1://打开相机
                    ArrayList<WatermarkItem> arrayLocation = new ArrayList<>();
                    // Each watermark list holds three lines in a fixed order: the current time as
                    // yyyy-MM-dd HH:mm:ss, the address, then longitude and latitude.
                    arrayLocation.add(new WatermarkItem(R.mipmap.ic_watermark_time, "时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                    arrayLocation.add(new WatermarkItem(R.mipmap.ic_watermark_address, "地址:" + modelAddress));
                    arrayLocation.add(new WatermarkItem(R.mipmap.ic_watermark_location, "经度:" + longitudeText + "  纬度:" + latitudeText));
                    // Cleared so that returning from the camera does not trigger the full refresh
                    // in onResume.
                    refreshOnResume = false;
                    Intent intentLoad = new Intent(this, OrdinaryCameraPreviewActivity.class);
                    intentLoad.putExtra("EXTRADATA", arrayLocation);
                    startActivityForResult(intentLoad, loadRequestCode);
                    break;
                case 2://打开相机
                    ArrayList<WatermarkItem> arrayLocationForUnload = new ArrayList<>();
                    arrayLocationForUnload.add(new WatermarkItem(R.mipmap.ic_watermark_time, "时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                    arrayLocationForUnload.add(new WatermarkItem(R.mipmap.ic_watermark_address, "地址:" + modelAddress));
                    arrayLocationForUnload.add(new WatermarkItem(R.mipmap.ic_watermark_location, "经度:" + longitudeText + "  纬度:" + latitudeText));
                    refreshOnResume = false;
                    Intent intent = new Intent(this, OrdinaryCameraPreviewActivity.class);
                    intent.putExtra("EXTRADATA", arrayLocationForUnload);
                    startActivityForResult(intent, unloadRequestCode);
                    break;
                case 3:
                case 4:
                    presenter.contractOrder(String.valueOf(orderId), longitudeText, latitudeText);
                    break;
            }
        } else {//北斗返回的定位失败
            // A failed or out-of-fence Beidou reply falls back to one Baidu fix; LocationReceiver
            // then asks the server for the fence check.
            if (locationClient == null) {
                ToastUtils.showSafely("请打开地理位置权限");
                showMissingPermissionDialog();
            } else {
                locationClient.start();
            }
        }
    }

    /**
     * Receives the single Baidu fix started by the fallback paths. It stores position, address and
     * area code, then asks for a loading fence check at step 1 or an unloading one at steps 2 to
     * 4.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored, and the client is then left running instead of being
            // stopped.
            if (null == location) {
                return;
            }
            // Stopped first so that the next start call, from any fallback path, gets a fresh fix.
            locationClient.stop();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationAddress = location.getAddrStr();
            adCode = location.getAdCode();
            AppLogger.error("LOC==" + location.getAddrStr());
            switch (orderStep) {
                case 1:
                    //检测装车围栏信息
                    presenter.checkInsideFence(String.valueOf(waybillId), String.valueOf(longitude), String.valueOf(latitude), mmkv.decodeString("PHONENUM"), "load");
                    break;
                case 2:
                case 3:
                case 4:
                    //检测卸车围栏信息
                    presenter.checkInsideFence(String.valueOf(waybillId), String.valueOf(longitude), String.valueOf(latitude), mmkv.decodeString("PHONENUM"), "unload");
                    break;
            }
        }
    }

    /**
     * Handles the server fence check that follows a Baidu fix. Inside the fence it continues like
     * showBeidouStatus but picks its coordinates per flag; outside it shows the popup with a
     * hotline number.
     */
    @Override
    public void showInsideFenceStatus(StatusModel model) {
        if (model.isStatus()) {//在围栏内
            switch (orderStep) {
                case 1://打开相机
                    ArrayList<WatermarkItem> argsLoad = new ArrayList<>();
                    argsLoad.add(new WatermarkItem(R.mipmap.ic_watermark_time, "时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                    // Beidou values are used only when both flags are true, otherwise the Baidu
                    // address and coordinates from LocationReceiver.
                    if (statusOk && insideFence) {
                        argsLoad.add(new WatermarkItem(R.mipmap.ic_watermark_address, "地址:" + modelAddress));
                        argsLoad.add(new WatermarkItem(R.mipmap.ic_watermark_location, "经度:" + longitudeText + "  纬度:" + latitudeText));
                    } else {
                        argsLoad.add(new WatermarkItem(R.mipmap.ic_watermark_address, "地址:" + locationAddress));
                        argsLoad.add(new WatermarkItem(R.mipmap.ic_watermark_location, "经度:" + longitude + "  纬度:" + latitude));
                    }
                    refreshOnResume = false;
                    Intent intentLoad = new Intent(this, OrdinaryCameraPreviewActivity.class);
                    intentLoad.putExtra("EXTRADATA", argsLoad);
                    startActivityForResult(intentLoad, loadRequestCode);
                    break;
                case 2://打开相机
                    ArrayList<WatermarkItem> argsUnload = new ArrayList<>();
                    argsUnload.add(new WatermarkItem(R.mipmap.ic_watermark_time, "时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                    if (statusOk && insideFence) {
                        argsUnload.add(new WatermarkItem(R.mipmap.ic_watermark_address, "地址:" + modelAddress));
                        argsUnload.add(new WatermarkItem(R.mipmap.ic_watermark_location, "经度:" + longitudeText + "  纬度:" + latitudeText));
                    } else {
                        argsUnload.add(new WatermarkItem(R.mipmap.ic_watermark_address, "地址:" + locationAddress));
                        argsUnload.add(new WatermarkItem(R.mipmap.ic_watermark_location, "经度:" + longitude + "  纬度:" + latitude));
                    }
                    refreshOnResume = false;
                    Intent intent = new Intent(this, OrdinaryCameraPreviewActivity.class);
                    intent.putExtra("EXTRADATA", argsUnload);
                    startActivityForResult(intent, unloadRequestCode);
                    break;
                // Step 3 never opens the camera; it goes straight to the contract request.
                case 3:
                    if (statusOk && insideFence) {
                        presenter.contractOrder(String.valueOf(orderId), longitudeText, latitudeText);
                    } else {
                        presenter.contractOrder(String.valueOf(orderId), String.valueOf(longitude), String.valueOf(latitude));
                    }
                    break;
                // At step 4 a forensicsWay of 1 requires a watermarked photo before contracting;
                // any other value contracts with the Baidu coordinates at once.
                case 4:
                    if (statusOk && insideFence) {
                        presenter.contractOrder(String.valueOf(orderId), longitudeText, latitudeText);
                    } else {
                        if (forensicsWay == 1) {
                            //拍摄水印
                            ArrayList<WatermarkItem> unloadArgs = new ArrayList<>();
                            unloadArgs.add(new WatermarkItem(R.mipmap.ic_watermark_time, "时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                            if (statusOk && insideFence) {
                                unloadArgs.add(new WatermarkItem(R.mipmap.ic_watermark_address, "地址:" + modelAddress));
                                unloadArgs.add(new WatermarkItem(R.mipmap.ic_watermark_location, "经度:" + longitudeText + "  纬度:" + latitudeText));
                            } else {
                                unloadArgs.add(new WatermarkItem(R.mipmap.ic_watermark_address, "地址:" + locationAddress));
                                unloadArgs.add(new WatermarkItem(R.mipmap.ic_watermark_location, "经度:" + longitude + "  纬度:" + latitude));
                            }
                            refreshOnResume = false;
                            Intent intentUnload = new Intent(this, OrdinaryCameraPreviewActivity.class);
                            intentUnload.putExtra("EXTRADATA", unloadArgs);
                            startActivityForResult(intentUnload, unloadRequestCode);
                        } else {
                            presenter.contractOrder(String.valueOf(orderId), String.valueOf(longitude), String.valueOf(latitude));
                        }
                    }
                    break;
            }
        } else {//围栏外
            // PHONE_400 is written by showHotLine; the second argument is true only at step 1, so
            // the popup can tell loading from unloading.
            String phone = mmkv.decodeString("PHONE_400");
            if (!TextUtils.isEmpty(phone)) {
                if (orderStep == 1) {
                    outsideDestinationPopup.showDestination(phone, true);
                } else {
                    outsideDestinationPopup.showDestination(phone, false);
                }
            } else {
                if (orderStep == 1) {
                    outsideDestinationPopup.showDestination("4000000000", true);
                } else {
                    outsideDestinationPopup.showDestination("4000000000", false);
                }
            }
        }
    }

    /**
     * Unlike showBeidouFailure, this does not start the Baidu fallback; the step stops after the
     * toast until the driver taps again.
     */
    @Override
    public void showBeidouErrorCode(String msg) {
        statusOk = false;
        ToastUtils.showSafely(msg);
    }

    /**
     * The message is not used; identity auth runs with the stored USERID and the task's car
     * number, and its result arrives in showIdentityAuth.
     */
    @Override
    public void onReceiptSigned(String msg) {
        presenter.authIdentity(mmkv.decodeString("USERID"), carNum);
    }

    @Override
    public void onContractSigned(String msg) {
        // After a contract is signed, identity auth runs only while CURORDERNUM is non-empty,
        // that is while showOrderDetail has started net-goods reporting and not yet stopped it.
        presenter.getTodoList();
        if (!TextUtils.isEmpty(mmkv.decodeString("CURORDERNUM"))) {
            presenter.authIdentity(mmkv.decodeString("USERID"), carNum);
        }
    }

    /**
     * 获取北斗失败
     *
     * @param msg
     */
    @Override
    public void showBeidouFailure(String msg) {
        // A failed Beidou request takes the same Baidu fallback as an out-of-fence reply.
        statusOk = false;
        if (locationClient == null) {
            ToastUtils.showSafely("请打开地理位置权限");
            showMissingPermissionDialog();
        } else {
            locationClient.start();
        }
    }

    /**
     * 创建百度地图的定位客户端
     */
    public final void initLocationClient() {
        //初始化客户端
        locationClient = new LocationClient(this);
        //初始化选项
        LocationClientOption option = new LocationClientOption();
        // With once-location set, the client delivers a single fix per start, and the 1000 ms scan
        // span does not give repeated updates.
        option.setOpenGps(true);
        // bd09ll is Baidu's latitude and longitude type, so latitude and longitude are in Baidu
        // coordinates, not raw GPS.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOnceLocation(true);
        //设置定位选项
        locationClient.setLocOption(option);
        // One listener is registered for the client's lifetime, so every fix goes through the
        // orderStep switch in LocationReceiver.
        LocationReceiver receiver = new LocationReceiver();
        locationClient.registerLocationListener(receiver);
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues; a cancelled camera leaves the step where it was, and an empty
        // path returns without any request.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case loadRequestCode:
                    //开始装车
                    loadingPhotoPath = data.getStringExtra("path");
                    if (TextUtils.isEmpty(loadingPhotoPath)) {
                        return;
                    }
                    // The tag given here ("loading_pvg" or "unload_pvg") must match the one
                    // onPhotoUploaded sends with addSignPhoto for the same step.
                    presenter.initSignPhoto(orderId, "loading_pvg");
                    break;
                case unloadRequestCode:
                    unloadPhotoPath = data.getStringExtra("path");
                    if (TextUtils.isEmpty(unloadPhotoPath)) {
                        return;
                    }
                    presenter.initSignPhoto(orderId, "unload_pvg");
                    break;
            }
        }
    }

    /**
     * The message is what the upload callback reports for the photo and is passed on unchanged to
     * addSignPhoto; the tag follows the same step test as showLoadUnloadOrderInit.
     */
    @Override
    public void onPhotoUploaded(String message) {
        //上传图片
        if (orderStep == 1) {
            presenter.addSignPhoto(orderId, message, "loading_pvg");
        } else {
            presenter.addSignPhoto(orderId, message, "unload_pvg");
        }
    }

    @Override
    public void onSignPhotoAdded() {
        // Step 1 signs the loading receipt with type 2, step 2 contracts with whichever
        // coordinates the flags select, step 4 always contracts with the Baidu coordinates, and
        // any other step does nothing.
        switch (orderStep) {
            case 1:
                if (statusOk && insideFence) {
                    presenter.signReceipt(String.valueOf(orderId), longitudeText, latitudeText, modelAddress, 2);
                } else {
                    presenter.signReceipt(String.valueOf(orderId), String.valueOf(longitude),
                            String.valueOf(latitude), locationAddress, 2);
                }
                break;
            case 2:
                if (statusOk && insideFence) {
                    presenter.contractOrder(String.valueOf(orderId), longitudeText, latitudeText);
                } else {
                    presenter.contractOrder(String.valueOf(orderId), String.valueOf(longitude), String.valueOf(latitude));
                }
                break;
            case 4:
                presenter.contractOrder(String.valueOf(orderId), String.valueOf(longitude), String.valueOf(latitude));
                break;
        }
    }

    @Override
    public void showPhotoAddError(String error) {
        ToastUtils.showSafely(error);
    }

    @Override
    public void showIdentityAuth(IdentityAuthModel model) {
        // With the order detail the todo list is reloaded after it, once showOrderDetail has read orderStep.
        if (model.getAll() == 5) {
            //获取完成status=5,请求订单详情，开启网货
            presenter.getOrderDetail(orderId);
        } else {
            presenter.getTodoList();
        }
    }

    @Override
    public void showStatistics(StatisticsModel model) {
        // A null model draws the placeholder chart with three equal slices and 0 in the centre.
        if (model != null) {
            updateStatisticsChart(model.getTotal(), model.getCompleted(), model.getApplying(), model.getCanceled());
        } else {
            updateStatisticsChart(0, 0, 0, 0);
        }
    }

    @Override
    public void showHotLine(HotLineModel model) {
        // The hotline is shown on the page, set on the call popup and stored as PHONE_400 for the
        // out-of-fence popup.
        String phone400 = model.getHotLine();
        TextViewHelper.setTextOrEmpty(phone_tv, phone400);
        telephonePopup.setPhones(phone400);
        mmkv.encode("PHONE_400", phone400);
    }

    @Override
    public void showLoadUnloadOrderInit(final LoadUnloadOrderInitModel model) {
        // Both OSS settings and upload spaces must be present; otherwise nothing happens and the
        // step waits for another tap.
        if (model.getOss() != null && model.getSpaces() != null) {
            // Runs on an io thread because creating the OSS client and starting the upload do work
            // off the main thread; bindAutoDispose ties the subscription to the activity's
            // lifecycle.
            Observable.just(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).as(bindAutoDispose()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    //初始化oss并上传照片
                    OssUploader2.getInstance(MainActivity.this).initClient(model.getOss());
                    if (orderStep == 1) {
                        // Only the first upload space is used. Step 1 uploads the loading photo
                        // and every other step the unloading photo.
                        presenter.uploadPhoto(MainActivity.this, model.getSpaces().get(0), loadingPhotoPath);
                    } else {
                        presenter.uploadPhoto(MainActivity.this, model.getSpaces().get(0), unloadPhotoPath);
                    }
                }
            });
        }
    }

    @Override
    public void showUserInfo(UserInfoModel model) {
        // A null model leaves the name label and the stored values unchanged.
        if (model != null) {
            mmkv.encode("USERNAME", model.getName());
            if (!TextUtils.isEmpty(model.getName())) {
                TextViewHelper.setTextOrEmpty(name_tv, "您好！" + model.getName());
            } else {
                name_tv.setText("尚未实名认证");
            }
            // Stores the motorcade join state from the user info; the error path below stores 1
            // instead.
            mmkv.encode("JOINMOTORCADESTATE", model.getIsFind());
        }
    }

    @Override
    public void showUserInfoError(String message) {
        // On failure the label falls back to the same text used when the name is empty.
        name_tv.setText("尚未实名认证");
        mmkv.encode("JOINMOTORCADESTATE", 1);
    }

    @Override
    public void showLoadUnloadOrderError(String message) {
        ToastUtils.showSafely(message);
    }

    @Override
    public void showAppVersion(AppVersionModel appVersionModel) {
        // An update is offered only when the server's version code is higher, for example
        // installed 12 and server 13. The URL is kept in API.UPDATE_APP_URL for downloadUpdateApk.
        int versionCode = AppUtils.getVersionCode();
        try {
            if (appVersionModel.getVersionCode() > versionCode) {
                API.UPDATE_APP_URL = appVersionModel.getAppUrl();
                updatePopup.setUpdateInfo("是否升级到" + appVersionModel.getVersionName() + "版本？", appVersionModel.getDescription(), appVersionModel.getIsForce());
                updatePopup.showPopupWindow();
            }
        } catch (Exception e) {
            // Any exception while reading the model is printed and no popup is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void showVersionError(String message) {
    }

    @Override
    public void showOrderCount(String count) {
        // The count string is not read; the chart is redrawn as the placeholder with 0 in the
        // centre.
        updateStatisticsChart(0, 0, 0, 0);
    }

    @Override
    public void showFailure(String message) {
        ToastUtils.showSafely(message);
    }

    @Override
    public void showIdentityError(String message) {
        ToastUtils.showSafely(message);
    }

    @Override
    public void showReceiptError(String message) {
        ToastUtils.showSafely(message);
    }

    @Override
    public void onPhotoUploadFailed(String message) {
        ToastUtils.showSafely(message);
    }

    public final void updateStatisticsChart(int total, int completed, int applying, int canceled) {
        // With percent values on, each slice shows its share of the entry sum, not of total. For
        // example, completed 6, canceled 1, applying 3 give 60%, 10% and 30%.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.95f);
        // The centre always shows the total that was passed in, even when the slices are
        // placeholders.
        chart.setCenterText(String.valueOf(total));
        chart.setCenterTextSize(20f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(58f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.animateY(1400, Easing.EaseInOutQuad);
        Legend l = chart.getLegend();
        l.setEnabled(false);

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // The slice order is completed, canceled, applying, and the colours list follows the same
        // order, with the third colour added after the branch.
        if (total > 0) {
            entries.add(new PieEntry(completed));
            colors.add(getResources().getColor(R.color.color_68EF82));
            entries.add(new PieEntry(canceled));
            colors.add(getResources().getColor(R.color.color_FFD178));
            entries.add(new PieEntry(applying));
        } else {
            entries.add(new PieEntry(1));
            entries.add(new PieEntry(1));
            entries.add(new PieEntry(1));
            colors.add(getResources().getColor(R.color.color_68EF82));
            colors.add(getResources().getColor(R.color.color_FFD178));
        }
        colors.add(getResources().getColor(R.color.color_22D3BB));

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(6f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        // A value text size of 0 hides the percentage labels, so only the coloured slices and the
        // centre total are seen.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        // Passing null clears any highlighted slice before redrawing.
        chart.highlightValues(null);
        chart.invalidate();
    }

    @Override
    public void showOrderDetail(TranslateOrderDetailModel model) {
        // The single note is stored in shippingNotes[0]. Step 1 starts net-goods reporting, and
        // every other step stops it. On the Beidou path the area code sent is the loading code
        // (start) or unload code (stop). On the Baidu path it is the adCode from the fix.
        // CURORDERNUM keeps the order number from the start until the stop, so that
        // onContractSigned calls authIdentity once more to stop reporting for this order.
        if (model != null) {
            mmkv.encode("CURORDERNUM", orderStep == 1 ? model.getNumber() : "");
            ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
            shippingNoteInfo.setShippingNoteNumber(model.getNumber());
            shippingNoteInfo.setSerialNumber(model.getSerialNumber());
            shippingNoteInfo.setStartCountrySubdivisionCode(model.getLoadingAreaCode());
            shippingNoteInfo.setEndCountrySubdivisionCode(model.getUnloadAreaCode());
            shippingNotes[0] = shippingNoteInfo;
            if (orderStep == 1) {//发车
                // On the Beidou path the coordinates are the stored reply strings; on the Baidu
                // path the doubles are converted with String.valueOf.
                if (statusOk && insideFence) {//北斗成功
                    presenter.startNetGoods(mmkv.decodeString("NETGOODS_SENDURL", ""), mmkv.decodeString("NETGOODS_KEY", ""), model.getNumber(), model.getSerialNumber(), model.getLoadingAreaCode(), model.getUnloadAreaCode(), String.valueOf(longitudeText), String.valueOf(latitudeText), model.getLoadingAreaCode(), modelAddress);

                } else {//北斗失败，使用百度定位结果
                    presenter.startNetGoods(mmkv.decodeString("NETGOODS_SENDURL", ""), mmkv.decodeString("NETGOODS_KEY", ""), model.getNumber(), model.getSerialNumber(), model.getLoadingAreaCode(), model.getUnloadAreaCode(), String.valueOf(longitude), String.valueOf(latitude), adCode, locationAddress);
                }
            } else {//收车
                if (statusOk && insideFence) {
                    presenter.stopNetGoods(mmkv.decodeString("NETGOODS_SENDURL", ""), mmkv.decodeString("NETGOODS_KEY", ""), model.getNumber(), model.getSerialNumber(), model.getLoadingAreaCode(), model.getUnloadAreaCode(), String.valueOf(longitudeText), String.valueOf(latitudeText), model.getUnloadAreaCode(), modelAddress);
                } else {
                    presenter.stopNetGoods(mmkv.decodeString("NETGOODS_SENDURL", ""), mmkv.decodeString("NETGOODS_KEY", ""), model.getNumber(), model.getSerialNumber(), model.getLoadingAreaCode(), model.getUnloadAreaCode(), String.valueOf(longitude), String.valueOf(latitude), adCode, locationAddress);
                }
            }
        }
        presenter.getTodoList();
    }

    @Override
    public void showUnsettledMoney(UnsettledMoneyModel model) {
        // The currency sign and a space are put before the server total.
        TextViewHelper.setTextOrEmpty(money_tv, "¥ " + model.getTotal());
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // The helper's result is returned as this activity's answer to whether the key event was
        // consumed.
        return keyHandler.handleBackKey(keycode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is skipped exactly once after the camera returns; the flag is reset and the
        // loading indicator hidden instead.
        if (refreshOnResume) {
            // User info is requested on every normal resume; the state and statistics requests
            // need the stored login flag.
            presenter.getUserInfo(mmkv.decodeString("PHONENUM"));
            if (mmkv.decodeBool("LOGINSTATE")) {
                //获取认证状态
                presenter.getDriverState();
                //获取订单统计
                presenter.getOrderCount();
            }
        } else {
            refreshOnResume = true;
            hideLoading();
        }
    }

    public final void openPoundUploadPage() {
        Intent intent = new Intent(this, PoundUploadActivity.class);
        // The pound upload screen receives the current task's order id under the ORDERID extra.
        intent.putExtra("ORDERID", orderId);
        startActivity(intent);
    }

    /**
     * Step 4 handler: with full verification it starts the unloading Beidou check, otherwise it
     * shows the popup that leads to verification.
     */
    public final void handleUnloadAction() {
        //调北斗状态接口
        if (authComplete) {
            presenter.checkBeidouStatus(carNum, String.valueOf(waybillId), mmkv.decodeString("PHONENUM"), "unload");
        } else {
            goAuthPopup.showPopupWindow();
        }
    }

    /**
     * Step 3 handler with the same gate and request as the other unloading steps; only the later
     * callbacks tell the steps apart.
     */
    public final void handleUnloadStatus() {
        //调北斗状态接口
        if (authComplete) {
            presenter.checkBeidouStatus(carNum, String.valueOf(waybillId), mmkv.decodeString("PHONENUM"), "unload");
        } else {
            goAuthPopup.showPopupWindow();
        }
    }

    /**
     * Step 2 handler; like steps 3 and 4 it does not check the car number before the Beidou
     * request.
     */
    public final void handleUnloadClick() {
        //调北斗状态接口
        if (authComplete) {
            presenter.checkBeidouStatus(carNum, String.valueOf(waybillId), mmkv.decodeString("PHONENUM"), "unload");
        } else {
            goAuthPopup.showPopupWindow();
        }
    }

    /**
     * 下载新版本
     */
    public final void downloadUpdateApk() {
        // Hides the confirm button so the download cannot be started again while the progress bar
        // is shown.
        updatePopup.confirmButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        createUpdateNotification();
        // The path ends with a slash because the helper receives the folder and the file name as
        // separate arguments.
        downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/99/";
        File file = new File(downloadDir + "app.apk");
        // Any earlier app.apk is removed first, so an old file cannot be taken for the new
        // download.
        if (file.exists()) {
            file.delete();
        }
        DownloadHelper.getInstance().downloadFile(API.UPDATE_APP_URL, downloadDir, "app.apk", new FileDownloadCallback<File>() {
            @Override
            public void onDownLoadSuccess(File apk) {
                // The APK is installed only if it carries this app's package name and the same
                // signatures; otherwise it is deleted, a failure toast is shown and the
                // notification removed.
                if (!hasSameSigner(apk)) {
                    apk.delete();
                    ToastUtils.showSafely("下载失败");
                    if (notificationBuilder != null) {
                        notificationManager.cancel(0);
                    }
                    return;
                }
                AppUtils.installApk(MainActivity.this, apk);
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                // On failure the popup keeps the progress bar visible and the confirm button
                // hidden.
                AppLogger.error("---onDownLoadFail-" + throwable.getMessage());
                ToastUtils.showSafely("下载失败");
                if (notificationBuilder != null) {
                    notificationManager.cancel(0);
                }
            }

            @Override
            public void onProgress(int currentLength, int currentProgress) {
                // currentLength is used as a percentage from 0 to 100; for example 37 updates the
                // bar and posts "37%" with progress 37 out of 100.
                if (downloadProgress != currentLength) {
                    progressBar.setProgress(currentLength);
                    downloadProgress = currentLength;
                    if (notificationBuilder != null) {
                        notificationBuilder.setContentTitle("正在下载：" + getResources().getString(R.string.app_name))
                                .setContentText(currentLength + "%")
                                .setProgress(100, currentLength, false)
                                .setWhen(System.currentTimeMillis());
                        Notification myNotification = notificationBuilder.build();
                        // Only-alert-once keeps each update from sounding or vibrating again; the
                        // flags are set on the built Notification because they replace the
                        // builder's flags.
                        myNotification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(0, myNotification);
                    }
                }
                // At 100 the notification is removed right away, before the success callback
                // checks and installs the file.
                if (currentLength == 100) {
                    if (notificationBuilder != null) {
                        notificationManager.cancel(0);
                    }
                }
            }
        });
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    @SuppressWarnings("deprecation")
    private boolean hasSameSigner(File apk) {
        // A null or missing file fails the check without asking the package manager.
        if (apk == null || !apk.exists()) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            // Reads package name and signatures from the downloaded archive; an unreadable
            // archive, another package name or no signatures all fail.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order, each equal to
            // the installed app's one.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any package-manager error counts as a mismatch, so the APK is deleted rather than
            // installed.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A non-null builder means createUpdateNotification ran and set the manager, so cancel(0)
     * cannot hit a null manager here.
     */
    @Override
    public void onDestroy() {
        //取消下载通知
        if (notificationBuilder != null) {
            notificationManager.cancel(0);
        }
        notificationManager = null;
        //释放下载监听类，防止内存泄漏
        DownloadHelper.getInstance().release();
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }
}
