/*
 * Shows a centered message popup in two styles. showSuccess() shows an icon and starts a countdown
 * that calls dismiss(); showLoading() shows a progress bar and skips the countdown. The
 * constructor keeps the view from createPopupById() and finds the icon, text and progress views in
 * it, and the show methods fill these before calling the overridden showPopupWindow(). That
 * showPopupWindow() keeps the timer handle in dismissTimer, which onDismiss() disposes. It also
 * resets autoDismiss, so each loading call opts out of the timer only once.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvelix.driver.R;

import app.common.AppLogger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

/**
 * @describe toast的通用弹窗
 */
public class ToastPopup extends BasePopupWindow
{

  public View rootView;
  public Disposable dismissTimer;
  public ImageView iconImage;
  public TextView messageText;
  public ProgressBar progressBar;
  /**
   * Read when showPopupWindow() builds the timer and set back to 3 when the timer fires, so a changed value
   * lasts for one showing only.
   */
  public int countdownSeconds = 3;
  /**
   * Cleared by showLoading() for a single showPopupWindow() call; showPopupWindow() always sets it back to true at its end.
   */
  public boolean autoDismiss = true;

  public ToastPopup(Context context)
  {
    super(context);
    rootView = createPopupById(R.layout.popup_base_toast_hint);
    setContentView(rootView);
    // The child views go into fields here so the show methods reach them directly.
    iconImage = rootView.findViewById(R.id.img_icon);
    messageText = rootView.findViewById(R.id.tv_hint_message);
    progressBar = rootView.findViewById(R.id.common_progress_bar);

    setBlurBackgroundEnable(false);
    setBackgroundColor(Color.parseColor("#00000000"));
    setBackPressEnable(true);
    setPopupGravity(Gravity.CENTER);
  }

  @Override
  public Animation onCreateDismissAnimation()
  {
    TranslateAnimation translateAnimation = new TranslateAnimation(0,
        0,
        0,
        -350);
    translateAnimation.setDuration(450L);
    translateAnimation.setInterpolator(new OvershootInterpolator(-4));
    return translateAnimation;
  }

  @Override
  public Animation onCreateShowAnimation()
  {
    TranslateAnimation translateAnimation = new TranslateAnimation(0,
        0,
        -350,
        0);
    translateAnimation.setDuration(450L);
    translateAnimation.setInterpolator(new OvershootInterpolator(1));
    return translateAnimation;
  }


  @Override
  public void showPopupWindow()
  {
    // Whenever isShowing() is true, dismiss() runs before super.showPopupWindow(), so a show method can be called again while
    // isShowing() already holds.
    if (this.isShowing())
    {
      this.dismiss();
    }
    super.showPopupWindow();
    // 自动关闭
    if (autoDismiss)
    {

      // intervalRange(0, countdownSeconds + 1, 0, 1, SECONDS) emits 0, 1 … countdownSeconds one
      // second apart, starting at once. With the default 3 it emits 0 to 3, and the last value, at
      // about 3 s, makes countdownSeconds - aLong zero and calls dismiss().
      dismissTimer = Flowable.intervalRange(0,
          countdownSeconds + 1,
          0,
          1,
          TimeUnit.SECONDS)
                                                              .subscribeOn(Schedulers.computation())
                                                              .observeOn(AndroidSchedulers.mainThread())
                                                              .subscribe(new Consumer<Long>()
                                                              {
                                                                @Override
                                                                public void accept(@NonNull Long aLong) throws Exception
                                                                {

                                                                  if (countdownSeconds - aLong == 0)
                                                                  {
                                                                    // Reset before dismiss() so the next showing counts from 3
                                                                    // again even if a caller raised the value.
                                                                    countdownSeconds = 3;
                                                                    dismiss();
                                                                  }
                                                                }
                                                              }, new Consumer<Throwable>()
                                                              {
                                                                @Override
                                                                public void accept(Throwable throwable) throws Exception
                                                                {
                                                                  // The error only gets logged; the stream ends
                                                                  // without reaching dismiss(), so the popup does not close
                                                                  // by itself.
                                                                  AppLogger.error("throwable:" + throwable.getMessage());
                                                                }
                                                              });
    }
    // Runs after the timer branch, so showLoading()'s false affects only the showPopupWindow() call it makes.
    autoDismiss = true;
  }


  public void showSuccess(String hint)
  {
    // Hides the progress bar that showLoading() may have left visible, and leaves autoDismiss as
    // it stands so showPopupWindow() normally starts the countdown.
    messageText.setText(hint);
    progressBar.setVisibility(View.GONE);
    iconImage.setVisibility(View.VISIBLE);
    iconImage.setImageResource(R.mipmap.icon_success);
    showPopupWindow();
  }


  public void showLoading(String hint)
  {
    // Must be cleared before showPopupWindow(), which reads it to skip the timer and then resets it.
    autoDismiss = false;
    messageText.setText(hint);
    progressBar.setVisibility(View.VISIBLE);
    iconImage.setVisibility(View.GONE);
    showPopupWindow();
  }

  @Override
  public void onDismiss()
  {
    super.onDismiss();
    // Disposing stops a running countdown so it cannot call dismiss() after this dismissal. The null
    // check covers a popup whose timer never started, as when only showLoading() was used.
    if (dismissTimer != null)
    {
      if (!dismissTimer.isDisposed())
      {
        dismissTimer.dispose();
      }
    }

  }


}
