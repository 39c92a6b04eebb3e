/*
 * Assigns the four clickable views to ScanActiviy's fields by id when constructed and nulls them
 * on unbind; each id must exist in the layout with the declared type, or the required lookup
 * fails.
 */
package com.obvelix.driver.module.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class ScanActiviy_ViewBinding implements Unbinder {
  private ScanActiviy target;

  @UiThread
  public ScanActiviy_ViewBinding(ScanActiviy target, View source) {
    this.target = target;

    target.flashlight_lin = Utils.findRequiredViewAsType(source, R.id.flashlight_lin, "field 'flashlight_lin'", LinearLayout.class);
    target.album_lin = Utils.findRequiredViewAsType(source, R.id.album_lin, "field 'album_lin'", LinearLayout.class);
    target.close_iv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'close_iv'", ImageView.class);
    target.flashlight_iv = Utils.findRequiredViewAsType(source, R.id.flashlight_iv, "field 'flashlight_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActiviy target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashlight_lin = null;
    target.album_lin = null;
    target.close_iv = null;
    target.flashlight_iv = null;
  }
}
