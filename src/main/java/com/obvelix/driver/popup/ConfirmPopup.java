/*
 * Single-message confirmation dialog. setMessage() fills the text and shows the popup. tv_cancel
 * only dismisses, while tv_confirm calls the listener and then dismisses. Each button drops repeat
 * taps within one second, and the popup slides in from 100 px below.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.view.Gravity;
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

public class ConfirmPopup extends BasePopupWindow {
    public TextView messageView;
    public TextView confirmButton;
    /**
     * This class has no setter, so callers assign this public field directly. If it is null,
     * confirm only dismisses.
     */
    public ConfirmListener listener;
    public ConfirmPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_confirm);
        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(true);
        messageView = findViewById(R.id.tv_message);
        confirmButton = findViewById(R.id.tv_confirm);
        // Cancel never reaches the listener.
        RxView.clicks(findViewById(R.id.tv_cancel)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
        RxView.clicks(confirmButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The listener runs before dismiss(), the reverse of ConfirmOrCancelPopup.
                        if (listener != null) listener.onConfirm();
                        // Because dismiss() comes after the callback, an exception thrown from
                        // onConfirm() leaves the popup open.
                        dismiss();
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

    public void setMessage(String message) {
        // Every message update is followed by showPopupWindow(), so content is never changed on its own.
        TextViewHelper.setTextOrEmpty(messageView, message);
        showPopupWindow();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
