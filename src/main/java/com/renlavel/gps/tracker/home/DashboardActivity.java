/*
 * This class sits between HomeBaseActivity and the concrete home screen and adds two flows that go
 * through the API layer and report back on callbacks. Logout sends an unregister request for this
 * device's Android id and restarts the app once any reply arrives. The enquiry flow inflates a
 * dialog with a type spinner and a details box. On submit it builds an EnquiryData from the
 * current values and hands it to an EnquiryRequester, whose listener shows a toast or passes the
 * error to the shared handling. Subclasses supply the drawer filtering through setupMenuItems.
 */
package com.renlavel.gps.tracker.home;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.enquiry.EnquiryCallbacks;
import com.renlavel.gps.tracker.enquiry.EnquiryRequester;
import com.renlavel.gps.tracker.enums.EnquiryTypes;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.EnquiryData;
import com.renlavel.gps.tracker.vehicleList.AbstractVehicleListFragment;

/**
 * Home screen base between HomeBaseActivity and HomeActivity: holds the vehicle list fragment,
 * logs out, and opens the service enquiry dialog.
 */
public abstract class DashboardActivity extends HomeBaseActivity {

    /**
     * This class only declares the field, so it stays null until a subclass assigns it.
     */
    public AbstractVehicleListFragment vehicleListFragment;

    /**
     * Hides the drawer items the user has no authority for.
     */
    public abstract void setupMenuItems(Menu menu);

    /**
     * Unregisters this device from push messages, then clears the session and goes back to the
     * login screen. The session is cleared only after the reply, because the request sends the
     * stored token.
     */
    @Override
    protected void logout() {
        ApiRepository apiRepository = new ApiRepository();
        // The callback is attached before unregisterDevice starts the request. It ignores both the
        // response and the exception, so the app restarts whether unregistering worked or failed.
        apiRepository.execute(new ApiCallback() {
            @Override
            public void onResponse(ApiResponseModel response, ApiException exception) {
                restartApp();
            }
        });
        apiRepository.unregisterDevice(getAndroidId());
    }

    /**
     * Asks for the enquiry type and its details, and sends them through EnquiryRequester.
     */
    public void openEnquiry() {
        // The view is inflated with no parent because the dialog, not a layout, hosts it.
        View view = getLayoutInflater().inflate(R.layout.dialog_enquiry, null);
        // Both views are final so the button's anonymous listener can read the selection and the
        // text at the moment of the click.
        final Spinner enquiryType = view.findViewById(R.id.spinner_enquiry_type);
        final EditText enquiryDetails = view.findViewById(R.id.et_enquiry_details);
        // The spinner lists EnquiryTypes.getEnquiryTypes(), and each item's toString is the text
        // later sent as the enquiry type.
        enquiryType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, EnquiryTypes.getEnquiryTypes()));

        new AlertDialog.Builder(this)
                .setTitle(R.string.enquiry_title)
                .setView(view)
                .setPositiveButton(R.string.enquiry_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EnquiryData enquiryData = new EnquiryData();
                        enquiryData.setEnquiryType(enquiryType.getSelectedItem().toString());
                        // The details are sent exactly as typed; an empty box becomes an empty
                        // string.
                        enquiryData.setDetails(enquiryDetails.getText().toString());
                        new EnquiryRequester(new EnquiryCallbacks.Listener() {
                            @Override
                            public void onResponse(ApiResponseModel responseModel, ApiException exception) {
                                // A null exception means the enquiry went through; any error goes
                                // to handleApiError, which turns codes such as the ErrorCode
                                // values into messages.
                                if (exception == null) {
                                    Toast.makeText(DashboardActivity.this, getResources().getString(R.string.enquiry_sent), Toast.LENGTH_LONG).show();
                                } else {
                                    handleApiError(exception);
                                }
                            }
                        }).submit(enquiryData);
                    }
                })
                .setNegativeButton(R.string.enquiry_cancel, null)
                .show();
    }
}
