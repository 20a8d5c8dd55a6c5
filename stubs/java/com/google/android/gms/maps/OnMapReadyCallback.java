/*
 * Stand-in for Google Maps' OnMapReadyCallback (play-services-maps). The real library needs Google Play
 * services' map renderer, which can't run here, so this package holds a small in-memory map instead.
 */
package com.google.android.gms.maps;

/** Called once the map of a {@link SupportMapFragment} can be used. */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
