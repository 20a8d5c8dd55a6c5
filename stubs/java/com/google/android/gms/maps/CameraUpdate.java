/*
 * Stand-in for Google Maps' CameraUpdate (play-services-maps): the renderer of the real library needs
 * Google Play services, so the stand-in map keeps the camera as a plain target and zoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move made by {@link CameraUpdateFactory}: where the camera looks and how close. */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
