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

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

//退出弹窗
public class ExitPopup extends BasePopupWindow {
    //关闭
    public TextView closeView;

    /**
     * The closeView listener has no throttle. The other close handler below does.
     */
    public ExitPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_exit);
        this.setPopupGravity(Gravity.CENTER);
        this.setBackPressEnable(true);
        closeView = this.findViewById(R.id.close_tv);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitPopup.this.dismiss();
            }
        });

        // throttleFirst passes the first click and drops any more within the next second, so a
        // fast double tap calls dismiss() only once.
        RxView.clicks(this.findViewById(R.id.dismiss_iv)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ExitPopup.this.dismiss();
            }
        });

    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Dismiss moves the view from 0 to 100 px down over 450 ms. Tension -4 makes it dip to about
        // -5 px near one ninth of the time, then rise to 100.
        TranslateAnimation dismissAnimation = new TranslateAnimation(0, 0, 0, 100);
        dismissAnimation.setDuration(450);
        dismissAnimation.setInterpolator(new OvershootInterpolator(-4));
        return dismissAnimation;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Show runs from 100 back to 0. Tension 1 carries it about 3.7 px past 0 at two thirds
        // of the time before it settles.
        TranslateAnimation showAnimation = new TranslateAnimation(0, 0, 100, 0);

        showAnimation.setDuration(450);
        showAnimation.setInterpolator(new OvershootInterpolator(1));
        return showAnimation;
    }
}
