/*
 * Assigns PoundDetailActivity's ten bound view fields from a source view and nulls them again on
 * unbind. Each assignment passes Utils.findRequiredViewAsType the source, the id, a description naming the field and the
 * expected class. This list must match the @BindView fields in the activity and the nulls in
 * unbind. Unbind can run only once: it clears target first and throws if target is already null.
 */
package com.obvelix.driver.module.pound_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvelix.driver.R;

public class PoundDetailActivity_ViewBinding implements Unbinder {
  public PoundDetailActivity target;

  @UiThread
  public PoundDetailActivity_ViewBinding(PoundDetailActivity target, View source) {
    this.target = target;

    // These LinearLayout rows are the ones showLoadUnloadInit hides, so they must be bound before
    // that callback runs.
    target.load_weight_lin = Utils.findRequiredViewAsType(source, R.id.load_weight_lin, "field 'load_weight_lin'", LinearLayout.class);
    target.load_weight_type_tv = Utils.findRequiredViewAsType(source, R.id.load_weight_type_tv, "field 'load_weight_type_tv'", TextView.class);
    target.load_weight_tv = Utils.findRequiredViewAsType(source, R.id.load_weight_tv, "field 'load_weight_tv'", TextView.class);
    target.unload_weight_lin = Utils.findRequiredViewAsType(source, R.id.unload_weight_lin, "field 'unload_weight_lin'", LinearLayout.class);
    target.unload_weight_type_tv = Utils.findRequiredViewAsType(source, R.id.unload_weight_type_tv, "field 'unload_weight_type_tv'", TextView.class);
    target.unload_weight_tv = Utils.findRequiredViewAsType(source, R.id.unload_weight_tv, "field 'unload_weight_tv'", TextView.class);
    target.load_iv_type_tv = Utils.findRequiredViewAsType(source, R.id.load_iv_type_tv, "field 'load_iv_type_tv'", TextView.class);
    target.load_iv = Utils.findRequiredViewAsType(source, R.id.load_iv, "field 'load_iv'", ImageView.class);
    target.unload_iv_lin = Utils.findRequiredViewAsType(source, R.id.unload_iv_lin, "field 'unload_iv_lin'", LinearLayout.class);
    target.unload_iv = Utils.findRequiredViewAsType(source, R.id.unload_iv, "field 'unload_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target null, this binding no longer references the activity, and a second unbind call
    // fails at the check above.
    this.target = null;

    // Clearing every view field leaves the activity with no references to views from the source
    // after unbinding.
    target.load_weight_lin = null;
    target.load_weight_type_tv = null;
    target.load_weight_tv = null;
    target.unload_weight_lin = null;
    target.unload_weight_type_tv = null;
    target.unload_weight_tv = null;
    target.load_iv_type_tv = null;
    target.load_iv = null;
    target.unload_iv_lin = null;
    target.unload_iv = null;
  }
}
