/* Stand-in for the Google Maps client library, which is a host library that cannot be had here.
 * Only the members the app calls; it records what the app asks so a run can read it back. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move: a new target (or none, to keep the current one) and a zoom level. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
