/*
 * Shows a hint popup with one of several fixed images at a preset size. A caller picks one of the
 * show methods, which sets photoImage's drawable, visibility and layout parameters and then calls
 * showPopupWindow(); hidePhoto() takes the image out of the layout instead. The constructor looks
 * up the views by id with findViewById() and wires a tap on the root layout or the ok button to
 * dismiss(). A no-op listener on the image keeps taps on it from counting as root taps.
 * onCreateDismissAnimation() and onCreateShowAnimation() supply two 450 ms vertical slides of
 * 100 px.
 */
package com.obvelix.driver.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvelix.driver.R;

import app.common.DensityUtils;

import razerdp.basepopup.BasePopupWindow;

public class TakePhotoPopup extends BasePopupWindow
{
  /**
   * Assigned once in the constructor and shared by every show method, so the size and visibility
   * from one call stay on the view until the next call changes them.
   */
  public ImageView photoImage;
  public LinearLayout rootLayout;


  public TakePhotoPopup(Context context)
  {
    super(context);
    setContentView(R.layout.popup_take_photo_hint);
    setPopupGravity(Gravity.BOTTOM);
    this.setBackPressEnable(true);
    this.setOutSideDismiss(true);
    // The results of findViewById() for ll_root_view, img_photo and btn_ok are used at once, so all three ids
    // must resolve to views of the field types.
    rootLayout = findViewById(R.id.ll_root_view);

    photoImage = findViewById(R.id.img_photo);
    rootLayout.setOnClickListener(new View.OnClickListener()
                                  {
                                    @Override
                                    public void onClick(View v)
                                    {
                                      TakePhotoPopup.this.dismiss();
                                    }
                                  }
    );
    photoImage.setOnClickListener(new View.OnClickListener()
                                  {
                                    @Override
                                    public void onClick(View v)
                                    {
                                      // Consumes the click so tapping the image does not reach the root layout
                                    }
                                  }
    );
    findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener()
                                                  {
                                                    @Override
                                                    public void onClick(View view)
                                                    {
                                                      dismiss();
                                                    }
                                                  }
    );
  }

  @Override
  public Animation onCreateDismissAnimation()
  {
    // Moves the content from its own place to 100 px below it; the four plain float arguments are
    // absolute pixel deltas.
    TranslateAnimation translateAnimation = new TranslateAnimation(0,
        0,
        0,
        100);
    translateAnimation.setDuration(450L);
    // A tension of -4 bends the curve away from onCreateShowAnimation()'s: it dips about 5% below the start at a tenth
    // of the time and is only 37.5% along at half time, so the motion speeds up toward the end.
    translateAnimation.setInterpolator(new OvershootInterpolator(-4));

    return translateAnimation;
  }

  @Override
  public Animation onCreateShowAnimation()
  {
    TranslateAnimation translateAnimation = new TranslateAnimation(0,
        0,
        100,
        0);
    translateAnimation.setDuration(450L);
    // With tension 1 the curve already reaches the end at half of the 450 ms, rises to about 103%
    // at three quarters and then settles, so the slide briefly passes its resting place.
    translateAnimation.setInterpolator(new OvershootInterpolator(1));
    return translateAnimation;
  }


  /**
   * VISIBLE is set first because hidePhoto() may have left the image GONE. The new params give
   * full width, a height of dp(300), dp(24) side margins and a dp(90) bottom margin.
   */
  public void showIdCardFrontPhoto()
  {
    photoImage.setVisibility(View.VISIBLE);
    photoImage.setBackgroundResource(R.mipmap.img_customer_info_15);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(300));
    layoutParams.setMargins(DensityUtils.dp(24),
        0,
        DensityUtils.dp(24),
        DensityUtils.dp(90));
    photoImage.setLayoutParams(layoutParams);
    showPopupWindow();
  }

  /**
   * Same sizing as showIdCardFrontPhoto(); only the background drawable differs.
   */
  public void showIdCardBackPhoto()
  {
    photoImage.setVisibility(View.VISIBLE);
    photoImage.setBackgroundResource(R.mipmap.img_customer_info_17);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(300));
    layoutParams.setMargins(DensityUtils.dp(24),
        0,
        DensityUtils.dp(24),
        DensityUtils.dp(90));
    photoImage.setLayoutParams(layoutParams);
    showPopupWindow();
  }

  /**
   * Only visibility changes, so the last drawable and params stay on the view; each show method
   * sets all three again for that reason.
   */
  public void hidePhoto()
  {
    photoImage.setVisibility(View.GONE);
    showPopupWindow();
  }

  /**
   * Tall variant: height dp(400) instead of dp(300) and bottom margin dp(45) instead of dp(90), so
   * image plus bottom margin takes 445 units against 390 for the short ones.
   */
  public void showDriverLicensePhoto()
  {
    photoImage.setVisibility(View.VISIBLE);
    photoImage.setBackgroundResource(R.mipmap.img_customer_info_23);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(400));
    layoutParams.setMargins(DensityUtils.dp(24),
        0,
        DensityUtils.dp(24),
        DensityUtils.dp(45));
    photoImage.setLayoutParams(layoutParams);
    showPopupWindow();
  }

  /**
   * Same sizing as the other short variants, with its own drawable.
   */
  public void showVehicleLicensePhoto()
  {
    photoImage.setVisibility(View.VISIBLE);
    photoImage.setBackgroundResource(R.mipmap.img_customer_info_28);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(300));
    layoutParams.setMargins(DensityUtils.dp(24),
        0,
        DensityUtils.dp(24),
        DensityUtils.dp(90));
    photoImage.setLayoutParams(layoutParams);
    showPopupWindow();
  }

  /**
   * Same sizing as showDriverLicensePhoto(), with its own drawable.
   */
  public void showJobLicensePhoto()
  {
    photoImage.setVisibility(View.VISIBLE);
    photoImage.setBackgroundResource(R.mipmap.img_customer_info_29);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(400));
    layoutParams.setMargins(DensityUtils.dp(24),
        0,
        DensityUtils.dp(24),
        DensityUtils.dp(45));
    photoImage.setLayoutParams(layoutParams);
    showPopupWindow();
  }
}
