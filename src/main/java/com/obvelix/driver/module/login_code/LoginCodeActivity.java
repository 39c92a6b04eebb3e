/*
 * Runs the SMS-code login screen. ButterKnife-bound views feed RxBinding streams that switch the
 * login and get-code controls on and off, and clicks are passed to the CodeLoginPresenter, which
 * answers through the CodeLoginView callbacks below. Login takes three steps in a fixed order:
 * requestCode(phone) returns a captcha token in showVerifyCode, checkCode(captchaToken, code)
 * returns a result in showCodeCheckResult, and only a passing result calls loginByCode, whose
 * success stores the session and opens MainActivity. The fields phone and captchaToken carry state
 * between these steps. One CountDownTimer, built in initData, locks the get-code control after
 * each send.
 */
package com.obvelix.driver.module.login_code;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.obvelix.driver.module.login.LoginActivity;
import com.obvelix.driver.module.login.RegistAgreementActivity;
import com.obvelix.driver.module.main.MainActivity;
import com.obvelix.driver.module.regist.RegistActivity;

import app.auth.codelogin.CodeLoginPresenter;
import app.auth.codelogin.CodeLoginView;
import app.common.ActivityStack;
import app.common.AppLogger;
import app.common.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * @class 验证码登录
 */
public class LoginCodeActivity extends BaseActivity<CodeLoginPresenter> implements CodeLoginView {
    /**
     * Each view field is filled by LoginCodeActivity_ViewBinding from the layout id and set back
     * to null by its unbind, so the fields are only usable between those two calls.
     */
    @BindView(R.id.phone_et)
    public EditText phone_et;
    @BindView(R.id.verify_code_et)
    public EditText verify_code_et;
    @BindView(R.id.verify_code_tv)
    public TextView verify_code_tv;
    @BindView(R.id.login_btn)
    public Button login_btn;
    @BindView(R.id.regist_tv)
    public TextView regist_tv;
    @BindView(R.id.pass_login_tv)
    public TextView pass_login_tv;
    @BindView(R.id.regist_agreement_tv)
    public TextView regist_agreement_tv;
    @BindView(R.id.secret_tv)
    public TextView secret_tv;
    @BindView(R.id.have_read_cb)
    public CheckBox have_read_cb;

    /**
     * phone holds the last number that passed the 11-character, leading-"1" rule, and a login
     * click overwrites it from the field. captchaToken stays null until showVerifyCode stores the
     * token from a successful send, and checkCode receives whatever value it holds.
     */
    public String phone, captchaToken;

    /**
     * Read only when initData builds the timer: 60 * 1000 = 60000 ms in total, ticking every 1000
     * ms. Changing it after the timer exists has no effect.
     */
    public int countdownSeconds = 60;

    /**
     * Built once and reused for every send; started in showVerifyCode and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /** True while the resend countdown runs; the phone stream then leaves the get-code control off. */
    public boolean counting;

    @Override
    public int getLayoutId() {
        // layout resource of this screen
        return R.layout.activity_login_code;
    }

    @Override
    public CodeLoginPresenter createPresenter() {
        return new CodeLoginPresenter(this);
    }

    @Override
    public void initData() {
        // The null guard means a repeated initData keeps the existing timer instead of building a
        // second one.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer((countdownSeconds) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division turns the remaining milliseconds into whole seconds; for
                    // example, 59400 ms left shows 59 in the resend label.
                    verify_code_tv.setText("重新发送(" + millisUntilFinished / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    // Makes the control that showVerifyCode disabled usable again once the 60
                    // seconds run out.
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

        // Both controls start disabled. RxTextView.textChanges emits the current text as soon as
        // it is subscribed, so the streams below apply the initial state right away.
        login_btn.setEnabled(false);
        verify_code_tv.setEnabled(false);

        // Kept in a variable because it is subscribed twice: once combined with the code field for
        // the login control, and once alone for the get-code control.
        Observable<CharSequence> phoneObservable = RxTextView.textChanges(phone_et);

        ////验证码输入框和文本输入监听
        Observable.combineLatest(phoneObservable, RxTextView.textChanges(verify_code_et), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence phone, CharSequence code) throws Exception {
                // This rule checks only lengths. Login is enabled with exactly 11 phone characters
                // and at least 4 code characters; for example, 11 and 3 gives false. The leading
                // "1" is checked separately, on click.
                return (phone.length() == 11 && (code.length() >= 4));
            }
        }).subscribe(new Observer<Boolean>() {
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

        ////手机号输入框和文本输入监听
        phoneObservable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) throws Exception {
                // A number counts as valid only when it is exactly 11 characters and starts with
                // "1". Only then is it copied into phone, so phone keeps the last valid value
                // after the text is edited into an invalid one.
                if (text.length() == 11 && text.toString().startsWith("1")) {
                    phone = text.toString();
                    ////启用获取验证码按钮
                    verify_code_tv.setEnabled(!counting);
                } else {
                    verify_code_tv.setEnabled(false);
                }
            }
        });

        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap sends one request. The same throttle is applied to every clickable control
        // below.
        RxView.clicks(login_btn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Reads the field again so phone matches the screen at the moment of the
                        // click. The checks run in the order leading digit, non-empty code,
                        // agreement checkbox, and each failure stops with a toast.
                        phone = phone_et.getText().toString().trim();
                        String verifyCode = verify_code_et.getText().toString().trim();
                        if (!phone.startsWith("1")) {
                            toastPopup.showSuccess("请输入手机号码");
                            phone_et.requestFocus();
                            return;
                        }
                        if (TextUtils.isEmpty(verifyCode)) {
                            toastPopup.showSuccess("请输入验证码");
                            verify_code_et.requestFocus();
                            return;
                        }
                        if (!have_read_cb.isChecked()) {
                            toastPopup.showSuccess("请勾选用户协议");
                            return;
                        }
                        // This does not log in yet. It submits the code together with the token
                        // from the earlier send, and the flow continues in showCodeCheckResult.
                        LoginCodeActivity.this.presenter.checkCode(captchaToken, verifyCode);

                    }
                });

        RxView.clicks(regist_agreement_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(LoginCodeActivity.this, RegistAgreementActivity.class);
                        startActivity(intent);
                    }
                });

        RxView.clicks(secret_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(LoginCodeActivity.this, RegistAgreementActivity.class);
                        // Opens the same screen as the regist_agreement_tv link; the only
                        // difference is this EXTRATYPE extra set to 1.
                        intent.putExtra("EXTRATYPE", 1);
                        startActivity(intent);
                    }
                });

        RxView.clicks(pass_login_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Passes false here, while the login-success path passes true to the same
                        // BaseActivity helper.
                        LoginCodeActivity.this.startActivity(LoginActivity.class, false);
                    }
                });

        RxView.clicks(regist_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        LoginCodeActivity.this.startActivity(RegistActivity.class, false);
                    }
                });

        RxView.clicks(verify_code_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Sends the stored phone, not the field text. This control is only enabled
                        // while the field holds a number that passed the rule above.
                        LoginCodeActivity.this.presenter.requestCode(phone);
                    }
                });

    }

    @Override
    public void showLoginSuccess(BaseBean<LoginModel> data) {
        // Writes the session into mmkv before setting InitApp.loginToken and opening
        // MainActivity. The stored phone is the value read at the last login click; token, account
        // id, name and isFind all come from data.result.
        mmkv.encode("LOGINSTATE", true);
        mmkv.encode("PHONENUM", phone);
        mmkv.encode("LOGINTOKEN", data.result.getToken());
        mmkv.encode("USERID", data.result.getUserInfo().getAccountId());
        mmkv.encode("USERNAME", data.result.getUserInfo().getName());
        mmkv.encode("JOINMOTORCADESTATE", data.result.getUserInfo().getIsFind());
        InitApp.loginToken = data.result.getToken();
        LoginCodeActivity.this.startActivity(MainActivity.class, true);
        // Runs after the MainActivity start request has been issued.
        ActivityStack.finishAll();
    }

    @Override
    public void showLoginError(String err) {
        ToastUtils.showSafely(err);
    }

    @Override
    public void showCodeCheckResult(CodeCheckModel data) {
        // A passing check hands loginByCode the captcha access token from this check, not the
        // earlier captchaToken, along with the code read from the field again at this moment.
        if (data.isCheckRes()) {
            //代表可以进行下一步了
            presenter.loginByCode(phone, data.getCaptcha_access_token(), verify_code_et.getText().toString().trim());
        } else {
            ToastUtils.showSafely("验证码校验失败");
        }
    }

    @Override
    public void showCheckCodeError(String err) {
        ToastUtils.showSafely(err);
    }

    @Override
    public void showRequestCodeError(String err) {
        ToastUtils.showSafely(err);
    }

    @Override
    public void showVerifyCode(GetVerifyCodeModel data) {
        ToastUtils.showSafely("验证码发送成功");
        verify_code_et.requestFocus();
        // Disables the control before the countdown starts, so it cannot be tapped until onFinish
        // enables it again. countDownTimer is used directly, so initData must already have run.
        verify_code_tv.setEnabled(false);
        counting = true;
        countDownTimer.start();
        // A later send replaces this token, and the next checkCode uses whichever token was stored
        // last.
        captchaToken = data.getCaptcha_token();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick and onFinish no longer update the views after
        // destroy. The null check covers the case where initData never ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
