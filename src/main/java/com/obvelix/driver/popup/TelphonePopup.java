/*
 * Shows up to three phone numbers and dials the one tapped. setPhones() splits a comma list across
 * the three TextViews and hides the ones left unfilled. In the constructor each TextView gets a
 * click stream that is throttled and passed through a CALL_PHONE permission check. On grant it
 * calls dismiss() and opens the dialer with that view's current text. Because the number is read
 * from the view at click time, setPhones() can run at any point after construction.
 * onCreateDismissAnimation() and onCreateShowAnimation() give 450 ms vertical slides of 100 px.
 */
package com.obvelix.driver.popup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jakewharton.rxbinding2.view.RxView;
import com.obvelix.driver.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.common.TextViewHelper;
import app.common.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

public class TelphonePopup extends BasePopupWindow
{
  /**
   * Filled by setPhones(); the displayed text is exactly what is appended to tel: when the view is
   * tapped.
   */
  public TextView firstPhone;
  public TextView secondPhone;

  public TextView thirdPhone;


  public TelphonePopup(final Context context)
  {
    super(context);
    setContentView(R.layout.popup_telphone_hint);
    setPopupGravity(Gravity.BOTTOM);
    this.setBackPressEnable(true);
    firstPhone = findViewById(R.id.tv_tel);
    secondPhone = findViewById(R.id.tv_second_tel);
    thirdPhone = findViewById(R.id.tv_third_tel);
    // The cast requires the context to be a FragmentActivity; any other Context throws
    // ClassCastException here, before any listener is attached. One RxPermissions instance serves
    // all three click streams.
    RxPermissions rxPermission = new RxPermissions((FragmentActivity) context);
    // throttleFirst lets only the first click of each one-second window through, so two taps 300
    // ms apart dial once. ensureEach then turns each passing click into a CALL_PHONE check that
    // emits one Permission.
    RxView
        .clicks(firstPhone)
        .throttleFirst(1, TimeUnit.SECONDS)
        .compose(rxPermission.ensureEach(Manifest.permission.CALL_PHONE))
        .subscribe(new Consumer<Permission>()
        {
          @Override
          public void accept(Permission permission) throws Exception
          {
            // On grant, dismiss() is called before startActivity. ACTION_DIAL with a tel: URI opens the
            // dialer with the number filled in rather than placing the call.
            if (permission.granted)
            {
              TelphonePopup.this.dismiss();
              Intent intent = new Intent(Intent.ACTION_DIAL);
              Uri data = Uri.parse("tel:" + firstPhone.getText().toString());
              intent.setData(data);
              context.startActivity(intent);
            }
            else if (permission.shouldShowRequestPermissionRationale)
            {
              ToastUtils.showSafely("请您打开相关权限");
            }
            else
            {
              //接下去引导用户手动开启
              ToastUtils.showSafely("请您打开拨打电话权限");
            }
          }
        });

    // Same pipeline as the first number, reading secondPhone's text at click time.
    RxView.clicks(secondPhone)
          .throttleFirst(1, TimeUnit.SECONDS)
          .compose(rxPermission.ensureEach(Manifest.permission.CALL_PHONE))
          .subscribe(new Consumer<Permission>()
          {
            @Override
            public void accept(Permission permission) throws Exception
            {
              if (permission.granted)
              {
                TelphonePopup.this.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + secondPhone.getText().toString());
                intent.setData(data);
                context.startActivity(intent);
              }
              else if (permission.shouldShowRequestPermissionRationale)
              {
                ToastUtils.showSafely("请您打开相关权限");
              }
              else
              {
                //接下去引导用户手动开启
                ToastUtils.showSafely("请您打开拨打电话权限");
              }
            }
          });

    // Same pipeline again for thirdPhone.
    RxView.clicks(thirdPhone)
          .throttleFirst(1, TimeUnit.SECONDS)
          .compose(rxPermission.ensureEach(Manifest.permission.CALL_PHONE))
          .subscribe(new Consumer<Permission>()
          {
            @Override
            public void accept(Permission permission) throws Exception
            {
              if (permission.granted)
              {
                TelphonePopup.this.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + thirdPhone.getText().toString());
                intent.setData(data);
                context.startActivity(intent);
              }
              else if (permission.shouldShowRequestPermissionRationale)
              {

                ToastUtils.showSafely("请您打开相关权限");
              }
              else
              {
                //接下去引导用户手动开启
                ToastUtils.showSafely("请您打开拨打电话权限");
              }
            }
          });
  }

  @Override
  public Animation onCreateDismissAnimation()
  {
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
    TranslateAnimation translateAnimation = new TranslateAnimation(0,
        0,
        100,
        0);
    translateAnimation.setDuration(450L);
    translateAnimation.setInterpolator(new OvershootInterpolator(1));
    return translateAnimation;
  }


  /**
   * Full-width commas become ASCII ones first, so "a，b" splits like "a,b" into two entries: third
   * hidden, second shown with b, first set to a. Null or empty input leaves every view as it was.
   * split drops trailing empty strings, so "a,b," also gives two entries. "," gives none and, like
   * four or more entries, matches no branch and changes nothing.
   */
  public void setPhones(String tels)
  {
    if (!TextUtils.isEmpty(tels))
    {
      String[] phones = tels.replace("，", ",").split(",");
      if (phones.length == 3)
      {
        thirdPhone.setVisibility(View.VISIBLE);
        TextViewHelper.setTextOrEmpty(thirdPhone, phones[2]);
        secondPhone.setVisibility(View.VISIBLE);
        TextViewHelper.setTextOrEmpty(secondPhone, phones[1]);
        TextViewHelper.setTextOrEmpty(firstPhone, phones[0]);
      }
      else if (phones.length == 2)
      {
        // Each branch sets visibility explicitly, so a shorter list after a longer one hides the
        // views it no longer fills.
        thirdPhone.setVisibility(View.GONE);
        secondPhone.setVisibility(View.VISIBLE);
        TextViewHelper.setTextOrEmpty(secondPhone, phones[1]);
        TextViewHelper.setTextOrEmpty(firstPhone, phones[0]);
      }
      else if (phones.length == 1)
      {
        thirdPhone.setVisibility(View.GONE);
        secondPhone.setVisibility(View.GONE);
        TextViewHelper.setTextOrEmpty(firstPhone, phones[0]);
      }
    }

  }
}
