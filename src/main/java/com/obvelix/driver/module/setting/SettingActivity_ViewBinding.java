/*
 * Binds the seven input, button and link views of SettingActivity from its root view onto its
 * public fields, and clears them on unbind. The @BindView ids in the activity must match the ids
 * used here.
 */
package com.obvelix.driver.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails straight away if an id is missing from source or the view has
    // another type. The quoted field name appears in the error.
    target.old_pass_et = Utils.findRequiredViewAsType(source, R.id.old_pass_et, "field 'old_pass_et'", EditText.class);
    target.new_pass_et = Utils.findRequiredViewAsType(source, R.id.new_pass_et, "field 'new_pass_et'", EditText.class);
    target.repeat_pass_et = Utils.findRequiredViewAsType(source, R.id.repeat_pass_et, "field 'repeat_pass_et'", EditText.class);
    target.change_pass_btn = Utils.findRequiredViewAsType(source, R.id.change_pass_btn, "field 'change_pass_btn'", Button.class);
    target.about_tv = Utils.findRequiredViewAsType(source, R.id.about_tv, "field 'about_tv'", TextView.class);
    target.suggest_tv = Utils.findRequiredViewAsType(source, R.id.suggest_tv, "field 'suggest_tv'", TextView.class);
    target.logout_btn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logout_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // After the first unbind, target is null, so calling it again throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity first, so it no longer keeps the screen alive.
    this.target = null;

    // With the view fields nulled, the destroyed view tree can be collected. Any late use from the
    // activity then shows up as a NullPointerException rather than touching old views.
    target.old_pass_et = null;
    target.new_pass_et = null;
    target.repeat_pass_et = null;
    target.change_pass_btn = null;
    target.about_tv = null;
    target.suggest_tv = null;
    target.logout_btn = null;
  }
}
