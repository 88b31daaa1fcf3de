/*
 * An immutable value: all three fields are set once in the constructor and only read afterwards. A
 * click handler compares actionId to pick the action, and iconRes is a resource id.
 */
package com.renlavel.gps.tracker.map;

/**
 * One action of a vehicle's bottom sheet: the id that picks the action, its icon and its title.
 */
public class BottomSheetMenuItem {

    private int actionId;
    private int iconRes;
    private String title;

    public BottomSheetMenuItem(int actionId, int iconRes, String title) {
        this.actionId = actionId;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getActionId() {
        return actionId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
