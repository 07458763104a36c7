/*
 * Stand-in for Google Maps (a renderer and a Google service that cannot run here): it draws no
 * map, but keeps what the app puts on it so that the app's code runs and can be checked.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
