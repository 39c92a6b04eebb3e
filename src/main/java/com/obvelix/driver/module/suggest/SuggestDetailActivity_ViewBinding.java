/*
 * Connects each bound view field of SuggestDetailActivity to the view with the matching id under
 * source, and unbind clears those fields again. The constructor is marked for the UI thread.
 * unbind succeeds once, because it nulls target before clearing the fields, so a second call finds
 * target null and throws.
 */
package com.obvelix.driver.module.suggest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class SuggestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  public SuggestDetailActivity target;

  @UiThread
  public SuggestDetailActivity_ViewBinding(SuggestDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or if the view is not of
    // the given class. The quoted field name goes into that error message.
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.feed_back_content_tv = Utils.findRequiredViewAsType(source, R.id.feed_back_content_tv, "field 'feed_back_content_tv'", TextView.class);
    target.service_satisfaction_lin = Utils.findRequiredViewAsType(source, R.id.service_satisfaction_lin, "field 'service_satisfaction_lin'", LinearLayout.class);
    target.service_high_lin = Utils.findRequiredViewAsType(source, R.id.service_high_lin, "field 'service_high_lin'", LinearLayout.class);
    target.service_high_tv = Utils.findRequiredViewAsType(source, R.id.service_high_tv, "field 'service_high_tv'", TextView.class);
    target.service_high_iv = Utils.findRequiredViewAsType(source, R.id.service_high_iv, "field 'service_high_iv'", ImageView.class);
    target.service_mid_lin = Utils.findRequiredViewAsType(source, R.id.service_mid_lin, "field 'service_mid_lin'", LinearLayout.class);
    target.service_mid_tv = Utils.findRequiredViewAsType(source, R.id.service_mid_tv, "field 'service_mid_tv'", TextView.class);
    target.service_mid_iv = Utils.findRequiredViewAsType(source, R.id.service_mid_iv, "field 'service_mid_iv'", ImageView.class);
    target.service_low_lin = Utils.findRequiredViewAsType(source, R.id.service_low_lin, "field 'service_low_lin'", LinearLayout.class);
    target.service_low_tv = Utils.findRequiredViewAsType(source, R.id.service_low_tv, "field 'service_low_tv'", TextView.class);
    target.service_low_iv = Utils.findRequiredViewAsType(source, R.id.service_low_iv, "field 'service_low_iv'", ImageView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    target.pic_rv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'pic_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestDetailActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so any code that touches
    // them after unbind sees null.
    target.type_tv = null;
    target.content_tv = null;
    target.feed_back_content_tv = null;
    target.service_satisfaction_lin = null;
    target.service_high_lin = null;
    target.service_high_tv = null;
    target.service_high_iv = null;
    target.service_mid_lin = null;
    target.service_mid_tv = null;
    target.service_mid_iv = null;
    target.service_low_lin = null;
    target.service_low_tv = null;
    target.service_low_iv = null;
    target.submit_tv = null;
    target.pic_rv = null;
  }
}
