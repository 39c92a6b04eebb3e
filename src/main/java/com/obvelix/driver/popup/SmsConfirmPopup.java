package com.obvelix.driver.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

//短信确认弹窗
public class SmsConfirmPopup extends BasePopupWindow {
    //标题
    public TextView titleView;
    //去发送
    public TextView smsButton;

    public SmsConfirmPopup(Context context) {
        super(context);
        this.e0(17);
        this.U(true);
        this.b0(false);
        titleView = (TextView) this.m(2131296757);
        smsButton = (TextView) this.m(2131297032);
        // Both buttons let through one click per second.
        RxView.clicks(this.m(2131296391)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                SmsConfirmPopup.this.j();
            }
        });
        //去发送短信
        RxView.clicks(smsButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // ACTION_MAIN with the mms-sms type and the default category opens the default
                // messaging app. No recipient or body is filled in.
                Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                //系统默认Messaging的category
                sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
                sendIntent.setType("vnd.android-dir/mms-sms");
                context.startActivity(sendIntent);

                // j() runs only after startActivity returns. If no app handles the intent,
                // startActivity throws ActivityNotFoundException and j() is skipped.
                SmsConfirmPopup.this.j();

            }
        });
    }


    @Override
    public Animation A() {
        TranslateAnimation showAnimation = new TranslateAnimation(0, 0, 0, 100);
        showAnimation.setDuration(450);
        showAnimation.setInterpolator(new OvershootInterpolator(-4));
        return showAnimation;
    }

    @Override
    public Animation E() {
        TranslateAnimation dismissAnimation = new TranslateAnimation(0, 0, 100, 0);

        dismissAnimation.setDuration(450);
        dismissAnimation.setInterpolator(new OvershootInterpolator(1));
        return dismissAnimation;
    }


    @Override
    public View z() {
        return this.i(2131493078);
    }
}
