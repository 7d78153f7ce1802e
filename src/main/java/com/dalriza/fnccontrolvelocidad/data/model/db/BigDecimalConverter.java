/*
 * Stores a BigDecimal as a Long holding ten times its value, and converts back by dividing by ten;
 * null passes through both ways.
 */
package com.dalriza.fnccontrolvelocidad.data.model.db;

import android.arch.persistence.room.TypeConverter;

import java.math.BigDecimal;

public class BigDecimalConverter {

    @TypeConverter
    public static BigDecimal fromLong(Long l) {
        return l == null? null : new BigDecimal(l).divide(new BigDecimal(10));
    }

    @TypeConverter
    public static Long toLong(BigDecimal decimal) {
        // For example, 12.34 becomes 123.4 and longValue keeps 123, so only one decimal digit
        // survives a round trip.
        return decimal == null ? null : decimal.multiply(new BigDecimal(10)).longValue();
    }

}
