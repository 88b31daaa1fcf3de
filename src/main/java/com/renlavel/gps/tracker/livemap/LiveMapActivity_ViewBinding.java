/*
 * Binds LiveMapActivity to its layout: the constructor finds each view under source, casts it and
 * stores it in the activity's fields, and attaches click listeners that call the activity's
 * @OnClick handlers. The base-class constructor runs first for the bindings GLiveMapActivity
 * declares. Views that carry a listener are also kept in private fields so unbind can detach them.
 * unbind must run once, after which the activity's bound fields are null; a second call throws
 * IllegalStateException.
 */
package com.renlavel.gps.tracker.livemap;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.map.GLiveMapActivity_ViewBinding;
import com.renlavel.gps.tracker.view.CustomSpeedView;
import com.renlavel.gps.tracker.view.LVWifi;

public class LiveMapActivity_ViewBinding extends GLiveMapActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private LiveMapActivity target;

  /**
   * Click-target views kept only so unbind can remove their listeners; the first four are also
   * assigned to activity fields, the rest are click-only.
   */
  private View viewSatellite;

  private View viewTraffic;

  private View viewShowAll;

  private View viewLock;

  private View viewBack;

  private View viewSetting;

  private View viewHistory;

  private View viewCall;

  private View viewShare;

  private View viewNotification;

  public LiveMapActivity_ViewBinding(final LiveMapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description if the id is
    // missing, so the layout must contain iv_satellite; the same view then serves as both field
    // and click target.
    view = Utils.findRequiredView(source, R.id.iv_satellite, "field 'ivSatellite' and method 'onSatelliteClicked'");
    target.ivSatellite = Utils.castView(view, R.id.iv_satellite, "field 'ivSatellite'", ImageView.class);
    viewSatellite = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and forwards the rest through
    // doClick to the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSatelliteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_traffic, "field 'ivTraffic' and method 'onShowTrafficClicked'");
    target.ivTraffic = Utils.castView(view, R.id.iv_traffic, "field 'ivTraffic'", ImageView.class);
    viewTraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowTrafficClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_all, "field 'ivShowAll' and method 'onShowAllClicked'");
    target.ivShowAll = Utils.castView(view, R.id.iv_show_all, "field 'ivShowAll'", ImageView.class);
    viewShowAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllClicked();
      }
    });
    // These fields have no click handler, so each is found and cast in one step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.tv_live_address, "field 'addressText'", TextView.class);
    // speedView is the only optional binding: if speedView_live is absent the field is set to null
    // instead of failing.
    target.speedView = Utils.findOptionalViewAsType(source, R.id.speedView_live, "field 'speedView'", CustomSpeedView.class);
    target.readingOdometer = Utils.findRequiredViewAsType(source, R.id.tv_live_odometer, "field 'readingOdometer'", TextView.class);
    target.ivAc = Utils.findRequiredViewAsType(source, R.id.iv_ac, "field 'ivAc'", ImageView.class);
    target.ivBtry = Utils.findRequiredViewAsType(source, R.id.iv_btry, "field 'ivBtry'", ImageView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_gsm_signal, "field 'ivSignal'", ImageView.class);
    target.tvSatellite = Utils.findRequiredViewAsType(source, R.id.tv_satellite, "field 'tvSatellite'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", RelativeLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_wifi_layout, "field 'rlProgress'", RelativeLayout.class);
    target.mLVWifi = Utils.findRequiredViewAsType(source, R.id.lv_wifi, "field 'mLVWifi'", LVWifi.class);
    target.todayKm = Utils.findRequiredViewAsType(source, R.id.tv_live_today_km, "field 'todayKm'", TextView.class);
    target.toDayKmFromLastStop = Utils.findRequiredViewAsType(source, R.id.tv_live_last_km, "field 'toDayKmFromLastStop'", TextView.class);
    target.todayDuration = Utils.findRequiredViewAsType(source, R.id.tv_live_today_duration, "field 'todayDuration'", TextView.class);
    target.durationFromLastStop = Utils.findRequiredViewAsType(source, R.id.tv_live_last_duration, "field 'durationFromLastStop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tvLock' and method 'onLockClicked'");
    target.tvLock = Utils.castView(view, R.id.tv_lock, "field 'tvLock'", TextView.class);
    viewLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockClicked();
      }
    });
    target.llSwichViews = Utils.findRequiredViewAsType(source, R.id.lnl_for_switch_views, "field 'llSwichViews'", LinearLayout.class);
    // From here on only handlers are wired, with no activity field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_view, "method 'showSettingLayout'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSettingLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClickHistoryPlay'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHistoryPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onCallClicked'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification, "method 'onNotificationClicked'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing it so its fields can still be nulled; a null target
    // means unbind already ran.
    LiveMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field this class set, including the optional speedView.
    target.ivSatellite = null;
    target.ivTraffic = null;
    target.ivShowAll = null;
    target.mToolbar = null;
    target.addressText = null;
    target.speedView = null;
    target.readingOdometer = null;
    target.ivAc = null;
    target.ivBtry = null;
    target.ivSignal = null;
    target.tvSatellite = null;
    target.llInfo = null;
    target.rlProgress = null;
    target.mLVWifi = null;
    target.todayKm = null;
    target.toDayKmFromLastStop = null;
    target.todayDuration = null;
    target.durationFromLastStop = null;
    target.tvLock = null;
    target.llSwichViews = null;

    // Detaches each listener so the views stop calling into the activity after unbinding.
    viewSatellite.setOnClickListener(null);
    viewSatellite = null;
    viewTraffic.setOnClickListener(null);
    viewTraffic = null;
    viewShowAll.setOnClickListener(null);
    viewShowAll = null;
    viewLock.setOnClickListener(null);
    viewLock = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;

    // The base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
