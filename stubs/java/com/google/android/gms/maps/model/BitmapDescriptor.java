/*
 * Stand-in for Google Maps' model classes (play-services-maps). The real library needs Google Play
 * services' map renderer, which can't run here; the stand-in map in com.google.android.gms.maps keeps
 * these plain values and draws them itself.
 */
package com.google.android.gms.maps.model;

/** An image for a marker: here the drawable resource it is made from. */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
