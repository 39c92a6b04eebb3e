/*
 * Fills LoginActivity's ten view fields from the inflated layout and clears them again. Code in
 * LoginActivity that uses these fields depends on this constructor having run first. unbind() may
 * be called only once, since it nulls the target reference it checks.
 */
package com.obvelix.driver.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts the view to the given class. The
    // quoted field name appears in the error raised when the view is missing.
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.pass_et = Utils.findRequiredViewAsType(source, R.id.pass_et, "field 'pass_et'", EditText.class);
    target.forget_pass_tv = Utils.findRequiredViewAsType(source, R.id.forget_pass_tv, "field 'forget_pass_tv'", TextView.class);
    target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", Button.class);
    target.regist_tv = Utils.findRequiredViewAsType(source, R.id.regist_tv, "field 'regist_tv'", TextView.class);
    target.code_login_tv = Utils.findRequiredViewAsType(source, R.id.code_login_tv, "field 'code_login_tv'", TextView.class);
    target.regist_agreement_tv = Utils.findRequiredViewAsType(source, R.id.regist_agreement_tv, "field 'regist_agreement_tv'", TextView.class);
    target.secret_tv = Utils.findRequiredViewAsType(source, R.id.secret_tv, "field 'secret_tv'", TextView.class);
    target.have_read_cb = Utils.findRequiredViewAsType(source, R.id.have_read_cb, "field 'have_read_cb'", CheckBox.class);
    target.pass_state_iv = Utils.findRequiredViewAsType(source, R.id.pass_state_iv, "field 'pass_state_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing the target before the fields makes a repeated unbind() fail fast rather than null
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.phone_et = null;
    target.pass_et = null;
    target.forget_pass_tv = null;
    target.login_btn = null;
    target.regist_tv = null;
    target.code_login_tv = null;
    target.regist_agreement_tv = null;
    target.secret_tv = null;
    target.have_read_cb = null;
    target.pass_state_iv = null;
  }
}
