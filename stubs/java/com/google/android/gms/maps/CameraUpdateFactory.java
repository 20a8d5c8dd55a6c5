/*
 * Stand-in for Google Maps' CameraUpdateFactory (play-services-maps): the renderer of the real library
 * needs Google Play services, so the stand-in map keeps the camera as a plain target and zoom.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Makes camera moves for {@link GoogleMap#moveCamera(CameraUpdate)}. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
