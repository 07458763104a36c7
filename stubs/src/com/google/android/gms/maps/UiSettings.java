/*
 * Stand-in for Google Maps (a renderer and a Google service that cannot run here): it draws no
 * map, but keeps what the app puts on it so that the app's code runs and can be checked.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
