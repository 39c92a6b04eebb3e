/*
 * Shows a centered prompt whose action button closes it and opens AuthCenterActivity, while two
 * other controls only close it. All wiring happens in the constructor through throttled RxView
 * click streams, so the popup works as soon as the caller builds and shows it. Outside code can
 * reach the two text views through public fields, and nothing here sets their text.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.module.auth.AuthCenterActivity;
import com.obvelix.driver.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

//去认证提示弹窗
public class GoAuthPopup extends BasePopupWindow {
    //提示
    public TextView titleView;
    //去认证
    public TextView authButton;


    /**
     * Two ids only call dismiss(). Only authButton also opens AuthCenterActivity. Every handler here
     * lets through one click per second.
     */
    public GoAuthPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_go_auth);
        this.setPopupGravity(Gravity.CENTER);
        this.setBackPressEnable(true);
        titleView = this.findViewById(R.id.popup_hint_tv);
        // authButton is kept in a field because the click stream below subscribes to it directly
        // instead of looking it up by id.
        authButton = this.findViewById(R.id.popup_action_tv);

        RxView.clicks(this.findViewById(R.id.close_tv)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                GoAuthPopup.this.dismiss();
            }
        });
        RxView.clicks(this.findViewById(R.id.dismiss_iv)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                GoAuthPopup.this.dismiss();
            }
        });

        RxView.clicks(authButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // dismiss() runs before the new screen starts. The context is the one given to the
                // constructor. A non-Activity context would need FLAG_ACTIVITY_NEW_TASK, which is
                // not set here, for startActivity to succeed.
                GoAuthPopup.this.dismiss();
                //跳转到认证中心
                Intent intent = new Intent(context, AuthCenterActivity.class);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Dismiss slides the view 100 px down. With tension -4 it is only 37.5 px along at half
        // time (225 ms), because the curve starts slowly and speeds up toward the end.
        TranslateAnimation dismissAnimation = new TranslateAnimation(0, 0, 0, 100);
        dismissAnimation.setDuration(450);
        dismissAnimation.setInterpolator(new OvershootInterpolator(-4));
        return dismissAnimation;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Show slides up from 100 px below. With tension 1 the curve already reaches 0 px at half
        // time (225 ms), then overshoots and returns, so most of the motion happens in the first
        // half.
        TranslateAnimation showAnimation = new TranslateAnimation(0, 0, 100, 0);

        showAnimation.setDuration(450);
        showAnimation.setInterpolator(new OvershootInterpolator(1));
        return showAnimation;
    }
}
