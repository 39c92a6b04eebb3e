/*
 * Binds the three views of ResetPassActivity. The constructor finds each view by id in source and
 * assigns it to the matching field; it fails if a view is missing or has the wrong type. unbind
 * clears those fields and the stored target.
 */
package com.obvelix.driver.module.reset_pass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.obvelix.driver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResetPassActivity_ViewBinding implements Unbinder {
    public ResetPassActivity target;

    @UiThread
    public ResetPassActivity_ViewBinding(ResetPassActivity target, View source) {
        this.target = target;

        target.pass_et = Utils.findRequiredViewAsType(source, R.id.pass_et, "field 'pass_et'", EditText.class);
        target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
        target.pass_state_iv = Utils.findRequiredViewAsType(source, R.id.pass_state_iv, "field 'pass_state_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPassActivity target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pass_et = null;
        target.sure_btn = null;
        target.pass_state_iv = null;
    }
}
