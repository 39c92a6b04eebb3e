/*
 * Wires the add-car screen's views into an AddCarActivity and later releases them. The constructor
 * finds each required view under the given root by id and writes it into the matching public
 * field. unbind nulls those same fields so the activity stops holding the view tree. The two
 * methods mirror each other field for field, so a field added to one needs a matching line in the
 * other. The constructor must finish before unbind, and unbind works once per binding.
 */
package com.obvelix.driver.module.addcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the binding as spent.
   */
  public AddCarActivity target;

  /**
   * Runs on the main thread because it reads views from the layout. If any of the 24 ids is absent
   * from source, or the found view has another class, ButterKnife throws and the message names the
   * field from the description string, so the layout must contain every id.
   */
  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
    this.target = target;

    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    target.driving_license_iv = Utils.findRequiredViewAsType(source, R.id.driving_license_iv, "field 'driving_license_iv'", ImageView.class);
    target.driving_license_reauth_lin = Utils.findRequiredViewAsType(source, R.id.driving_license_reauth_lin, "field 'driving_license_reauth_lin'", LinearLayout.class);
    target.driving_license_back_iv = Utils.findRequiredViewAsType(source, R.id.driving_license_back_iv, "field 'driving_license_back_iv'", ImageView.class);
    target.driving_license_back_reauth_lin = Utils.findRequiredViewAsType(source, R.id.driving_license_back_reauth_lin, "field 'driving_license_back_reauth_lin'", LinearLayout.class);
    target.driving_license_message_notice_lin = Utils.findRequiredViewAsType(source, R.id.driving_license_message_notice_lin, "field 'driving_license_message_notice_lin'", LinearLayout.class);
    target.driving_license_message_lin = Utils.findRequiredViewAsType(source, R.id.driving_license_message_lin, "field 'driving_license_message_lin'", LinearLayout.class);
    target.car_num_et = Utils.findRequiredViewAsType(source, R.id.car_num_et, "field 'car_num_et'", EditText.class);
    target.more_detail_lin = Utils.findRequiredViewAsType(source, R.id.more_detail_lin, "field 'more_detail_lin'", LinearLayout.class);
    target.road_license_iv = Utils.findRequiredViewAsType(source, R.id.road_license_iv, "field 'road_license_iv'", ImageView.class);
    target.road_license_reauth_lin = Utils.findRequiredViewAsType(source, R.id.road_license_reauth_lin, "field 'road_license_reauth_lin'", LinearLayout.class);
    target.road_license_message_notice_lin = Utils.findRequiredViewAsType(source, R.id.road_license_message_notice_lin, "field 'road_license_message_notice_lin'", LinearLayout.class);
    target.road_license_message_lin = Utils.findRequiredViewAsType(source, R.id.road_license_message_lin, "field 'road_license_message_lin'", LinearLayout.class);
    target.road_license_num_et = Utils.findRequiredViewAsType(source, R.id.road_license_num_et, "field 'road_license_num_et'", EditText.class);
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    target.auth_state_lin = Utils.findRequiredViewAsType(source, R.id.auth_state_lin, "field 'auth_state_lin'", LinearLayout.class);
    target.state_title_tv = Utils.findRequiredViewAsType(source, R.id.state_title_tv, "field 'state_title_tv'", TextView.class);
    target.change_tv = Utils.findRequiredViewAsType(source, R.id.change_tv, "field 'change_tv'", TextView.class);
    // The two divider lines use findRequiredView, which returns an uncast View, so these fields
    // can be declared as plain View; a missing id still throws.
    target.car_num_line = Utils.findRequiredView(source, R.id.car_num_line, "field 'car_num_line'");
    target.road_license_num_line = Utils.findRequiredView(source, R.id.road_license_num_line, "field 'road_license_num_line'");
    target.del_tv = Utils.findRequiredViewAsType(source, R.id.del_tv, "field 'del_tv'", TextView.class);
    target.img_driver_car_photo = Utils.findRequiredViewAsType(source, R.id.img_driver_car_photo, "field 'img_driver_car_photo'", ImageView.class);
    target.ll_driver_car_photo = Utils.findRequiredViewAsType(source, R.id.ll_driver_car_photo, "field 'll_driver_car_photo'", LinearLayout.class);
    target.tv_car_photo_title = Utils.findRequiredViewAsType(source, R.id.tv_car_photo_title, "field 'tv_car_photo_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the binding drop its own reference before the activity's fields are
    // cleared below.
    this.target = null;

    // Each field set in the constructor is reset here, so the activity keeps no reference to views
    // after unbinding, and code touching these fields later must expect null.
    target.right_tv = null;
    target.driving_license_iv = null;
    target.driving_license_reauth_lin = null;
    target.driving_license_back_iv = null;
    target.driving_license_back_reauth_lin = null;
    target.driving_license_message_notice_lin = null;
    target.driving_license_message_lin = null;
    target.car_num_et = null;
    target.more_detail_lin = null;
    target.road_license_iv = null;
    target.road_license_reauth_lin = null;
    target.road_license_message_notice_lin = null;
    target.road_license_message_lin = null;
    target.road_license_num_et = null;
    target.next_tv = null;
    target.auth_state_lin = null;
    target.state_title_tv = null;
    target.change_tv = null;
    target.car_num_line = null;
    target.road_license_num_line = null;
    target.del_tv = null;
    target.img_driver_car_photo = null;
    target.ll_driver_car_photo = null;
    target.tv_car_photo_title = null;
  }
}
