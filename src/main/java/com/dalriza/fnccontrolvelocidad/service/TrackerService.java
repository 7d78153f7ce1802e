package com.dalriza.fnccontrolvelocidad.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.arch.lifecycle.LifecycleService;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.dalriza.fnccontrolvelocidad.R;
import com.dalriza.fnccontrolvelocidad.ServiceLocator;
import com.dalriza.fnccontrolvelocidad.data.DataManager;
import com.dalriza.fnccontrolvelocidad.data.RoutesRepository;
import com.dalriza.fnccontrolvelocidad.data.SettingsRepository;
import com.dalriza.fnccontrolvelocidad.data.TrackerRepository;
import com.dalriza.fnccontrolvelocidad.data.model.db.RouteModel;
import com.dalriza.fnccontrolvelocidad.data.model.db.TrackerModel;
import com.dalriza.fnccontrolvelocidad.lifecycle.CurrentLocationListener;
import com.dalriza.fnccontrolvelocidad.myApp;
import com.dalriza.fnccontrolvelocidad.utils.Constants;
import com.dalriza.fnccontrolvelocidad.utils.LogUtil;
import com.dalriza.fnccontrolvelocidad.utils.NotificationHelper;
import com.dalriza.fnccontrolvelocidad.utils.TimerSingletonInSeconds;
import com.dalriza.fnccontrolvelocidad.view.ui.MainActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Foreground service that starts, stops and finishes location tracking of a route.
 */
public class TrackerService extends LifecycleService {

    private static final String TAG = "TrackerService";

    /**
     * Actions accepted by onStartCommand; any other action falls through the switch and does
     * nothing.
     */
    private static final String STOP_TRACKER_ACTION = Constants.SERVICE_ACTION.STOP_TRACKER_ACTION;
    private static final String START_TRACKER_ACTION_FOREGROUND = Constants.SERVICE_ACTION.START_TRACKER_ACTION_FOREGROUND;
    private static final String STOP_TRACKER_ACTION_FOREGROUND = Constants.SERVICE_ACTION.STOP_TRACKER_ACTION_FOREGROUND;
    private static final String FINISH_TRACKING_ACTION = Constants.SERVICE_ACTION.FINISH_TRACKING_ACTION;
    private static final int NOTIFICATION_ID = Constants.NOTIFICATION_ID.TRACKER_SERVICE;

    private RoutesRepository routesRepository;
    private TrackerRepository trackerRepository;
    /**
     * Static so the static LocObserver can read settings; it is set in onCreate, so location
     * callbacks before that would hit null.
     */
    private static SettingsRepository _settings;

    private Long startMillis = 0L;
    private static Location lastLocation;
    /**
     * Tracking state is static and shared with LocObserver; it survives service instances until
     * the next start action resets it.
     */
    private static List<TrackerModel> trackerList = new ArrayList<>();
    private static RouteModel route;
    private static double maxSpeed;
    private static double totalDistance;
    private static boolean alertTag;
    private static int alertsCount;
    private static boolean unit_in_milles;
    private static int maxSpeedAlert;
    private static int minSpeedAlert;
    private static final String CHANNEL_ID = "channel_01";

    private Notification.Builder builder;

    @Override
    public void onCreate() {
        super.onCreate();
        routesRepository = RoutesRepository.getInstance();
        trackerRepository = TrackerRepository.getInstance();
        _settings = ServiceLocator.getInstance().getSettingsRepository();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action stops the service at once instead of leaving it idle in the
        // foreground.
        super.onStartCommand(intent, flags, startId);

        //FOR THE CASE THAT INTENT OR ITS ACTION IS EMPTY
        if(intent==null || intent.getAction()==null){
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }

        switch (intent.getAction()) {

            case START_TRACKER_ACTION_FOREGROUND:
                LogUtil.d(TAG, "START_TRACKER_ACTION_FOREGROUND");
                //INITIALIZE VALUES
                trackerList.clear();
                alertsCount = 0;
                totalDistance = 0.0;
                maxSpeed = 0;
                lastLocation = null;
                // First is false
                alertTag = false;
                // Init new Route
                route = new RouteModel();
                // Date & time
                Date dateTime = new GregorianCalendar().getTime();
                // Elapsed realtime is monotonic and measures the route's time; it restarts at a
                // reboot, so the route id is the wall clock time of the start.
                startMillis = SystemClock.elapsedRealtime();
                route.setUid(dateTime.getTime());
                route.setName(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM, Locale.getDefault()).format(dateTime));
                route.setDateTimeStart(dateTime);
                // Unit
                unit_in_milles = _settings.isUnitInMiles();
                route.setUnitInMiles(unit_in_milles);
                // Alerts
                route.setAlertMode(_settings.getAlertMode());
                if (_settings.getMaxButtonSelected() == 0)
                    maxSpeedAlert = _settings.getMaxSpeedAlert01();
                else
                    maxSpeedAlert = _settings.getMaxSpeedAlert02();
                // Alert mode 0 uses only the max speed; otherwise the min and max speeds come from
                // the selected range preset, as its button shows them. In mode 0 minSpeedAlert
                // keeps whatever value it last held.
                if (_settings.getAlertMode() != DataManager.AlertMode.MAX_SPEED.getType()) {
                    if (_settings.getRangeButtonSelected() == 0) {
                        maxSpeedAlert = _settings.getMaxSpeedAlert01();
                        minSpeedAlert = _settings.getMinSpeedAlert01();
                    } else {
                        maxSpeedAlert = _settings.getMaxSpeedAlert02();
                        minSpeedAlert = _settings.getMinSpeedAlert02();
                    }
                }
                route.setAlertMaxSpeed(maxSpeedAlert);
                route.setAlertMinSpeed(minSpeedAlert);
                route.setMaxSpeed((int) maxSpeed);
                route.setAlertsCount(alertsCount);
                // Distance starts at 0.00 with two decimals; HALF_UP rounds, for example 1.005
                // becomes 1.01.
                route.setDistance(new BigDecimal(totalDistance).setScale(2, RoundingMode.HALF_UP));
                route.setElapsedTime(0L);

                //ACTIONS
                startListeningLocationChanges();          //GET UPDATES
                break;

            case STOP_TRACKER_ACTION_FOREGROUND:
                LogUtil.d(TAG, "STOP_TRACKER_ACTION_FOREGROUND");
                //REMOVE THE SERVICE FROM FOREGROUND
                stopForeground(true);
                break;

            case STOP_TRACKER_ACTION:
                LogUtil.d(TAG, "STOP_TRACKER_ACTION");
                //DETACH LOCATION AND TIMER OBSERVERS
                stopLocationUpdates();
                //STOP SERVICE
                stopSelf();
                break;

            case FINISH_TRACKING_ACTION:
                LogUtil.d(TAG, "FINISH_TRACKING_ACTION");
                // This last case has no break; nothing follows it, so nothing runs twice.
                finishTracking();
        }
        return START_NOT_STICKY;
    }

    private void createNotification() {
        Intent notificacionIntent = new Intent(this, MainActivity.class);
        notificacionIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, 0, notificacionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = NotificationHelper.getInstance(this).getNotification();
        builder.setContentIntent(pendingNotificationIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.notificacion_monitoring_speed))
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis());

        NotificationHelper.getInstance(this).notify(NOTIFICATION_ID, builder);

        // The same id as notify, so the foreground notification replaces the posted one instead of
        // adding another.
        startForeground(NOTIFICATION_ID, builder.build());
    }

    private void dismissNotification() {
        //REMOVE THE TRACKING NOTIFICATION
        NotificationHelper.getInstance(this).cancel(NOTIFICATION_ID); // Same ID of startForeground
    }

    /**
     * Shows the foreground notification and starts observing location changes and the elapsed time timer.
     */
    private void startListeningLocationChanges() {
        createNotification();
        //OBSERVE LOCATION CHANGES TO START TRACKING
        CurrentLocationListener.getInstance(getApplicationContext()).observe(this, LocObserver.getInstance());
        //Start timer to count elapsed time every second and update value in _settings
        TimerSingletonInSeconds.getInstance().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                // Stores elapsed seconds for the UI; the route's own elapsed time is measured
                // separately in finishTracking.
                _settings.setElapsedSeconds(aLong);
            }
        });
    }

    /**
     * Stops location tracking by removing the location and timer observers.
     */
    private void stopLocationUpdates() {

        //REMOVE LOCATION OBSERVERS TO STOP TRACKING
        CurrentLocationListener.getInstance(getApplicationContext()).removeObservers(this);

        //Stop timer observers
        TimerSingletonInSeconds.getInstance().removeObservers(this);
    }

    /**
     * Order matters: updates stop before the totals are read, so no late location changes them
     * after saving.
     */
    private void finishTracking() {
        this.stopLocationUpdates();
        stopForeground(true);
        dismissNotification();

        // Elapsed time in milliseconds since the start action; if no start happened in this
        // instance, startMillis is 0 and this equals the device uptime.
        long elapsed = SystemClock.elapsedRealtime() - startMillis;

        if (route != null) {

            route.setMaxSpeed((int) maxSpeed);
            route.setAlertsCount(alertsCount);
            route.setDistance(new BigDecimal(totalDistance).setScale(2, RoundingMode.HALF_UP));
            route.setElapsedTime(elapsed);

            // The route is saved before its points, which reference it through route.getUid().
            // The points go as a copy, as the next start clears the list while they are saved.
            routesRepository.insertRoute(route);
            trackerRepository.insertTrackers(new ArrayList<>(trackerList));
        }
    }

    /**
     * Computes speed, distance and alerts from each fix and records it as a tracker point in the
     * shared static state.
     */
    private static class LocObserver implements Observer<Location> {

        private static LocObserver mInstance = null;

        public static LocObserver getInstance() {
            if (mInstance == null) {
                mInstance = new LocObserver();
            }
            return mInstance;
        }

        /**
         * Plays a beep with a player of its own, released once it has played.
         */
        private static void playBeep(int beepResId) {
            MediaPlayer player = MediaPlayer.create(myApp.getContext(), beepResId);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }

        @Override
        public void onChanged(@Nullable Location location) {
            // Fixes without speed are ignored entirely, so they add no distance and no point.
            if (location != null && location.hasSpeed()) {
                if (lastLocation == null) {
                    // The first fix only sets the baseline; its distance to itself is 0.
                    lastLocation = location;
                }
                // Meters to miles or kilometers
                double measureMultiplier = unit_in_milles ? 0.000621371 : 0.001;
                // m/s to mph or km/h
                double speed = location.getSpeed() * (unit_in_milles ? 2.236934 : 3.6);
                double distance = lastLocation.distanceTo(location);
                // Calculate distance when send location is more accurate than distance
                if (location.getAccuracy() < distance) {
                    // Calculate distance in miles if metric is miles
                    totalDistance += ((distance * measureMultiplier));
                    lastLocation = location;
                }
                // Max speed from current speed and previous max speed
                if (speed > maxSpeed)
                    maxSpeed = speed;
                // Alert count
                if (_settings.getAlertMode() == DataManager.AlertMode.MAX_SPEED.getType()) {
                    // An alert is counted once when speed falls back under the limit, not for each
                    // fix above it; a run still over the limit at finish is not counted.
                    if (speed > maxSpeedAlert) {
                        alertTag = true;
                        if (_settings.isAlertEnable())
                            playBeep(R.raw.beep07);
                    } else {
                        if (alertTag) {
                            alertsCount++;
                            alertTag = false;
                        }
                    }
                } else {
                    //RANGE ALERT
                    if (speed > maxSpeedAlert || speed < minSpeedAlert) {
                        alertTag = true;
                        if (_settings.isAlertEnable()) {
                            //CHECK TYPE OF ALERT TO BE PLAYED (MAX OR MIN)
                            if (speed > maxSpeedAlert)
                                playBeep(R.raw.beep02);
                            else
                                playBeep(R.raw.beep07);
                        }
                    } else {
                        if (alertTag) {
                            alertsCount++;
                            alertTag = false;
                        }
                    }
                }
                // Create tracker and add to list
                TrackerModel tracker = new TrackerModel();
                // Points are recorded only after a start action has set route; a fix before that
                // would fail here.
                tracker.setRouteID(route.getUid());
                tracker.setLatitude(location.getLatitude());
                tracker.setLongitude(location.getLongitude());
                // Speed is cut to an int, so 36.9 is stored as 36.
                tracker.setSpeed((int) speed);
                tracker.setTimeStamp(new GregorianCalendar().getTime());
                tracker.setAccuracy(location.getAccuracy());
                tracker.setAlert(alertTag);
                tracker.setUnitInMiles(unit_in_milles);
                trackerList.add(tracker);
                // Insert new data
                _settings.setIsAlertCurrentSpeed(alertTag);
                _settings.setCurrentSpeed(tracker.getSpeed());
                // The false argument is passed along to the settings; its meaning is defined
                // there.
                _settings.setMaxSpeed((int) maxSpeed, false);
                _settings.setDistance((float) totalDistance, false);
                _settings.setAlertCount(alertsCount, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
