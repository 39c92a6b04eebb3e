/*
 * Base fragment that inflates a layout, binds views with ButterKnife, creates the presenter and
 * runs a lazy load: initData fires only once the view exists and the fragment has been marked
 * visible. Visibility reaches onVisible/onInvisible from either setUserVisibleHint or
 * onHiddenChanged. onCreate must run first, because it builds the MMKV instance and ToastPopup
 * that later methods use. onErrorCode turns fixed error messages into a logout, a network toast or
 * a jump to LoginCodeActivity. Subclasses supply the layout, presenter, initView, initData and
 * default title.
 */
package com.obvelix.driver.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.obvelix.driver.R;
import com.obvelix.driver.module.login_code.LoginCodeActivity;
import com.obvelix.driver.popup.ToastPopup;
import com.tencent.mmkv.MMKV;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.common.ActivityStack;
import app.common.ToastUtils;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Butterknife 上下文
     */
    private Unbinder unbinder;

    /**
     * 懒加载状态
     */
    private boolean isFragmentVisible;
    /**
     * True only between onCreateView and onDestroyView, so lazyLoad never calls initData before
     * views are bound or after they are released.
     */
    private boolean isPrepared;
    /**
     * Reset to true in every onCreateView, so a recreated view loads its data again.
     */
    private boolean isFirstLoad = true;
    /**
     * Asks for one extra initData on the next visible lazyLoad; it is cleared as soon as it is
     * used.
     */
    private boolean forceLoad = false;

    public Context mContext;
    public P presenter;
    public String fragmentTitle;
    /**
     * Toast Dialog 容器
     */
    private ToastPopup toastPopup;
    /**
     * Default MMKV instance, assigned in onCreate; it holds the LOGINTOKEN and LOGINSTATE keys
     * used below.
     */
    public MMKV mmkv;

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams using this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    /**
     * 获取Layout
     *
     * @return Layout
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 创建相关的Presenter，用于关联View层
     *
     * @return 相关联的Presenter
     */
    public abstract P createPresenter();

    /**
     * 处理传入的参数，仅在参数Bundle非空时调用
     *
     * @param arguments Fragment 的参数Bundle
     */
    public void initVariables(Bundle arguments) {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mmkv = MMKV.defaultMMKV();
        toastPopup = new ToastPopup(getActivity());
        Bundle arguments = getArguments();
        // A null or empty Bundle skips initVariables entirely.
        if (null != arguments && arguments.size() > 0) {
            initVariables(arguments);
        }
    }

    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reset here so that a view rebuilt from the back stack runs initData once more.
        isFirstLoad = true;
        View view = inflater.inflate(getLayoutId(), container, false);
        // Set before lazyLoad at the end of this method; lazyLoad still needs isFragmentVisible,
        // which only onVisible sets.
        isPrepared = true;
        unbinder = ButterKnife.bind(this, view);
        mContext = ActivityStack.getTopActivity();
        presenter = createPresenter();
        initMapView(view, savedInstanceState);
        initView();
        // Covers visibility that arrived before the view existed: setUserVisibleHint(true) first
        // sets isFragmentVisible while isPrepared is false, so initData waits until this call.
        lazyLoad();
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so that a later visibility change cannot start initData on
        // unbound views.
        isPrepared = false;
        unbinder.unbind();
        // The presenter is detached together with the view, matching its creation in onCreateView.
        if (presenter != null)
            presenter.detachView();
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once.
        initListener();
    }

    public void onPause() {
        super.onPause();
        // Status bar settings are reset on every pause, so subclasses reapply initWhiteTitle or
        // initBlackTitle when they resume.
        ImmersionBar.with(this).reset();
        ImmersionBar.destroy(getActivity(), null);
    }

    public void initWhiteTitle() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
    }

    public void initBlackTitle() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    public void onVisible() {
        this.isFragmentVisible = true;
        lazyLoad();
    }

    public void onInvisible() {
        this.isFragmentVisible = false;
    }

    public boolean isFragmentVisible() {
        return this.isFragmentVisible;
    }


    public boolean isFirstLoad() {
        return this.isFirstLoad;
    }

    public boolean isPrepared() {
        return this.isPrepared;
    }

    public void lazyLoad() {
        // Example: prepared, visible and first load gives one initData and clears both flags, so
        // the next onVisible does nothing unless setForceLoad(true) or setIsFirstLoad(true) was
        // called.
        if (this.isPrepared() && this.isFragmentVisible() && (this.forceLoad || this.isFirstLoad())) {
            this.forceLoad = false;
            this.isFirstLoad = false;
            initData();
        }
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public void setIsFirstLoad(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    public abstract void initView();

    /**
     * 初始化视图
     *
     * @param view
     * @param savedInstanceState
     */
    public void initMapView(View view, Bundle savedInstanceState) {

    }

    public abstract void initData();

    private void initListener() {
    }

    public void showLoading(String msg) {
        toastPopup.showLoading(msg);
    }

    public void hideLoading() {
        toastPopup.dismiss();
    }


    public void showErrorMsg(String msg) {
        ToastUtils.showSafely(msg);
    }


    public void onErrorCode(BaseBean bean) {
        // The two token messages store "-1" as the token and false as the login state, then open
        // LoginCodeActivity with CLEAR_TOP, unless ActivityStack.getTopActivity() is null or is already a
        // LoginCodeActivity.
        if (!TextUtils.isEmpty(bean.result.toString()) && bean.result.equals("Token 已过期")) {
            mmkv.encode("LOGINTOKEN", "-1");
            mmkv.encode("LOGINSTATE", false);
            if (ActivityStack.getTopActivity() != null && !ActivityStack.getTopActivity().getClass().equals(LoginCodeActivity.class)) {
                Intent intent = new Intent(getActivity(), LoginCodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivityStack.finishAll();
            }
        } else if (!TextUtils.isEmpty(bean.result.toString()) && bean.result.equals("token不存在")) {
            mmkv.encode("LOGINTOKEN", "-1");
            mmkv.encode("LOGINSTATE", false);
            if (ActivityStack.getTopActivity() != null && !ActivityStack.getTopActivity().getClass().equals(LoginCodeActivity.class)) {
                Intent intent = new Intent(getActivity(), LoginCodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivityStack.finishAll();
            }
        } else if (!TextUtils.isEmpty(bean.result.toString()) && bean.result.equals("连接错误")) {
            // "连接错误" is the message BaseObserver builds for ConnectException and
            // UnknownHostException.
            ToastUtils.showSafely("网络异常");
        } else if (!TextUtils.isEmpty(bean.result.toString()) && bean.result.equals("游客模式")) {
            // Guest mode opens login without clearing the stored token and without checking the
            // current activity.
            Intent intent = new Intent(getActivity(), LoginCodeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    public void startActivity(Class<?> cls, boolean isFinish) {
        // When isFinish is true, the host activity finishes after it starts the new one.
        startActivity(new Intent(getActivity(), cls));
        if (isFinish) {
            getActivity().finish();
        }

    }

    public String getTitle() {
        // A null title triggers setDefaultFragmentTitle(null), which can fill it through setTitle;
        // a title that is still null or empty comes back as "".
        if (null == this.fragmentTitle) {
            setDefaultFragmentTitle(null);
        }
        return TextUtils.isEmpty(this.fragmentTitle) ? "" : this.fragmentTitle;
    }

    public void setTitle(String title) {
        this.fragmentTitle = title;
    }

    public abstract void setDefaultFragmentTitle(String title);

    /**
     * 获取Token
     *
     * @return token
     */
    public String getLoginToken() {
        // "-1" is also the value written on logout, so it means no usable token in both cases.
        return mmkv.decodeString("LOGINTOKEN", "-1");
    }


    public void startAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI opens this app's details page in system settings.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * 显示缺失权限提示
     */
    public void showMissingPermissionDialog() {
        // The onPositive callback sends the user to startAppSettings.
        new MaterialDialog.Builder(getActivity()).titleColor(getResources().getColor(R.color.mainColor)).title("提示").content("权限设置不完全可能影响应用功能，请您去设置").positiveColor(getActivity().getResources().getColor(R.color.mainColor)).negativeColor(getActivity().getResources().getColor(R.color.mainColor)).cancelable(false).positiveText("设置").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // 跳转到应用设置界面
                startAppSettings();
            }
        }).negativeText("取消").show();
    }
}
