package com.obvelix.driver.module.forget_pass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

/**
 * Connects the four input and button views of ForgetPassActivity to the layout and clears them
 * later. The constructor resolves each id inside the given root view, and unbind releases the
 * target and nulls its view fields.
 */
public class ForgetPassActivity_ViewBinding implements Unbinder {
  public ForgetPassActivity target;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different class,
    // naming the quoted field in the message.
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.verify_code_et = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verify_code_et'", EditText.class);
    target.verify_code_tv = Utils.findRequiredViewAsType(source, R.id.verify_code_tv, "field 'verify_code_tv'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_et = null;
    target.verify_code_et = null;
    target.verify_code_tv = null;
    target.next_btn = null;
  }
}
