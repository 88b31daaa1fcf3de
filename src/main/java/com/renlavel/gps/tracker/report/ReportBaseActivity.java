/*
 * Runs the sensor report selection flow. showVehicleSelection opens a vehicle dialog, the chosen
 * vehicle opens the sensor filter dialog titled with its name, and a ready filter sends the
 * request through reportPresenter with the stored device id. A subclass must set reportPresenter
 * before a filter can come back.
 */
package com.renlavel.gps.tracker.report;

import com.renlavel.gps.tracker.feofence.AbsVehicleSelectionFragment;
import com.renlavel.gps.tracker.feofence.VehicleDialog;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.ReportFilterObject;
import com.renlavel.gps.tracker.view.ReportFilterView;
import com.renlavel.gps.tracker.view.SensorReportFilterView;

public class ReportBaseActivity extends BaseTrackerActivity implements AbsVehicleSelectionFragment.VehicleSelectedListener,
	ReportFilterView.ReportFilterListener{
	String deviceId,reportTitle;
	SensorReportPresenter  reportPresenter;
		@Override
		public void onFilterReady(ReportFilterObject reportFilterObject)
			{
				activityHelper.show();
				// Only the date range and report types come from the filter. The device is the one
				// saved by onVehicleSelected.
				reportPresenter.requestSensorReports(deviceId, reportFilterObject.getDateRange(), reportFilterObject.getReportTypes());
			}

		@Override
		public void onVehicleSelected(String deviceId, String vehicleName)
			{
				// The device id is what gets sent. reportTitle holds the display name.
				this.deviceId = deviceId;
				this.reportTitle = vehicleName;
				showEditDialog();
			}

		public void showVehicleSelection()
			{
				VehicleDialog dialog = VehicleDialog.newInstance();
				dialog.setVehicleSelectedListener(this);
				dialog.show(getSupportFragmentManager(), "report");
			}

		public void showEditDialog()
			{
				SensorReportFilterView dialogFragment = SensorReportFilterView.newInstance(reportTitle);
				dialogFragment.show(fragmentManager, "fragment_edit_name");
			}
	}
