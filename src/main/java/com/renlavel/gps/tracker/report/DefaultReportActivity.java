/*
 * Shows a vehicle report list with total distance and duration, using state and request logic from
 * BaseReportActivity. When a report type is already present, it hides the floating menu and
 * requests the report at once with the intent's date range. Otherwise it opens the filter dialog
 * so the user picks the filter first. The floating menu reopens that dialog, the options menu
 * triggers email or download, and getDetailActivity names RouteActivity as the detail screen.
 */
package com.renlavel.gps.tracker.report;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.renlavel.gps.tracker.model.ReportFilterObject;
import com.renlavel.gps.tracker.route.RouteActivity;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.view.ReportFilterView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DefaultReportActivity extends BaseReportActivity {
	@BindView(R.id.my_toolbar)
	public Toolbar mToolbar;
	@BindView(R.id.report_fab_menu)
	FloatingActionsMenu menuMultipleActions;
	@BindView(R.id.total_distance_textview)
	TextView totalDistancetv;
	@BindView(R.id.total_duration_textview)
	TextView totalDurationtv;

	private void setupToolbar() {
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle(vehicleNo + " " + getString(R.string.vehicle_report_title));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mToolbar.setNavigationIcon(R.drawable.back_action);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void showTotalDistance(double distance) {
		// The pattern keeps at most two decimals and drops trailing zeros, so 12.3456 becomes
		// "12.35" and 5.0 becomes "5", followed by a km suffix.
		DecimalFormat df = new DecimalFormat("#.##");
		totalDistancetv.setText(getResources().getString(R.string.report_tatal_distance) + ":-" + df.format(distance) + " km");
	}

	@Override
	public void showTotalDuration(int hours, int minutes, int seconds) {
		// Only hours and minutes are printed, joined by a colon, and seconds are not shown. For
		// example, hours=2, minutes=5 gives "…:- 2:5".
		totalDurationtv.setText(getResources().getString(R.string.report_total_duration) + ":- " + hours + ":" + minutes);
	}

	@Override
	public Class getDetailActivity() {
		return RouteActivity.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_report);
		ButterKnife.bind(this);
		setupToolbar();

		RecyclerView recyclerView = findViewById(R.id.vehicle_report_recycler_view);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter starts with an empty list, and this activity is set as its row-click
		// listener.
		adapter = new ReportAdapter(this, new ArrayList<>());
		recyclerView.setAdapter(adapter);
		adapter.setClickListener(this);
		// A report type from the base class means the report was already chosen, so the filter is
		// built here and the dialog is skipped.
		if (reportType != null) {
			menuMultipleActions.setVisibility(View.GONE);
			reportFilter = new ReportFilterObject();
			reportFilter.setDateRange(getIntent().getStringExtra(AppConstants.dateRangeKey));
			reportFilter.setReportTypes(reportType);
			activityHelper.show();
			requestReport(reportFilter);
		} else {
			showEditDialog();
		}

		menuMultipleActions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
			@Override
			public void onMenuExpanded() {
				showEditDialog();
			}

			@Override
			public void onMenuCollapsed() {

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.report_activity, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The base handling runs first, and true is returned for every item, including items not
		// handled here.
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.action_email:
				onEmailRequested();
				AnalyticsEvents.logEmail();
				break;
			case R.id.action_download:
				// Download registers this activity for the permission result rather than starting
				// a download here.
				registerPermissionResultListener(this);
				AnalyticsEvents.logDownload();
				break;
			default:
				break;
		}
		return true;
	}

	@OnClick(R.id.report_fab_menu)
	public void showEditDialog() {
		ReportFilterView dialogFragment = ReportFilterView.newInstance(vehicleNo);
		dialogFragment.show(fragmentManager, "fragment_edit_name");
	}
}
