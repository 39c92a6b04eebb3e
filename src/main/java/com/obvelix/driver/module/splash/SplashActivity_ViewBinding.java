/*
 * Stores the splash image view found in the given root into SplashActivity's public field; unbind
 * clears that field and the held activity, so a second unbind throws.
 */
package com.obvelix.driver.module.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // This lookup is required, so a layout without splah_iv fails the bind instead of leaving the
    // field null.
    target.splah_iv = Utils.findRequiredViewAsType(source, R.id.splah_iv, "field 'splah_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splah_iv = null;
  }
}
