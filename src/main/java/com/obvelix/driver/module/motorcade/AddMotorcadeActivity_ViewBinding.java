/*
 * Fills AddMotorcadeActivity's eleven view fields from a source view by id, and clears them on
 * unbind. Each lookup requires the view to exist and to match the stated class, otherwise the
 * constructor fails with a message that names the field. Unbind can run only once: it clears the
 * stored target first and throws on a second call, then sets every bound view field of the
 * activity to null. The accountId field is not a view and is left untouched.
 */
package com.obvelix.driver.module.motorcade;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class AddMotorcadeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null marks the bindings as cleared.
   */
  public AddMotorcadeActivity target;

  @UiThread
  public AddMotorcadeActivity_ViewBinding(AddMotorcadeActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message when the view is missing or has
    // the wrong type.
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    target.content_lin = Utils.findRequiredViewAsType(source, R.id.content_lin, "field 'content_lin'", LinearLayout.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.people_num_tv = Utils.findRequiredViewAsType(source, R.id.people_num_tv, "field 'people_num_tv'", TextView.class);
    target.motorcade_name_tv = Utils.findRequiredViewAsType(source, R.id.motorcade_name_tv, "field 'motorcade_name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
    target.no_data_lin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'no_data_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMotorcadeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call throws instead of clearing twice.
    this.target = null;

    target.search_tv = null;
    target.content_et = null;
    target.content_lin = null;
    target.name_tv = null;
    target.num_tv = null;
    target.type_tv = null;
    target.people_num_tv = null;
    target.motorcade_name_tv = null;
    target.phone_tv = null;
    target.join_tv = null;
    target.no_data_lin = null;
  }
}
