/*
 * Pairs an Android Uri with a text label, both passed to the constructor and exposed by getters.
 * Nothing checks them, so either may be null.
 */
package com.zenvenor.texi.driver.models;

import android.net.Uri;

public class UriLabelPair {

    Uri uri;
    String label;

    public UriLabelPair(Uri uri, String label) {
        this.uri = uri;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Uri getUri() {
        return uri;
    }

}
