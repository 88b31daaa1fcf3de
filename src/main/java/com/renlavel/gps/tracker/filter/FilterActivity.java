/*
 * Concrete filter screen: it reads the "activity" extra, titles the toolbar from it, and adds the
 * tab fragment and the list fragment, both given the same extra. Its abstract hooks all forward to
 * userInfoFragment, and the floating button runs applyFilter.
 */
package com.renlavel.gps.tracker.filter;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;

import java.util.Set;

public class FilterActivity extends BaseFilterActivity {

    @BindView(R.id.filter_toolbar)
    Toolbar toolbar;

    /**
     * activityType must already hold the extra, since equals is called on it here.
     */
    private void setupToolbar() {

        //When this activity is opened from dashboard then set the corresponding title in filter activity
        String activityTitle = activityType.equals("dashboard") ? getResources().getString(R.string.filter_title_for_dashboard) : getResources().getString(R.string.filter_title_vehicle_selection);

        //Configure the title in filter activity
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(activityTitle);
        toolbar.setNavigationIcon(R.drawable.back_action);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    void onFilterTypeChanged(String filterType) {
        userInfoFragment.applyFilterType(filterType);
    }

    @OnClick(R.id.group_report_fab_menu)
    public void groupReportFabclicked() {
        applyFilter();
    }

    @Override
    Set<String> getSelectedItems() {
        return userInfoFragment.getSelectedUsers();
    }

    @Override
    boolean isAllSelected() {
        return userInfoFragment.isAllSelected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Binding comes before setupToolbar, which reads the toolbar field.
        ButterKnife.bind(this);
        activityType = getIntent().getStringExtra("activity");


        setupToolbar();
        // Both fragments are added in one transaction, so they attach together. userInfoFragment
        // is assigned before commit, and it is the fragment the search box and the hooks use.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        userFragment = UserFragment.newInstance(activityType);
        userInfoFragment = UserInfoFragment.newInstance(activityType);

        transaction.add(R.id.user_fragment_frame, userFragment);
        transaction.add(R.id.user_info_fragment_frame, userInfoFragment);
        transaction.commit();

    }
}
