/*
 * Holds one recorded route as a row of routes_data, and can be Java-serialized because every field
 * type is Serializable. Boxed fields map to nullable columns and primitive int fields to NOT NULL
 * ones, as the schema in AppDatabase_Impl shows. TrackerModel rows point at uid through route_id,
 * and deleting a route removes them by cascade.
 */
package com.dalriza.fnccontrolvelocidad.data.model.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@Entity(tableName = "routes_data")
public class RouteModel implements Serializable {

	/**
	 * Not marked autoGenerate. Any tracker_data.route_id must equal an existing uid here or be
	 * null, because foreign keys are enforced on open.
	 */
	@PrimaryKey
	@ColumnInfo(name = "uid")
	private Long uid;

	@ColumnInfo(name = "name")
	private String Name;

	@ColumnInfo(name = "date_time_start")
	@TypeConverters(Date2LongConverter.class)
	private Date DateTimeStart;

	/**
	 * Stored as an integer ten times the value, so the distance keeps one decimal place; 5.25 is
	 * saved as 52 and reads back as 5.2.
	 */
	@ColumnInfo(name = "distance")
	@TypeConverters(BigDecimalConverter.class)
	private BigDecimal Distance;

	@ColumnInfo(name = "elapsed_time")
	private Long ElapsedTime;

	/**
	 * Primitive ints default to 0 and their columns are NOT NULL, so a freshly built route saves 0
	 * here rather than null.
	 */
	@ColumnInfo(name = "alerts_count")
	private int AlertsCount;

	@ColumnInfo(name = "max_speed")
	private int MaxSpeed;

	@ColumnInfo(name = "unit_in_miles")
	private Boolean UnitInMiles;

	@ColumnInfo(name = "alert_mode")
	private int AlertMode;

	@ColumnInfo(name = "alert_max_speed")
	private int AlertMaxSpeed;

	@ColumnInfo(name = "alert_min_speed")
	private int AlertMinSpeed;

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public Date getDateTimeStart() {
		return DateTimeStart;
	}

	public void setDateTimeStart(Date dateTimeStart) {
		DateTimeStart = dateTimeStart;
	}

	public BigDecimal getDistance() {
		return Distance;
	}

	public void setDistance(BigDecimal distance) {
		Distance = distance;
	}

	public Long getElapsedTime() {
		return ElapsedTime;
	}

	public void setElapsedTime(Long elapsedTime) {
		ElapsedTime = elapsedTime;
	}

	public int getAlertsCount() {
		return AlertsCount;
	}

	public void setAlertsCount(int alertsCount) {
		AlertsCount = alertsCount;
	}

	public int getMaxSpeed() {
		return MaxSpeed;
	}

	public void setMaxSpeed(int maxSpeed) {
		MaxSpeed = maxSpeed;
	}

	public Boolean getUnitInMiles() {
		return UnitInMiles;
	}

	public void setUnitInMiles(Boolean unitInMiles) {
		UnitInMiles = unitInMiles;
	}

	public int getAlertMode() {
		return AlertMode;
	}

	public void setAlertMode(int alertMode) {
		AlertMode = alertMode;
	}

	public int getAlertMaxSpeed() {
		return AlertMaxSpeed;
	}

	public void setAlertMaxSpeed(int alertMaxSpeed) {
		AlertMaxSpeed = alertMaxSpeed;
	}

	public int getAlertMinSpeed() {
		return AlertMinSpeed;
	}

	public void setAlertMinSpeed(int alertMinSpeed) {
		AlertMinSpeed = alertMinSpeed;
	}
}
