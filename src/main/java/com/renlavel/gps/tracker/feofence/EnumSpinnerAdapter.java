/*
 * Adapts a list of arbitrary objects into spinner rows, showing each item's toString() text in the
 * geofence_item layout. The closed spinner and its open drop-down use the same layout at different
 * text sizes, 11 and 18, and each call inflates a fresh view instead of reusing the recycled one.
 */
package com.renlavel.gps.tracker.feofence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aitracker.gps.R;

import java.util.List;

public class EnumSpinnerAdapter extends ArrayAdapter {
    Context context;

    public EnumSpinnerAdapter(Context context, List items) {
        // The layout resource 0 is never used, because both view methods inflate geofence_item
        // themselves.
        super(context, 0, items);
        this.context = context;
        this.items = items;
    }

    List items;

    @Override
    public int getCount() {
        // Counts the list held in items, which is the same list handed to the superclass.
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        View shapeItemView = LayoutInflater.from(context).inflate(R.layout.geofence_item, parent, false);
        TextView tv = shapeItemView.findViewById(R.id.geofence_item_view);
        tv.setTextSize(18);
        tv.setText(items.get(position).toString());
        return shapeItemView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View shapeItemView = LayoutInflater.from(context).inflate(R.layout.geofence_item, parent, false);
        TextView tv = shapeItemView.findViewById(R.id.geofence_item_view);
        tv.setTextSize(11);
        tv.setText(items.get(position).toString());
        return shapeItemView;
    }
}
