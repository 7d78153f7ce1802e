/*
 * Runs a runtime permission request and reports its outcome to a RequestPermissionListener.
 * requestPermission stores the activity, request code and listener in static fields, then reports
 * success at once (below Android M, or when every permission is already granted) or asks the
 * system only for the missing ones. The system's answer reaches the activity, which must pass it
 * to onRequestPermissionsResult; that method checks the stored code and either reports success or,
 * for each denied permission, tells the listener whether a rationale may still be shown or the
 * user chose not to be asked again. Only one request is tracked at a time.
 */
package com.dalriza.fnccontrolvelocidad.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请工具
 */
public class PermissionUtil {
    // 日历
    public static String CALENDAR_READ_CALENDAR = Manifest.permission.READ_CALENDAR;
    public static String CALENDAR_WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;
    // 相机
    public static String CAMERA = Manifest.permission.CAMERA;
    // 联系人
    public static String CONTACTS_GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
    public static String CONTACTS_READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    public static String CONTACTS_WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS;
    // 定位
    public static String LOCATION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static String LOCATION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    // 麦克风
    public static String MICROPHONE_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    // 手机
    public static String PHONE_ADD_VOICEMAIL = Manifest.permission.ADD_VOICEMAIL;
    public static String PHONE_CALL_PHONE = Manifest.permission.CALL_PHONE;
    public static String PHONE_PROCESS_OUTGOING_CALLS = Manifest.permission.PROCESS_OUTGOING_CALLS;
    public static String PHONE_READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;
    public static String PHONE_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static String PHONE_USE_SIP = Manifest.permission.USE_SIP;
    public static String PHONE_WRITE_CALL_LOG = Manifest.permission.WRITE_CALL_LOG;
    // 传感器
    public static String SENSORS_BODY_SENSORS = Manifest.permission.BODY_SENSORS;
    // 短信
    public static String SMS_READ_SMS = Manifest.permission.READ_SMS;
    public static String SMS_RECEIVE_MMS = Manifest.permission.RECEIVE_MMS;
    public static String SMS_RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;
    public static String SMS_RECEIVE_WAP_PUSH = Manifest.permission.RECEIVE_WAP_PUSH;
    public static String SMS_SEND_SMS = Manifest.permission.SEND_SMS;
    // 存储空间
    public static String STORAGE_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static String STORAGE_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Static state shared by requestPermission and onRequestPermissionsResult; a second request
     * before the first result arrives overwrites the code and listener, so the first result is
     * then dropped by the code check.
     */
    private static Activity mActivity;
    private static int mRequestCode;
    private static RequestPermissionListener mRequestPermissionListener;

    public PermissionUtil() {
    }

    /**
     * 请求单一或多个权限
     *
     * @param activity                  activity
     * @param permissions               请求的权限数组
     * @param RequestCode               请求码
     * @param requestPermissionListener 请求权限的回调
     */
    public static void requestPermission(
            Activity activity, @NonNull String[] permissions, int RequestCode,
            RequestPermissionListener requestPermissionListener
    ) {
        mActivity = activity;
        mRequestCode = RequestCode;
        mRequestPermissionListener = requestPermissionListener;

        // The listener must be non-null, since it is called directly here and in every later
        // callback.
        if (!needRequestRuntimePermissions()) {
            mRequestPermissionListener.onHasPermission();
            return;
        }

        requestUnGrantedPermissions(permissions, RequestCode);
    }

    /**
     * Runtime permissions exist from API 23; below it, manifest permissions are granted at
     * install, so nothing is checked at all.
     */
    private static boolean needRequestRuntimePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    private static void requestUnGrantedPermissions(String[] permissions, int RequestCode) {
        // Only missing permissions are requested; if none are missing, the system dialog is
        // skipped and success is reported synchronously.
        String[] unGrantedPermissions = findUnGrantedPermissions(permissions);
        if (unGrantedPermissions.length == 0) {
            mRequestPermissionListener.onHasPermission();
        } else {
            // The result arrives later through the activity's own onRequestPermissionsResult and
            // is matched by RequestCode.
            ActivityCompat.requestPermissions(mActivity, unGrantedPermissions, RequestCode);
        }
    }

    private static boolean isPermissionGranted(String permission) {
        return ActivityCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String[] findUnGrantedPermissions(String[] permissions) {
        List<String> unGrantedPermissionList = new ArrayList<>();

        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                unGrantedPermissionList.add(permission);
            }
        }

        return unGrantedPermissionList.toArray(new String[0]);
    }

    /**
     * 判断权限请求的结果
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 判断结果
     */
    public static void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        // Results with another request code belong to other requests and are ignored without
        // calling the listener.
        if (requestCode == mRequestCode) {
            // Success only when every requested permission was granted.
            if (isPermissionRequestSuccess(grantResults)) {
                mRequestPermissionListener.onHasPermission();
            } else {
                // permissions and grantResults are parallel arrays, so one index pairs each
                // permission with its result; the listener is called once per denied permission.
                for (int index = 0; index < permissions.length; ++index) {
                    String permission = permissions[index];
                    // Granted ones are not reported as denied.
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }
                    if (judgePermission(mActivity, permission)) {
                        mRequestPermissionListener.onUserHasAlreadyTurnedDown(permission);
                    } else {
                        mRequestPermissionListener.onUserHasAlreadyTurnedDownAndDontAsk(permission);
                    }
                }
            }
        }
    }

    /**
     * @return true: showRationale, false: goApplicationSettings
     */
    private static boolean judgePermission(Context context, String permission) {
        // True means the user denied once and can still be asked with an explanation; false after
        // a denial usually means the user chose not to be asked again or a policy blocks the
        // permission.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            return true;
        }
        return false;
    }

    private static boolean isPermissionRequestSuccess(int[] grantResults) {
        // Every result must be granted. An empty array, as when the request is interrupted, counts
        // as failure.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    /**
     * Success arrives through onHasPermission; each denial callback here receives a single
     * permission even though the signature takes varargs.
     */
    public interface RequestPermissionListener {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }
}
