// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.BitmapDescriptorFactory (plain Java, no Play services).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Works before any map exists, unlike the SDK factory, which throws until the maps library is
     * initialised.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(0, image);
    }
}
