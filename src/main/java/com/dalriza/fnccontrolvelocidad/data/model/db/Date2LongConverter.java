package com.dalriza.fnccontrolvelocidad.data.model.db;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * Converts between dates and epoch milliseconds; null is stored as NULL and read back as null.
 */
public class Date2LongConverter {

    @TypeConverter
    public Date fromTimestamp(Long value) {
        // The value is milliseconds since the epoch, so 1500 becomes a Date 1.5 seconds past it.
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
