/*
 * Holds the stoppage records shared by concrete adapters and builds the address text shown for
 * each one. The list starts empty in the constructor and is only replaced wholesale through
 * setItems, which also tells RecyclerView to redraw every row.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.renlavel.gps.tracker.model.StoppageSummaryDTO;

import java.util.ArrayList;
import java.util.List;

public abstract class StoppageSummaryBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<StoppageSummaryDTO> items;

    // POI on its own line followed by the address; "Not found" when both are empty
    public String buildAddress(StoppageSummaryDTO item) {
        String address;
        StringBuilder stringBuilder = new StringBuilder();
        // TextUtils.isEmpty counts null as empty: POI "Depot" with address "Main Rd" gives
        // "Depot\nMain Rd", and the address alone gives "Main Rd".
        if (!TextUtils.isEmpty(item.getAddress()) || !TextUtils.isEmpty(item.getPoi())) {
            if (!TextUtils.isEmpty(item.getPoi())) {
                stringBuilder.append(item.getPoi()).append("\n");
            }
            if (!TextUtils.isEmpty(item.getAddress())) {
                stringBuilder.append(item.getAddress());
            }
            address = stringBuilder.toString();
        } else {
            address = "Not found";
        }
        return address;
    }

    public StoppageSummaryBaseAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<StoppageSummaryDTO> items) {
        // The old rows are cleared before copying, so a null list fails in addAll after the
        // adapter is already empty.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
