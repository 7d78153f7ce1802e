/*
 * Robolectric tests that drive MainActivity through its views and compare what they show with the
 * settings repository that ServiceLocator hands out. Each test clears ServiceLocator first. It
 * then launches the activity through its full lifecycle and drains the main looper, so posted
 * updates are on screen before any assertion. Some tests change values directly in the repository
 * rather than through the views, which checks that the activity's observers reach the text views
 * and the gauge. Later tests cover the alert-mode tabs, the preset and bell buttons, resetting the
 * figures, the location permission gate on the start button, and opening the routes list.
 */
package com.dalriza.fnccontrolvelocidad.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.ServiceLocator;
import com.dalriza.fnccontrolvelocidad.data.SettingsRepository;
import com.dalriza.fnccontrolvelocidad.utils.PermissionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.pawelkleczkowski.customgauge.CustomGauge;

/** The main screen, through MainActivity as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by launch and read by every view helper, so launch must run before text, tap, visibility
     * or background. A second launch replaces it with the new instance.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        ServiceLocator.destroy();
    }

    /**
     * setup() runs create, start and resume. The idle that follows applies whatever those
     * callbacks queued on the main thread.
     */
    private MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task queued on the main looper. Without it, values delivered to the main thread
     * after a change would not yet appear in the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looked up anew on each call, so after ServiceLocator.destroy the next call reads through
     * whatever instance the locator now supplies.
     */
    private SettingsRepository settings() {
        return ServiceLocator.getInstance().getSettingsRepository();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The idle after the click lets main-thread work started by the click finish before the caller
     * asserts on views or settings.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * getCreatedFromResId returns the drawable resource the background was built from, so tests
     * can compare it with R.drawable ids instead of drawable objects.
     */
    private int background(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The live speed reaches the text and the gauge through MainActivity's own observer. */
    @Test
    public void opensWithDefaultsAndShowsTheLiveSpeed() {
        launch();
        assertEquals("0", text(R.id.tvCurrentSpeed));
        assertEquals("KPH", text(R.id.tvSpeedUnit));
        assertEquals("0kph", text(R.id.tvMaxSpeed));
        assertEquals("0", text(R.id.tvAlertsCount));
        assertEquals("0.0km", text(R.id.tvDistance));
        assertEquals("00:00:00", text(R.id.tvElapsedTime));
        assertEquals("Max. 90", text(R.id.btnMaxSpeedAlert1));
        assertEquals("Max. 90", text(R.id.btnMaxSpeedAlert2));
        assertEquals("Min. 90 | Max. 90", text(R.id.btnRangeSpeedAlert1));
        assertEquals("Min. 90 | Max. 90", text(R.id.btnRangeSpeedAlert2));
        assertEquals(View.VISIBLE, visibility(R.id.layoutMaxAlertButtons));
        assertEquals(View.GONE, visibility(R.id.layoutRangeAlertButtons));
        // The gauge's middle label is half its end value: 180 / 2 = 90.
        assertEquals("90", text(R.id.tvGaugeTextMiddle));
        assertEquals("180", text(R.id.tvGaugeTextEnd));
        CustomGauge gauge = activity.findViewById(R.id.gauge);
        assertEquals(180, gauge.getEndValue());

        // Setting the speed in the repository, not on a view, means only the activity's observer
        // can carry it to the text and the gauge, once idle delivers it.
        settings().setCurrentSpeed(57);
        idle();
        assertEquals("57", text(R.id.tvCurrentSpeed));
        assertEquals(57, gauge.getValue());
    }

    @Test
    public void alertModeTabsSwitchButtonsAndTheChoiceSurvivesARestart() {
        launch();
        tap(R.id.btnRangeSpeedAlertMode);
        assertEquals(View.VISIBLE, visibility(R.id.layoutRangeAlertButtons));
        assertEquals(View.GONE, visibility(R.id.layoutMaxAlertButtons));
        assertEquals(R.drawable.button_line_bottom_active, background(R.id.btnRangeSpeedAlertMode));

        // Clearing the locator and launching again acts as a restart. The range layout still
        // showing afterwards proves the mode was stored, not just held in the view.
        ServiceLocator.destroy();
        launch();
        assertEquals(View.VISIBLE, visibility(R.id.layoutRangeAlertButtons));
        assertEquals(View.GONE, visibility(R.id.layoutMaxAlertButtons));

        tap(R.id.btnMaxSpeedAlertMode);
        assertEquals(View.VISIBLE, visibility(R.id.layoutMaxAlertButtons));
        assertEquals(View.GONE, visibility(R.id.layoutRangeAlertButtons));
        assertEquals(R.drawable.button_line_bottom_active, background(R.id.btnMaxSpeedAlertMode));
        // Clearing the locator before reading makes getAlertMode come from storage. The value is
        // 0, the mode written by the last tap on the Max tab.
        ServiceLocator.destroy();
        assertEquals(0, settings().getAlertMode());
    }

    /** Max and Range presets each highlight the tapped button and store it. */
    @Test
    public void presetButtonsAreHighlightedAndStored() {
        launch();
        // On first launch, with nothing stored, the first Max preset is the active one.
        assertEquals(R.drawable.button_circle_active, background(R.id.btnMaxSpeedAlert1));
        assertEquals(R.drawable.button_circle_inactive, background(R.id.btnMaxSpeedAlert2));

        tap(R.id.btnMaxSpeedAlert2);
        assertEquals(R.drawable.button_circle_inactive, background(R.id.btnMaxSpeedAlert1));
        assertEquals(R.drawable.button_circle_active, background(R.id.btnMaxSpeedAlert2));
        // Preset indexes start at 0, so tapping the second button stores 1.
        assertEquals(1, settings().getMaxButtonSelected());

        tap(R.id.btnRangeSpeedAlertMode);
        tap(R.id.btnRangeSpeedAlert2);
        assertEquals(R.drawable.button_circle_inactive, background(R.id.btnRangeSpeedAlert1));
        assertEquals(R.drawable.button_circle_active, background(R.id.btnRangeSpeedAlert2));
        assertEquals(1, settings().getRangeButtonSelected());
        // Choosing a Range preset leaves the stored Max choice at 1.
        assertEquals(1, settings().getMaxButtonSelected());
    }

    /** Two taps, so a stale cached status would fail the way back. */
    @Test
    public void bellTogglesTheStoredAlertSettingAndItsLook() {
        launch();
        assertEquals(R.drawable.ic_bell_off_with_ripple, background(R.id.btnAlertStatus));

        tap(R.id.btnAlertStatus);
        assertTrue(settings().isAlertEnable());
        assertEquals(R.drawable.ic_bell_on_with_ripple, background(R.id.btnAlertStatus));

        tap(R.id.btnAlertStatus);
        assertFalse(settings().isAlertEnable());
        assertEquals(R.drawable.ic_bell_off_with_ripple, background(R.id.btnAlertStatus));
    }

    @Test
    public void resetClearsTheShownFigures() {
        launch();
        settings().setMaxSpeed(88, false);
        settings().setAlertCount(3, false);
        settings().setDistance(12.5f, false);
        // 3725 s is 1 h, 2 min and 5 s, so the timer reads "01:02:05".
        settings().setElapsedSeconds(3725L);
        idle();
        assertEquals("88kph", text(R.id.tvMaxSpeed));
        assertEquals("3", text(R.id.tvAlertsCount));
        assertEquals("12.5km", text(R.id.tvDistance));
        assertEquals("01:02:05", text(R.id.tvElapsedTime));

        tap(R.id.btnResetInfo);
        assertEquals("0kph", text(R.id.tvMaxSpeed));
        assertEquals("0", text(R.id.tvAlertsCount));
        assertEquals("0.0km", text(R.id.tvDistance));
        assertEquals("00:00:00", text(R.id.tvElapsedTime));
    }

    /** Denied at the dialog, granted at the dialog, and already granted at the start. */
    @Test
    public void startIsEnabledOnlyOnceThePermissionIsGranted() {
        launch();
        // Launching asks for fine location. Robolectric records that request, which gives the
        // request code and permission array to answer below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertFalse(activity.findViewById(R.id.btnStartStop).isEnabled());

        // Calling onRequestPermissionsResult directly stands in for the user's answer in the
        // dialog. A denial leaves start disabled.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertFalse(activity.findViewById(R.id.btnStartStop).isEnabled());

        // The permission is granted in the shadow application first, so the app's actual
        // permission state matches the granted result reported next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(activity.findViewById(R.id.btnStartStop).isEnabled());

        // A fresh launch with the permission already held makes no request at all, and start is
        // enabled from the outset.
        launch();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(activity.findViewById(R.id.btnStartStop).isEnabled());
    }

    /** Of two permissions asked at once, one granted and one denied is no success, and only the denied one is reported. */
    @Test
    public void aPartlyGrantedRequestReportsOnlyTheDeniedPermission() {
        launch();
        // Collects each listener callback in order, so the assertion checks both which callbacks
        // fired and how many times.
        final List<String> events = new ArrayList<>();
        String[] both = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
        PermissionUtil.requestPermission(activity, both, 7, new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onHasPermission() {
                events.add("all granted");
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                events.add("denied " + permission[0]);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                events.add("denied, don't ask " + permission[0]);
            }
        });
        // Results pair with the permissions by index: fine location granted, CAMERA denied.
        PermissionUtil.onRequestPermissionsResult(7, both,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Exactly one event is expected. It is the don't-ask variant, not onHasPermission and not
        // the plain denial, and it names only CAMERA.
        assertEquals(Collections.singletonList("denied, don't ask " + Manifest.permission.CAMERA), events);
    }

    @Test
    public void routesButtonOpensTheRoutesList() {
        launch();
        tap(R.id.btnRoutesList);
        // getNextStartedActivity returns the Intent the activity started. Its component's class
        // name identifies the target screen.
        assertEquals(RoutesListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
