/*
 * Stand-in for Google Maps' UiSettings (play-services-maps): the real map controls are drawn by Google
 * Play services' renderer, which can't run here; the stand-in keeps the settings the app makes.
 */
package com.google.android.gms.maps;

/** The map's control settings. */
public final class UiSettings {

    boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
