/*
 * Converts a GregorianCalendar to epoch milliseconds and back for Room columns. Unlike
 * BigDecimalConverter, it rejects null in both directions with a NullPointerException.
 */
package com.dalriza.fnccontrolvelocidad.data.model.db;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarConverter{
    @TypeConverter
    public static GregorianCalendar fromLong(Long l){
        if (l == null) {
            throw new NullPointerException("must not be null");
        }
        // The calendar takes the device's default time zone and locale; only its instant comes
        // from the stored value.
        final GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(new Date(l));
        return cal;
    }

    @TypeConverter
    public static Long toLong(GregorianCalendar cal){
        if (cal == null) {
            throw new NullPointerException("must not be null");
        }
        return cal.getTimeInMillis();
    }
}
