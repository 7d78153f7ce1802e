/*
 * Starts the app in Robolectric and performs a single scripted launch. It resolves the launcher
 * activity from the package manager, grants whatever permission that activity asked for, and then
 * prints every visible text on the screen. It ends by printing whether the Start button is
 * enabled.
 */
package com.dalriza.fnccontrolvelocidad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: Robolectric hosts the app. Launches the manifest's launcher activity as Android does,
 * grants the location permission as a user would at the dialog, and prints what the screen shows.
 * Kept out of the default test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry is looked up by package name, so the activity class is
        // never named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs the tasks that onCreate posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow records the last requestPermissions call. The result is null if the activity
        // asked for nothing.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // The permission is granted on the shadow application first, so later permission
            // checks pass. Only then is the callback fed all-granted results, as a real dialog
            // would send.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            System.out.println("Permission granted: " + String.join(", ", request.requestedPermissions));
        }
        // Runs the work that the grant triggered before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        View start = activity.findViewById(R.id.btnStartStop);
        System.out.println("Start button enabled: " + start.isEnabled());
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (!view.isShown()) {
            return;
        }
        // Text views with text are printed in depth-first order, parent before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
