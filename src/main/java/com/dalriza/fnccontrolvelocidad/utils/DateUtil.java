/*
 * Formats durations given in seconds or milliseconds as text, splitting the total into the largest
 * unit first and carrying the remainder down to smaller ones. Negative input throws
 * IllegalArgumentException in all four methods, and fractions below a second are dropped, not
 * rounded.
 */
package com.dalriza.fnccontrolvelocidad.utils;

import java.util.concurrent.TimeUnit;

/**
 * contains time and duration formatting helpers for the project
 */

public class DateUtil {

    private static final String TAG = DateUtil.class.getSimpleName();

    private DateUtil() {
    }

    /**
     * convertimos segundos a horas, minutos y segundos
     *
     * @param secondsIncoming tiempo en segundos
     * @return String with time
     */
    public static String getSecondsToHoursAndMinutesAndSeconds(long secondsIncoming) {
        // Zero passes this check, so 0 formats as 00:00:00.
        if (secondsIncoming < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        // Integer division splits the total: 3725 s gives 3725/3600 = 1 hour, (3725 % 3600)/60 = 2
        // minutes and 3725 % 60 = 5 seconds, formatted as 01:02:05.
        long hours = secondsIncoming / 3600;
        long minutes = (secondsIncoming % 3600) / 60;
        long seconds = secondsIncoming % 60;
        String timeString;

        // Each part gets a leading zero only below 10, so 100 hours or more print in full, such as
        // 100:00:00 for 360000 s.
        if (hours < 10) {
            timeString = "0" + hours;
        } else {
            timeString = String.valueOf(hours);
        }
        timeString += ":";
        if (minutes < 10) {
            timeString += "0" + minutes;
        } else {
            timeString += String.valueOf(minutes);
        }
        timeString += ":";
        if (seconds < 10) {
            timeString += "0" + seconds;
        } else {
            timeString += String.valueOf(seconds);
        }
        return timeString;
    }

    /**
     * convertimos milisegundos a minutos y segundos
     *
     * @param millisecondsIncoming tiempo en milisegundos
     * @return String with time
     */
    public static String getMillisToMinutesAndSeconds(long millisecondsIncoming) {
        if (millisecondsIncoming < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        // Minutes are not capped at 59: 3,725,000 ms gives 62 minutes, leaving 5,000 ms that
        // become 5 seconds, so the result is 62:05.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisecondsIncoming);
        millisecondsIncoming -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisecondsIncoming);
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static String getMillisToHoursAndMinutesAndSeconds(long millisecondsIncoming) {
        if (millisecondsIncoming < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        // Every whole hour goes into hours, so more than a day still shows as hours: 90,000,000 ms
        // gives 25:00:00, and %02d widens past two digits when needed.
        long hours = TimeUnit.MILLISECONDS.toHours(millisecondsIncoming);
        millisecondsIncoming -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisecondsIncoming);
        millisecondsIncoming -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisecondsIncoming);

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * convertimos milisegundos a días, horas, minutos y segundos
     *
     * @param milliseconds tiempo en milisegundos
     * @return String with time
     */
    public static String getMillisToDaysAndHoursAndMinutesAndSeconds(long milliseconds) {

        if (milliseconds < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        long remainingMillis = milliseconds;

        // Each unit is removed before the next is taken: 90,061,000 ms leaves 3,661,000 after one
        // day, 61,000 after one hour and 1,000 after one minute, giving 1 Days 1 Hours 1 Minutes 1
        // Seconds.
        long days = TimeUnit.MILLISECONDS.toDays(remainingMillis);
        remainingMillis = remainingMillis - TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(remainingMillis);
        remainingMillis = remainingMillis - TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis);
        remainingMillis = remainingMillis - TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis);

        // Values are appended without padding, and the unit words stay plural even for 0 or 1.
        StringBuilder sb = new StringBuilder(64);
        sb.append(days);
        sb.append(" Days ");
        sb.append(hours);
        sb.append(" Hours ");
        sb.append(minutes);
        sb.append(" Minutes ");
        sb.append(seconds);
        sb.append(" Seconds");

        return (sb.toString());
    }
}
