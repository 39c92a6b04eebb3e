/*
 * Shows a centered popup with a WebView that loads the privacy agreement URL from API while the
 * popup is being constructed, before it is shown. No buttons are wired here, and taps outside do
 * not close it.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;

import com.obvelix.driver.http.API;
import com.obvelix.driver.R;

import razerdp.basepopup.BasePopupWindow;

//隐私政策弹窗
public class SecretPopup extends BasePopupWindow {
    public WebView agreementView;

    public SecretPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_secret);
        this.setPopupGravity(Gravity.CENTER);
        this.setBackPressEnable(true);
        this.setOutSideDismiss(false);

        agreementView = this.findViewById(R.id.privacy_web_view);
        // Loading starts in the constructor, so each new instance starts its own page load.
        agreementView.loadUrl(API.SECRET_AGREEMENT_URL);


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
