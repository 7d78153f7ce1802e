package com.dalriza.fnccontrolvelocidad.utils;

/**
 * Unboxing helpers for the binding classes; a null value unboxes to the type's default.
 */
public class DynamicUtil {

    /**
     * null reads as false, so unboxing never throws.
     */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    /**
     * null reads as 0.
     */
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
