/*
 * Connects BankCardDelActivity's view fields to the views found under a root view, and clears them
 * again. The constructor fills every field from its layout id, and unbind nulls the same fields
 * and drops the held activity, so unbinding can happen only once.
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

public class BankCardDelActivity_ViewBinding implements Unbinder {
    public BankCardDelActivity activity;

    @UiThread
    public BankCardDelActivity_ViewBinding(BankCardDelActivity activity, View source) {
        this.activity = activity;
        // Each lookup fails if the id is missing or the view is not of the given class; the quoted
        // text names the field in that error.
        activity.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        activity.cancel_iv = Utils.findRequiredViewAsType(source, R.id.cancel_iv, "field 'cancel_iv'", ImageView.class);
        activity.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
        activity.srfLayout = Utils.findRequiredViewAsType(source, R.id.srfLayout, "field 'srfLayout'", SwipeRefreshLayout.class);
        activity.manage_lin = Utils.findRequiredViewAsType(source, R.id.manage_lin, "field 'manage_lin'", LinearLayout.class);
        activity.del_lin = Utils.findRequiredViewAsType(source, R.id.del_lin, "field 'del_lin'", LinearLayout.class);
        activity.del_tv = Utils.findRequiredViewAsType(source, R.id.del_tv, "field 'del_tv'", TextView.class);
        activity.head_lin = Utils.findRequiredViewAsType(source, R.id.head_lin, "field 'head_lin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardDelActivity target = this.activity;
        // A null activity means unbind has already run, so a second call throws instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the activity reference first makes any later call take the throwing branch.
            this.activity = null;
            target.cancel_tv = null;
            target.cancel_iv = null;
            target.list_rv = null;
            target.srfLayout = null;
            target.manage_lin = null;
            target.del_lin = null;
            target.del_tv = null;
            target.head_lin = null;
        }
    }
}
