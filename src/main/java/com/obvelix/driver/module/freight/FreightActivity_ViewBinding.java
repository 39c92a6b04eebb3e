/*
 * Binds FreightActivity's annotated view fields to views from a layout, and clears them again. The
 * constructor looks up each id in the source view and assigns it to the target field with the
 * declared type. unbind may run once: it drops the target, then sets every bound field back to
 * null.
 */
package com.obvelix.driver.module.freight;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvelix.driver.R;

public class FreightActivity_ViewBinding implements Unbinder {
  public FreightActivity target;

  @UiThread
  public FreightActivity_ViewBinding(FreightActivity target, View source) {
    this.target = target;

    target.wait_pay_lin = Utils.findRequiredViewAsType(source, R.id.wait_pay_lin, "field 'wait_pay_lin'", LinearLayout.class);
    target.wait_pay_tv = Utils.findRequiredViewAsType(source, R.id.wait_pay_tv, "field 'wait_pay_tv'", TextView.class);
    target.wait_pay_bottom_tv = Utils.findRequiredViewAsType(source, R.id.wait_pay_bottom_tv, "field 'wait_pay_bottom_tv'", TextView.class);
    target.had_pay_lin = Utils.findRequiredViewAsType(source, R.id.had_pay_lin, "field 'had_pay_lin'", LinearLayout.class);
    target.had_pay_tv = Utils.findRequiredViewAsType(source, R.id.had_pay_tv, "field 'had_pay_tv'", TextView.class);
    target.had_pay_bottom_tv = Utils.findRequiredViewAsType(source, R.id.had_pay_bottom_tv, "field 'had_pay_bottom_tv'", TextView.class);
    target.pay_fail_lin = Utils.findRequiredViewAsType(source, R.id.pay_fail_lin, "field 'pay_fail_lin'", LinearLayout.class);
    target.pay_fail_tv = Utils.findRequiredViewAsType(source, R.id.pay_fail_tv, "field 'pay_fail_tv'", TextView.class);
    target.pay_fail_bottom_tv = Utils.findRequiredViewAsType(source, R.id.pay_fail_bottom_tv, "field 'pay_fail_bottom_tv'", TextView.class);
    target.day_tv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'day_tv'", TextView.class);
    target.month_tv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'month_tv'", TextView.class);
    target.custom_tv = Utils.findRequiredViewAsType(source, R.id.custom_tv, "field 'custom_tv'", TextView.class);
    target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srfLayout, "field 'srfLayout'", SwipeRefreshLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
    target.select_day_iv = Utils.findRequiredViewAsType(source, R.id.select_day_iv, "field 'select_day_iv'", ImageView.class);
    target.select_day_lin = Utils.findRequiredViewAsType(source, R.id.select_day_lin, "field 'select_day_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightActivity target = this.target;
    // A second unbind call finds target already null and throws, so the bindings are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call fails at the
    // null check above.
    this.target = null;

    // Setting every field to null stops the activity from holding its views once the binding is
    // cleared.
    target.wait_pay_lin = null;
    target.wait_pay_tv = null;
    target.wait_pay_bottom_tv = null;
    target.had_pay_lin = null;
    target.had_pay_tv = null;
    target.had_pay_bottom_tv = null;
    target.pay_fail_lin = null;
    target.pay_fail_tv = null;
    target.pay_fail_bottom_tv = null;
    target.day_tv = null;
    target.month_tv = null;
    target.custom_tv = null;
    target.srfLayout = null;
    target.list_rv = null;
    target.select_day_iv = null;
    target.select_day_lin = null;
  }
}
