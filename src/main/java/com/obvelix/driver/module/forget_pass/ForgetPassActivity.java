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

import app.driver.core.mvp.forgetpass.ForgetPassPresenter;
import app.driver.core.mvp.forgetpass.ForgetPassView;
import app.driver.core.util.AppLogger;
import app.common.ToastUtils;

import e.a.b0;
import e.a.i0;
import e.a.t0.b_2;
import e.a.w0.c_2;
import e.a.w0.f_2;

import java.util.concurrent.TimeUnit;

/**
 * First step of the forgotten-password flow. The user requests a code for a phone number, and a
 * checked code passes the phone, access token and code to ResetPassActivity.
 */
public class ForgetPassActivity extends BaseActivity<ForgetPassPresenter> implements ForgetPassView {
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
    public String phoneNumber;
    public String captchaToken;
    /**
     * Countdown length in seconds. It is read only when initData builds the timer, so later
     * changes do not affect an existing timer.
     */
    public int mcmdNum = 60; //定义mcmdNum为60s，用来倒计时   和  改变显示时间

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public ForgetPassPresenter createPresenter() {
        return new ForgetPassPresenter(this);
    }

    @Override
    public void initData() {
        // Built only once. onCodeSent relies on it being non-null. With 60 it runs 60000 ms and
        // ticks every 1000 ms.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(mcmdNum * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division shows whole seconds left, for example 42500 ms shows 42.
                    verify_code_tv.setText("重新发送(" + millisUntilFinished / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    // Sending becomes possible again only when the countdown ends.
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

        // Both start disabled, and the text-change streams below decide when they turn on.
        next_btn.setEnabled(false);
        verify_code_tv.setEnabled(false);

        b0<CharSequence> phoneObservable = RxTextView.textChanges(phone_et);

        // Next is enabled only when the phone field has exactly 11 characters and the code field
        // has at least 4. Either field changing re-evaluates this.
        b0.combineLatest(phoneObservable, RxTextView.textChanges(verify_code_et), new c_2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean a(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                return charSequence.length() == 11 && charSequence2.length() >= 4;
            }
        }).subscribe(new i0<Boolean>() {
            @Override
            public void onSubscribe(b_2 d) {

            }

            @Override
            public void onNext(Boolean value) {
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

        // Sending a code needs 11 characters starting with "1". phoneNumber is updated only for
        // such input, so it keeps the last valid number.
        phoneObservable.subscribe(new f_2<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (charSequence.length() == 11 && charSequence.toString().startsWith("1")) {
                    phoneNumber = charSequence.toString();
                    verify_code_tv.setEnabled(true);
                } else {
                    verify_code_tv.setEnabled(false);
                }
            }
        });

        RxView.clicks(next_btn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new f_2<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // This overwrites phoneNumber with the trimmed field text at click time.
                        phoneNumber = phone_et.getText().toString().trim();
                        String code = verify_code_et.getText().toString().trim();
                        // Length is not rechecked here, because Next is enabled only with 11
                        // characters.
                        if (!phoneNumber.startsWith("1")) {
                            toastPopup.showToast("请输入手机号码");
                            phone_et.requestFocus();
                            return;
                        }
                        if (TextUtils.isEmpty(code)) {
                            toastPopup.showToast("请输入验证码");
                            verify_code_et.requestFocus();
                            return;
                        }
                        // captchaToken comes from the last onCodeSent, and the phone number itself
                        // is not sent.
                        presenter.submit(captchaToken, code);
                    }
                });

        RxView.clicks(verify_code_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new f_2<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        presenter.sendCode(phoneNumber);
                    }
                });
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showSafely(msg);
    }

    @Override
    public void onCodeSent(GetVerifyCodeModel getVerifyCodeModel) {
        ToastUtils.showSafely("验证码发送成功");
        verify_code_et.requestFocus();
        verify_code_tv.setEnabled(false);
        // The send button stays disabled until the countdown's onFinish.
        countDownTimer.start();
        captchaToken = getVerifyCodeModel.getCaptcha_token();
    }

    @Override
    public void showCodeError(String msg) {
        ToastUtils.showSafely(msg);
    }

    @Override
    public void onCodeChecked(CodeCheckModel codeCheckModel) {
        // On success this screen stays open beneath ResetPassActivity. On failure only a toast is
        // shown.
        if (codeCheckModel.isCheckRes()) {
            Intent intent = new Intent(this, ResetPassActivity.class);
            intent.putExtra("PHONENUM", phoneNumber);
            intent.putExtra("ACCESSTOKEN", codeCheckModel.getCaptcha_access_token());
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
        // Cancelling stops onTick and onFinish from touching views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
