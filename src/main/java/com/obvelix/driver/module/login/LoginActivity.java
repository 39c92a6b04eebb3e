/*
 * Runs the password login screen. RxBinding streams watch the phone and password fields to enable
 * the login button, and throttled click streams drive login, navigation to sibling screens and the
 * password visibility toggle. A login click re-validates the trimmed inputs and the agreement
 * checkbox, then calls presenter.login, and the presenter reports back through loginSuccess or
 * loginError. On success the token, the account details and the phone number saved at click time
 * are written to mmkv and to InitApp.loginToken before MainActivity starts.
 */
package com.obvelix.driver.module.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.obvelix.driver.R;
import com.obvelix.driver.app.InitApp;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.bean.remote.LoginModel;
import com.obvelix.driver.module.forget_pass.ForgetPassActivity;
import com.obvelix.driver.module.login_code.LoginCodeActivity;
import com.obvelix.driver.module.main.MainActivity;
import com.obvelix.driver.module.regist.RegistActivity;

import app.common.ActivityStack;
import app.common.AppLogger;
import app.common.ToastUtils;

import app.login.LoginView;
import app.login.LoginPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.phone_et)
    public EditText phone_et;
    @BindView(R.id.pass_et)
    public EditText pass_et;
    @BindView(R.id.forget_pass_tv)
    public TextView forget_pass_tv;
    @BindView(R.id.login_btn)
    public Button login_btn;

    /**
     * The login click handler sets this and loginSuccess reads it later, so it holds the number
     * that was actually submitted.
     */
    public String phoneNumber;

    @BindView(R.id.regist_tv)
    public TextView regist_tv;

    @BindView(R.id.code_login_tv)
    public TextView code_login_tv;
    @BindView(R.id.regist_agreement_tv)
    public TextView regist_agreement_tv;
    @BindView(R.id.secret_tv)
    public TextView secret_tv;
    @BindView(R.id.have_read_cb) public CheckBox have_read_cb;

    @BindView(R.id.pass_state_iv)
    public ImageView pass_state_iv;
    /**
     * Starts false; each tap on pass_state_iv flips it and the field's transformation together.
     */
    public boolean passwordVisible;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void loginError(String error) {
        // Shows whatever message the presenter passes, unchanged.
        ToastUtils.showSafely(error);
    }

    @Override
    public void resetPasswordSuccess() {
    }

    @Override
    public void resetPasswordError(String msg) {
    }

    /**
     * Reads data.result and its user info without null checks, so a success response must carry
     * both.
     */
    @Override
    public void loginSuccess(BaseBean<LoginModel> data) {
        mmkv.encode("LOGINSTATE", true);
        mmkv.encode("PHONENUM", phoneNumber);
        mmkv.encode("LOGINTOKEN", data.result.getToken());
        mmkv.encode("USERID", data.result.getUserInfo().getAccountId());
        mmkv.encode("USERNAME", data.result.getUserInfo().getName());
        mmkv.encode("JOINMOTORCADESTATE", data.result.getUserInfo().getIsFind());
        InitApp.loginToken = data.result.getToken();
        startActivity(MainActivity.class, true);
        ActivityStack.finishAll();
    }

    @Override
    public void initData() {

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    @SuppressLint("AutoDispose")
    public void initView() {
        setSelfTitle("");
        initBackAction();
        login_btn.setEnabled(false);
        Observable<CharSequence> phoneNumberObservable = RxTextView.textChanges(phone_et);
        Observable<CharSequence> passwordObservable = RxTextView.textChanges(pass_et);
        // combineLatest emits whenever either field changes, once both have emitted. textChanges
        // sends the current text at subscription, so the button state is set at once. An
        // 11-character phone with a 5-character password gives false; with 6 characters it gives
        // true.
        Observable<Boolean> loginObservable = Observable.combineLatest(phoneNumberObservable,
                passwordObservable, (CharSequence phone, CharSequence pass) ->  phone.length() == 11 &&  pass.length() >= 6);
        loginObservable.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                AppLogger.error("-----" + aBoolean);
                if (aBoolean) {
                    login_btn.setEnabled(true);
                } else {
                    login_btn.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // sends one request. Every click stream below uses the same guard.
        RxView.clicks(login_btn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The enable check used untrimmed lengths, so " 1234567890" enables the button,
                // yet it trims to 10 characters and is rejected here.
                phoneNumber = phone_et.getText().toString().trim();
                String psw = pass_et.getText().toString().trim();
                // The trimmed number must again hold 11 characters and start with "1".
                if (phoneNumber.length() != 11 || !phoneNumber.startsWith("1")) {
                    toastPopup.showSuccess("请输入手机号码");
                    phone_et.requestFocus();
                    return;
                }
                // Six spaces pass the length check for enabling the button, but they trim to empty
                // and end up here.
                if (TextUtils.isEmpty(psw)) {
                    toastPopup.showSuccess("请输入密码");
                    pass_et.requestFocus();
                    return;
                }
                // The agreement checkbox is checked only here, not in the enable logic.
                if (!have_read_cb.isChecked()) {
                    toastPopup.showSuccess("请勾选用户协议");
                    return;
                }
                presenter.login(phoneNumber, psw);
            }
        });
        // Sends no EXTRATYPE, so RegistAgreementActivity reads its default 0 and shows the
        // registration agreement.
        RxView.clicks(regist_agreement_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(LoginActivity.this, RegistAgreementActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(secret_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(LoginActivity.this, RegistAgreementActivity.class);
                // Type 1 makes RegistAgreementActivity load the privacy agreement URL.
                intent.putExtra("EXTRATYPE", 1);
                startActivity(intent);
            }
        });
        RxView.clicks(code_login_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(LoginCodeActivity.class, false);
            }
        });
        RxView.clicks(regist_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(RegistActivity.class, false);
            }
        });
        RxView.clicks(forget_pass_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(ForgetPassActivity.class, false);
            }
        });
        RxView.clicks(pass_state_iv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The visible state uses HideReturnsTransformationMethod to show plain text; the
                // hidden state restores PasswordTransformationMethod masking.
                if (passwordVisible) {
                    passwordVisible = false;
                    pass_state_iv.setImageResource(R.mipmap.icon_pass_visible);
                    pass_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    pass_state_iv.setImageResource(R.mipmap.icon_pass_no_visible);
                    pass_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

    }
}
