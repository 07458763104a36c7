/*
 * Stand-in for Google Maps (a renderer and a Google service that cannot run here): it draws no
 * map, but keeps what the app puts on it so that the app's code runs and can be checked.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }
}
