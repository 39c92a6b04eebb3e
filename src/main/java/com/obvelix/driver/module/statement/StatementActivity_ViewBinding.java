/*
 * Looks up, in the given root, every view that StatementActivity's showBillDetail writes to and
 * stores each one in the activity's public fields; unbind nulls the same fields. The root must
 * hold every listed id before showBillDetail runs, because that method uses the fields without
 * null checks. unbind takes and clears the activity reference first, so a second call throws
 * "Bindings already cleared." instead of passing silently.
 */
package com.obvelix.driver.module.statement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class StatementActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; afterward it is null, which is how unbind detects a
   * repeated call.
   */
  public StatementActivity target;

  @UiThread
  public StatementActivity_ViewBinding(StatementActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a null field for showBillDetail to hit later.
    target.number_lin = Utils.findRequiredViewAsType(source, R.id.number_lin, "field 'number_lin'", LinearLayout.class);
    // The two divider lines are fetched as plain View because only their visibility changes; the
    // rows and texts are cast to their widget types.
    target.number_line = Utils.findRequiredView(source, R.id.number_line, "field 'number_line'");
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
    target.freight_unit_tv = Utils.findRequiredViewAsType(source, R.id.freight_unit_tv, "field 'freight_unit_tv'", TextView.class);
    target.freight_tv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freight_tv'", TextView.class);
    target.unload_time_tv = Utils.findRequiredViewAsType(source, R.id.unload_time_tv, "field 'unload_time_tv'", TextView.class);
    target.weight_unit_tv = Utils.findRequiredViewAsType(source, R.id.weight_unit_tv, "field 'weight_unit_tv'", TextView.class);
    target.weight_tv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weight_tv'", TextView.class);
    target.punish_tv = Utils.findRequiredViewAsType(source, R.id.punish_tv, "field 'punish_tv'", TextView.class);
    target.freight_must_tv = Utils.findRequiredViewAsType(source, R.id.freight_must_tv, "field 'freight_must_tv'", TextView.class);
    target.freight_add_tv = Utils.findRequiredViewAsType(source, R.id.freight_add_tv, "field 'freight_add_tv'", TextView.class);
    target.freight_0_tv = Utils.findRequiredViewAsType(source, R.id.freight_0_tv, "field 'freight_0_tv'", TextView.class);
    target.freight_type_tv = Utils.findRequiredViewAsType(source, R.id.freight_type_tv, "field 'freight_type_tv'", TextView.class);
    target.freight_real_tv = Utils.findRequiredViewAsType(source, R.id.freight_real_tv, "field 'freight_real_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.state_lin = Utils.findRequiredViewAsType(source, R.id.state_lin, "field 'state_lin'", LinearLayout.class);
    target.state_line = Utils.findRequiredView(source, R.id.state_line, "field 'state_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind meets the null check above.
    this.target = null;

    // Nulls each field the constructor set, in the same order, so the activity keeps no view
    // references after unbind.
    target.number_lin = null;
    target.number_line = null;
    target.number_tv = null;
    target.freight_unit_tv = null;
    target.freight_tv = null;
    target.unload_time_tv = null;
    target.weight_unit_tv = null;
    target.weight_tv = null;
    target.punish_tv = null;
    target.freight_must_tv = null;
    target.freight_add_tv = null;
    target.freight_0_tv = null;
    target.freight_type_tv = null;
    target.freight_real_tv = null;
    target.state_tv = null;
    target.state_lin = null;
    target.state_line = null;
  }
}
