package com.dalriza.fnccontrolvelocidad.utils;

import java.math.BigDecimal;

/**
 * contains all math options to use for the project
 */

public class MathUtil {

    private MathUtil() {
    }

    /**
     * Method converts a double value with several decimal positions to a float with fewer decimal values
     *
     * @param d            the value to convert
     * @param decimalPlace number of decimal places to keep
     * @param roundingMode rounding mode to be used
     * @return the converted value in an float type
     */
    public static float roundToFloatFromDouble(double d, int decimalPlace, int roundingMode) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 is stored slightly below
        // 2.675 and rounds with HALF_UP to 2.67, not 2.68.
        BigDecimal bigDecimal = new BigDecimal(d);
        // roundingMode is one of the BigDecimal.ROUND_* int constants; a negative decimalPlace
        // rounds to tens, hundreds and so on.
        bigDecimal = bigDecimal.setScale(decimalPlace, roundingMode);
        // Narrowing to float can bring back digits beyond decimalPlace, because most decimal
        // fractions have no exact float form.
        return bigDecimal.floatValue();
    }

    /**
     * Method converts a double value with several decimal positions to a double with fewer decimal values
     *
     * @param d            the value to convert
     * @param decimalPlace number of decimal places to keep
     * @param roundingMode rounding mode to be used
     * @return the converted value in an double type
     */
    public static double roundToDoubleFromDouble(double d, int decimalPlace, int roundingMode) {
        BigDecimal bigDecimal = new BigDecimal(d);
        bigDecimal = bigDecimal.setScale(decimalPlace, roundingMode);
        return bigDecimal.doubleValue();
    }

    /**
     * Method converts a float value with several decimal positions to a float with fewer decimal values
     *
     * @param f            the value to convert
     * @param decimalPlace number of decimal places to keep
     * @param roundingMode rounding mode to be used
     * @return the converted value in an float type
     */
    public static float roundToFloatFromFloat(float f, int decimalPlace, int roundingMode) {
        // The float is widened exactly, so 0.1f becomes about 0.100000001 before rounding, not
        // 0.1.
        BigDecimal bigDecimal = new BigDecimal(f);
        bigDecimal = bigDecimal.setScale(decimalPlace, roundingMode);
        return bigDecimal.floatValue();
    }

    /**
     * Method converts a float value with several decimal positions to a double with fewer decimal values
     *
     * @param f            the value to convert
     * @param decimalPlace number of decimal places to keep
     * @param roundingMode rounding mode to be used
     * @return the converted value in an double type
     */
    public static double roundToDoubleFromFloat(float f, int decimalPlace, int roundingMode) {
        BigDecimal bigDecimal = new BigDecimal(f);
        bigDecimal = bigDecimal.setScale(decimalPlace, roundingMode);
        return bigDecimal.doubleValue();
    }
}
