/*
 * Binds SelectLineActivity's four annotated view fields to views found in the source tree, and
 * sets them back to null on unbind.
 */
package com.obvelix.driver.module.select_line;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;
import com.obvelix.driver.widget.AutoClearEditText;

public class SelectLineActivity_ViewBinding implements Unbinder {
  private SelectLineActivity target;

  @UiThread
  public SelectLineActivity_ViewBinding(SelectLineActivity target, View source) {
    this.target = target;

    target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SwipeRefreshLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", AutoClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLineActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srfLayout = null;
    target.list_rv = null;
    target.cancel_tv = null;
    target.content_et = null;
  }
}
