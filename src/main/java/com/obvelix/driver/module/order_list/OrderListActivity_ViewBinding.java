/*
 * Connects OrderListActivity's public view fields to views inside a source view, and later clears
 * them. The constructor stores the activity and fills nineteen fields with one Utils.findRequiredViewAsType call each.
 * Each call passes the source view, the id, a description naming the field and the class that
 * field expects. Unbind then drops all of those references. The calls must come in order:
 * construct once, then unbind once, because target is null after the first unbind.
 */
package com.obvelix.driver.module.order_list;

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

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  public OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // The fields come in groups, one group per status: a LinearLayout row, a TextView and a bottom
    // TextView. After those come the date filters, the refresh layout, the list and the day
    // picker. Any field added here needs a matching null in unbind.
    target.wait_pay_lin = Utils.findRequiredViewAsType(source, R.id.wait_pay_lin, "field 'wait_pay_lin'", LinearLayout.class);
    target.wait_pay_tv = Utils.findRequiredViewAsType(source, R.id.wait_pay_tv, "field 'wait_pay_tv'", TextView.class);
    target.wait_pay_bottom_tv = Utils.findRequiredViewAsType(source, R.id.wait_pay_bottom_tv, "field 'wait_pay_bottom_tv'", TextView.class);
    target.had_unload_lin = Utils.findRequiredViewAsType(source, R.id.had_unload_lin, "field 'had_unload_lin'", LinearLayout.class);
    target.had_unload_tv = Utils.findRequiredViewAsType(source, R.id.had_unload_tv, "field 'had_unload_tv'", TextView.class);
    target.had_unload_bottom_tv = Utils.findRequiredViewAsType(source, R.id.had_unload_bottom_tv, "field 'had_unload_bottom_tv'", TextView.class);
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
    OrderListActivity target = this.target;
    // A second call to unbind reaches this throw, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of these lines mirrors one assignment in the constructor, so once unbound the activity
    // keeps no reference to any view from the source.
    target.wait_pay_lin = null;
    target.wait_pay_tv = null;
    target.wait_pay_bottom_tv = null;
    target.had_unload_lin = null;
    target.had_unload_tv = null;
    target.had_unload_bottom_tv = null;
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
