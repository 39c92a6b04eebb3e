/*
 * Confirm-or-cancel dialog whose text is filled and shown in a single call, either
 * showTitleAndMessage() or setMessage(). Each button accepts at most one tap per second. The popup
 * slides 100 px up into place when shown and back down when dismissed.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;

import app.common.TextViewHelper;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

/**
 * Two-button confirmation with an optional title. Only confirm reaches the listener; cancel and
 * tv_connection just call dismiss().
 */
public class ConfirmOrCancelPopup extends BasePopupWindow {
    public TextView titleView;
    public TextView messageView;
    public TextView confirmButton;
    /**
     * May stay null, because the confirm handler checks it; confirm then only dismisses.
     */
    public ConfirmOrCancelListener listener;
    public ConfirmOrCancelPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_confirm_or_cancel);
        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(true);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        confirmButton = findViewById(R.id.tv_confirm);
        // throttleFirst passes the first tap and ignores repeats for one second.
        RxView.clicks(findViewById(R.id.tv_connection)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
        RxView.clicks(findViewById(R.id.tv_cancel)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
        // Within one second a second tap is dropped, so one double tap cannot fire onConfirm()
        // twice.
        RxView.clicks(confirmButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // dismiss() runs before the listener here, while ConfirmPopup uses the opposite
                        // order.
                        dismiss();
                        if (listener != null) listener.onConfirm();
                    }
                });
    }



    @Override
    public Animation onCreateDismissAnimation() {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 100);
        anim.setDuration(450);
        anim.setInterpolator(new OvershootInterpolator(-4));
        return anim;
    }

    @Override
    public Animation onCreateShowAnimation() {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 100, 0);
        anim.setDuration(450);
        anim.setInterpolator(new OvershootInterpolator(1.0f));
        return anim;
    }

    /**
     * The title is made visible on every call because setMessage() never touches its visibility.
     */
    public void showTitleAndMessage(String title, String message) {
        titleView.setVisibility(View.VISIBLE);
        TextViewHelper.setTextOrEmpty(titleView, title);
        TextViewHelper.setTextOrEmpty(messageView, message);
        // Both texts are set before showPopupWindow(), so the popup never appears with the
        // previous message.
        showPopupWindow();
    }

    public void setMessage(String message) {
        // This leaves the title's text and visibility as they were, and still calls showPopupWindow().
        TextViewHelper.setTextOrEmpty(messageView, message);
        showPopupWindow();
    }

    public void setListener(ConfirmOrCancelListener listener) {
        this.listener=listener;
    }

    /**
     * Has only one callback, so callers learn of a confirm but never of a cancel or a close.
     */
    public interface ConfirmOrCancelListener {
        void onConfirm();
    }
}
