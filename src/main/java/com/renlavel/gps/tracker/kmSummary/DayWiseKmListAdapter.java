/*
 * Binds each DayWiseKm of the inherited items list to a day_wise_km_row. onCreateViewHolder
 * inflates the row and keeps its two TextViews in a DayViewHolder, and onBindViewHolder fills them
 * by position. Rows have no click handling.
 */
package com.renlavel.gps.tracker.kmSummary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.model.DayWiseKm;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.ArrayList;

/**
 * One row per day: the date and the km run that day.
 */
public class DayWiseKmListAdapter extends DayWiseKmAdapter {

    public DayWiseKmListAdapter(ArrayList<DayWiseKm> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so that the row's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_wise_km_row, parent, false);
        return new DayViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a DayViewHolder.
        DayViewHolder viewHolder = (DayViewHolder) holder;
        DayWiseKm item = items.get(position);
        viewHolder.date.setText(item.getDate());
        // The date string is shown as stored, while the distance goes through
        // DateUtil.formatDecimal and gets a " Km" suffix.
        viewHolder.totalKm.setText(DateUtil.formatDecimal(item.getTotalDistance()) + " Km");
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView totalKm;

        DayViewHolder(View v) {
            super(v);
            date = v.findViewById(R.id.km_date);
            totalKm = v.findViewById(R.id.km_value);
        }
    }
}
