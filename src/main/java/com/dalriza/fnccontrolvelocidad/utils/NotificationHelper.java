/*
 * Wraps a Context to post and cancel notifications through one lazily fetched NotificationManager.
 * On Android O and later, building a helper registers a low-importance channel with id
 * PRIMARY_CHANNEL, and getNotification returns builders tied to that channel. Callers fill a
 * builder from getNotification and pass it to notify with an id that cancel later takes.
 */
package com.dalriza.fnccontrolvelocidad.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

import com.dalriza.fnccontrolvelocidad.R;

/**
 * NotificationHelper es un helper, cuando queramos lanzar una notification, a la tarea simplificará el trabajo
 */

public class NotificationHelper extends ContextWrapper {

    private static NotificationHelper sInstance;

    /**
     * Id of the notification channel used by this helper.
     */
    public static final String PRIMARY_CHANNEL = "default";

    private NotificationManager manager;

    public NotificationHelper(Context context) {
        super(context);

        // Channels exist only from API 26, so older devices skip this; a channel must be
        // registered before notifications are posted to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel oChannel = new NotificationChannel(PRIMARY_CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);

            // Configure the notification channel.
            oChannel.setLightColor(Color.BLUE);
            oChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);


            getManager().createNotificationChannel(oChannel);
        }
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept so the shared instance does not hold the Activity or
            // Service that asked first; synchronized makes concurrent first calls create one
            // instance.
            sInstance = new NotificationHelper(context.getApplicationContext());
        }
        return sInstance;
    }


    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return manager;
    }

    /**
     * The builder is built on each call; reusing an id replaces the notification already shown
     * under it.
     */
    public void notify(int id, Notification.Builder builder) {
        getManager().notify(id, builder.build());
    }

    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(getApplicationContext(),PRIMARY_CHANNEL);
        }
        else
            return new Notification.Builder(getApplicationContext());
    }

    public void cancel(int id) {
        getManager().cancel(id);
    }
}
