// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.BitmapDescriptor (plain Java, no Play services).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image, made by {@link BitmapDescriptorFactory}. The SDK class is opaque; this one keeps
 * what it was made from so a test can read it. Its fields are transient, so that the app's models
 * that hold one stay readable by Gson, as the SDK's opaque class is.
 */
public final class BitmapDescriptor {
    private final transient int resourceId;
    private final transient Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Stand-in accessor: the drawable id given to fromResource, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** Stand-in accessor: the bitmap given to fromBitmap, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String toString() {
        return bitmap != null ? "BitmapDescriptor{bitmap=" + bitmap.getWidth() + "x" + bitmap.getHeight() + "}"
                : "BitmapDescriptor{resourceId=0x" + Integer.toHexString(resourceId) + "}";
    }
}
