/*
 * Declares no methods, and the TrackerRepository shown here does not implement it.
 */
package com.dalriza.fnccontrolvelocidad.data;

public interface ITrackerRepository {
}
