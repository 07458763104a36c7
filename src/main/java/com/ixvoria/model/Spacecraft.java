package com.ixvoria.model;

import android.net.Uri;

/**
 * One photo picked for an activity, held by its file uri.
 */
public class Spacecraft {

    /**
     * Null until setUri is called; nothing here checks the uri.
     */
    Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
