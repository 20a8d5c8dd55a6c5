/*
 * Stand-in for Google Maps' model classes (play-services-maps). The real library needs Google Play
 * services' map renderer, which can't run here; the stand-in map in com.google.android.gms.maps keeps
 * these plain values and draws them itself.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line of points on a map, made by GoogleMap.addPolyline. */
public final class Polyline {

    private final List<LatLng> points;
    private final Runnable redraw;
    private int color = 0xFF000000;
    private float width = 10;
    private Object tag;

    /** made by the stand-in map from the options; redraw tells the map to draw again */
    public Polyline(PolylineOptions options, Runnable redraw) {
        this.points = new ArrayList<>(options.getPoints());
        this.redraw = redraw;
    }

    public void setColor(int color) {
        this.color = color;
        redraw.run();
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
