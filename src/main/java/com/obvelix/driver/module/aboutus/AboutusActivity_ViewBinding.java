/*
 * Connects AboutusActivity's list_rv field to the RecyclerView with id list_rv inside the given
 * source view, and unbind clears that field.
 */
package com.obvelix.driver.module.aboutus;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class AboutusActivity_ViewBinding implements Unbinder {
	public AboutusActivity target;

	@UiThread
	public AboutusActivity_ViewBinding(AboutusActivity target, View source) {
		this.target = target;

		target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AboutusActivity target = this.target;
		// Calling unbind a second time throws, because the first call has already set target to
		// null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.list_rv = null;
	}
}
