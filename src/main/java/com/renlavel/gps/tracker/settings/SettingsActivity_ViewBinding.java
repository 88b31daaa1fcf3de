/*
 * Connects SettingsActivity's fields and click handlers to the views in a layout. The constructor
 * looks up each view by id in source, casts it into the matching field of target and, for views
 * that have a handler, installs a click listener that forwards to that handler. Each clickable
 * view is also kept in a field here so that unbind can remove its listener. Views without a
 * handler, such as the toolbar, the language label and spinner and the radio group, are only
 * assigned. unbind nulls every bound field on target and every kept view, and a second call throws
 * because target is already null.
 */
package com.renlavel.gps.tracker.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

/**
 * Returned as an Unbinder, so its owner can release all bindings with a single unbind call.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings are already released.
     */
    private SettingsActivity target;

    /**
     * This and the other View fields below are kept only so unbind can detach each listener.
     */
    private View notificationSwitchView;

    private View sortSwitchView;

    private View passwordLabelView;

    private View vibrateNotificationView;

    private View voiceNotificationView;

    private View soundNotificationView;

    private View liveMapDrawRouteView;

    private View reportFilterPersistView;

    private View profileView;

    /**
     * Every lookup is required: Utils.findRequiredView throws if source has no view with the id,
     * and the description string names the field and method so the error shows which binding
     * failed. The layout must therefore contain every id listed here.
     */
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.switch_notification, "field 'notificationBtn' and method 'onClicked'");
        // castView throws if the found view is not a Switch, so the layout's widget type must
        // match the field type.
        target.notificationBtn = Utils.castView(view, R.id.switch_notification, "field 'notificationBtn'", Switch.class);
        notificationSwitchView = view;
        // DebouncingOnClickListener lets only one click through until the next frame. A fast
        // double tap therefore calls onClicked once and does not start two register or unregister
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_sort, "field 'sortBtn' and method 'onSortClicked'");
        target.sortBtn = Utils.castView(view, R.id.switch_sort, "field 'sortBtn'", Switch.class);
        sortSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortClicked();
            }
        });
        // The toolbar has no click handler, so one call finds and casts it without keeping the
        // view here.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.lbl_password, "field 'changePassword' and method 'onPasswordChangeClicked'");
        target.changePassword = Utils.castView(view, R.id.lbl_password, "field 'changePassword'", TextView.class);
        passwordLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordChangeClicked();
            }
        });
        // The language label and spinner are only assigned; the spinner's listeners are set in
        // SettingsActivity.onCreate.
        target.laguage = Utils.findRequiredViewAsType(source, R.id.lbl_language, "field 'laguage'", TextView.class);
        target.laguageSpinner = Utils.findRequiredViewAsType(source, R.id.language_spinner, "field 'laguageSpinner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.vibrate_notification_view, "field 'vibrateNoification' and method 'onClickedOnVibrate'");
        target.vibrateNoification = Utils.castView(view, R.id.vibrate_notification_view, "field 'vibrateNoification'", Switch.class);
        vibrateNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedOnVibrate();
            }
        });
        view = Utils.findRequiredView(source, R.id.voice_notification_view, "field 'voiceNotification' and method 'onClickedOnVoice'");
        target.voiceNotification = Utils.castView(view, R.id.voice_notification_view, "field 'voiceNotification'", Switch.class);
        voiceNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedOnVoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.sound_notification_view, "field 'soundNotification' and method 'onClickedSound'");
        target.soundNotification = Utils.castView(view, R.id.sound_notification_view, "field 'soundNotification'", Switch.class);
        soundNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedSound();
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_live_map_draw_route, "field 'liveMapRouteDrawBtn' and method 'onLiveMapDrawBtnClicked'");
        target.liveMapRouteDrawBtn = Utils.castView(view, R.id.switch_live_map_draw_route, "field 'liveMapRouteDrawBtn'", Switch.class);
        liveMapDrawRouteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLiveMapDrawBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.report_filter_persist_view, "field 'reportFilterPersist' and method 'onPersistClicked'");
        target.reportFilterPersist = Utils.castView(view, R.id.report_filter_persist_view, "field 'reportFilterPersist'", Switch.class);
        reportFilterPersistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPersistClicked();
            }
        });
        // The radio group's change listener is attached in onCreate, not here, so no view is kept
        // for it.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.default_activity_seletion_group, "field 'radioGroup'", RadioGroup.class);
        // The profile view gets a listener but no field on target, so only the method name appears
        // in the description.
        view = Utils.findRequiredView(source, R.id.tv_profile, "method 'onProfileClicked'");
        profileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second call fails here instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so it no longer holds the views once unbound.
        target.notificationBtn = null;
        target.sortBtn = null;
        target.mToolbar = null;
        target.changePassword = null;
        target.laguage = null;
        target.laguageSpinner = null;
        target.vibrateNoification = null;
        target.voiceNotification = null;
        target.soundNotification = null;
        target.liveMapRouteDrawBtn = null;
        target.reportFilterPersist = null;
        target.radioGroup = null;

        // Removing each listener drops the views' references to target through the anonymous
        // listeners.
        notificationSwitchView.setOnClickListener(null);
        notificationSwitchView = null;
        sortSwitchView.setOnClickListener(null);
        sortSwitchView = null;
        passwordLabelView.setOnClickListener(null);
        passwordLabelView = null;
        vibrateNotificationView.setOnClickListener(null);
        vibrateNotificationView = null;
        voiceNotificationView.setOnClickListener(null);
        voiceNotificationView = null;
        soundNotificationView.setOnClickListener(null);
        soundNotificationView = null;
        liveMapDrawRouteView.setOnClickListener(null);
        liveMapDrawRouteView = null;
        reportFilterPersistView.setOnClickListener(null);
        reportFilterPersistView = null;
        profileView.setOnClickListener(null);
        profileView = null;
    }
}
