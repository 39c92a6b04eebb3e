/*
 * Binds PdfReaderActivity's webView field to a view inside source and clears it again on unbind.
 * Unbind works only once, because it throws when target is already null.
 */
package com.obvelix.driver.module.pdfreader;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvelix.driver.R;

public class PdfReaderActivity_ViewBinding implements Unbinder {
  public PdfReaderActivity target;

  @UiThread
  public PdfReaderActivity_ViewBinding(PdfReaderActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target null, this binding no longer references the activity, and any later unbind call
    // fails at the check above.
    this.target = null;

    target.webView = null;
  }
}
