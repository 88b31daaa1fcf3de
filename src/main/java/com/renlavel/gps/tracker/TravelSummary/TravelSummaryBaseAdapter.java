/*
 * Keeps the full list of travel summaries plus a separate filtered list that the RecyclerView
 * shows, and filters them by vehicle number. setItems replaces both lists, then reapplies the last
 * search text when search is active. The filter collects matches in performFiltering and swaps in
 * the shown list in publishResults before notifying. Subclasses supply the row views and read
 * filteredItems by position.
 */
package com.renlavel.gps.tracker.TravelSummary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.Filterable;

import com.renlavel.gps.tracker.model.TravelSummaryDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used for the listing of vehicles
 * and their km run each in a row.
 */
public abstract class TravelSummaryBaseAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable{


    public Context context;
    /**
     * The full data, always the source for filtering; getItemCount and row binding use
     * filteredItems instead.
     */
    public ArrayList<TravelSummaryDTO> items;
    public ArrayList<TravelSummaryDTO> filteredItems;
    /**
     * Static, so every adapter instance shares one listener and the last setListener call wins.
     */
    public static OnSummaryClickListener listener;
    /**
     * Kept across calls so setItems can reapply the same query to fresh data.
     */
    private String filterText = "";
    /**
     * Toggled by the search view's open and close listeners in the activity.
     */
    public boolean searchActive;

    public interface OnSummaryClickListener {
        void onSummaryClick(TravelSummaryDTO summary);
    }


    public TravelSummaryBaseAdapter(Context mContext, ArrayList<TravelSummaryDTO> vehicleListItems) {
        context = mContext;
        items = vehicleListItems;
        filteredItems = new ArrayList<>();
    }

    public void setListener(OnSummaryClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TravelSummaryDTO> items) {
        // Copies into the existing lists rather than keeping the caller's list.
        this.items.clear();
        this.items.addAll(items);
        this.filteredItems.clear();
        this.filteredItems.addAll(items);
        // While searching, the refresh is left to publishResults after the refilter; otherwise the
        // new data is shown at once.
        if(searchActive){
            getFilter().filter(this.filterText);
        }else{
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call, but all of them share the adapter's lists and
        // filterText.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The matches are gathered here on the filter thread; the shown list is replaced
                // only in publishResults on the main thread, which then notifies the view.
                filterText = charSequence.toString();
                ArrayList<TravelSummaryDTO> results;

                // An empty query copies the whole list back.
                if(filterText.isEmpty()){
                    results = new ArrayList<>(items);
                }else {

                    ArrayList<TravelSummaryDTO> filteredList = new ArrayList<>();
                    for(TravelSummaryDTO summary : items){
                        // Case-insensitive substring match: "ab" matches "KA01AB1234" but not
                        // "KA01CD5678".
                        if(summary.getVehicleNo().toLowerCase().contains(filterText.toLowerCase())){
                            filteredList.add(summary);
                        }
                    }
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the reference rather than the contents, so items is left untouched.
                filteredItems = (ArrayList<TravelSummaryDTO>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    @Override
    public int getItemCount() {
        // Recreates a missing list so the count is zero rather than a crash.
        if(filteredItems == null) {
            filteredItems = new ArrayList<>();
        }
        return filteredItems.size();
    }
}
