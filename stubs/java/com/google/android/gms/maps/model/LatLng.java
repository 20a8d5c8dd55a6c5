/*
 * Stand-in for Google Maps' model classes (play-services-maps). The real library needs Google Play
 * services' map renderer, which can't run here; the stand-in map in com.google.android.gms.maps keeps
 * these plain values and draws them itself.
 */
package com.google.android.gms.maps.model;

/** A point on the earth, in degrees. */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        // longitudes wrap into [-180, 180)
        this.longitude = longitude >= -180 && longitude < 180 ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
    }
}
