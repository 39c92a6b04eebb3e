/*
 * Binds the activity's two @BindView fields to views found in source and sets them back to null on
 * unbind(); the activity's views can be used only between these two steps.
 */
package com.obvelix.driver.module.wait_translate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class WaitTranslateActivity_ViewBinding implements Unbinder {
    public WaitTranslateActivity target;

    @UiThread
    public WaitTranslateActivity_ViewBinding(WaitTranslateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the ID is missing or the view has another type, and
        // the quoted field name appears in that error.
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SwipeRefreshLayout.class);
        target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitTranslateActivity target = this.target;
        // A second unbind() throws because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.srfLayout = null;
        target.list_rv = null;
    }
}
