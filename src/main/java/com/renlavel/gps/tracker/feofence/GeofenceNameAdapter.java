/*
 * Backs a sticky-header list of geofence names that can be narrowed by a search string. allNames
 * keeps the full list and visibleNames holds what is shown; NameFilter builds a new
 * case-insensitive subset from allNames and swaps it into visibleNames, and getView highlights the
 * matched characters using the last published filter text. Every row shares header id 0, so the
 * list shows a single header whose name text is hidden.
 */
package com.renlavel.gps.tracker.feofence;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.util.TextHighlighter;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class GeofenceNameAdapter extends BaseAdapter implements Filterable, StickyListHeadersAdapter {
    Context context;
    /**
     * The full, unfiltered list; each filter pass starts from here, so an empty query restores
     * every name.
     */
    List<String> allNames;
    /**
     * Starts as the same list object as allNames and is replaced by a new list on each filter
     * pass.
     */
    List<String> visibleNames;
    GeofenceNameAdapter.NameFilter filter;
    /**
     * Lowercased query from the last published filter; it is null until the first filter result
     * arrives, and getView uses it for highlighting.
     */
    String filterText;
    TextHighlighter highlighter;

    public GeofenceNameAdapter(Context context, List<String> namesList) {
        this.context = context;
        this.visibleNames = namesList;
        allNames = namesList;
        filter = new NameFilter();
        highlighter = new TextHighlighter()
                .setMatchMode(TextHighlighter.MatchMode.CHARACTERS);

    }

    @Override
    public long getHeaderId(int position) {
        // Every position returns the same id, so all rows sit under one sticky header.
        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A header view is built only when there is none to recycle, and its name text is hidden,
        // so the header shows the row layout without the name.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.geofence_name_item, parent, false);
            NameHolder holder = new NameHolder(convertView);
            holder.nameView.setVisibility(View.GONE);
            Log.d("getHeaderView", "called");
            convertView.setTag(holder);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return visibleNames.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return visibleNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the index of the first equal name, so duplicate names share an id; for example,
        // ["A","B","A"] gives ids 0, 1, 0.
        return visibleNames.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call instead of reusing convertView.
        convertView = LayoutInflater.from(context).inflate(R.layout.geofence_name_item, parent, false);
        TextView nameTextview = convertView.findViewById(R.id.geofence_name_view);
        nameTextview.setText(visibleNames.get(position));
        // Sets the text again with the query's characters highlighted; filterText is null before
        // any filter has been published.
        highlighter.setHighlightedText(nameTextview, visibleNames.get(position), filterText);
        Log.d("getView", "called");
        return convertView;
    }

    /**
     * Used only by getHeaderView, where it is stored as the view's tag.
     */
    private class NameHolder {
        public TextView nameView;

        public NameHolder(View view) {
            nameView = view.findViewById(R.id.geofence_name_view);
        }
    }

    class NameFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lowercased, so "dep" matches "Depot". An empty constraint keeps every
            // name. This runs on a worker thread; publishResults sets filterText for getView.
            String query = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            List<String> allItems = allNames;
            int count = allItems.size();
            // Sized to the full count, which is the largest the result can be.
            ArrayList<String> filteredItems = new ArrayList<String>(count);

            String filterableItem;
            for (int i = 0; i < allItems.size(); i++) {
                filterableItem = allItems.get(i);
                if (filterableItem.toLowerCase().contains(query)) {
                    filteredItems.add(filterableItem);
                }
            }
            results.values = filteredItems;
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Stores the query in the same lowercase form used for matching, so highlighting and
            // filtering agree.
            filterText = constraint.toString().toLowerCase();
            // Replaces the visible list with the freshly built subset, leaving allNames untouched.
            visibleNames = (List<String>) results.values;
            notifyDataSetChanged();
        }
    }
}
