/*
 * Tests tracking end to end under Robolectric. It taps the main screen's buttons and hands the
 * intents that the taps start to TrackerService by hand. It then feeds simulated GPS fixes through
 * the shadow LocationManager and reads the screen, the notifications, the MediaPlayers that were
 * created and the Room rows that were saved. setUp resets the static singletons so each test
 * starts clean. The helpers run every step on the main looper, and await polls for work that runs
 * on background threads. The service built by the first start() is reused until the test ends.
 */
package com.dalriza.fnccontrolvelocidad.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.ServiceLocator;
import com.dalriza.fnccontrolvelocidad.data.model.db.RouteModel;
import com.dalriza.fnccontrolvelocidad.data.model.db.TrackerModel;
import com.dalriza.fnccontrolvelocidad.lifecycle.CurrentLocationListener;
import com.dalriza.fnccontrolvelocidad.myApp;
import com.dalriza.fnccontrolvelocidad.utils.Constants;
import com.dalriza.fnccontrolvelocidad.utils.NotificationHelper;
import com.dalriza.fnccontrolvelocidad.utils.TimerSingletonInSeconds;
import com.dalriza.fnccontrolvelocidad.view.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.function.BooleanSupplier;

/** Tracking: Start/Stop on the main screen, TrackerService, its fixes, alerts, beeps and the saved route. */
@RunWith(RobolectricTestRunner.class)
public class TrackerServiceTest {
    /**
     * Expected text colour of the current speed while an alert is active.
     */
    private static final int RED = 0xFFD32F2F;
    /**
     * Expected text colour of the current speed when no alert is active.
     */
    private static final int WHITE = 0xFFFFFFFF;

    private Application app;
    private MainActivity activity;
    private TrackerService service;
    /**
     * Every MediaPlayer the app creates, in creation order; assertAlert and stop empty the list.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Resets the ServiceLocator before each test.
        ServiceLocator.destroy();
        // The singletons outlive a test: drop them so they bind to this test's application.
        stopTimer();
        setStatic(TimerSingletonInSeconds.class, "_instance", null);
        setStatic(CurrentLocationListener.class, "mInstance", null);
        setStatic(NotificationHelper.class, "sInstance", null);
        app = RuntimeEnvironment.getApplication();
        // Granted before launch, so the app finds the permission already in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        for (int raw : new int[] {R.raw.beep02, R.raw.beep07}) {
            // Each beep is registered with a 300 ms duration and no preparation delay, so it
            // reaches completion after 300 ms of looper time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        // Records every MediaPlayer the app creates, so assertAlert can inspect the beep.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() throws Exception {
        stopTimer();
    }

    @Test
    public void startRunsTheForegroundServiceAndCountsTime() throws Exception {
        launch();
        // The timer shows zero before Start.
        assertEquals("00:00:00", text(R.id.tvElapsedTime));
        start();

        assertEquals(app.getString(R.string.notificacion_monitoring_speed),
                shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(shadowOf(notifications()).getNotification(Constants.NOTIFICATION_ID.TRACKER_SERVICE));
        assertEquals(app.getString(R.string.button_start_text_on), text(R.id.btnStartStop));
        // Real time has to pass for the timer thread to tick. The startsWith check then requires
        // the elapsed time to be under ten seconds.
        await(() -> !text(R.id.tvElapsedTime).equals("00:00:00"));
        assertTrue(text(R.id.tvElapsedTime).startsWith("00:00:0"));
    }

    @Test
    public void fixesUpdateSpeedMaxDistanceAndAlerts() throws Exception {
        launch();
        start();
        // Speeds are in m/s and the screen shows km/h: 20 × 3.6 = 72.
        fix(40.00, 20, 5);          // 72 km/h, first fix: no distance
        fix(40.01, 30, 5);          // 108 km/h over the default max 90, ~1.11 km
        assertEquals("108", text(R.id.tvCurrentSpeed));
        assertEquals("1.1km", text(R.id.tvDistance));
        // The alert stays uncounted while the speed is still over the maximum.
        assertEquals("0", text(R.id.tvAlertsCount));

        fix(40.02, 10, 2000);       // 36 km/h; accuracy worse than the 1.1 km moved: no distance
        assertEquals("36", text(R.id.tvCurrentSpeed));
        assertEquals("108kph", text(R.id.tvMaxSpeed));
        assertEquals("1.1km", text(R.id.tvDistance));
        // The alert is counted when the speed drops back under the maximum. The max speed keeps
        // the peak value of 108.
        assertEquals("1", text(R.id.tvAlertsCount));

        fix(40.03, 10, 5);          // measured from the last counted fix: 2.22 km more
        // 1.11 + 2.22 = 3.33 km, shown with one decimal as 3.3km.
        assertEquals("3.3km", text(R.id.tvDistance));

        Location noSpeed = new Location(LocationManager.GPS_PROVIDER);
        noSpeed.setLatitude(41);
        send(noSpeed);              // fixes without speed are ignored
        assertEquals("36", text(R.id.tvCurrentSpeed));
        assertEquals("3.3km", text(R.id.tvDistance));
    }

    @Test
    public void maxAndRangeModesAlertAndBeep() throws Exception {
        // Range preset 2 is given a minimum of 30 and a maximum of 50, and the alert bell is
        // switched on.
        prefs().putString("MAX_SPEED_ALERT_2", "50").putString("MIN_SPEED_ALERT_2", "30")
                .putBoolean("ALERT_STATUS", true).commit();
        launch();

        // Range mode, preset Range 2 (Min. 30 | Max. 50)
        click(R.id.btnRangeSpeedAlertMode);
        click(R.id.btnRangeSpeedAlert2);
        assertEquals("Min. 30 | Max. 50", text(R.id.btnRangeSpeedAlert2));
        start();
        fix(40.000, 15, 5);         // 54 km/h, above Range 2's max 50 (Max 1, 90, stays the selected max preset)
        // In range mode, going over the maximum plays beep02, and the count is still 0 while the
        // alert lasts.
        assertAlert(true, "0", R.raw.beep02);
        fix(40.001, 10, 5);         // 36 km/h, inside the range
        assertAlert(false, "1", 0);
        fix(40.002, 5, 5);          // 18 km/h, below min
        // Falling below the minimum plays beep07. In the next fix the return to the range brings
        // the count to 2.
        assertAlert(true, "1", R.raw.beep07);
        fix(40.003, 10, 5);
        assertAlert(false, "2", 0);
        stop();

        // Max mode, preset Max 2 (50)
        click(R.id.btnMaxSpeedAlertMode);
        click(R.id.btnMaxSpeedAlert2);
        start();
        fix(40.000, 5, 5);          // 18 km/h: no minimum in Max mode
        assertAlert(false, "0", 0);
        fix(40.001, 15, 5);         // 54 km/h, above max
        // In max mode, going over the maximum plays beep07.
        assertAlert(true, "0", R.raw.beep07);
        fix(40.002, 10, 5);
        assertAlert(false, "1", 0);
        stop();

        // Bell off: alerts still count, nothing plays
        click(R.id.btnAlertStatus);
        start();
        fix(40.000, 15, 5);
        assertAlert(true, "0", 0);
        fix(40.001, 10, 5);
        assertAlert(false, "1", 0);
    }

    @Test
    public void stopSavesTheRouteAndItsPoints() throws Exception {
        // Sets miles and alert mode 1, using range preset 1 with a minimum of 20 and a maximum of
        // 60.
        prefs().putBoolean("UNIT_IN_MILES", true).putInt("ALERT_MODE", 1)
                .putString("MIN_SPEED_ALERT_1", "20").putString("MAX_SPEED_ALERT_1", "60").commit();
        launch();
        start();
        // 30 m/s × 2.237 ≈ 67 mph. Each 0.01° step of latitude is about 0.69 mi.
        fix(40.00, 30, 5);          // 67 mph, above max
        fix(40.01, 20, 5);          // 44 mph, alert counted; 0.69 mi
        fix(40.02, 30, 5);          // 67 mph, alert on at Stop
        assertEquals("67", text(R.id.tvCurrentSpeed));
        // 2 × 0.69 = 1.38 mi, shown rounded as 1.4mi while the saved distance is 1.3.
        assertEquals("1.4mi", text(R.id.tvDistance));
        assertEquals(RED, ((TextView) activity.findViewById(R.id.tvCurrentSpeed)).getCurrentTextColor());
        // Advances the clock 5 s, which sets the expected elapsed time of 5000 to 5999 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent finish = tapStartStop();
        assertEquals(Constants.SERVICE_ACTION.FINISH_TRACKING_ACTION, finish.getAction());
        // The tap only records the intent, so the test delivers it to the service itself.
        service.onStartCommand(finish, 0, 2);
        idle();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        // After Finish, the speed resets to 0 in white and the button shows its off text.
        assertEquals("0", text(R.id.tvCurrentSpeed));
        assertEquals(WHITE, ((TextView) activity.findViewById(R.id.tvCurrentSpeed)).getCurrentTextColor());
        assertEquals(app.getString(R.string.button_start_text_off), text(R.id.btnStartStop));

        List<RouteModel> routes = awaitRows(myApp.getInstance().getDB().routeDAO().getAllRoutes(), 1);
        RouteModel route = routes.get(0);
        // The route is named after its start time, formatted with the FULL date style and the
        // MEDIUM time style in the default locale.
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM, Locale.getDefault())
                .format(route.getDateTimeStart()), route.getName());
        assertTrue(route.getElapsedTime() >= 5000 && route.getElapsedTime() < 6000);   // 5 s, in ms
        assertEquals(0, new BigDecimal("1.3").compareTo(route.getDistance()));  // 1.38 mi, one decimal kept
        assertEquals(67, route.getMaxSpeed());
        // Only the alert that ended at 44 mph counts. The one still on at Stop does not.
        assertEquals(1, route.getAlertsCount());
        assertTrue(route.getUnitInMiles());
        assertEquals(1, route.getAlertMode());
        assertEquals(60, route.getAlertMaxSpeed());
        assertEquals(20, route.getAlertMinSpeed());

        List<TrackerModel> points = awaitRows(
                myApp.getInstance().getDB().trackerDAO().getAllTrackerDataByRouteID(route.getUid()), 3);
        int alerts = 0;
        for (TrackerModel p : points) {
            assertEquals(route.getUid(), p.getRouteID());
            assertTrue(p.getUnitInMiles());
            alerts += p.getAlert() ? 1 : 0;
            // All three fixes are saved. The two at 67 mph carry the alert flag and the one at 44
            // mph does not.
            assertEquals(p.getAlert() ? 67 : 44, p.getSpeed());
        }
        assertEquals(2, alerts);
    }

    @Test
    public void aSecondTripStartsFromItsOwnFirstFix() throws Exception {
        launch();
        start();
        fix(42.00, 12, 5);
        fix(42.01, 12, 5);
        List<Runnable> saves = new ArrayList<>();
        // Held saves go into the list instead of running, so the second Start happens before the
        // first trip is written.
        ShadowPausedAsyncTask.overrideExecutor(saves::add);   // the first trip is saved only after the next Start
        stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the next route gets another uid

        start();
        // Restores the normal executor and then runs the held save tasks on the serial executor.
        ShadowPausedAsyncTask.overrideExecutor(null);
        saves.forEach(AsyncTask.SERIAL_EXECUTOR::execute);
        LiveData<List<RouteModel>> routes = myApp.getInstance().getDB().routeDAO().getAllRoutes();
        long first = awaitRows(routes, 1).get(0).getUid();
        // The Start cleared the live list, not the points the first trip hands to its save
        awaitRows(myApp.getInstance().getDB().trackerDAO().getAllTrackerDataByRouteID(first), 2);
        fix(43.00, 12, 5);
        fix(43.01, 12, 5);          // ~1.11 km from its own first fix, not from 42.01
        assertEquals("1.1km", text(R.id.tvDistance));
        stop();
        List<RouteModel> both = awaitRows(routes, 2);
        // Picks the route whose uid differs from the first, whichever order the rows come in.
        RouteModel second = both.get(both.get(0).getUid() == first ? 1 : 0);
        assertEquals(0, new BigDecimal("1.1").compareTo(second.getDistance()));
        for (TrackerModel p : awaitRows(myApp.getInstance().getDB().trackerDAO().getAllTrackerDataByRouteID(second.getUid()), 2)) {
            // Every saved point of the second trip comes from its own fixes at latitude 43 and
            // above.
            assertTrue(p.getLatitude() >= 43);
        }
    }

    @Test
    public void serviceCommands() throws Exception {
        Intent empty = new Intent(app, TrackerService.class);
        // A start command without an action makes the service stop itself.
        TrackerService idle = Robolectric.buildService(TrackerService.class, empty).create().startCommand(0, 1).get();
        assertTrue(shadowOf(idle).isStoppedBySelf());

        CurrentLocationListener location = CurrentLocationListener.getInstance(app);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Starts tracking through the service alone, without the main screen.
        startDirectly();
        assertTrue(location.hasActiveObservers());
        assertTrue(TimerSingletonInSeconds.getInstance().hasActiveObservers());

        // Leaving the foreground keeps tracking
        service.onStartCommand(action(Constants.SERVICE_ACTION.STOP_TRACKER_ACTION_FOREGROUND), 0, 2);
        idle();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertTrue(location.hasActiveObservers());

        service.onStartCommand(action(Constants.SERVICE_ACTION.STOP_TRACKER_ACTION), 0, 3);
        idle();
        assertFalse(location.hasActiveObservers());
        assertFalse(TimerSingletonInSeconds.getInstance().hasActiveObservers());
        // No location listener remains registered, so the LocationManager sends no more updates.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // --- helpers ---

    private void launch() {
        // setup() takes MainActivity through create, start, resume and visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private Intent tapStartStop() {
        click(R.id.btnStartStop);
        // Robolectric records a started service without running it. The tests take the intent from
        // here and pass it to the service.
        return shadowOf(app).getNextStartedService();
    }

    private void start() {
        Intent intent = tapStartStop();
        assertEquals(Constants.SERVICE_ACTION.START_TRACKER_ACTION_FOREGROUND, intent.getAction());
        // The first start builds the service, which runs onCreate and then onStartCommand.
        if (service == null) {
            service = Robolectric.buildService(TrackerService.class, intent).create().startCommand(0, 1).get();
        } else {
            service.onStartCommand(intent, 0, 3);   // Finish leaves the service running: the same one restarts
        }
        idle();
    }

    private void startDirectly() {
        service = Robolectric.buildService(TrackerService.class,
                action(Constants.SERVICE_ACTION.START_TRACKER_ACTION_FOREGROUND)).create().startCommand(0, 1).get();
        idle();
    }

    private void stop() {
        service.onStartCommand(tapStartStop(), 0, 2);
        idle();
        // Empties the recorded players, so the next assertAlert sees only beeps from the new trip.
        players.clear();
    }

    private Intent action(String action) {
        return new Intent(app, TrackerService.class).setAction(action);
    }

    /** A GPS fix on a meridian at the given latitude, with a speed in m/s. */
    private void fix(double latitude, float speed, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        // The longitude is fixed, so fixes differ only in latitude. Each 0.01° step is about 1.11
        // km.
        location.setLongitude(-3.0);
        location.setSpeed(speed);
        location.setAccuracy(accuracy);
        send(location);
    }

    private void send(Location location) {
        // The fix gets the current wall-clock and elapsed-realtime timestamps.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // The shadow delivers the fix to every registered listener. idle then runs the main-thread
        // observers that update the screen.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** The speed's colour, the alert count, and which beep (0 for none) the last fix started. */
    private void assertAlert(boolean red, String count, int beep) {
        TextView speed = activity.findViewById(R.id.tvCurrentSpeed);
        assertEquals(red ? "speed should be red (alert)" : "speed should be white", red ? RED : WHITE, speed.getCurrentTextColor());
        assertEquals(count, text(R.id.tvAlertsCount));
        if (beep == 0) {
            assertTrue(players.isEmpty());
        } else {
            // Exactly one player must have been created for the last fix, and it must be playing
            // the expected beep.
            assertEquals(1, players.size());
            ShadowMediaPlayer player = shadowOf(players.get(0));
            assertEquals(beep, player.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            // 300 ms matches the duration registered in setUp.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // released once played
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
        players.clear();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private android.content.SharedPreferences.Editor prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app).edit();
    }

    private <T> List<T> awaitRows(LiveData<List<T>> query, int rows) throws Exception {
        // An empty observer keeps the LiveData active, so the query runs and delivers rows. It is
        // removed once the expected count arrives.
        Observer<List<T>> keepActive = value -> { };
        query.observeForever(keepActive);
        await(() -> query.getValue() != null && query.getValue().size() == rows);
        query.removeObserver(keepActive);
        return query.getValue();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each try runs the looper, checks the condition and then sleeps 10 ms of real time.
        for (int i = 0; i < 500; i++) {   // up to 5 s of real time for the background threads
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void stopTimer() throws Exception {
        // Reads the private static Timer by reflection, so a running timer can be cancelled
        // between tests.
        Field timer = TimerSingletonInSeconds.class.getDeclaredField("timer");
        timer.setAccessible(true);
        if (timer.get(null) != null) {
            ((Timer) timer.get(null)).cancel();
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // Lets setUp reset private static singleton fields by name.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
