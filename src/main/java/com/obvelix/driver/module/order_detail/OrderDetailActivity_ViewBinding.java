/*
 * Binds the views of the order-detail layout to fields of an OrderDetailActivity and later
 * releases them. The constructor looks up each view by ID inside source and assigns it with its
 * expected type, so every listed field is set once it returns. unbind clears the same fields and
 * the held target. The two methods must stay in step: a field added to one needs its matching line
 * in the other. Binding happens on the UI thread before the activity reads these fields, and
 * unbind may run only once.
 */
package com.obvelix.driver.module.order_detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvelix.driver.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind. A null value afterwards marks the binding as released,
     * which is how a second unbind call is detected.
     */
    public OrderDetailActivity target;

    /**
     * Each Utils.findRequiredViewAsType call throws an exception naming the quoted field when the
     * ID is absent from source or the view has another class. A layout change therefore fails here
     * instead of surfacing later as a null field.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;
        target.owner_tv = Utils.findRequiredViewAsType(source, R.id.owner_tv, "field 'owner_tv'", TextView.class);
        target.load_name_tv = Utils.findRequiredViewAsType(source, R.id.load_name_tv, "field 'load_name_tv'", TextView.class);
        target.load_add_tv = Utils.findRequiredViewAsType(source, R.id.load_add_tv, "field 'load_add_tv'", TextView.class);
        target.unload_name_tv = Utils.findRequiredViewAsType(source, R.id.unload_name_tv, "field 'unload_name_tv'", TextView.class);
        target.unload_add_tv = Utils.findRequiredViewAsType(source, R.id.unload_add_tv, "field 'unload_add_tv'", TextView.class);
        target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
        target.goods_price_tv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goods_price_tv'", TextView.class);
        target.freight_tv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freight_tv'", TextView.class);
        target.over_rule_tv = Utils.findRequiredViewAsType(source, R.id.over_rule_tv, "field 'over_rule_tv'", TextView.class);
        target.less_rule_tv = Utils.findRequiredViewAsType(source, R.id.less_rule_tv, "field 'less_rule_tv'", TextView.class);
        target.rule_lin = Utils.findRequiredViewAsType(source, R.id.rule_lin, "field 'rule_lin'", LinearLayout.class);
        target.punish_method_tv = Utils.findRequiredViewAsType(source, R.id.punish_method_tv, "field 'punish_method_tv'", TextView.class);
        target.punish_free_tv = Utils.findRequiredViewAsType(source, R.id.punish_free_tv, "field 'punish_free_tv'", TextView.class);
        target.punish_type_tv = Utils.findRequiredViewAsType(source, R.id.punish_type_tv, "field 'punish_type_tv'", TextView.class);
        target.punish_fixed_tv = Utils.findRequiredViewAsType(source, R.id.punish_fixed_tv, "field 'punish_fixed_tv'", TextView.class);
        target.freight_0_tv = Utils.findRequiredViewAsType(source, R.id.freight_0_tv, "field 'freight_0_tv'", TextView.class);
        target.load_contacts_tv = Utils.findRequiredViewAsType(source, R.id.load_contacts_tv, "field 'load_contacts_tv'", TextView.class);
        target.unload_contacts_tv = Utils.findRequiredViewAsType(source, R.id.unload_contacts_tv, "field 'unload_contacts_tv'", TextView.class);
        target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        target.main_sv = Utils.findRequiredViewAsType(source, R.id.main_sv, "field 'main_sv'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the method clear this.target first and still null out the
        // activity's fields below.
        OrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call hits the guard above and throws.
        this.target = null;
        // Dropping the view references stops the activity from pinning the view tree. Any read of
        // these fields after this point yields null.
        target.owner_tv = null;
        target.load_name_tv = null;
        target.load_add_tv = null;
        target.unload_name_tv = null;
        target.unload_add_tv = null;
        target.goods_name_tv = null;
        target.goods_price_tv = null;
        target.freight_tv = null;
        target.over_rule_tv = null;
        target.less_rule_tv = null;
        target.rule_lin = null;
        target.punish_method_tv = null;
        target.punish_free_tv = null;
        target.punish_type_tv = null;
        target.punish_fixed_tv = null;
        target.freight_0_tv = null;
        target.load_contacts_tv = null;
        target.unload_contacts_tv = null;
        target.cancel_tv = null;
        target.main_sv = null;
    }
}
