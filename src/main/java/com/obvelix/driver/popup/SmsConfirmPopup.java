/*
 * Shows a centered prompt that either sends the user to the device's messaging app or closes. The
 * send button starts an intent for the messaging type, logs the failure when no app handles it,
 * and closes the popup in both cases. Taps outside do not close it, but the dismiss_iv control
 * does.
 */
package com.obvelix.driver.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;

import app.common.AppLogger;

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
        setContentView(R.layout.popup_sms_confirm);
        this.setPopupGravity(Gravity.CENTER);
        this.setBackPressEnable(true);
        this.setOutSideDismiss(false);
        titleView = this.findViewById(R.id.popup_hint_tv);
        smsButton = this.findViewById(R.id.popup_action_tv);
        RxView.clicks(this.findViewById(R.id.dismiss_iv)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                SmsConfirmPopup.this.dismiss();
            }
        });
        //去发送短信
        RxView.clicks(smsButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // The intent carries no recipient or message body, so the user fills in both in
                // the app that opens.
                Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                //系统默认Messaging的category
                sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
                sendIntent.setType("vnd.android-dir/mms-sms");
                // Where no app handles the intent, the popup still closes.
                try {
                    context.startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    // Only ActivityNotFoundException is caught here, and the log gets its message
                    // text.
                    AppLogger.error(e.getMessage());
                }
                // dismiss() runs after startActivity returns, so the popup closes while the
                // messaging app opens over it.
                SmsConfirmPopup.this.dismiss();

            }
        });
    }


    @Override
    public Animation onCreateDismissAnimation() {
        TranslateAnimation dismissAnimation = new TranslateAnimation(0, 0, 0, 100);
        dismissAnimation.setDuration(450);
        dismissAnimation.setInterpolator(new OvershootInterpolator(-4));
        return dismissAnimation;
    }

    @Override
    public Animation onCreateShowAnimation() {
        TranslateAnimation showAnimation = new TranslateAnimation(0, 0, 100, 0);

        showAnimation.setDuration(450);
        showAnimation.setInterpolator(new OvershootInterpolator(1));
        return showAnimation;
    }
}
