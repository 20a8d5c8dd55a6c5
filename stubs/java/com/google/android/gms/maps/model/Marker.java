/*
 * Stand-in for Google Maps' model classes (play-services-maps). The real library needs Google Play
 * services' map renderer, which can't run here; the stand-in map in com.google.android.gms.maps keeps
 * these plain values and draws them itself.
 */
package com.google.android.gms.maps.model;

/** A marker on a map, made by GoogleMap.addMarker. */
public final class Marker {

    private final LatLng position;
    private final int iconResource;
    private final float anchorU;
    private final float anchorV;
    private Object tag;

    /** made by the stand-in map from the options */
    public Marker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position for the marker");
        }
        position = options.getPosition();
        iconResource = options.getIcon() == null ? 0 : options.getIcon().resourceId;
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /** the drawable resource of the icon, 0 for the default one */
    public int getIconResource() {
        return iconResource;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
