package com.obvelix.driver.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

//重要事项说明弹窗
public class ImportancePopup extends BasePopupWindow {
    public String message = "";
    /**
     * Reuses IDCardSurePopup.SureCallback. It has only onConfirm, so closing tells the listener
     * nothing.
     */
    public IDCardSurePopup.SureCallback listener;

    public ImportancePopup(Context context) {
        super(context);
        this.e0(17);
        this.U(true);
        this.b0(false);
        // Confirm calls j() and then the listener if one is set. Clicks within one second of the
        // first are dropped.
        RxView.clicks(this.m(2131297032)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ImportancePopup.this.j();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        //关闭
        RxView.clicks(this.m(2131296392)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Close only calls j(). The listener is not notified, even when one is set.
                ImportancePopup.this.j();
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


    public void setListener(IDCardSurePopup.SureCallback listener) {
        this.listener = listener;
    }


    @Override
    public View z() {
        return this.i(2131493084);
    }
}
