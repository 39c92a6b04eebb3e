/*
 * Looks up the eight views AddBankCardActivity uses by their ids in the source view and assigns
 * them to its public fields. unbind sets the same eight fields to null and drops the target, so
 * the activity must not touch these views afterwards.
 */
package com.obvelix.driver.module.addbankcard;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.driver.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
	public AddBankCardActivity target;

	@UiThread
	public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when an id is missing from source, so the layout must
		// contain all eight views with these types.
		target.owner_tv = Utils.findRequiredViewAsType(source, R.id.owner_tv, "field 'owner_tv'", TextView.class);
		target.use_phone_tv = Utils.findRequiredViewAsType(source, R.id.use_phone_tv, "field 'use_phone_tv'", TextView.class);
		target.card_owner_et = Utils.findRequiredViewAsType(source, R.id.card_owner_et, "field 'card_owner_et'", EditText.class);
		target.idcard_num_et = Utils.findRequiredViewAsType(source, R.id.idcard_num_et, "field 'idcard_num_et'", EditText.class);
		target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
		target.card_num_et = Utils.findRequiredViewAsType(source, R.id.card_num_et, "field 'card_num_et'", EditText.class);
		target.bank_tv = Utils.findRequiredViewAsType(source, R.id.bank_tv, "field 'bank_tv'", TextView.class);
		target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddBankCardActivity target = this.target;
		// A second unbind throws IllegalStateException, because target is set to null on the first
		// call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.owner_tv = null;
		target.use_phone_tv = null;
		target.card_owner_et = null;
		target.idcard_num_et = null;
		target.phone_et = null;
		target.card_num_et = null;
		target.bank_tv = null;
		target.sure_tv = null;
	}
}
