/*
 * Looks up the refresh layout and the list in the source view, stores them in a
 * SuggestHistoryFrag, and nulls them again in unbind. A lookup throws if an id is missing or the
 * view has the wrong type. A second unbind throws because target is already null.
 */
package com.obvelix.driver.module.suggest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class SuggestHistoryFrag_ViewBinding implements Unbinder {
  public SuggestHistoryFrag target;

  @UiThread
  public SuggestHistoryFrag_ViewBinding(SuggestHistoryFrag target, View source) {
    this.target = target;

    target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srfLayout, "field 'srfLayout'", SwipeRefreshLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestHistoryFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so afterwards the binding holds no reference to the
    // fragment.
    this.target = null;

    target.srfLayout = null;
    target.list_rv = null;
  }
}
