/*
 * Requests the call, location and storage runtime permissions and reports each outcome to a
 * callback held in a static field. A caller first registers its callback with the matching setter,
 * then calls a request method; if the permission is already held, or the device runs below Android
 * M, the callback fires at once with true. Otherwise the system dialog is shown, sometimes after
 * an explanation dialog, and the answer arrives only when the host activity passes its permission
 * result to onRequestPermissionsResult here. Request codes 10 to 13 tie each answer back to its
 * callback.
 */
package com.renlavel.gps.tracker.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.aitracker.gps.R;

public class PermissionHelper {


    /**
     * One listener per permission kind for the whole app; registering a new one replaces the
     * previous one, and while a slot is null its results are dropped.
     */
    static CallCallback callListener = null;
    static ExtraCallback extraListener = null;

    static LocationCallback locationListener = null;
    static StorageCallback storageListener = null;


    /**
     * Routes a permission result by request code; only the first grant result is checked, since
     * each request asks for one permission, and an empty array, as when the request is cancelled,
     * counts as denied.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Code 10 is the call permission, 11 the extra one, 12 location and 13 storage; any
            // other code is ignored.
            case 10:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (callListener != null)
                        callListener.onCallResult(true);
                } else {
                    // Permission Denied
                    if (callListener != null)
                        callListener.onCallResult(false);
                }
                break;
            case 11:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (extraListener != null)
                        extraListener.onExtraResult(true);
                } else {
                    // Permission Denied
                    if (extraListener != null)
                        extraListener.onExtraResult(false);
                }
                break;
            case 12:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (locationListener != null)
                        locationListener.onLocationResult(true);
                } else {
                    // Permission Denied
                    if (locationListener != null)
                        locationListener.onLocationResult(false);
                }
                break;
            case 13:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (storageListener != null)
                        storageListener.onStorageResult(true);
                } else {
                    // Permission Denied
                    if (storageListener != null)
                        storageListener.onStorageResult(false);
                }
                break;
        }
    }


    /**
     * Before Android M permissions are granted at install time, so the listener is told true
     * without asking.
     */
    public static void requestCallPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermission(context, Manifest.permission.CALL_PHONE))
                requestPermission(R.string.enable_call, 10, context, Manifest.permission.CALL_PHONE);
            else {
                if (callListener != null)
                    callListener.onCallResult(true);
            }
        } else {
            if (callListener != null)
                callListener.onCallResult(true);
        }
    }

    public static void setCallListener(CallCallback listener) {
        callListener = listener;
    }

    public static void setLocationListener(LocationCallback listener) {
        locationListener = listener;
    }

    public static void setStorageListener(StorageCallback listener) {
        storageListener = listener;
    }

    private static boolean hasPermission(Context context, String permission) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows an explanation first when the system asks for one, otherwise requests the permission directly.
     */
    private static void requestPermission(int label, int requestCode, Context context, String permission) {
        // The context is cast to Activity here and in requestPermissionsNow, so it must be one or
        // the cast throws ClassCastException.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission))
            showRationale(label, requestCode, context, permission);
        else
            requestPermissionsNow(requestCode, context, permission);
    }

    /**
     * Explains why the permission is needed and requests it again on confirmation.
     */
    private static void showRationale(int label, int requestCode, Context context, String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.permission_heading);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(label);
        builder.setPositiveButton(context.getResources().getString(R.string.call_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestPermissionsNow(requestCode, context, permission);
            }
        });
        // Cancel only closes the dialog, so no listener is called for that request.
        builder.setNegativeButton(context.getResources().getString(R.string.block_device_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();

    }

    /**
     * Asks the system for the permission.
     */
    private static void requestPermissionsNow(int requestCode, Context context, String permission) {
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
    }

    public static void requestLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))
                requestPermission(R.string.enable_location, 12, context, Manifest.permission.ACCESS_FINE_LOCATION);
            else {
                if (locationListener != null)
                    locationListener.onLocationResult(true);
            }
        } else {
            if (locationListener != null)
                locationListener.onLocationResult(true);
        }
    }

    /**
     * Same flow as the location request, using code 13 and the storage listener.
     */
    public static void requestStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                requestPermission(R.string.enable_location, 13, context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            else {
                if (storageListener != null)
                    storageListener.onStorageResult(true);
            }
        } else {
            if (storageListener != null)
                storageListener.onStorageResult(true);
        }
    }

    /**
     * Each callback receives true when the permission is held or granted and false when it is
     * denied.
     */
    public interface CallCallback {
        public void onCallResult(boolean success);
    }

    public interface ExtraCallback {
        public void onExtraResult(boolean success);
    }

    public interface LocationCallback {
        public void onLocationResult(boolean success);
    }

    public interface StorageCallback {
        public void onStorageResult(boolean success);
    }
}
