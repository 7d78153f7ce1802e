/*
 * Stub: stand-in for Google Maps' OnMapReadyCallback (Play services, not served by any registry).
 * SupportMapFragment.getMapAsync hands the map to it once the fragment's view exists.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
