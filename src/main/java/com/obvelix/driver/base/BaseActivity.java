/*
 * Base screen for the app: onCreate fixes portrait orientation, inflates the subclass layout,
 * binds views with ButterKnife, opens MMKV, creates the presenter and then calls initView and
 * initData in that order. Subclasses supply the layout id, presenter and these two hooks, and use
 * the shared loading popup, title helpers and error-code handling. A broadcast receiver is
 * registered on each resume and removed on each pause, so only the visible screen reacts to
 * action.receiver messages. Token failures clear the stored login and send the user to
 * LoginCodeActivity.
 */
package com.obvelix.driver.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.app.InitApp;
import com.obvelix.driver.module.login_code.LoginCodeActivity;
import com.obvelix.driver.popup.ConfirmPopup;
import com.obvelix.driver.popup.ToastPopup;
import com.tencent.mmkv.MMKV;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.common.ActivityStack;
import app.common.AppLogger;
import app.common.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    private Unbinder unbinder;
    /**
     * Created by createPresenter in onCreate and detached in onDestroy; onDestroy checks for null,
     * so a subclass may return none.
     */
    public P presenter;
    public MMKV mmkv;

    /**
     * Created at the end of onCreate; NoticeReceiver writes incoming messages into it, which can
     * only happen after onResume.
     */
    private ConfirmPopup confirmPopup;
    /**
     * Replaced with a fresh instance on every onResume and unregistered in onPause.
     */
    private NoticeReceiver noticeReceiver;
    public ToastPopup toastPopup;
    public Context baseContext;
    /**
     * 设置透明
     */
    private void initStateBar() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * RxJava2.0自动销毁
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams converted with this disposer are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    public String getLoginToken() {
        // Returns "-1" when nothing is stored, the same value onErrorCode writes when the token is
        // cleared.
        return mmkv.decodeString("LOGINTOKEN","-1");
    }

    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults before returning the resources, so system
        // settings such as font scale do not change this screen's text size.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void hideLoading() {
        toastPopup.dismiss();
    }


    @SuppressLint("AutoDispose")
    public void initBackAction() {
        try {
            RxView.clicks(this.findViewById(R.id.top_back))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            finish();
                        }
                    });
        } catch (Exception e) {
            AppLogger.debug("初始化返回按钮失败");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is fixed before setContentView so the layout is inflated in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());

        baseContext = this;
        toastPopup = new ToastPopup(this);

        // Binding happens after setContentView so the subclass's annotated views exist; initView
        // and initData below rely on the binding, the presenter and mmkv.
        unbinder = ButterKnife.bind(this);
        mmkv = MMKV.defaultMMKV();

        presenter = createPresenter();
        // Copies the stored token into the process-wide field each time a screen is created.
        InitApp.loginToken = mmkv.decodeString("LOGINTOKEN");
        initStateBar();
        initView();
        initData();

        confirmPopup = new ConfirmPopup(this);
    }

    public abstract int getLayoutId();
    public abstract P createPresenter();

    public abstract void initData();
    public abstract void initView();

    @Override
    public void onDestroy() {
        // Views are unbound before the base destroy runs, and the presenter is detached afterwards
        // so it stops referring to this view.
        unbinder.unbind();
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onErrorCode(BaseBean baseBean) {
        // Four result texts are recognized: both token messages set LOGINTOKEN to "-1" and
        // LOGINSTATE to false, then, unless the login screen is already on top, open it and finish
        // every tracked activity; the connection error shows a network toast; guest mode opens the
        // login screen without clearing anything. Any other result is ignored.
        if (!TextUtils.isEmpty(baseBean.result.toString()) && baseBean.result.equals("Token 已过期")) {
            mmkv.encode("LOGINTOKEN", "-1");
            mmkv.encode("LOGINSTATE",false);
            if (ActivityStack.getTopActivity() != null && !ActivityStack.getTopActivity().getClass().equals(LoginCodeActivity.class)) {
                Intent intent = new Intent(this, LoginCodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivityStack.finishAll();
            }
        } else if (!TextUtils.isEmpty(baseBean.result.toString()) && baseBean.result.equals("token不存在")) {
            mmkv.encode("LOGINTOKEN", "-1");
            mmkv.encode("LOGINSTATE",false);
            if (ActivityStack.getTopActivity() != null && !ActivityStack.getTopActivity().getClass().equals(LoginCodeActivity.class)) {
                Intent intent = new Intent(this, LoginCodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivityStack.finishAll();
            }
        } else if (!TextUtils.isEmpty(baseBean.result.toString()) && baseBean.result.equals("连接错误")) {
            ToastUtils.showSafely("网络异常");
        } else if (!TextUtils.isEmpty(baseBean.result.toString()) && baseBean.result.equals("游客模式")) {
            Intent intent = new Intent(this, LoginCodeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters only a receiver that onResume registered, keeping registration and removal
        // paired.
        if (null != noticeReceiver) {
            unregisterReceiver(noticeReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclass hook, called on every resume before the receiver is registered.
        initListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.receiver");
        noticeReceiver = new NoticeReceiver();
        // Registered as not exported, so only broadcasts from this app carrying action.receiver
        // reach it.
        ContextCompat.registerReceiver(this, noticeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void initListener() {

    }

    public void setBlackTitle() {
        // Reset clears earlier bar settings before dark status bar icons are applied;
        // setWhiteTitle below does the same with light icons.
        ImmersionBar.with(this)
                .reset()
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Sets the topTitle text, then a white status bar with dark icons; if the layout has no
     * topTitle the failure is logged and the bar is left unchanged.
     */
    public void setSelfTitle(String title) {
        try {
            TextView titleTxt = this.findViewById(R.id.topTitle);
            titleTxt.setText(title);
            ImmersionBar.with(this)
                    .autoDarkModeEnable(true)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {
            AppLogger.debug("初始化标题失败");
        }
    }

    public void setWhiteTitle() {
        ImmersionBar.with(this)
                .reset()
                .autoDarkModeEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showSafely(msg);
    }

    @Override
    public void showLoading(String title) {
        toastPopup.showLoading(title);
    }

    /**
     * 显示缺失权限提示
     */
    public void showMissingPermissionDialog() {
        // The dialog cannot be dismissed by back or outside taps; the positive button opens this
        // app's system settings page through startAppSettings.
        new MaterialDialog.Builder(this)
                .titleColor(getResources().getColor(R.color.colorOrderBlue))//设置颜色
                .title("提示")
                .content("权限设置不完全可能影响应用功能，请您去设置")
                .positiveColor(getResources().getColor(R.color.colorOrderBlue))
                .negativeColor(getResources().getColor(R.color.colorOrderBlue))
                .cancelable(false)
                .positiveText("设置")
                .onPositive((dialog, which) -> {
                    startAppSettings();
                })
                .negativeText("取消")
                .show();

    }

    public void startActivity(Class<?> cls, boolean isFinish) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // When isFinish is true the current screen finishes after starting the new one, so back
        // does not return to it.
        if (isFinish) finish();
    }

    /**
     * 启动应用的设置
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI limits the details settings page to this app.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    public class NoticeReceiver extends BroadcastReceiver {
        private NoticeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a non-empty EXTRADATA string updates the confirm popup's message; empty or
            // missing extras are ignored.
            String message = intent.getStringExtra("EXTRADATA");
            if (!TextUtils.isEmpty(message)) {
                confirmPopup.setMessage(message);
            }
        }
    }

}
