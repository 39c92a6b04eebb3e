/*
 * Connects the three views of CarIdPhotoActivity to the layout and later clears them. The
 * constructor looks up each id in the given root view, and unbind drops both the target and its
 * view fields.
 */
package com.obvelix.driver.module.carphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvelix.driver.R;

public class CarIdPhotoActivity_ViewBinding implements Unbinder {
  public CarIdPhotoActivity target;

  @UiThread
  public CarIdPhotoActivity_ViewBinding(CarIdPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // named class; the quoted field name appears in that error.
    target.img_driver_car_photo = Utils.findRequiredViewAsType(source, R.id.img_driver_car_photo, "field 'img_driver_car_photo'", ImageView.class);
    target.tv_submit_photo_agin = Utils.findRequiredViewAsType(source, R.id.tv_submit_photo_agin, "field 'tv_submit_photo_agin'", TextView.class);
    target.tv_submit_info = Utils.findRequiredViewAsType(source, R.id.tv_submit_info, "field 'tv_submit_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarIdPhotoActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_driver_car_photo = null;
    target.tv_submit_photo_agin = null;
    target.tv_submit_info = null;
  }
}
