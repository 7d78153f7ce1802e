/*
 * Stub: a plain stand-in for Google Maps' GoogleMap (Play services, not served by any registry).
 * It draws nothing; it keeps the markers, polylines and camera it is given so that a run can read
 * them back through the getters below.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final UiSettings uiSettings = new UiSettings();
    /**
     * These lists and the camera getters exist only in this stub. The real GoogleMap offers
     * getCameraPosition.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private LatLng cameraTarget;
    private float cameraZoom;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** The markers added so far, in order. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** The polylines added so far, in order. */
    public List<Polyline> getPolylines() {
        return polylines;
    }

    /** The target of the last camera move, or null before any. */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /** The zoom of the last camera move, 0 before any. */
    public float getCameraZoom() {
        return cameraZoom;
    }
}
