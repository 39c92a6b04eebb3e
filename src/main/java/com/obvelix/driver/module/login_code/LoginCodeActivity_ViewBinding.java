/*
 * ButterKnife binding for LoginCodeActivity. The constructor looks up each required view in source
 * by id and assigns it to the matching activity field, and unbind clears those fields again. Each
 * lookup throws if the id is missing or the view has another type, and the quoted field name
 * appears in the message.
 */
package com.obvelix.driver.module.login_code;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. Setting it to null is what marks the binding as
   * cleared.
   */
  public LoginCodeActivity target;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    this.target = target;

    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.verify_code_et = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verify_code_et'", EditText.class);
    target.verify_code_tv = Utils.findRequiredViewAsType(source, R.id.verify_code_tv, "field 'verify_code_tv'", TextView.class);
    target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", Button.class);
    target.regist_tv = Utils.findRequiredViewAsType(source, R.id.regist_tv, "field 'regist_tv'", TextView.class);
    target.pass_login_tv = Utils.findRequiredViewAsType(source, R.id.pass_login_tv, "field 'pass_login_tv'", TextView.class);
    target.regist_agreement_tv = Utils.findRequiredViewAsType(source, R.id.regist_agreement_tv, "field 'regist_agreement_tv'", TextView.class);
    target.secret_tv = Utils.findRequiredViewAsType(source, R.id.secret_tv, "field 'secret_tv'", TextView.class);
    // The activity later reads this checkbox's checked state as the agreement condition for login.
    target.have_read_cb = Utils.findRequiredViewAsType(source, R.id.have_read_cb, "field 'have_read_cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_et = null;
    target.verify_code_et = null;
    target.verify_code_tv = null;
    target.login_btn = null;
    target.regist_tv = null;
    target.pass_login_tv = null;
    target.regist_agreement_tv = null;
    target.secret_tv = null;
    target.have_read_cb = null;
  }
}
