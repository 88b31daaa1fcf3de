/*
 * Connects the dialog's title field and its seven clickable views by id: the five duration radio
 * buttons route to onRadioClicked, and the Cancel and OK buttons to onClick. Each listener is a
 * DebouncingOnClickListener whose doClick forwards to the target. The clicked views are kept in
 * fields so unbind can detach their listeners and drop the references. findRequiredView and
 * findRequiredViewAsType throw if an id is missing from the layout, so every id named here must
 * exist in it.
 */
package com.renlavel.gps.tracker.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aitracker.gps.R;

public class TimeToLiveShareDialog_ViewBinding implements Unbinder {
  private TimeToLiveShareDialog target;

  /**
   * Held only so unbind can remove its listener; the same holds for the other view fields below.
   */
  private View radioOnce;

  private View radioOneHr;

  private View radioOneDay;

  private View radioOneWeek;

  private View radioTwelveHr;

  private View shareReportCancel;

  private View shareReportOk;

  public TimeToLiveShareDialog_ViewBinding(final TimeToLiveShareDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio_once, "method 'onRadioClicked'");
    radioOnce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam casts the clicked View to RadioButton for onRadioClicked, throwing with a
        // message naming doClick and onRadioClicked if it is another type.
        target.onRadioClicked(Utils.castParam(clicked, "doClick", 0, "onRadioClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_one_hr, "method 'onRadioClicked'");
    radioOneHr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRadioClicked(Utils.castParam(clicked, "doClick", 0, "onRadioClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_one_day, "method 'onRadioClicked'");
    radioOneDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRadioClicked(Utils.castParam(clicked, "doClick", 0, "onRadioClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_one_week, "method 'onRadioClicked'");
    radioOneWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRadioClicked(Utils.castParam(clicked, "doClick", 0, "onRadioClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_twelve_hr, "method 'onRadioClicked'");
    radioTwelveHr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRadioClicked(Utils.castParam(clicked, "doClick", 0, "onRadioClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.share_report_cancel, "method 'onClick'");
    shareReportCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Cancel and OK share onClick, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_report_ok, "method 'onClick'");
    shareReportOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TimeToLiveShareDialog target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Clearing each listener removes the reference from the view back to the target dialog.
    radioOnce.setOnClickListener(null);
    radioOnce = null;
    radioOneHr.setOnClickListener(null);
    radioOneHr = null;
    radioOneDay.setOnClickListener(null);
    radioOneDay = null;
    radioOneWeek.setOnClickListener(null);
    radioOneWeek = null;
    radioTwelveHr.setOnClickListener(null);
    radioTwelveHr = null;
    shareReportCancel.setOnClickListener(null);
    shareReportCancel = null;
    shareReportOk.setOnClickListener(null);
    shareReportOk = null;
  }
}
