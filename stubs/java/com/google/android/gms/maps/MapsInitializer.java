/* Stand-in for the Google Maps client library, which is a host library that cannot be had here.
 * Only the members the app calls; it records what the app asks so a run can read it back. */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Nothing to load here: answers 0, success. */
    public static int initialize(Context context) {
        return 0;
    }
}
