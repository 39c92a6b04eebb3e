/*
 * Connects MessageActivity's refresh layout and list fields to views found in a source view, and
 * clears them again on unbind. The constructor fails if either id is missing or the view has the
 * wrong type. Unbind may run only once.
 */
package com.obvelix.driver.module.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.srfLayout = Utils.findRequiredViewAsType(source, R.id.cy_message, "field 'srfLayout'", SwipeRefreshLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srfLayout = null;
    target.list_rv = null;
  }
}
