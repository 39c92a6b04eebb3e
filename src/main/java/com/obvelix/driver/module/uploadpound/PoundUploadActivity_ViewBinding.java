/*
 * Connects the twelve views of the pound upload layout to the fields of a PoundUploadActivity and
 * releases them again. The fields are plain assignments, so every method of the activity that
 * touches these views relies on this constructor having filled them. unbind clears target first
 * and then nulls each field; a second unbind throws.
 */
package com.obvelix.driver.module.uploadpound;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class PoundUploadActivity_ViewBinding implements Unbinder {
  public PoundUploadActivity target;

  @UiThread
  public PoundUploadActivity_ViewBinding(PoundUploadActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent from source or the view is not of the given
    // class. The field name in the message shows which one failed.
    target.load_weight_et = Utils.findRequiredViewAsType(source, R.id.load_weight_et, "field 'load_weight_et'", EditText.class);
    target.unload_weight_et = Utils.findRequiredViewAsType(source, R.id.unload_weight_et, "field 'unload_weight_et'", EditText.class);
    target.load_weight_lin = Utils.findRequiredViewAsType(source, R.id.load_weight_lin, "field 'load_weight_lin'", LinearLayout.class);
    target.unload_weight_lin = Utils.findRequiredViewAsType(source, R.id.unload_weight_lin, "field 'unload_weight_lin'", LinearLayout.class);
    // load_weight_line is used only as a plain View, so it is looked up without a type check.
    target.load_weight_line = Utils.findRequiredView(source, R.id.load_weight_line, "field 'load_weight_line'");
    target.load_weight_type_tv = Utils.findRequiredViewAsType(source, R.id.load_weight_type_tv, "field 'load_weight_type_tv'", TextView.class);
    target.unload_weight_type_tv = Utils.findRequiredViewAsType(source, R.id.unload_weight_type_tv, "field 'unload_weight_type_tv'", TextView.class);
    // unload_iv_lin is the row hidden when there is a single slip.
    target.unload_iv_lin = Utils.findRequiredViewAsType(source, R.id.unload_iv_lin, "field 'unload_iv_lin'", LinearLayout.class);
    target.load_iv_type_tv = Utils.findRequiredViewAsType(source, R.id.load_iv_type_tv, "field 'load_iv_type_tv'", TextView.class);
    target.load_iv = Utils.findRequiredViewAsType(source, R.id.load_iv, "field 'load_iv'", ImageView.class);
    target.unload_iv = Utils.findRequiredViewAsType(source, R.id.unload_iv, "field 'unload_iv'", ImageView.class);
    // This is the activity's own submit button; the popup's button with the same id is looked up
    // separately, in the popup.
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoundUploadActivity target = this.target;
    // A second call finds target already null and throws, so the fields are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so afterwards the binding holds no reference to the
    // activity.
    this.target = null;

    target.load_weight_et = null;
    target.unload_weight_et = null;
    target.load_weight_lin = null;
    target.unload_weight_lin = null;
    target.load_weight_line = null;
    target.load_weight_type_tv = null;
    target.unload_weight_type_tv = null;
    target.unload_iv_lin = null;
    target.load_iv_type_tv = null;
    target.load_iv = null;
    target.unload_iv = null;
    target.submit_tv = null;
  }
}
