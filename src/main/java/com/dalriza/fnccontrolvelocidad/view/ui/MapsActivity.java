/*
 * Shows one recorded route on a Google map. onCreate reads the route id from the launching intent,
 * creates the view model and requests the map asynchronously. When onMapReady arrives, it observes
 * that route's tracker points and draws them. Consecutive points are joined by polyline segments
 * colored by their alert flag, and a speed marker is placed wherever an alert's speed differs from
 * the last marked speed.
 */
package com.dalriza.fnccontrolvelocidad.view.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.data.model.db.TrackerModel;
import com.dalriza.fnccontrolvelocidad.utils.ResUtil;
import com.dalriza.fnccontrolvelocidad.utils.StringUtil;
import com.dalriza.fnccontrolvelocidad.viewmodel.MapsViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private static final String TAG = "MapsActivity";

    private GoogleMap googleMap;
    private MapsViewModel viewModel;
    private Long routeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and
        // get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady uses viewModel and routeID, and both are assigned before onCreate returns.
        mapFragment.getMapAsync(this);

        viewModel = ViewModelProviders.of(this).get(MapsViewModel.class);

        // Must use the same "ID" key that the routes list puts in the intent. A missing extra
        // yields id 0.
        routeID = getIntent().getLongExtra("ID", 0);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        this.googleMap = googleMap;

        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);

        viewModel.getTrackerPoints(routeID).observe(this, new Observer<List<TrackerModel>>() {
            @Override
            public void onChanged(@Nullable List<TrackerModel> trackerModels) {

                if (trackerModels != null && trackerModels.size() > 0) {

                    // A segment needs two points, so a single point draws nothing and does not
                    // even move the camera.
                    if (trackerModels.size() < 2) {
                        return;
                    }

                    LatLng cameraPos = new LatLng(trackerModels.get(trackerModels.size() - 1).getLatitude(),
                                                        trackerModels.get(trackerModels.size() - 1).getLongitude());
                    // The camera is centred on the last recorded point at zoom level 15.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPos, 15));

                    // currentSpeed holds the speed of the last marker placed and starts at 0. A
                    // run of alert points at the same speed therefore gets only one marker.
                    int currentSpeed = 0;
                    int color = Color.BLUE;
                    for (int i = 0; i < trackerModels.size(); i++) {

                        // The last point has no successor to join, so the loop stops there. With 4
                        // points, segments 0-1, 1-2 and 2-3 are drawn.
                        if (i + 1 == trackerModels.size()) {
                            break;
                        }

                        // Segment i takes its color from point i. A non-alert point sets blue, and
                        // an alert point sets red only when it also places a new marker. An alert
                        // at the already-marked speed keeps the previous segment's color.
                        if (trackerModels.get(i).getAlert()) {

                            if (currentSpeed != trackerModels.get(i).getSpeed()) {

                                String unit = ResUtil.getString(trackerModels.get(i).getUnitInMiles() ? R.string.miles_per_hour : R.string.kilometers_per_hour);
                                // The unit string is appended directly after the number, with no
                                // separator.
                                String speed = String.valueOf(trackerModels.get(i).getSpeed()) + unit;

                                googleMap.addMarker(getMarker(new LatLng(trackerModels.get(i).getLatitude(), trackerModels.get(i).getLongitude()), speed, trackerModels.get(i).getTimeStamp()));

                                currentSpeed = trackerModels.get(i).getSpeed();
                                color = Color.RED;
                            }
                        }
                        else {
                            color = Color.BLUE;
                        }

                        // Each segment is its own polyline, so each one can have its own color.
                        googleMap.addPolyline(new PolylineOptions()
                                .add(new LatLng(trackerModels.get(i).getLatitude(), trackerModels.get(i).getLongitude()), new LatLng(trackerModels.get(i+1).getLatitude(), trackerModels.get(i+1).getLongitude()))
                                .width(15)
                                .color(color)
                        );
                    }
                }
            }
        });
    }

    /**
     * Builds a marker whose icon is the speed text rendered by IconGenerator in its purple style,
     * anchored at the generator's own anchor point. The title shows the coordinates, and the
     * snippet shows the point's timestamp as full date and medium time in the device locale.
     */
    private MarkerOptions getMarker(LatLng location, String speed, Date time) {

        SpannableString spannable = StringUtil.spannableString(speed, 3);

        MarkerOptions markerOptions = new MarkerOptions();

        IconGenerator iconFactory = new IconGenerator(this);
        iconFactory.setStyle(IconGenerator.STYLE_PURPLE);

        markerOptions
                .icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(spannable)))
                .anchor(iconFactory.getAnchorU(), iconFactory.getAnchorV());

        markerOptions
                .position(new LatLng(location.latitude, location.longitude))
                .title("Lat: " + location.latitude + " | Lon: " + location.longitude)
                .snippet(DateFormat.getDateTimeInstance(
                        DateFormat.FULL,
                        DateFormat.MEDIUM,
                        Locale.getDefault()).format(time));

        return markerOptions;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
