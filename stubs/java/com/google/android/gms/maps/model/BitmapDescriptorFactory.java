/*
 * Stand-in for Google Maps' model classes (play-services-maps). The real library needs Google Play
 * services' map renderer, which can't run here; the stand-in map in com.google.android.gms.maps keeps
 * these plain values and draws them itself.
 */
package com.google.android.gms.maps.model;

/** Makes marker images. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
