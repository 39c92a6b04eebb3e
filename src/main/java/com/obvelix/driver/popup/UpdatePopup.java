/*
 * Shows an update notice with a title, content text, progress bar, confirm button and close icon.
 * setUpdateInfo() fills the texts and stores updateMode, which the close icon reads when tapped. A
 * tap always calls dismiss(), and in mode 1 also calls ActivityStack.finishAll().
 * onCreateDismissAnimation() and onCreateShowAnimation() return 450 ms vertical slides of 100 px:
 * away from place with tension -4 and back with tension 1.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.driver.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

import app.common.ActivityStack;

import razerdp.basepopup.BasePopupWindow;

public class UpdatePopup extends BasePopupWindow {
    public ImageView closeButton;
    public NumberProgressBar progressBar;
    public Button confirmButton;
    public TextView contentText;
    public TextView titleText;

    /**
     * Set only by setUpdateInfo(); the default 0, like any value other than 1, makes the close
     * icon just call dismiss().
     */
    public int updateMode;

    public UpdatePopup(Context context)
    {
        super(context);
        setContentView(R.layout.popup_update_hint);
        setOutSideDismiss(false);
        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(false);
        setOutSideDismiss(false);
        // These ids must resolve to views of the field types; a mismatch throws
        // ClassCastException while the popup is built.
        progressBar = findViewById(R.id.common_number_progress_bar);
        contentText = findViewById(R.id.tv_update_content);
        titleText = findViewById(R.id.tv_update_title);
        confirmButton = findViewById(R.id.btn_confirm);

        closeButton = findViewById(R.id.img_close);

        closeButton.setOnClickListener(new View.OnClickListener()
                                       {
                                           @Override
                                           public void onClick(View view)
                                           {
                                               UpdatePopup.this.dismiss();
                                               // Read at tap time, so setUpdateInfo() may run after
                                               // construction and still decide this branch.
                                               if (updateMode == 1)
                                               {
                                                   ActivityStack.finishAll();
                                               }
                                           }
                                       }
                                      );
    }

    @Override
    public Animation onCreateDismissAnimation()
    {
        // Moves the content from its place to 100 px below it over 450 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                                                                       0,
                                                                       0,
                                                                       100);
        translateAnimation.setDuration(450L);
        translateAnimation.setInterpolator(new OvershootInterpolator(-4));
        return translateAnimation;
    }

    @Override
    public Animation onCreateShowAnimation()
    {
        // Moves the content from 100 px below back to its place, with the milder tension 1.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                                                                       0,
                                                                       100,
                                                                       0);
        translateAnimation.setDuration(450L);
        translateAnimation.setInterpolator(new OvershootInterpolator(1));
        return translateAnimation;
    }


    /**
     * @param title      更新标题
     * @param content    更新内容
     * @param updateMode 更新模式  1：强制更新
     */
    public void setUpdateInfo(String title, String content, int updateMode)
    {
        this.updateMode = updateMode;
        titleText.setText(title);
        // Literal two-character backslash-n sequences become real line breaks and backslash-r
        // sequences are dropped, so text holding a, backslash-r, backslash-n, b shows as a and b
        // on two lines. content must not be null, since replace is called on it.
        contentText.setText(content.replace("\\n", "\n").replace("\\r", ""));

    }
}
