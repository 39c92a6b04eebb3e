/*
 * Connects MotorcadeManageActivity's view fields to the views of its layout and clears them again.
 * The constructor looks up each id in source and stores the view in the matching field. unbind
 * nulls target and every field, and a second unbind throws.
 */
package com.obvelix.driver.module.motorcade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class MotorcadeManageActivity_ViewBinding implements Unbinder {
  private MotorcadeManageActivity target;

  @UiThread
  public MotorcadeManageActivity_ViewBinding(MotorcadeManageActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another type fails here, with the
    // quoted field name in the message.
    target.no_motoecade_lin = Utils.findRequiredViewAsType(source, R.id.no_motoecade_lin, "field 'no_motoecade_lin'", LinearLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
    target.data_lin = Utils.findRequiredViewAsType(source, R.id.data_lin, "field 'data_lin'", LinearLayout.class);
    target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
    target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", Switch.class);
    target.allow_tv = Utils.findRequiredViewAsType(source, R.id.allow_tv, "field 'allow_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotorcadeManageActivity target = this.target;
    // target is cleared just below, so this guard makes a repeated unbind fail instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_motoecade_lin = null;
    target.list_rv = null;
    target.data_lin = null;
    target.join_tv = null;
    target.switch_btn = null;
    target.allow_tv = null;
  }
}
