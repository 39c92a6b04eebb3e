/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * then checks it and moves on to ResetPassActivity. Text-change streams turn the send and next
 * buttons on and off as the user types. A successful send starts a 60-second countdown and saves
 * the captcha token and the phone number; next sends that token with the typed code, and a passing
 * check opens the reset screen with the saved number, an access token and the code. The counting
 * flag is shared by the timer and the phone stream so the send button stays off during the
 * countdown.
 */
package com.obvelix.driver.module.forget_pass;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.obvelix.driver.R;
import com.obvelix.driver.base.BaseActivity;
import com.obvelix.driver.bean.remote.CodeCheckModel;
import com.obvelix.driver.bean.remote.GetVerifyCodeModel;
import com.obvelix.driver.module.reset_pass.ResetPassActivity;

import app.auth.captcha.CaptchaPresenter;
import app.auth.captcha.CaptchaView;
import app.common.AppLogger;
import app.common.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ForgetPassActivity extends BaseActivity<CaptchaPresenter> implements CaptchaView {
    @BindView(R.id.phone_et)
    public EditText phone_et;
    @BindView(R.id.verify_code_et)
    public EditText verify_code_et;

    @BindView(R.id.verify_code_tv)
    public TextView verify_code_tv;
    @BindView(R.id.next_btn)
    public Button next_btn;
    //定义 反向倒计时 CountDownTimer 类
    public CountDownTimer countDownTimer;
    /**
     * Set by the phone stream only for an 11-character number starting with 1, and overwritten
     * with the trimmed field text on each next click; the send button sends this value.
     */
    public String phoneNumber;
    /**
     * Null until showVerifyCode runs, and replaced by each successful send.
     */
    public String captchaToken;
    /** The number the last code was sent to, which the reset screen gets with that code. */
    public String codePhone;
    /** True while the resend countdown runs; the phone stream then leaves the send button off. */
    public boolean counting;
    public int countdownSeconds = 60; //定义countdownSeconds为60s，用来倒计时   和  改变显示时间

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public CaptchaPresenter createPresenter() {
        return new CaptchaPresenter(this);
    }

    @Override
    public void initData() {
        // Built only once. showVerifyCode relies on it being non-null. With 60 it runs 60000 ms and
        // ticks every 1000 ms.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates: with 59999 ms left the label shows 59.
                    verify_code_tv.setText("重新发送(" + millisUntilFinished / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    // Clearing counting lets the phone stream enable the send button again on the
                    // next edit.
                    counting = false;
                    verify_code_tv.setEnabled(true);
                    verify_code_tv.setText("获取验证码");
                }
            };
        }
    }

    @Override
    public void initView() {
        setSelfTitle("忘记密码");
        initBackAction();

        // Both start off; RxTextView.textChanges emits the current text on subscribe, so the
        // streams below set the real state right away.
        next_btn.setEnabled(false);
        verify_code_tv.setEnabled(false);

        Observable<CharSequence> phoneObservable = RxTextView.textChanges(phone_et);

        // combineLatest reruns the check whenever either field changes, once both have emitted at
        // least once.
        Observable.combineLatest(phoneObservable, RxTextView.textChanges(verify_code_et), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence phone, CharSequence code) throws Exception {
                // For example "13800000000" with "1234" gives true; with "123" it gives false.
                // This check does not look at the leading digit.
                return phone.length() == 11 && code.length() >= 4;
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                // Logs each enable decision at error level.
                AppLogger.error("-----" + value);
                if (value) {
                    next_btn.setEnabled(true);
                } else {
                    next_btn.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // A second subscription to the same phone stream, used only for the send button.
        phoneObservable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                // "13800000000" enables sending unless a countdown runs; "23800000000" or any
                // length other than 11 disables it.
                if (charSequence.length() == 11 && charSequence.toString().startsWith("1")) {
                    phoneNumber = charSequence.toString();
                    verify_code_tv.setEnabled(!counting);
                } else {
                    verify_code_tv.setEnabled(false);
                }
            }
        });

        RxView.clicks(next_btn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        phoneNumber = phone_et.getText().toString().trim();
                        String code = verify_code_et.getText().toString().trim();
                        // Length is already enforced by the enabled state of next, so this adds
                        // the leading-1 rule; the code only has to be non-empty here.
                        if (!phoneNumber.startsWith("1")) {
                            toastPopup.showSuccess("请输入手机号码");
                            phone_et.requestFocus();
                            return;
                        }
                        if (TextUtils.isEmpty(code)) {
                            toastPopup.showSuccess("请输入验证码");
                            verify_code_et.requestFocus();
                            return;
                        }
                        // captchaToken comes from the last showVerifyCode, and the phone number itself
                        // is not sent.
                        presenter.checkCode(captchaToken, code);
                    }
                });

        RxView.clicks(verify_code_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Sends the last valid number from the phone stream, which may differ from
                        // the field if it was edited to an invalid value afterwards.
                        presenter.requestCode(phoneNumber);
                    }
                });
    }

    @Override
    public void showRequestCodeError(String msg) {
        ToastUtils.showSafely(msg);
    }

    @Override
    public void showVerifyCode(GetVerifyCodeModel getVerifyCodeModel) {
        ToastUtils.showSafely("验证码发送成功");
        verify_code_et.requestFocus();
        verify_code_tv.setEnabled(false);
        counting = true;
        // Runs the full 60000 ms from the start each time a code is sent; this is why initData
        // must run before a send can succeed.
        countDownTimer.start();
        captchaToken = getVerifyCodeModel.getCaptcha_token();
        // Snapshot taken at send time, so editing the phone field later does not change the number
        // handed to the reset screen.
        codePhone = phoneNumber;
    }

    @Override
    public void showCheckCodeError(String msg) {
        ToastUtils.showSafely(msg);
    }

    @Override
    public void showCodeCheckResult(CodeCheckModel codeCheckModel) {
        if (codeCheckModel.isCheckRes()) {
            Intent intent = new Intent(this, ResetPassActivity.class);
            intent.putExtra("PHONENUM", codePhone);
            intent.putExtra("ACCESSTOKEN", codeCheckModel.getCaptcha_access_token());
            // The code is read from the field again when the result arrives, not the value that
            // was checked.
            intent.putExtra("VERIFYCODE", verify_code_et.getText()
                    .toString()
                    .trim());
            startActivity(intent);
        } else {
            ToastUtils.showSafely("验证码校验失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel stops further onTick calls from touching views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
