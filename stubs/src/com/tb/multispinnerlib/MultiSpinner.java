// Stand-in for com.tb.multispinnerlib.MultiSpinner, a multi-select spinner that was never published: only the members the app calls.
package com.tb.multispinnerlib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * A TextView that shows the checked items of its adapter, joined by ", ". A tap opens a dialog of
 * check boxes; OK keeps the new choice and hands it to the SelectionListener, cancel drops it.
 * setSelected sets the choice without calling the listener.
 */
public class MultiSpinner extends TextView implements View.OnClickListener {

    public interface SelectionListener {
        void onItemsSelected(boolean[] checked);
    }

    /** How the text reads when every item is checked. */
    public enum AllSelectedDisplayMode {
        DisplayAllItems
    }

    private ListAdapter adapter;
    private boolean[] selected = new boolean[0];
    private SelectionListener listener;

    public MultiSpinner(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /** selectAll true starts with every item checked, false with none. */
    public void setAdapter(ListAdapter adapter, boolean selectAll, SelectionListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        selected = new boolean[adapter.getCount()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = selectAll;
        }
        refreshText();
    }

    public void setSelected(boolean[] selected) {
        this.selected = selected.clone();
        refreshText();
    }

    /** DisplayAllItems, the only mode here, is what the text always does: it lists every checked item. */
    public void setAllSelectedDisplayMode(AllSelectedDisplayMode mode) {
    }

    @Override
    public void onClick(View v) {
        if (adapter == null) {
            return;
        }
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i).toString();
        }
        final boolean[] checked = selected.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = checked;
                        refreshText();
                        if (listener != null) {
                            listener.onItemsSelected(selected.clone());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void refreshText() {
        StringBuilder text = new StringBuilder();
        if (adapter != null) {
            for (int i = 0; i < selected.length && i < adapter.getCount(); i++) {
                if (selected[i]) {
                    if (text.length() > 0) {
                        text.append(", ");
                    }
                    text.append(adapter.getItem(i).toString());
                }
            }
        }
        setText(text);
    }
}
