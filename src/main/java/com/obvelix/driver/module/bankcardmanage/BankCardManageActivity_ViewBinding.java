/*
 * Connects BankCardManageActivity's eleven view fields to the views found under a root view and
 * clears them on unbind. The constructor fills each field from its layout id; unbind nulls the
 * same fields and the held activity, so the bindings can be cleared only once.
 */
package com.obvelix.driver.module.bankcardmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class BankCardManageActivity_ViewBinding implements Unbinder {
    public BankCardManageActivity activity;

    @UiThread
    public BankCardManageActivity_ViewBinding(BankCardManageActivity activity, View source) {
        this.activity = activity;
        // Each lookup fails when the id is absent or the view has another class, naming the quoted
        // field in the error; the activity's fields are assigned directly here, so they must stay
        // accessible to this class.
        activity.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        activity.cancel_iv = Utils.findRequiredViewAsType(source, R.id.cancel_iv, "field 'cancel_iv'", ImageView.class);
        activity.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
        activity.srfLayout = Utils.findRequiredViewAsType(source, R.id.srfLayout, "field 'srfLayout'", SwipeRefreshLayout.class);
        activity.manage_lin = Utils.findRequiredViewAsType(source, R.id.manage_lin, "field 'manage_lin'", LinearLayout.class);
        activity.del_lin = Utils.findRequiredViewAsType(source, R.id.del_lin, "field 'del_lin'", LinearLayout.class);
        activity.del_tv = Utils.findRequiredViewAsType(source, R.id.del_tv, "field 'del_tv'", TextView.class);
        activity.head_lin = Utils.findRequiredViewAsType(source, R.id.head_lin, "field 'head_lin'", LinearLayout.class);
        activity.bank_name_tv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bank_name_tv'", TextView.class);
        activity.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        activity.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardManageActivity target = this.activity;
        // Null here means unbind has already run, so a repeated call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The activity reference is cleared before the fields, so any later unbind call hits
            // the throwing branch.
            this.activity = null;
            target.cancel_tv = null;
            target.cancel_iv = null;
            target.list_rv = null;
            target.srfLayout = null;
            target.manage_lin = null;
            target.del_lin = null;
            target.del_tv = null;
            target.head_lin = null;
            target.bank_name_tv = null;
            target.name_tv = null;
            target.number_tv = null;
        }
    }
}
