/*
 * Wires ProfileActivity's annotated fields and its submit-button click to views found in the given
 * root view, and undoes that wiring in unbind.
 */
package com.renlavel.gps.tracker.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class ProfileActivity_ViewBinding implements Unbinder {
	private ProfileActivity target;

	private View submitButtonView;

	public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws an exception naming the field if the id is missing or the
		// view has another type, so a layout change shows up at bind time.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
		target.etProfileName = Utils.findRequiredViewAsType(source, R.id.et_profile_name, "field 'etProfileName'", EditText.class);
		target.etProfileMobileNo = Utils.findRequiredViewAsType(source, R.id.et_profile_mobile_no, "field 'etProfileMobileNo'", EditText.class);
		target.etProfileEmailId = Utils.findRequiredViewAsType(source, R.id.et_profile_email, "field 'etProfileEmailId'", EditText.class);
		target.etProfileAddress = Utils.findRequiredViewAsType(source, R.id.et_profile_address, "field 'etProfileAddress'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_profile_sbmt, "method 'updateProfileData'");
		// The button is kept so unbind can detach its listener.
		submitButtonView = view;
		// The debouncing listener drops rapid repeat clicks, so one tap triggers one profile
		// update.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.updateProfileData();
			}
		});
	}

	@Override
	public void unbind() {
		ProfileActivity target = this.target;
		// Unbinding twice throws, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.etProfileName = null;
		target.etProfileMobileNo = null;
		target.etProfileEmailId = null;
		target.etProfileAddress = null;

		submitButtonView.setOnClickListener(null);
		submitButtonView = null;
	}
}
