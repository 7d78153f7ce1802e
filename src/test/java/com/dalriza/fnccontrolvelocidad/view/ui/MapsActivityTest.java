/*
 * Robolectric test of the map screen reached from the routes list. It stores routes and points
 * with RoutesListActivityTest's shared helpers and opens the list. It then taps a row, launches
 * MapsActivity with the Intent that the tap started, and inspects the GoogleMap that the screen's
 * map fragment hands back. Polylines, their colours, markers and the camera are read from that map
 * after polling until the asynchronous route query has been drawn.
 */
package com.dalriza.fnccontrolvelocidad.view.ui;

import static com.dalriza.fnccontrolvelocidad.view.ui.RoutesListActivityTest.openList;
import static com.dalriza.fnccontrolvelocidad.view.ui.RoutesListActivityTest.point;
import static com.dalriza.fnccontrolvelocidad.view.ui.RoutesListActivityTest.route;
import static com.dalriza.fnccontrolvelocidad.view.ui.RoutesListActivityTest.row;
import static com.dalriza.fnccontrolvelocidad.view.ui.RoutesListActivityTest.rows;
import static com.dalriza.fnccontrolvelocidad.view.ui.RoutesListActivityTest.save;
import static com.dalriza.fnccontrolvelocidad.view.ui.RoutesListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.ServiceLocator;
import com.dalriza.fnccontrolvelocidad.data.TrackerRepository;
import com.dalriza.fnccontrolvelocidad.data.model.db.TrackerModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    /**
     * Points one step of 0.001 apart in both coordinates, so each segment's ends show the drawing
     * order. ALONE sits far from them and is the only point of the one-point route.
     */
    private static final LatLng P1 = new LatLng(41.001, 2.001);
    private static final LatLng P2 = new LatLng(41.002, 2.002);
    private static final LatLng P3 = new LatLng(41.003, 2.003);
    private static final LatLng P4 = new LatLng(41.004, 2.004);
    private static final LatLng P5 = new LatLng(41.005, 2.005);
    private static final LatLng ALONE = new LatLng(40.0, 1.0);

    @Before
    public void setUp() {
        ServiceLocator.destroy();
    }

    /**
     * The tapped route's points are joined segment by segment (newest point first): red from an
     * alert at a newly marked speed, kept red by an alert at the marked speed, blue from a point without
     * alert; camera at zoom 15 on a point. A one-point route draws nothing and leaves the camera alone.
     */
    @Test
    public void tappedRouteIsDrawnOnTheMap() throws Exception {
        // Base time for route 1. Its points follow at one-second steps, so P5 (t + 5000) is the
        // newest.
        long t = 1_600_000_000_000L;
        save(route(1L, "Drive", t, 0),
                point(1L, P1.latitude, P1.longitude, t + 1000, 130, true),
                point(1L, P2.latitude, P2.longitude, t + 2000, 120, true),
                point(1L, P3.latitude, P3.longitude, t + 3000, 80, false),
                point(1L, P4.latitude, P4.longitude, t + 4000, 100, true),
                point(1L, P5.latitude, P5.longitude, t + 5000, 100, true));
        // Route 2 starts 100 s before route 1, so the newest-first list shows it in row 1.
        save(route(2L, "Short", t - 100_000, 0), point(2L, ALONE.latitude, ALONE.longitude, t - 99_000, 100, true));
        RoutesListActivity list = openList();
        RecyclerView rv = rows(list, 2);

        GoogleMap map = openMap(list, row(rv, 0));
        // Five points give four segments, so four polylines mean the whole route has been drawn.
        waitFor(() -> map.getPolylines().size() == 4);
        List<List<LatLng>> segments = new ArrayList<>();
        List<Integer> colours = new ArrayList<>();
        for (Polyline line : map.getPolylines()) {
            segments.add(line.getPoints());
            colours.add(line.getColor());
        }
        // Trace, newest first: P5 (100, alert) starts a red segment and gets a marker. P4 (alert
        // at the same 100) stays red with no marker. P3 (no alert) is blue. P2 (alert at a new
        // speed, 120) is red and gets the second marker.
        assertEquals(Arrays.asList(Arrays.asList(P5, P4), Arrays.asList(P4, P3), Arrays.asList(P3, P2),
                Arrays.asList(P2, P1)), segments);
        assertEquals(Arrays.asList(Color.RED, Color.RED, Color.BLUE, Color.RED), colours);
        List<LatLng> markers = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            markers.add(marker.getPosition());
        }
        assertEquals(Arrays.asList(P5, P2), markers);
        assertEquals(15f, map.getCameraZoom(), 0f);
        // Only membership is checked, since the test does not pin which point the camera centres
        // on.
        assertTrue(Arrays.asList(P1, P2, P3, P4, P5).contains(map.getCameraTarget()));

        GoogleMap single = openMap(list, row(rv, 1));
        // Waits for the same query, asked after the map's own: by then the map has had its answer.
        List<List<TrackerModel>> answer = new ArrayList<>();
        TrackerRepository.getInstance().getAllTrackerDataByRouteID(2L).observeForever(answer::add);
        waitFor(() -> answer.size() == 1);
        // The single point did arrive, so the empty map below comes from the route having one
        // point, not from missing data.
        assertEquals(1, answer.get(0).size());
        assertTrue(single.getPolylines().isEmpty());
        assertTrue(single.getMarkers().isEmpty());
        // A null target means the camera was never moved.
        assertNull(single.getCameraTarget());

        // A tap while the list is being updated, before its rows are laid out again, opens nothing.
        View tapped = row(rv, 0);
        // Clears earlier started activities, so any Intent found afterwards could only come from
        // the taps below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // notifyDataSetChanged marks the rows stale until the next layout. No idle runs before the
        // taps, so the layout never catches up and the taps land on a stale row.
        rv.getAdapter().notifyDataSetChanged();
        tapped.performClick();
        tapped.performLongClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        // The long click opened no popup menu either.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** Taps the row, starts the map screen it asks for, and returns the map the screen draws on. */
    private static GoogleMap openMap(RoutesListActivity list, View row) {
        // Tapping the row makes the list start an activity, and the Intent it started is taken
        // from the list's shadow.
        row.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        // One-element array, because the lambda cannot assign a local variable directly.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The getMapAsync callback runs during this idle, so map[0] is still null before it.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }
}
