/*
 * Lists sensor report rows for a chosen vehicle. It starts the vehicle selection flow inherited
 * from ReportBaseActivity as soon as it is created, and again from the floating button. Each
 * response replaces the list's adapter, and an error is passed to handleApiError.
 */
package com.renlavel.gps.tracker.report;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.SensorReportData;

import java.util.List;

public class SensorReportActivity extends ReportBaseActivity implements SensorReportContract.SensorReportCallback
	{
		@BindView(R.id.sensor_report_recycler_view)
		RecyclerView recyclerView;

		@BindView(R.id.sensor_report_toolbar)
		Toolbar toolbar;

		private void setupToolbar()
			{
				setSupportActionBar(toolbar);
				getSupportActionBar().setTitle("Sensor Report");
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setDisplayShowHomeEnabled(true);
			}

		@OnClick(R.id.add_sensorRepo_floading_btn)
		public void OnClick()
			{
				showVehicleSelection();
			}

		@Override
		public void onSensorReportResponse(ApiResponseModel<List<SensorReportData>> apiResponse, ApiException apiException)
			{
				// activityHelper is hidden in both branches because onFilterReady showed it before
				// the request.
				if (apiException == null)
					{
						activityHelper.hide();
						List<SensorReportData> lstReport = apiResponse.data;
						// A new adapter is built for each response, labelled with the vehicle name
						// from the last selection.
						recyclerView.setAdapter(new SensorReportAdapter(this, lstReport,reportTitle));
					}
				else
					{
						activityHelper.hide();
						handleApiError(apiException);
					}
			}

		@Override
		public boolean onSupportNavigateUp()
			{
				// Up navigation behaves like the back button.
				onBackPressed();
				return true;
			}

		@Override
		protected void onCreate(Bundle savedInstanceState)
			{
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_sensor_report);
				ButterKnife.bind(this);
				recyclerView.setLayoutManager(new LinearLayoutManager(this));
				// The presenter is created before showVehicleSelection so it exists when a filter
				// comes back.
				reportPresenter = new SensorReportPresenter(this);
				setupToolbar();
				showVehicleSelection();
			}
	}
