/*
 * Backs the checkable list and has two modes. In plain mode (setItems), each row shows a key and
 * selectedItems holds those keys. In map mode (setUsernameMap), rows show the map's keys while
 * selectedItems holds the matching map values. Row listeners update selectedItems as boxes change
 * and report the all-ticked state through SelectAllCallback. getFilter narrows items to the rows
 * whose text contains the query, searching allItems so that each search starts from the full list.
 */
package com.renlavel.gps.tracker.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.TextHighlighter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterAdapter extends RecyclerView.Adapter implements Filterable {

    private boolean allSelected;
    private Context context;
    private SelectAllCallback selectAllCallback;

    /**
     * Null until a list or selection is given; in map mode it holds map values, not row text.
     */
    private Set<String> selectedItems = null;
    private List<String> items;
    private Map<String, String> displayNameMap;
    private ArrayList<String> filteredList;
    /**
     * Lower-cased text of the last search, used to highlight matches in each row.
     */
    private String filterQuery;
    private final TextHighlighter highlighter;

    /**
     * The unfiltered list that searches read from; items becomes the filtered view after a search.
     */
    private List<String> allItems;


    FilterAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;

        highlighter = new TextHighlighter()
                .setMatchMode(TextHighlighter.MatchMode.CHARACTERS);
    }

    private void highlightText(TextView tv, String input) {
        highlighter.setHighlightedText(tv, input, filterQuery);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.checkable_item_view, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * An empty selection is returned as null, so callers test only for null to mean nothing is
     * ticked. A non-empty selection is returned as the live set, not a copy.
     */
    public Set<String> getSelectedItems() {

        if(selectedItems != null && selectedItems.size() == 0){
            return null;
        }
        return selectedItems;
    }

    public void setSelectAllCallback(SelectAllCallback callback) {
        this.selectAllCallback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((ItemViewHolder) holder), position);
    }

    /**
     * Each bind sets the box from selectedItems. Because the row listener is already attached,
     * setChecked also runs onCheckedChanged, which changes nothing when the state already matches
     * but may still report all ticked.
     */
    public void bindItem(ItemViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        highlightText(holder.textView, items.get(position));

        // In map mode the row text is a map key, so membership is tested on its mapped value.
        if (displayNameMap == null) {
            if (selectedItems != null && (selectedItems.contains(items.get(position)))) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {

            if (selectedItems != null && (selectedItems.contains(displayNameMap.get(items.get(position))))) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

    }


    /**
     * Appends the map's keys to items and sorts them, without clearing items first. The selection
     * starts from the saved report selection if there is one, and otherwise from every map value,
     * so the first open ticks every row.
     */
    public void setUsernameMap(Map<String, String> stringMap) {
        this.displayNameMap = stringMap;
        if (this.displayNameMap != null) {
            items.addAll(this.displayNameMap.keySet());
            Collections.sort(items);
            allItems = new ArrayList<>(this.displayNameMap.keySet());

            if(AppPreferences.getSelectedOuidsForFilterReport()!=null){
                selectedItems = AppPreferences.getSelectedOuidsForFilterReport();
            }
            else {
                selectedItems = new HashSet<>(displayNameMap.values());
            }
        }
    }


    /**
     * Replaces the list with a sorted copy of items and adopts the caller's selection set itself
     * rather than a copy, so any rewrite below changes the set the caller passed. selectedItems
     * must be non-null when isAllSelected is true.
     */
    public void setItems(Set<String> items, Set<String> selectedItems, boolean isAllSelected) {
        this.selectedItems = null;
        this.items = null;
        this.items = new ArrayList<>(items);
        Collections.sort(this.items);
        // allItems shares this list until a search replaces items.
        this.allItems = this.items;


        this.selectedItems = selectedItems;
        // When the sizes differ, the set is rewritten to exactly the items. For example, items {a,
        // b, c} with selection {a, b} becomes {a, b, c}, and with selection {a, b, c, d} it also
        // becomes {a, b, c}.
        if (isAllSelected && this.items.size() != selectedItems.size()) {
            selectedItems.clear();
            selectedItems.addAll(this.items);
        }

        this.allSelected = isAllSelected;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cbSelect);
            textView = itemView.findViewById(R.id.tvContent);

            // One listener serves both views: tapping the text flips the box, and the box change
            // updates the selection.
            ItemCheckListener listener = new ItemCheckListener(checkBox, textView);
            textView.setOnClickListener(listener);
            checkBox.setOnCheckedChangeListener(listener);
        }

    }

    /**
     * Unticking clears the whole selection, including rows hidden by a search. Ticking adds every
     * row currently in items, or their mapped values in map mode, so after a search only the shown
     * rows are added.
     */
    public void selectAll(boolean selected) {


        if (selectedItems == null) {

            selectedItems = new HashSet<>();
        }
        if (!selected) {

            selectedItems.clear();
            allSelected = true;
        } else if (selected && items != null) {
            if (displayNameMap != null) {

                for (String key : items) {
                    selectedItems.add(displayNameMap.get(key));
                }
                allSelected = true;
            } else {
                selectedItems.addAll(items);
                allSelected = true;
            }
        }
    }

    /**
     * Compares against allItems, the full list, so a search does not change what counts as all.
     * For example, 5 items with 5 selected gives true, and with 4 selected gives false.
     */
    public boolean isAllSelected() {
        return items != null && selectedItems != null && allItems.size() == selectedItems.size();
    }

    class ItemCheckListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        CheckBox checkBox;
        TextView textView;

        ItemCheckListener(CheckBox checkBox, TextView textView) {
            this.checkBox = checkBox;
            this.textView = textView;
        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (selectedItems == null) {
                selectedItems = new HashSet<>();
            }
            // The row's shown text is the key, so a row must show either the raw key in plain mode
            // or a displayNameMap key in map mode.
            String key = textView.getText().toString();

            // When data fill via transporter/client , in that case displayNameMap is null because this is not item
            if (displayNameMap == null) {
                // Only real changes act: adding a key that is already present or removing one that
                // is absent does nothing, so rebinding a row reports no untick.
                if (!selectedItems.contains(key) && checkBox.isChecked()) {
                    selectedItems.add(key);
                } else if (selectedItems.contains(key) && !checkBox.isChecked()) {

                    selectedItems.remove(key);
                    allSelected = false;
                    selectAllCallback.onSelectAllChanged(false);
                }


            } else {
                if (!selectedItems.contains(displayNameMap.get(key)) && checkBox.isChecked()) {
                    selectedItems.add(displayNameMap.get(key));

                } else if (selectedItems.contains(displayNameMap.get(key)) && !checkBox.isChecked()) {

                    selectedItems.remove(displayNameMap.get(key));
                    selectAllCallback.onSelectAllChanged(false);
                    allSelected = false;
                }


            }


            // Compares with the rows now shown, so after a search, ticking every visible row also
            // reports all ticked. For example, 3 shown rows and a third tick give 3 == 3.
            if (items.size() == selectedItems.size()) {
                selectAllCallback.onSelectAllChanged(true);
                allSelected = true;
            }


        }

        @Override
        public void onClick(View v) {


            // Flipping the box fires onCheckedChanged, which updates the selection.
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                Log.d(textView.getText() + "", checkBox.isChecked() + "");
            } else {
                checkBox.setChecked(true);
                Log.d(textView.getText() + "", checkBox.isChecked() + "");
            }

        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                filteredList = new ArrayList<>();
                filterQuery = charSequence.toString().toLowerCase();


                if (filterQuery.isEmpty()) {

                    filteredList.addAll(allItems);
                } else {
                    ArrayList<String> result = new ArrayList<>();

                    // Matching is a case-insensitive substring test on each full-list entry; for
                    // example, the query "ab" keeps "Cab" and "ABC" but not "a-b".
                    for (String userName : allItems) {
                        if (userName.toLowerCase().contains(filterQuery)) {
                            result.add(userName);
                        }
                    }
                    filteredList = result;

                }

                // Every search clears the whole selection, if there is one, and unticks select-all.
                if (selectedItems != null) {
                    selectedItems.clear();
                }
                selectAllCallback.onSelectAllChanged(false);
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // publishResults runs on the main thread, so items is swapped and the list is
                // redrawn there; a null result becomes an empty list.
                items = (ArrayList) filterResults.values;
                if (items == null) {
                    items = new ArrayList<>();
                }

                notifyDataSetChanged();
            }
        };
    }

    /**
     * Implemented by the list fragment to tick or untick its select-all box.
     */
    interface SelectAllCallback {
        void onSelectAllChanged(boolean isAllSelected);
    }
}
