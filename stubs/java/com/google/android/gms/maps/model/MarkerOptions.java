/*
 * Stand-in for Google Maps' model classes (play-services-maps). The real library needs Google Play
 * services' map renderer, which can't run here; the stand-in map in com.google.android.gms.maps keeps
 * these plain values and draws them itself.
 */
package com.google.android.gms.maps.model;

/** What a marker is made of: position, icon, and anchor. */
public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }

    /** the point of the icon (0..1 across, 0..1 down) that sits on the position */
    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
