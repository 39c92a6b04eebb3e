/*
 * Tells the user that their location is outside the loading or unloading place and offers to dial
 * a number or close. showDestination stores the number, builds the hint with the number coloured,
 * and then shows the popup itself, so callers need not call show separately. The dial click reads
 * the stored field, so it uses the number from the most recent showDestination call.
 */
package com.obvelix.driver.popup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

//不在装卸货地提示弹窗
public class OutsideDestinationPopup extends BasePopupWindow {
    //标题
    public TextView hintText;
    //取消按钮
    public TextView cancelButton;
    /**
     * Written by showDestination and read by the dial click as the text after tel:.
     */
    public String destination;

    public OutsideDestinationPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_outside_destination);
        this.setPopupGravity(Gravity.CENTER);
        this.setBackPressEnable(true);
        hintText = this.findViewById(R.id.popup_hint_tv);
        cancelButton = this.findViewById(R.id.popup_action_tv);

        //申请权限
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);

        //拨打客服电话
        RxView.clicks(findViewById(R.id.contact_phone_tv)).throttleFirst(1L, TimeUnit.SECONDS)
                .compose(rxPermissions.ensureEach(Manifest.permission.CALL_PHONE)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // ensureEach requests CALL_PHONE on every throttled click before this runs.
                // ACTION_DIAL only opens the dialer with the number filled in, so no call starts
                // until the user places it there.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + destination));
                context.startActivity(intent);

            }
        });
        RxView.clicks(this.findViewById(R.id.dismiss_iv)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                OutsideDestinationPopup.this.dismiss();
            }
        });

        //取消按钮
        RxView.clicks(cancelButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                OutsideDestinationPopup.this.dismiss();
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


    public void showDestination(String destination, boolean isLoading) {
        this.destination = destination;
        // The span starts at the length of the fixed prefix, which is 34 characters for the
        // loading text and 30 for the unloading text, so only the appended number is coloured. For
        // example, an 11-digit number in the loading case gives a 45-character text, and the span
        // covers 34 to 45.
        if (isLoading) {
            String text = "您当前定位不在装货地，请到达装货地内扫码申请运输或直接拨打客服电话：" + destination;
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(
                    new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_2F74FF)),
                    34, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            hintText.setText(spannableString);
        } else {
            String text = "您当前定位不在卸货地，请到达卸货地内卸车或直接拨打客服电话：" + destination;
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(
                    new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_2F74FF)),
                    30, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            hintText.setText(spannableString);
        }
        // Showing happens here, after the hint text has been set, so this call never shows the
        // hint from an earlier call.
        this.showPopupWindow();
    }
}
