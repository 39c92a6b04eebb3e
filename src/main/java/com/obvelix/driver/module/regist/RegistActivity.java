/*
 * Drives a sign-up screen where three text fields feed reactive streams that enable the code
 * button and the submit button. A tap on the code button asks the presenter to send a code, and
 * submit first has that code checked before calling presenter.login. The presenter answers through
 * the LoginView callbacks: showVerifyCode stores captchaToken and starts the resend countdown,
 * onCodeChecked passes the returned access token to login, and onLoginSuccess writes the session
 * to mmkv and opens MainActivity. initData must have created countDownTimer before a code reply
 * arrives, since showVerifyCode starts it without a null check.
 */
package com.obvelix.driver.module.regist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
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
import com.obvelix.driver.bean.remote.CodeCheckModel;
import com.obvelix.driver.bean.remote.GetVerifyCodeModel;
import com.obvelix.driver.bean.remote.LoginModel;
import com.obvelix.driver.module.login.RegistAgreementActivity;
import com.obvelix.driver.module.main.MainActivity;

import d.k.a.b.login.LoginPresenter;
import d.k.a.b.login.LoginView;
import app.common.ActivityStack;
import app.common.AppLogger;
import app.common.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.concurrent.TimeUnit;

public class RegistActivity extends BaseActivity<LoginPresenter> implements LoginView {


    @BindView(R.id.phone_et)
    public EditText phone_et;
    @BindView(R.id.verify_code_et)
    public EditText verify_code_et;
    @BindView(R.id.verify_code_tv)
    public TextView verify_code_tv;
    @BindView(R.id.pass_et)
    public EditText pass_et;
    @BindView(R.id.regist_btn)
    public Button regist_btn;
    @BindView(R.id.login_tv)
    public TextView login_tv;
    @BindView(R.id.regist_agreement_tv)
    public TextView regist_agreement_tv;
    @BindView(R.id.secret_tv)
    public TextView secret_tv;
    @BindView(R.id.have_read_cb)
    public CheckBox have_read_cb;
    @BindView(R.id.pass_state_iv)
    public ImageView pass_state_iv;
    /**
     * Built once in initData with a 60-second span and 1-second ticks, started after a successful
     * code request and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /** True while the resend countdown runs; the phone stream then leaves the code button off. */
    public boolean counting;
    /**
     * Read only when the timer is built, so changing it later does not alter an existing
     * countdown; 60 gives 1000 * 60 = 60000 ms.
     */
    public int countdownSeconds = 60;
    /**
     * Set only by the phone stream, and only when the text is 11 characters starting with "1".
     * After a later edit to an invalid value it still holds the last valid number, which is the
     * number the code request and login use.
     */
    public String phoneNumber;
    /**
     * Toggled by the icon tap; false means the password field masks its input.
     */
    public boolean passwordVisible;
    /**
     * Token from the last code response, passed to checkVerifyCode; it stays null until a code has
     * been sent.
     */
    public String captchaToken;

    @Override
    public void showLoginError(String error) {
        ToastUtils.showSafely(error);
    }

    @Override
    public void onLoginSuccess(BaseBean<LoginModel> model) {
        // The session goes into mmkv before navigation so later screens can read the login
        // flag, phone, token, account id, name and the getIsFind value.
        mmkv.encode("LOGINSTATE", true);
        mmkv.encode("PHONENUM", phoneNumber);
        mmkv.encode("LOGINTOKEN", model.result.getToken());
        mmkv.encode("USERID", model.result.getUserInfo().getAccountId());
        mmkv.encode("USERNAME", model.result.getUserInfo().getName());
        mmkv.encode("JOINMOTORCADESTATE", model.result.getUserInfo().getIsFind());
        // The token is also kept in the static InitApp.loginToken for in-memory use.
        InitApp.loginToken = model.result.getToken();
        startActivity(MainActivity.class, true);
        // Called after starting MainActivity so the screens kept in ActivityStack are finished
        // once the new one is launched.
        ActivityStack.finishAll();
    }

    @Override
    public void showVerifyCodeError(String error) {
        ToastUtils.showSafely(error);
    }

    @Override
    public void showVerifyCode(GetVerifyCodeModel modelResponse) {
        ToastUtils.showSafely("验证码发送成功");
        verify_code_et.requestFocus();
        // Disabling the button before the timer starts blocks repeat requests until onFinish
        // enables it again.
        verify_code_tv.setEnabled(false);
        counting = true;
        countDownTimer.start();
        captchaToken = modelResponse.getCaptcha_token();
    }

    @Override
    public void showCodeCheckError(String error) {
        ToastUtils.showSafely(error);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initData() {
        if (countDownTimer == null) {
            // The null check keeps a second initData call from replacing a timer that may already
            // be running.
            countDownTimer = new CountDownTimer(1000 * countdownSeconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so with 59500 ms left the label shows 59.
                    verify_code_tv.setText("重新发送(" + millisUntilFinished / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    counting = false;
                    verify_code_tv.setEnabled(true);
                    verify_code_tv.setText("获取验证码");
                }
            };
        }
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        setSelfTitle("");
        initBackAction();
        // Both buttons start disabled; textChanges emits the current text on subscribe, so the
        // streams below set the real state at once.
        regist_btn.setEnabled(false);
        verify_code_tv.setEnabled(false);
        Observable<CharSequence> phoneObservable = RxTextView.textChanges(phone_et);
        Observable<CharSequence> codeObservable = RxTextView.textChanges(verify_code_et);
        Observable<CharSequence> passwordObservable = RxTextView.textChanges(pass_et);
        Observable.combineLatest(phoneObservable, codeObservable, passwordObservable, new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {

            @Override
            public Boolean apply(CharSequence phone, CharSequence verifyCode, CharSequence pass) throws Exception {
                // Needs exactly 11 phone characters, at least 4 code characters and at least 8
                // password characters; for example, a 7-character password keeps the button off.
                return phone.length() == 11 && verifyCode.length() >= 4 && pass.length() >= 8;
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean valid) {
                AppLogger.error("-----" + valid);
                if (valid) {
                    regist_btn.setEnabled(true);
                } else {
                    regist_btn.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // A second subscriber on the same phone stream. It alone records phoneNumber and enables
        // the code button, and it also requires the leading "1" that the combined check leaves
        // out.
        phoneObservable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence s) throws Exception {
                if (s.length() == 11 && s.toString().startsWith("1")) {
                    phoneNumber = s.toString();
                    verify_code_tv.setEnabled(!counting);
                } else {
                    verify_code_tv.setEnabled(false);
                }
            }
        });
        // throttleFirst drops further taps within one second of the first, so a double tap
        // produces a single request.
        RxView.clicks(regist_btn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String userPhone = phone_et.getText().toString().trim();
                String code = verify_code_et.getText().toString().trim();
                String pass = pass_et.getText().toString().trim();
                // The checks run in order and stop at the first failure, focusing that field; the
                // agreement checkbox is tested only after all three texts pass.
                if (!userPhone.startsWith("1")) {
                    toastPopup.showSuccess("请输入手机号码");
                    phone_et.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    toastPopup.showSuccess("请输入验证码");
                    verify_code_et.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    toastPopup.showSuccess("请输入密码");
                    pass_et.requestFocus();
                    return;
                }
                if (!have_read_cb.isChecked()) {
                    toastPopup.showSuccess("请勾选用户协议");
                    return;
                }
                // The code is checked first; registration continues in onCodeChecked
                presenter.checkVerifyCode(captchaToken, code);
            }
        });
        RxView.clicks(regist_agreement_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(RegistActivity.this, RegistAgreementActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(secret_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(RegistActivity.this, RegistAgreementActivity.class);
                // Opens the same activity as the agreement link, but with EXTRATYPE set to 1,
                // which is the only difference between the two.
                intent.putExtra("EXTRATYPE", 1);
                startActivity(intent);
            }
        });
        RxView.clicks(login_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Finishing returns to whichever screen launched this one instead of starting a
                // new one.
                finish();
            }
        });

        RxView.clicks(verify_code_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sends phoneNumber rather than the field text, so it is always the last value
                // that passed the phone stream's check.
                presenter.requestVerifyCode(phoneNumber);
            }
        });
        RxView.clicks(pass_state_iv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The flag, icon and transformation change together so they stay in step;
                // HideReturnsTransformationMethod shows the text as typed.
                if (passwordVisible) {
                    passwordVisible = false;
                    pass_state_iv.setImageResource(R.mipmap.ic_eye_closed);
                    pass_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    pass_state_iv.setImageResource(R.mipmap.ic_eye_open);
                    pass_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void onCodeChecked(CodeCheckModel codeCheckModel) {
        // login receives the access token from this response, not captchaToken, along with the
        // code and password read from the fields at this moment.
        if (codeCheckModel.isCheckRes()) {
            presenter.login(phoneNumber, codeCheckModel.getCaptcha_access_token(), verify_code_et.getText().toString().trim(), pass_et.getText().toString().trim());
        } else {
            ToastUtils.showSafely("验证码校验失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after destruction; the null check covers the
        // case where initData never ran.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
