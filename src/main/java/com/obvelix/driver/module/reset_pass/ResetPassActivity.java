/*
 * Resets a driver's password and then logs the driver in with it. initData reads the phone number,
 * access token and verification code from the launching intent. initView wires the password field,
 * the confirm button and the visibility toggle to RxBinding streams. A confirm tap calls
 * presenter.resetPassword. The presenter answers through the LoginView callbacks:
 * resetPasswordSuccess starts a login, and loginSuccess stores the session and opens MainActivity.
 */
package com.obvelix.driver.module.reset_pass;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.obvelix.driver.R;
import com.obvelix.driver.app.InitApp;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.bean.remote.LoginModel;
import com.obvelix.driver.module.main.MainActivity;

import app.common.ActivityStack;
import app.common.ToastUtils;
import app.login.LoginPresenter;
import app.login.LoginView;

import java.util.concurrent.TimeUnit;

public class ResetPassActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.pass_et)
    public EditText pass_et;
    @BindView(R.id.pass_state_iv)
    public ImageView pass_state_iv;
    @BindView(R.id.sure_btn)
    public Button sure_btn;
    /**
     * phoneNum, accessToken and verifyCode are filled only in initData and passed unchanged to the
     * presenter; each is null if its intent extra was not supplied.
     */
    public String phoneNum;
    public String accessToken;
    public String verifyCode;
    /**
     * Starts false, so the first toggle tap reveals the password.
     */
    public boolean passwordVisible;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pass;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initData() {
        phoneNum = getIntent().getStringExtra("PHONENUM");
        accessToken = getIntent().getStringExtra("ACCESSTOKEN");
        verifyCode = getIntent().getStringExtra("VERIFYCODE");
    }

    @Override
    public void initView() {
        setSelfTitle("重置密码");
        initBackAction();
        // textChanges emits the field's current text when subscribed, so the check below sets this
        // state again at once.
        sure_btn.setEnabled(false);
        // The confirm button is only enabled once the password has at least 8 characters
        RxTextView.textChanges(pass_et).subscribe(charSequence -> {
            if (charSequence.length() >= 8) {
                sure_btn.setEnabled(true);
            } else {
                sure_btn.setEnabled(false);
            }
        });
        // throttleFirst keeps the first tap and drops further taps for one second, so a double tap
        // sends one reset request. The password is trimmed before it is sent.
        RxView.clicks(sure_btn).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> presenter.resetPassword(phoneNum, accessToken, verifyCode, pass_et.getText().toString().trim()));
        RxView.clicks(pass_state_iv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (passwordVisible) {
                passwordVisible = false;
                pass_state_iv.setImageResource(R.mipmap.ic_password_no_see);
                pass_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                passwordVisible = true;
                pass_state_iv.setImageResource(R.mipmap.ic_password_see);
                // HideReturnsTransformationMethod shows the plain characters, undoing the masking
                // applied in the other branch.
                pass_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
    }

    @Override
    public void loginSuccess(BaseBean<LoginModel> loginModelBaseBean) {
        // Persists the session under these keys; the token is also kept in InitApp.loginToken for
        // in-process use.
        mmkv.encode("LOGINSTATE", true);
        mmkv.encode("PHONENUM", phoneNum);
        mmkv.encode("LOGINTOKEN", loginModelBaseBean.result.getToken());
        mmkv.encode("USERID", loginModelBaseBean.result.getUserInfo().getAccountId());
        mmkv.encode("USERNAME", loginModelBaseBean.result.getUserInfo().getName());
        mmkv.encode("JOINMOTORCADESTATE", loginModelBaseBean.result.getUserInfo().getIsFind());
        InitApp.loginToken = loginModelBaseBean.result.getToken();
        startActivity(MainActivity.class, true);
        // After MainActivity is started, every activity on the stack is finished, so going back
        // cannot return to the reset or login screens.
        ActivityStack.finishAll();
    }

    @Override
    public void resetPasswordSuccess() {
        // A successful reset is chained into a login with the same phone number and the newly
        // entered password; its result arrives in loginSuccess or loginError.
        presenter.login(phoneNum, pass_et.getText().toString().trim());
    }

    @Override
    public void loginError(String msg) {
        // Failures only show the message, leaving the entered password and the button state as
        // they are.
        ToastUtils.showSafely(msg);
    }

    @Override
    public void resetPasswordError(String msg) {
        ToastUtils.showSafely(msg);
    }
}
