/*
 * Holds one location sample as a tracker_data row linked to a route, and also as a Parcelable.
 * Rows are indexed on route and time together, and deleting the parent route cascades to its
 * samples. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order and encoding, because the parcel carries no field names. CREATOR rebuilds objects through
 * that constructor.
 */
package com.dalriza.fnccontrolvelocidad.data.model.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

@Entity(tableName = "tracker_data", indices = {@Index(value = {"route_id", "timestamp"})},
		foreignKeys = @ForeignKey(entity = RouteModel.class,
				parentColumns = "uid",
				childColumns = "route_id",
				onDelete = ForeignKey.CASCADE))
public class TrackerModel implements Parcelable {

	// Room's autoGenerate treats an int uid of 0 as unset, so a new sample gets its id from SQLite
	// on insert.
	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = "uid")
	private int uid;

	// Nullable. When set, it must match an existing routes_data uid, which is checked because
	// foreign keys are switched on at open.
	@ColumnInfo(name = "route_id")
	private Long RouteID;

	@ColumnInfo(name = "latitude")
	private Double Latitude;

	@ColumnInfo(name = "longitude")
	private Double Longitude;

	// Primitive, so the speed column is NOT NULL and an unset speed is stored as 0.
	@ColumnInfo(name = "speed")
	private int Speed;

	@ColumnInfo(name = "timestamp")
	@TypeConverters(Date2LongConverter.class)
	private Date TimeStamp;

	@ColumnInfo(name = "accuracy")
	private Float Accuracy;

	@ColumnInfo(name = "alert")
	private Boolean Alert;

	@ColumnInfo(name = "unit_in_miles")
	private Boolean unitInMiles;

	public Boolean getUnitInMiles() {
		return unitInMiles;
	}

	public void setUnitInMiles(Boolean unitInMiles) {
		this.unitInMiles = unitInMiles;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public Long getRouteID() {
		return RouteID;
	}

	public void setRouteID(Long routeID) {
		RouteID = routeID;
	}

	public Double getLatitude() {
		return Latitude;
	}

	public void setLatitude(Double latitude) {
		Latitude = latitude;
	}

	public Double getLongitude() {
		return Longitude;
	}

	public void setLongitude(Double longitude) {
		Longitude = longitude;
	}

	public int getSpeed() {
		return Speed;
	}

	public void setSpeed(int speed) {
		Speed = speed;
	}

	public Date getTimeStamp() {
		return TimeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		TimeStamp = timeStamp;
	}

	public Float getAccuracy() {
		return Accuracy;
	}

	public void setAccuracy(Float accuracy) {
		Accuracy = accuracy;
	}

	public Boolean getAlert() {
		return Alert;
	}

	public void setAlert(Boolean alert) {
		Alert = alert;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Boxed fields go through writeValue, which writes a type tag and so keeps null;
		// primitives use writeInt.
		dest.writeInt(this.uid);
		dest.writeValue(this.RouteID);
		dest.writeValue(this.Latitude);
		dest.writeValue(this.Longitude);
		dest.writeInt(this.Speed);
		// A null TimeStamp is written as -1, which the Parcel constructor turns back into null.
		dest.writeLong(this.TimeStamp != null ? this.TimeStamp.getTime() : -1);
		dest.writeValue(this.Accuracy);
		dest.writeValue(this.Alert);
		dest.writeValue(this.unitInMiles);
	}

	public TrackerModel() {
	}

	protected TrackerModel(Parcel in) {
		this.uid = in.readInt();
		// readValue mirrors writeValue, and each cast matches the type written at the same
		// position in writeToParcel.
		this.RouteID = (Long) in.readValue(Long.class.getClassLoader());
		this.Latitude = (Double) in.readValue(Double.class.getClassLoader());
		this.Longitude = (Double) in.readValue(Double.class.getClassLoader());
		this.Speed = in.readInt();
		long tmpTimeStamp = in.readLong();
		this.TimeStamp = tmpTimeStamp == -1 ? null : new Date(tmpTimeStamp);
		this.Accuracy = (Float) in.readValue(Float.class.getClassLoader());
		this.Alert = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.unitInMiles = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	public static final Parcelable.Creator<TrackerModel> CREATOR = new Parcelable.Creator<TrackerModel>() {
		@Override
		public TrackerModel createFromParcel(Parcel source) {
			return new TrackerModel(source);
		}

		@Override
		public TrackerModel[] newArray(int size) {
			return new TrackerModel[size];
		}
	};
}
