/*
 * Robolectric tests of the routes list, together with static helpers that MapsActivityTest also
 * uses. Test data is written straight into the app's Room database on a worker thread, since Room
 * refuses main-thread queries. The list is opened through MainActivity's routes button. Tests then
 * poll the main looper until the rows, or the database read back with raw SQL, reach the expected
 * state. Rename and delete go through the row's long-press popup menu and the dialog it opens, and
 * asynchronous database work is awaited before each check.
 */
package com.dalriza.fnccontrolvelocidad.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.ServiceLocator;
import com.dalriza.fnccontrolvelocidad.data.model.db.RouteModel;
import com.dalriza.fnccontrolvelocidad.data.model.db.TrackerModel;
import com.dalriza.fnccontrolvelocidad.myApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RoutesListActivityTest {

    @Before
    public void setUp() {
        ServiceLocator.destroy();
    }

    /** Newest route first, every figure with its unit; mode label in its colour; min speed only in range mode. */
    @Test
    public void listShowsSavedRoutesNewestFirst() throws Exception {
        // Mode 0 is the Max route, shown with the "Max" label. Its min speed of 60 is set but must
        // stay hidden in the list.
        RouteModel max = route(1L, "Morning", 1_600_000_000_000L, 0);
        // 5_025_000 ms is 5025 s, shown as "01:23:45". The end time is 1_600_000_000_000 +
        // 5_025_000 = 1_600_005_025_000.
        max.setElapsedTime(5_025_000L);
        max.setDistance(new BigDecimal("12.5"));
        max.setAlertsCount(3);
        max.setMaxSpeed(97);
        max.setUnitInMiles(false);
        max.setAlertMaxSpeed(90);
        max.setAlertMinSpeed(60);
        RouteModel range = route(2L, "Evening", 1_600_100_000_000L, 1);
        // 7_384_000 ms is 7384 s, shown as "02:03:04". The end time is 1_600_100_000_000 +
        // 7_384_000 = 1_600_107_384_000.
        range.setElapsedTime(7_384_000L);
        range.setDistance(new BigDecimal("8.3"));
        range.setAlertsCount(1);
        range.setMaxSpeed(70);
        // Miles switch the row's labels to mi and mph. The km route shows km and km/h.
        range.setUnitInMiles(true);
        range.setAlertMaxSpeed(65);
        range.setAlertMinSpeed(40);
        save(max);
        save(range);

        RoutesListActivity list = openList();
        RecyclerView rv = rows(list, 2);
        // Built with the same style and locale as the expected dates, so the check does not depend
        // on the machine's locale.
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM, Locale.getDefault());

        // Evening starts later, so it is row 0.
        View first = row(rv, 0);
        assertEquals(Arrays.asList("Evening", format.format(new Date(1_600_100_000_000L)),
                        format.format(new Date(1_600_107_384_000L)), "02:03:04", "h", "8.3", "mi", "1", "alerts",
                        "70", "mph max", "Range", "65 mph"),
                texts(first));
        assertEquals("40 mph", text(first, R.id.tvAlertMinSpeed));
        assertEquals(list.getColor(R.color.colorRangeMode), modeColour(first));
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE), minSpeedVisibility(first));

        View second = row(rv, 1);
        assertEquals(Arrays.asList("Morning", format.format(new Date(1_600_000_000_000L)),
                        format.format(new Date(1_600_005_025_000L)), "01:23:45", "h", "12.5", "km", "3", "alerts",
                        "97", "km/h max", "Max", "90 km/h"),
                texts(second));
        assertEquals(list.getColor(R.color.colorMaxMode), modeColour(second));
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE), minSpeedVisibility(second));
    }

    /** An empty name is refused with a toast and kept out of the DB; a new name is saved and shown. */
    @Test
    public void renameRefusesEmptyNameAndSavesNewOne() throws Exception {
        save(route(1L, "Old", 1_600_000_000_000L, 0));
        RecyclerView rv = rows(openList(), 1);

        rename(rv, "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_enter_valid_name_message),
                ShadowToast.getTextOfLatestToast());
        // Lets any database work the app queued finish first, so the unchanged name is not just a
        // write still in flight.
        finishAsyncTasks();
        assertEquals("Old", sql("SELECT name FROM routes_data WHERE uid = 1"));

        rename(rv, "Commute");
        // The rename is saved off the main thread, so the test polls until the row shows the new
        // name.
        waitFor(() -> "Commute".equals(text(row(rv, 0), R.id.tvName)));
        assertEquals("Commute", sql("SELECT name FROM routes_data WHERE uid = 1"));
    }

    /** No keeps the route; Yes deletes it and, through the foreign key, its points. */
    @Test
    public void deleteAsksAndRemovesRouteWithItsPoints() throws Exception {
        save(route(1L, "Old", 1_600_000_000_000L, 0),
                point(1L, 41.0, 2.0, 1_600_000_001_000L, 50, false),
                point(1L, 41.1, 2.1, 1_600_000_002_000L, 60, false));
        RecyclerView rv = rows(openList(), 1);

        popupMenu(rv, 0, R.id.popup_menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // With No chosen, finishing queued tasks first ensures nothing was deleted later on.
        finishAsyncTasks();
        assertEquals("1", sql("SELECT COUNT(*) FROM routes_data"));
        assertEquals("2", sql("SELECT COUNT(*) FROM tracker_data"));

        popupMenu(rv, 0, R.id.popup_menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion is asynchronous. The empty adapter marks its end, and the point count then
        // shows the cascade.
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("0", sql("SELECT COUNT(*) FROM routes_data"));
        assertEquals("0", sql("SELECT COUNT(*) FROM tracker_data"));
    }

    // ---- shared with MapsActivityTest ----

    static RouteModel route(long uid, String name, long start, int mode) {
        // Defaults of 60 s elapsed, distance 1 and kilometres. Callers override only the fields a
        // test checks.
        RouteModel route = new RouteModel();
        route.setUid(uid);
        route.setName(name);
        route.setDateTimeStart(new Date(start));
        route.setElapsedTime(60_000L);
        route.setDistance(BigDecimal.ONE);
        route.setUnitInMiles(false);
        route.setAlertMode(mode);
        return route;
    }

    static TrackerModel point(long routeId, double lat, double lon, long time, int speed, boolean alert) {
        // Points are stored in kilometres, the same unit the route helper uses.
        TrackerModel point = new TrackerModel();
        point.setRouteID(routeId);
        point.setLatitude(lat);
        point.setLongitude(lon);
        point.setTimeStamp(new Date(time));
        point.setSpeed(speed);
        point.setAlert(alert);
        point.setUnitInMiles(false);
        return point;
    }

    /** Saves a route and its points through the app's DAOs (Room refuses the main thread). */
    static void save(RouteModel route, TrackerModel... points) throws Exception {
        db(() -> {
            myApp.getInstance().getDB().routeDAO().insertRoute(route);
            // The route goes in before its points, because points refer to it through the foreign
            // key.
            myApp.getInstance().getDB().trackerDAO().insertTrackers(Arrays.asList(points));
            return null;
        });
    }

    /**
     * Returns column 0 of the first row as a string, so a COUNT(*) comes back as "1" or "0". The
     * cursor is closed by try-with-resources.
     */
    static String sql(String query) throws Exception {
        return db(() -> {
            try (Cursor c = myApp.getInstance().getDB().query(query, null)) {
                c.moveToFirst();
                return c.getString(0);
            }
        });
    }

    /**
     * Runs the work on a new thread and blocks up to 10 s. A failure inside it surfaces as
     * ExecutionException, and a hang surfaces as TimeoutException.
     */
    static <T> T db(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }

    /** AsyncTasks run one after another: once this one is done, those the app started before it are too. */
    static void finishAsyncTasks() throws Exception {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }
        }.execute().get(10, TimeUnit.SECONDS);
        // Applies what those tasks posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 10 ms for up to 10 s. The main looper is idled before each check, so results
     * that background work posts to the main thread can arrive. When the deadline passes, the
     * assert fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** The main screen's routes button starts the list. */
    static RoutesListActivity openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnRoutesList).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RoutesListActivity.class.getName(), intent.getComponent().getClassName());
        // The list is built from the same Intent the button started, so it gets whatever extras
        // MainActivity put in it.
        return Robolectric.buildActivity(RoutesListActivity.class, intent).setup().get();
    }

    /** Waits until the list shows n rows. */
    static RecyclerView rows(RoutesListActivity list, int n) throws InterruptedException {
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // The child count must also match, because findViewHolderForAdapterPosition only finds
        // rows that have been laid out.
        waitFor(() -> rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // Returns null for a position that is not laid out, and itemView then throws
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        // This order matches the expected lists in listShowsSavedRoutesNewestFirst.
        for (int id : new int[] {R.id.tvName, R.id.tvDateTimeStart, R.id.tvDateTimeEnd, R.id.tvElapsedTime,
                R.id.tvElapsedTimeUnit, R.id.tvDistance, R.id.tvDistanceUnit, R.id.tvAlertsCount,
                R.id.tvAlertsCountUnit, R.id.tvMaxSpeed, R.id.tvMaxSpeedUnit, R.id.tvAlertMode,
                R.id.tvAlertMaxSpeed}) {
            texts.add(text(row, id));
        }
        return texts;
    }

    private static int modeColour(View row) {
        // The cast assumes the mode label's background is a plain colour. Any other drawable
        // throws ClassCastException.
        return ((ColorDrawable) row.findViewById(R.id.tvAlertMode).getBackground()).getColor();
    }

    private static List<Integer> minSpeedVisibility(View row) {
        return Arrays.asList(row.findViewById(R.id.tvAlertMinSpeed).getVisibility(),
                row.findViewById(R.id.tvAlertMinSpeedLabel).getVisibility(),
                row.findViewById(R.id.tvAlertSpeedSeparator).getVisibility());
    }

    /** Long-presses a row and taps the popup menu's item. */
    private static void popupMenu(RecyclerView rv, int position, int itemId) {
        row(rv, position).performLongClick();
        // The latest popup window is the row's menu, and its content is a ListView with one entry
        // per menu item.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItemImpl) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                // Clicks by position after finding the entry whose id matches. If no entry
                // matches, nothing is clicked.
                menu.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void rename(RecyclerView rv, String name) {
        popupMenu(rv, 0, R.id.popup_menu_rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etUserInputDialog)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
