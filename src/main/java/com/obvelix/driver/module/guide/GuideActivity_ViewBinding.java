/*
 * Connects GuideActivity's two view fields to views in the inflated layout. The constructor looks
 * each one up by id and type, and unbind() sets them back to null and drops the target.
 */
package com.obvelix.driver.module.guide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;
import com.obvelix.driver.widget.CountDownView;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.count_down_view = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'count_down_view'", CountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind() finds the target already cleared and throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.count_down_view = null;
  }
}
