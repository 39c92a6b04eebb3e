/*
 * Binds RegistAgreementActivity's content_tv, title_tv and webView fields by id and type in the
 * constructor. unbind() nulls the same three fields after detaching the target.
 */
package com.obvelix.driver.module.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class RegistAgreementActivity_ViewBinding implements Unbinder {
  public RegistAgreementActivity target;

  @UiThread
  public RegistAgreementActivity_ViewBinding(RegistAgreementActivity target, View source) {
    this.target = target;

    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistAgreementActivity target = this.target;
    // The target is checked and cleared first, so calling unbind() twice throws
    // IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_tv = null;
    target.title_tv = null;
    target.webView = null;
  }
}
