/*
 * Base list adapter for day-wise distance rows: subclasses supply the view holders, while the row
 * count and bulk replacement come from the single items list.
 */
package com.renlavel.gps.tracker.kmSummary;

import android.support.v7.widget.RecyclerView;

import com.renlavel.gps.tracker.model.DayWiseKm;

import java.util.ArrayList;

public abstract class DayWiseKmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<DayWiseKm> items;

    public DayWiseKmAdapter(ArrayList<DayWiseKm> items) {
        this.items = items;
    }

    public void replaceItems(ArrayList<DayWiseKm> items) {
        // Clears and refills the list passed to the constructor in place, so that same list object
        // changes too.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
