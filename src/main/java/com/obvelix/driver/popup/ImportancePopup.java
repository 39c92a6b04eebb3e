/*
 * Shows a centered notice with a confirm button and a close button, each throttled to one click
 * per second. Confirm closes the popup and then tells the listener. Close only closes it, so a
 * caller can tell acceptance from dismissal by whether onConfirm arrives. Outside taps do not
 * close it.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

//重要事项说明弹窗
public class ImportancePopup extends BasePopupWindow {
    public String message = "";
    /**
     * Uses IDCardSurePopup's callback type, so one onConfirm implementation can serve either
     * popup.
     */
    public IDCardSurePopup.SureCallback listener;

    public ImportancePopup(Context context) {
        super(context);
        setContentView(R.layout.popup_importance);
        this.setPopupGravity(Gravity.CENTER);
        this.setBackPressEnable(true);
        this.setOutSideDismiss(false);
        // Confirm calls dismiss() and then the listener if one is set. Clicks within one second of the
        // first are dropped.
        RxView.clicks(this.findViewById(R.id.popup_action_tv)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ImportancePopup.this.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        //关闭
        RxView.clicks(this.findViewById(R.id.close_tv)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Close only calls dismiss(). The listener is not notified, even when one is set.
                ImportancePopup.this.dismiss();
            }
        });


    }


    @Override
    public Animation onCreateDismissAnimation() {
        // Both animations last 450 ms, so opening and closing take equal time.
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


    /**
     * Applies from the next confirm click onward. A later call replaces the earlier listener.
     */
    public void setListener(IDCardSurePopup.SureCallback listener) {
        this.listener = listener;
    }
}
