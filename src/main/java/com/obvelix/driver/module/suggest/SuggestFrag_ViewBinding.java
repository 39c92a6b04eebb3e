/*
 * Binds the five views of a SuggestFrag layout into the fragment's fields, then clears them again.
 * The constructor looks up each id in the source view and casts it to its type. unbind nulls the
 * same fields and works only once for each binding.
 */
package com.obvelix.driver.module.suggest;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class SuggestFrag_ViewBinding implements Unbinder {
  public SuggestFrag target;

  @UiThread
  public SuggestFrag_ViewBinding(SuggestFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and names the field in the message.
    target.pic_rv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'pic_rv'", RecyclerView.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    target.text_num_tv = Utils.findRequiredViewAsType(source, R.id.text_num_tv, "field 'text_num_tv'", TextView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    target.suggest_rv = Utils.findRequiredViewAsType(source, R.id.suggest_rv, "field 'suggest_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestFrag target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic_rv = null;
    target.content_et = null;
    target.text_num_tv = null;
    target.submit_tv = null;
    target.suggest_rv = null;
  }
}
