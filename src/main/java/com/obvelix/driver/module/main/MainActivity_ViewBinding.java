/*
 * ButterKnife binding for MainActivity. It maps the layout's drawer, refresh layout, pie chart,
 * cards, rows and labels onto the activity's fields by id. The constructor resolves every view
 * from source and throws on the first id that is absent or has another type. unbind drops the
 * target reference, nulls every field, and throws if it is called twice. Only assignments happen
 * here; no listeners are attached and no view state is changed.
 */
package com.obvelix.driver.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.obvelix.driver.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. Setting it to null marks the binding as
   * cleared.
   */
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Lookups run in declaration order. If one fails, the fields above it are already assigned and
    // the ones below keep their previous values.
    target.main_drawer = Utils.findRequiredViewAsType(source, R.id.main_drawer, "field 'main_drawer'", DrawerLayout.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.empty_lin = Utils.findRequiredViewAsType(source, R.id.empty_lin, "field 'empty_lin'", LinearLayout.class);
    // Card containers are bound as androidx CardView, so the layout must declare that class or a
    // subclass for these ids, or the type check fails.
    target.auth_cv = Utils.findRequiredViewAsType(source, R.id.auth_cv, "field 'auth_cv'", CardView.class);
    target.main_auth_tv = Utils.findRequiredViewAsType(source, R.id.main_auth_tv, "field 'main_auth_tv'", TextView.class);
    target.load_cv = Utils.findRequiredViewAsType(source, R.id.load_cv, "field 'load_cv'", CardView.class);
    target.operate_title_tv = Utils.findRequiredViewAsType(source, R.id.operate_title_tv, "field 'operate_title_tv'", TextView.class);
    target.operate_content_tv = Utils.findRequiredViewAsType(source, R.id.operate_content_tv, "field 'operate_content_tv'", TextView.class);
    target.operate_btn_tv = Utils.findRequiredViewAsType(source, R.id.operate_btn_tv, "field 'operate_btn_tv'", TextView.class);
    target.scan_iv = Utils.findRequiredViewAsType(source, R.id.scan_iv, "field 'scan_iv'", ImageView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.me_phone_tv = Utils.findRequiredViewAsType(source, R.id.me_phone_tv, "field 'me_phone_tv'", TextView.class);
    target.auth_state_lin = Utils.findRequiredViewAsType(source, R.id.auth_state_lin, "field 'auth_state_lin'", LinearLayout.class);
    target.go_auth_tv = Utils.findRequiredViewAsType(source, R.id.go_auth_tv, "field 'go_auth_tv'", TextView.class);
    target.auth_lin = Utils.findRequiredViewAsType(source, R.id.auth_lin, "field 'auth_lin'", LinearLayout.class);
    target.bankcard_lin = Utils.findRequiredViewAsType(source, R.id.bankcard_lin, "field 'bankcard_lin'", LinearLayout.class);
    target.car_manage_lin = Utils.findRequiredViewAsType(source, R.id.car_manage_lin, "field 'car_manage_lin'", LinearLayout.class);
    target.message_lin = Utils.findRequiredViewAsType(source, R.id.message_lin, "field 'message_lin'", LinearLayout.class);
    target.settling_lin = Utils.findRequiredViewAsType(source, R.id.settling_lin, "field 'settling_lin'", LinearLayout.class);
    target.change_car_lin = Utils.findRequiredViewAsType(source, R.id.change_car_lin, "field 'change_car_lin'", LinearLayout.class);
    target.car_num_tv = Utils.findRequiredViewAsType(source, R.id.car_num_tv, "field 'car_num_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.detail_tv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detail_tv'", TextView.class);
    // Bound as the androidx SwipeRefreshLayout type; a view of any other class under this id makes
    // the lookup throw.
    target.main_srl = Utils.findRequiredViewAsType(source, R.id.main_srl, "field 'main_srl'", SwipeRefreshLayout.class);
    target.sign_state_iv = Utils.findRequiredViewAsType(source, R.id.sign_state_iv, "field 'sign_state_iv'", ImageView.class);
    // Resolved as the MPAndroidChart PieChart class, so the layout element for this id must be a
    // PieChart or a subclass of it.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
    target.order_detail_tv = Utils.findRequiredViewAsType(source, R.id.order_detail_tv, "field 'order_detail_tv'", TextView.class);
    target.wait_translate_cv = Utils.findRequiredViewAsType(source, R.id.wait_translate_cv, "field 'wait_translate_cv'", CardView.class);
    target.wait_translate_lable_tv = Utils.findRequiredViewAsType(source, R.id.wait_translate_lable_tv, "field 'wait_translate_lable_tv'", TextView.class);
    target.translate_time_tv = Utils.findRequiredViewAsType(source, R.id.translate_time_tv, "field 'translate_time_tv'", TextView.class);
    target.load_tv = Utils.findRequiredViewAsType(source, R.id.load_tv, "field 'load_tv'", TextView.class);
    target.unload_tv = Utils.findRequiredViewAsType(source, R.id.unload_tv, "field 'unload_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    // The last lookup; once it returns, every listed field of the activity is non-null.
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Checked before anything is cleared, so a second call throws IllegalStateException and
    // changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields; that order is what makes a repeated call detectable by
    // the check above.
    this.target = null;

    // After this point every bound field is null, and activity code that touches one of them fails
    // with a NullPointerException.
    target.main_drawer = null;
    target.head_iv = null;
    target.empty_lin = null;
    target.auth_cv = null;
    target.main_auth_tv = null;
    target.load_cv = null;
    target.operate_title_tv = null;
    target.operate_content_tv = null;
    target.operate_btn_tv = null;
    target.scan_iv = null;
    target.phone_tv = null;
    target.name_tv = null;
    target.me_phone_tv = null;
    target.auth_state_lin = null;
    target.go_auth_tv = null;
    target.auth_lin = null;
    target.bankcard_lin = null;
    target.car_manage_lin = null;
    target.message_lin = null;
    target.settling_lin = null;
    target.change_car_lin = null;
    target.car_num_tv = null;
    target.money_tv = null;
    target.detail_tv = null;
    target.main_srl = null;
    target.sign_state_iv = null;
    target.chart = null;
    target.order_detail_tv = null;
    target.wait_translate_cv = null;
    target.wait_translate_lable_tv = null;
    target.translate_time_tv = null;
    target.load_tv = null;
    target.unload_tv = null;
    target.price_tv = null;
    target.more_tv = null;
  }
}
