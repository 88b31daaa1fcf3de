/*
 * Handles swipes on the maintenance list by sliding only each row's foreground layout, so the
 * background layout stays in place beneath it. A finished swipe is passed to a SwipeListener.
 * ItemTouchHelper calls onSelectedChanged when a swipe starts, onChildDraw and onChildDrawOver
 * while the row moves, onSwiped when the swipe completes, and clearView when the row is released.
 * Each of these view hooks casts the holder to MaintenanceAlertAdapter.DataObjectHolder, so this
 * callback fits only lists that use that adapter.
 */
package com.renlavel.gps.tracker.maintenance;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.RelativeLayout;

public class SwipeToDeleteCallback  extends ItemTouchHelper.SimpleCallback {

    private SwipeListener listener;

    public SwipeToDeleteCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;

    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final RelativeLayout viewForeground = ((MaintenanceAlertAdapter.DataObjectHolder)viewHolder).viewForeground;
        // Resets the foreground's translation when the interaction ends, so a recycled or
        // reinserted row is drawn unshifted.
        getDefaultUIUtil().clearView(viewForeground);
    }

    /**
     * Plain delegation to the library, which handles layout direction.
     */
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        final RelativeLayout viewForeground = ((MaintenanceAlertAdapter.DataObjectHolder)viewHolder).viewForeground;
        getDefaultUIUtil().onDraw(c, recyclerView, viewForeground, dX, dY,
                actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final RelativeLayout viewForeground = ((MaintenanceAlertAdapter.DataObjectHolder)viewHolder).viewForeground;
        getDefaultUIUtil().onDrawOver(c, recyclerView, viewForeground, dX, dY,
        actionState, isCurrentlyActive);
    }

    /**
     * Drags never start when dragDirs is 0, which is what the activity passes.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // viewHolder is null when the selection ends, so there is nothing to select then.
        if (viewHolder != null) {
            final RelativeLayout viewForeground = ((MaintenanceAlertAdapter.DataObjectHolder)viewHolder).viewForeground;

            getDefaultUIUtil().onSelected(viewForeground);
        }
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // remove from adapter
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    public interface SwipeListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
