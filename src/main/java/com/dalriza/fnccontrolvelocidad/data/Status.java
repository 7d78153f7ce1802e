/*
 * Three result states: SUCCESS, ERROR and LOADING, with no data attached.
 */
package com.dalriza.fnccontrolvelocidad.data;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
