/*
 * Base adapter for the per-vehicle group summary list, keeping the full list in items and the rows
 * shown in filteredItems. updateItems refills both, and while a search is active it reruns the
 * filter with the last query instead of showing everything. The filter matches the query against
 * each vehicle number and swaps filteredItems in publishResults, and the row count follows
 * filteredItems.
 */
package com.renlavel.gps.tracker.kmSummary;

import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.Filterable;

import com.renlavel.gps.tracker.model.GroupSummaryKM;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Static, so one listener is shared by every instance; setting it on any adapter replaces it
     * for all of them.
     */
    public static OnItemClickListener listener;
    public ArrayList<GroupSummaryKM> items;
    public ArrayList<GroupSummaryKM> filteredItems;
    public boolean searchActive;
    private String filterQuery = "";

    public GroupSummaryAdapter(ArrayList<GroupSummaryKM> items) {
        this.items = items;
        // Starts empty, so the adapter shows no rows until updateItems or a filter run fills it.
        filteredItems = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener myLisener) {
        listener = myLisener;
    }

    public interface OnItemClickListener {
        void onItemClick(GroupSummaryKM item);
    }

    public void updateItems(List<GroupSummaryKM> groups) {
        this.items.clear();
        this.items.addAll(groups);
        filteredItems.clear();
        filteredItems.addAll(groups);
        if (searchActive)
            getFilter().filter(filterQuery);
        else
            notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Saved so that updateItems can reapply the same query to new data.
                filterQuery = charSequence.toString();
                // The rows shown stay as they are until publishResults replaces them.
                ArrayList<GroupSummaryKM> results;
                if (filterQuery.isEmpty()) {
                    results = new ArrayList<>(items);
                } else {
                    ArrayList<GroupSummaryKM> filtered = new ArrayList<>();
                    for (GroupSummaryKM item : items) {
                        // Case-insensitive substring match: the query "ab" keeps a vehicle number
                        // such as "XAB12".
                        if (item.getVehicleNo().toLowerCase().contains(filterQuery.toLowerCase())) {
                            filtered.add(item);
                        }
                    }
                    results = filtered;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredItems = (ArrayList<GroupSummaryKM>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }


}
