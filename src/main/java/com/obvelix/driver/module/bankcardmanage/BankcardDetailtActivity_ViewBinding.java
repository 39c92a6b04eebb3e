/*
 * Binds six TextViews of BankcardDetailtActivity from the given root view onto the activity's
 * public fields by id. unbind() detaches them again and may run only once.
 */
package com.obvelix.driver.module.bankcardmanage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class BankcardDetailtActivity_ViewBinding implements Unbinder {
    public BankcardDetailtActivity activity;

    @UiThread
    public BankcardDetailtActivity_ViewBinding(BankcardDetailtActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType fails at once when the id is absent from source or the view is
        // not a TextView. The quoted field description names the culprit in the error.
        activity.bank_name_tv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bank_name_tv'", TextView.class);
        activity.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
        activity.company_tv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'company_tv'", TextView.class);
        activity.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
        activity.del_tv = Utils.findRequiredViewAsType(source, R.id.del_tv, "field 'del_tv'", TextView.class);
        activity.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankcardDetailtActivity target = this.activity;
        // A second unbind finds activity already null and throws, so each binding may be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.activity = null;
        // With the fields nulled, the view tree can be collected, and any late access from the
        // activity fails with a NullPointerException instead of touching stale views.
        target.bank_name_tv = null;
        target.number_tv = null;
        target.company_tv = null;
        target.type_tv = null;
        target.del_tv = null;
        target.right_tv = null;
    }
}
