/*
 * The base presenter is a LogoutPresenter, whose onLoggedOut is overridden here to clear local
 * login state and return to code login. A second ChangePasswordPresenter is created in initView,
 * reports back through this activity as its ChangePasswordView, and is detached in onDestroy.
 * Every button and link goes through a one-second throttled click stream.
 */
package com.obvelix.driver.module.setting;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.module.aboutus.AboutusActivity;
import com.obvelix.driver.module.login_code.LoginCodeActivity;
import com.obvelix.driver.module.suggest.SuggestActivity;

import app.common.ActivityStack;
import app.common.ToastUtils;

import d.k.a.b.account.ChangePasswordPresenter;
import d.k.a.b.account.ChangePasswordView;
import d.k.a.b.account.LogoutPresenter;

import java.util.concurrent.TimeUnit;

/**
 * Settings, opened from the main drawer: change the password, about, feedback and log out.
 */
public class SettingActivity extends BaseActivity<LogoutPresenter> implements ChangePasswordView {
    @BindView(R.id.old_pass_et)
    public EditText old_pass_et;
    @BindView(R.id.new_pass_et)
    public EditText new_pass_et;
    @BindView(R.id.repeat_pass_et)
    public EditText repeat_pass_et;
    @BindView(R.id.change_pass_btn)
    public Button change_pass_btn;
    @BindView(R.id.about_tv)
    public TextView about_tv;
    @BindView(R.id.suggest_tv)
    public TextView suggest_tv;
    @BindView(R.id.logout_btn)
    public Button logout_btn;

    public ChangePasswordPresenter changePasswordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public LogoutPresenter createPresenter() {
        // An anonymous subclass, so the logout reply can reach this activity's context and mmkv.
        return new LogoutPresenter(this) {
            @Override
            public void onLoggedOut() {
                // Same local clean-up as BaseActivity.onErrorCode on an expired token.
                mmkv.encode("LOGINTOKEN", "-1");
                mmkv.encode("LOGINSTATE", false);
                // CLEAR_TOP plus ActivityStack.finishAll aims to leave the code login screen as
                // the only way back in.
                Intent intent = new Intent(SettingActivity.this, LoginCodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivityStack.finishAll();
            }
        };
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setSelfTitle("设置");
        initBackAction();
        // This is not the presenter from createPresenter, so it is made here and released
        // separately in onDestroy.
        changePasswordPresenter = new ChangePasswordPresenter(this);
        // throttleFirst drops any tap within one second of the last accepted one, so a double tap
        // sends one request.
        RxView.clicks(change_pass_btn).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The inputs are trimmed, so a password that begins or ends with spaces is checked and
            // sent without them.
            String oldPass = old_pass_et.getText().toString().trim();
            String newPass = new_pass_et.getText().toString().trim();
            if (oldPass.isEmpty()) {
                ToastUtils.showSafely("请输入原密码");
            } else if (newPass.length() < 8) {
                ToastUtils.showSafely("新密码至少8位");
            } else if (!newPass.equals(repeat_pass_et.getText().toString().trim())) {
                ToastUtils.showSafely("两次输入的新密码不一致");
            } else {
                // The user id comes from the value stored under USERID in mmkv.
                changePasswordPresenter.changePassword(mmkv.decodeString("USERID"), oldPass, newPass);
            }
        });
        RxView.clicks(about_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> startActivity(AboutusActivity.class, false));
        RxView.clicks(suggest_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> startActivity(SuggestActivity.class, false));
        // presenter is the LogoutPresenter built in createPresenter, so a successful logout lands
        // in the onLoggedOut above.
        RxView.clicks(logout_btn).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> presenter.logout());
    }

    @Override
    public void onChangeSuccess() {
        ToastUtils.showSafely("密码修改成功");
        // The fields are cleared only on success. After an error reported through showError, the
        // typed values stay for a retry.
        old_pass_et.setText("");
        new_pass_et.setText("");
        repeat_pass_et.setText("");
    }

    @Override
    public void showError(String error) {
        ToastUtils.showSafely(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and detaches the second presenter, which the base class does
        // not know about.
        changePasswordPresenter.detachView();
    }
}
