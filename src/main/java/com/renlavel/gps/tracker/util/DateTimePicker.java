/*
 * Lets the user pick a start and an end date through one reused DatePickerDialog and writes the
 * chosen dates into two TextViews. One Calendar is shared by both listeners and the dialog setup,
 * and the pickingStart flag, set by showStartPicker or showEndPicker before the dialog opens,
 * decides which views a pick updates. The dialog is bounded by the text already shown: an end pick
 * cannot precede the start view's date or reach the current time, and a start pick cannot follow
 * the end view's date. Each date change notifies the PickerCallback.
 */
package com.renlavel.gps.tracker.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class DateTimePicker {


    private PickerCallback callback;

    Calendar calendar;
    Context context;
    /**
     * True while a start pick is in progress; both listeners read it to choose between the start
     * and end views.
     */
    boolean pickingStart = false;
    public TextView startView, endView;
    public TextView startTimeView, endTimeView;

    DatePickerDialog.OnDateSetListener dateSetListener;
    TimePickerDialog.OnTimeSetListener timeSetListener;
    private DatePickerDialog datePickerDialog;

    public DateTimePicker(Context context, PickerCallback callback, TextView startView, TextView endView, TextView startTimeView, TextView endTimeView) {
        this.startView = startView;
        this.endView = endView;
        this.startTimeView = startTimeView;
        this.endTimeView = endTimeView;
        this.context = context;
        this.callback = callback;

        calendar = Calendar.getInstance();
        // Both date views start out showing today, and the callback is not notified for this first
        // fill.
        updateTexts(true);

        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date fields change, so hour and minute from an earlier time pick stay
                // in the shared calendar.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateTexts(false);
            }
        };


        timeSetListener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Sets the time on the shared calendar and shows it in the start or end time view,
                // depending on pickingStart.
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                updateTimeText();
            }
        };


        // Created once with today's date; showDatePicker moves it to the date shown in the
        // matching view before each use.
        datePickerDialog = new DatePickerDialog(context, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

    }

    private void updateTexts(boolean isInit) {
        String dateText = DateUtil.dateFormat.format(calendar.getTime());
        if (isInit) {
            endView.setText(dateText);
            startView.setText(dateText);
        } else if (pickingStart) {
            startView.setText(dateText);
            callback.onChanged();
        } else {
            endView.setText(dateText);
            callback.onChanged();
        }
    }

    private void showDatePicker(boolean isEndPicker) {

        // One second before now, so an end pick cannot land on a future date.
        long maxDate = System.currentTimeMillis() - 1000;


        DatePicker datePicker = datePickerDialog.getDatePicker();
        Date date;
        // Opens on the date currently shown in the view being edited, parsed with the dd/MM/yyyy
        // dateFormat.
        if (pickingStart)
            date = DateUtil.parseDay(startView.getText().toString());
        else
            date = DateUtil.parseDay(endView.getText().toString());
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePicker.setMaxDate(maxDate);
        // For an end pick, the start view's date becomes the earliest choosable day, and the
        // calendar is left holding that date.
        if (isEndPicker) {
            Date minDate = DateUtil.parseDay(startView.getText().toString());
            calendar.setTime(minDate);
            datePicker.setMinDate(minDate.getTime());
        } else {
            // The dialog is reused, so a start pick clears the lower bound left over from an
            // earlier end pick. A start date can't be later than the date shown in endView.
            datePicker.setMinDate(0);
            datePicker.setMaxDate(DateUtil.parseDay(endView.getText().toString()).getTime());
        }
        datePickerDialog.show();
    }

    private void updateTimeText() {
        String timeText = DateUtil.timeFormat.format(calendar.getTime());
        if (pickingStart)
            startTimeView.setText(timeText);
        else
            endTimeView.setText(timeText);
    }

    public void showStartPicker() {
        pickingStart = true;
        showDatePicker(false);
    }

    public void showEndPicker() {
        pickingStart = false;
        showDatePicker(true);
    }

    public interface PickerCallback {
        void onChanged();
    }
}
