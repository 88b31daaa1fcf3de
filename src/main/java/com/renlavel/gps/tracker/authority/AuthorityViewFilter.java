/*
 * Hides views or menu items that the stored user's authority list does not allow. It reads the
 * client detail JSON from AppPreferences and takes its authority names. It then scans the declared
 * fields of a given object for ViewAuthority annotations and hides the view or menu item with the
 * viewId of each annotation whose authority is not in the list. apply chooses the target from its
 * arguments, and applyToView works on any object and view.
 */
package com.renlavel.gps.tracker.authority;

import android.app.Activity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.util.AppPreferences;

import java.lang.reflect.Field;
import java.util.List;

public class AuthorityViewFilter {

    /**
     * Reloaded at the start of each hide pass.
     */
    List<String> authorities;

    private List<String> loadAuthorities() {

        String clientDetail = AppPreferences.getClientDetail();
        ApiResponseModel.RenlavelUserDTO authoritiesData = new Gson().fromJson(clientDetail, ApiResponseModel.RenlavelUserDTO.class);

        // Stays null when the JSON yields no DTO, and the callers then hide nothing.
        List<String> authorities = null;
        if (authoritiesData != null) {
            authorities = authoritiesData.getAuthorities();
            Log.d("authorityData", "" + authorities);
        }

        return authorities;
    }

    public static void apply(Activity activity, View targetView, Menu targetMenu) {
        AuthorityViewFilter filter = new AuthorityViewFilter();

        // With both arguments null the whole window is the target, and with exactly one non-null
        // that one is the target. With both non-null no branch matches, so nothing is hidden.
        if (targetView == null && targetMenu == null)
            filter.hideViews(activity, activity.getWindow().getDecorView());
        else if (targetMenu != null && targetView == null)
            filter.hideMenuItems(activity, targetMenu);
        else if (targetView != null && targetMenu == null)
            filter.hideViews(activity, targetView);

    }


    private void hideMenuItems(Object activity, Menu menu) {

        Class<?> ac = activity.getClass();

        authorities = loadAuthorities();

        if (authorities != null) {
            // getDeclaredFields covers only the class itself, so annotated fields in superclasses
            // are not seen.
            Field fs[] = ac.getDeclaredFields();
            for (Field f : fs) {
                ViewAuthority authority = f.getAnnotation(ViewAuthority.class);
                if (authority != null && !authorities.contains(authority.authority().toString())) {
                    MenuItem item = menu.findItem(authority.viewId());

                    if (item != null)
                        item.setVisible(false);
                }
                // Summary entries stay visible for every role other than CLIENT
                if (authority != null && !AppPreferences.getRole().equals("CLIENT")) {
                    // Example: for a role other than CLIENT, a nav_km_summary item hidden just
                    // above for a missing authority is made visible again here.
                    if (authority.viewId() == R.id.nav_km_summary) {
                        MenuItem item = menu.findItem(authority.viewId());
                        if (item != null)
                            item.setVisible(true);
                    } else if (authority.viewId() == R.id.nav_travel_summary) {
                        MenuItem item = menu.findItem(authority.viewId());
                        if (item != null)
                            item.setVisible(true);
                    }
                }

            }
        }
    }

    public static void applyToView(Object object, View view) {
        AuthorityViewFilter filter = new AuthorityViewFilter();

        filter.hideViews(object, view);
    }

    private void hideViews(Object activity, View parentView) {

        authorities = loadAuthorities();

        if (authorities != null) {
            Class<?> ac = activity.getClass();
            Field fs[] = ac.getDeclaredFields();
            for (Field f : fs) {
                ViewAuthority authority = f.getAnnotation(ViewAuthority.class);
                if (authority != null && !authorities.contains(authority.authority().toString())) {
                    View targetView;
                    targetView = parentView.findViewById(authority.viewId());


                    // INVISIBLE keeps the view's layout space, unlike GONE.
                    if (targetView != null)
                        targetView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
