/*
 * Finds SuggestActivity's pager, title texts, header rows and underline texts in the given root
 * and stores them in its public fields; unbind nulls them and drops the activity, throwing if
 * called twice. The fields must be bound before initView, which uses them to set up the pager and
 * click streams.
 */
package com.obvelix.driver.module.suggest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  public SuggestActivity target;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target, View source) {
    this.target = target;

    // These lookups are required: a layout missing any id, or holding a different widget type at
    // it, fails the bind.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.suggest_tv = Utils.findRequiredViewAsType(source, R.id.suggest_tv, "field 'suggest_tv'", TextView.class);
    target.history_tv = Utils.findRequiredViewAsType(source, R.id.history_tv, "field 'history_tv'", TextView.class);
    target.suggest_lin = Utils.findRequiredViewAsType(source, R.id.suggest_lin, "field 'suggest_lin'", LinearLayout.class);
    target.history_lin = Utils.findRequiredViewAsType(source, R.id.history_lin, "field 'history_lin'", LinearLayout.class);
    target.suggest_bottom_tv = Utils.findRequiredViewAsType(source, R.id.suggest_bottom_tv, "field 'suggest_bottom_tv'", TextView.class);
    target.history_bottom_tv = Utils.findRequiredViewAsType(source, R.id.history_bottom_tv, "field 'history_bottom_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind meets the null check above.
    this.target = null;

    target.viewPager = null;
    target.suggest_tv = null;
    target.history_tv = null;
    target.suggest_lin = null;
    target.history_lin = null;
    target.suggest_bottom_tv = null;
    target.history_bottom_tv = null;
  }
}
