/*
 * Binds MotorcadeDetailActivity's ten label fields to views found by id in a source view, and
 * clears them on unbind. The constructor fails if a view is missing or is not a TextView, and the
 * error names the field. Unbind clears the stored target first, so a second call throws, and then
 * sets every bound label to null. Fields that are not views, such as motorcadeId and joinState,
 * are left alone.
 */
package com.obvelix.driver.module.motorcade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class MotorcadeDetailActivity_ViewBinding implements Unbinder {
  public MotorcadeDetailActivity target;

  @UiThread
  public MotorcadeDetailActivity_ViewBinding(MotorcadeDetailActivity target, View source) {
    this.target = target;

    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.driver_num_tv = Utils.findRequiredViewAsType(source, R.id.driver_num_tv, "field 'driver_num_tv'", TextView.class);
    target.motorcade_tv = Utils.findRequiredViewAsType(source, R.id.motorcade_tv, "field 'motorcade_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.car_num_tv = Utils.findRequiredViewAsType(source, R.id.car_num_tv, "field 'car_num_tv'", TextView.class);
    target.car_type_tv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'car_type_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotorcadeDetailActivity target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.num_tv = null;
    target.type_tv = null;
    target.driver_num_tv = null;
    target.motorcade_tv = null;
    target.phone_tv = null;
    target.state_tv = null;
    target.time_tv = null;
    target.car_num_tv = null;
    target.car_type_tv = null;
  }
}
