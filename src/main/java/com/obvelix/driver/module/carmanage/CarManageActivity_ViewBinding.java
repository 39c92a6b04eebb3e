/*
 * Connects CarManageActivity's three @BindView fields to views found by id in the source view, and
 * clears them on unbind. The constructor must run on the UI thread. unbind can succeed only once,
 * because it drops the target reference.
 */
package com.obvelix.driver.module.carmanage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class CarManageActivity_ViewBinding implements Unbinder {
    public CarManageActivity target;

    @UiThread
    public CarManageActivity_ViewBinding(CarManageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // it names the field in the message using the given description.
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srfLayout, "field 'srfLayout'", SwipeRefreshLayout.class);
        target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
        target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarManageActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings cannot be cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srfLayout = null;
        target.list_rv = null;
        target.right_tv = null;
    }
}
