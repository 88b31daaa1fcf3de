/*
 * RecyclerView adapter base that keeps one list object and refills it in place; subclasses supply
 * view holders and row binding.
 */
package com.renlavel.gps.tracker.lock;

import android.support.v7.widget.RecyclerView;

import com.renlavel.gps.tracker.model.LockHistoryDTO;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLockHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<LockHistoryDTO> items;

    public BaseLockHistoryAdapter(ArrayList<LockHistoryDTO> items) {
        this.items = items;
    }

    /**
     * Copies the given list into the list held since construction, then redraws every row.
     */
    public void setItems(List<LockHistoryDTO> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
