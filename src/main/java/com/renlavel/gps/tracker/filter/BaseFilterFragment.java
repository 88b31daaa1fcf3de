/*
 * Base for the tab strip that picks a filter type: a click highlights the tapped view,
 * unhighlights the previous one, and passes the id to onViewSelected, which subclasses turn into
 * an OnFilterSelectedListener call.
 */
package com.renlavel.gps.tracker.filter;

import android.graphics.Color;
import android.view.View;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.home.BaseFragment;

public abstract class BaseFilterFragment extends BaseFragment implements View.OnClickListener {

    OnFilterSelectedListener listener;
    View selectedView;
    String activityName;


    abstract void onViewSelected(int id);

    @Override
    public void onClick(View view) {

        // Clicking the view that is already selected does nothing, so the same filter type is not
        // applied again.
        if (view != selectedView) {

            view.setBackgroundColor(getResources().getColor(R.color.white));
            if (selectedView != null) {
                selectedView.setBackgroundColor(Color.TRANSPARENT);
            }
            selectedView = view;
            onViewSelected(view.getId());
        }


    }




    interface OnFilterSelectedListener {
        void onFilterSelected(String filterType);
    }
}
