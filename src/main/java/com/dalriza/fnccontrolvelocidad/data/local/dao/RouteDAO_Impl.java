/*
 * Implements RouteDAO on a RoomDatabase by turning RouteModel fields into statement parameters and
 * turning cursor columns back into RouteModel objects. The constructor builds one adapter for each
 * kind of write (insert-or-replace, delete by uid, update by uid) plus a shared bulk-delete
 * statement. Each write method wraps its adapter in a transaction that commits only if no
 * exception escapes. The row count runs once on the caller's thread, while the route list re-runs
 * whenever routes_data changes. Nullable fields map to SQL NULL, booleans to 1 or 0, and dates and
 * distances pass through two converters.
 */
package com.dalriza.fnccontrolvelocidad.data.local.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.dalriza.fnccontrolvelocidad.data.model.db.BigDecimalConverter;
import com.dalriza.fnccontrolvelocidad.data.model.db.Date2LongConverter;
import com.dalriza.fnccontrolvelocidad.data.model.db.RouteModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class RouteDAO_Impl implements RouteDAO {
    // Database that every adapter, statement and query below is bound to; it also supplies the
    // transactions and the invalidation tracker.
    private final RoomDatabase __db;

    // Insert-or-replace writer for RouteModel, built once in the constructor and reused by
    // insertRoute.
    private final EntityInsertionAdapter __insertionAdapterOfRouteModel;

    // Instance converter used both when binding date_time_start for writes and when reading it
    // back in getAllRoutes; distance goes through static BigDecimalConverter methods instead.
    private final Date2LongConverter __date2LongConverter = new Date2LongConverter();

    // Deletes one row per RouteModel, matched on uid only.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRouteModel;

    // Rewrites every column of the row whose uid equals the model's uid.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfRouteModel;

    // Pooled statement for deleting all rows, acquired and released around each deleteAllRoutes
    // call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllRoutes;

    public RouteDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRouteModel = new EntityInsertionAdapter<RouteModel>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes parameter indexes 1 to 11 used in bind below, so
                // adding a column means changing both together.
                return "INSERT OR REPLACE INTO `routes_data`(`uid`,`name`,`date_time_start`,`distance`,`elapsed_time`,`alerts_count`,`max_speed`,`unit_in_miles`,`alert_mode`,`alert_max_speed`,`alert_min_speed`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RouteModel value) {
                // Nullable wrapper fields are checked and bound as NULL rather than unboxed, which
                // would throw for a null uid, name or elapsed time.
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUid());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                final Long _tmp;
                // The date goes through the converter first, and a null result is stored as NULL.
                _tmp = __date2LongConverter.dateToTimestamp(value.getDateTimeStart());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                final Long _tmp_1;
                // Distance is stored as the long that BigDecimalConverter.toLong yields; fromLong
                // turns it back on read.
                _tmp_1 = BigDecimalConverter.toLong(value.getDistance());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                if (value.getElapsedTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getElapsedTime());
                }
                // Alert count, max speed, alert mode and the two alert speeds are primitives, so
                // they are bound without a null check.
                stmt.bindLong(6, value.getAlertsCount());
                stmt.bindLong(7, value.getMaxSpeed());
                final Integer _tmp_2;
                // The Boolean is stored as 1 or 0 and null stays NULL; for example, true binds 1
                // at index 8.
                if (value.getUnitInMiles() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getUnitInMiles() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_2);
                }
                stmt.bindLong(9, value.getAlertMode());
                stmt.bindLong(10, value.getAlertMaxSpeed());
                stmt.bindLong(11, value.getAlertMinSpeed());
            }
        };
        this.__deletionAdapterOfRouteModel = new EntityDeletionOrUpdateAdapter<RouteModel>(__db) {
            @Override
            public String createQuery() {
                // Only the uid is bound; a null uid makes the condition `uid = NULL`, which
                // matches no row in SQL, so nothing is deleted.
                return "DELETE FROM `routes_data` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RouteModel value) {
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUid());
                }
            }
        };
        this.__updateAdapterOfRouteModel = new EntityDeletionOrUpdateAdapter<RouteModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop this statement with an exception, so
                // the surrounding transaction rolls back. SET uid and WHERE uid both take the
                // model's own uid, so the key stays the same.
                return "UPDATE OR ABORT `routes_data` SET `uid` = ?,`name` = ?,`date_time_start` = ?,`distance` = ?,`elapsed_time` = ?,`alerts_count` = ?,`max_speed` = ?,`unit_in_miles` = ?,`alert_mode` = ?,`alert_max_speed` = ?,`alert_min_speed` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RouteModel value) {
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUid());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                final Long _tmp;
                _tmp = __date2LongConverter.dateToTimestamp(value.getDateTimeStart());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = BigDecimalConverter.toLong(value.getDistance());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                if (value.getElapsedTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getElapsedTime());
                }
                stmt.bindLong(6, value.getAlertsCount());
                stmt.bindLong(7, value.getMaxSpeed());
                final Integer _tmp_2;
                if (value.getUnitInMiles() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getUnitInMiles() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_2);
                }
                stmt.bindLong(9, value.getAlertMode());
                stmt.bindLong(10, value.getAlertMaxSpeed());
                stmt.bindLong(11, value.getAlertMinSpeed());
                // Parameter 12 is the WHERE key; a null uid matches no row, so the update changes
                // nothing.
                if (value.getUid() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getUid());
                }
            }
        };
        // SharedSQLiteStatement compiles this query once and lends it out, so repeated bulk
        // deletes reuse one statement.
        this.__preparedStmtOfDeleteAllRoutes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM routes_data";
                return _query;
            }
        };
    }

    @Override
    public long insertRoute(RouteModel route) {
        long _result;
        // setTransactionSuccessful is reached only when the insert did not throw, so
        // endTransaction in the finally block commits on success and rolls back otherwise.
        __db.beginTransaction();
        try {
            // Yields the SQLite row id of the inserted or replacing row.
            _result = __insertionAdapterOfRouteModel.insertAndReturnId(route);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _result;
    }

    @Override
    public void deleteRoute(RouteModel... route) {
        __db.beginTransaction();
        try {
            // All given routes are deleted in one transaction, so an exception on any of them
            // rolls back the rest; an empty array runs no deletion.
            __deletionAdapterOfRouteModel.handleMultiple(route);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRoute(RouteModel route) {
        __db.beginTransaction();
        try {
            // Binds the model and executes the update once.
            __updateAdapterOfRouteModel.handle(route);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllRoutes() {
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRoutes.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllRoutes.release(_stmt);
        }
    }

    @Override
    public LiveData<List<RouteModel>> getAllRoutes() {
        final String _sql = "SELECT * FROM routes_data ORDER BY date_time_start DESC";
        // No arguments are bound. The statement is kept for the LiveData's lifetime because
        // compute re-runs it on each invalidation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // ComputableLiveData calls compute when the LiveData becomes active and again after each
        // invalidate, then publishes each new list to observers.
        return new ComputableLiveData<List<RouteModel>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<RouteModel> compute() {
                // The observer is created and registered only on the first compute, so re-runs
                // don't add duplicate observers.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("routes_data") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    // The observer is registered weakly, so the tracker doesn't keep this LiveData
                    // alive; any write to routes_data triggers invalidate and a fresh query.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Columns are looked up by name once per cursor, so the query works regardless
                    // of column order; a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfDateTimeStart = _cursor.getColumnIndexOrThrow("date_time_start");
                    final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
                    final int _cursorIndexOfElapsedTime = _cursor.getColumnIndexOrThrow("elapsed_time");
                    final int _cursorIndexOfAlertsCount = _cursor.getColumnIndexOrThrow("alerts_count");
                    final int _cursorIndexOfMaxSpeed = _cursor.getColumnIndexOrThrow("max_speed");
                    final int _cursorIndexOfUnitInMiles = _cursor.getColumnIndexOrThrow("unit_in_miles");
                    final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alert_mode");
                    final int _cursorIndexOfAlertMaxSpeed = _cursor.getColumnIndexOrThrow("alert_max_speed");
                    final int _cursorIndexOfAlertMinSpeed = _cursor.getColumnIndexOrThrow("alert_min_speed");
                    // The list is sized to the row count so it need not grow while rows are added.
                    final List<RouteModel> _result = new ArrayList<RouteModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RouteModel _item;
                        _item = new RouteModel();
                        final Long _tmpUid;
                        // isNull is checked before getLong so a NULL column becomes a null Long
                        // instead of a number.
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        }
                        _item.setUid(_tmpUid);
                        final String _tmpName;
                        // getString already returns null for a NULL column, so no check is needed.
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDateTimeStart)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDateTimeStart);
                        }
                        _item.setDateTimeStart(__date2LongConverter.fromTimestamp(_tmp));
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDistance)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDistance);
                        }
                        _item.setDistance(BigDecimalConverter.fromLong(_tmp_2));
                        final Long _tmpElapsedTime;
                        if (_cursor.isNull(_cursorIndexOfElapsedTime)) {
                            _tmpElapsedTime = null;
                        } else {
                            _tmpElapsedTime = _cursor.getLong(_cursorIndexOfElapsedTime);
                        }
                        _item.setElapsedTime(_tmpElapsedTime);
                        final int _tmpAlertsCount;
                        // Primitive columns are read directly, with no NULL check.
                        _tmpAlertsCount = _cursor.getInt(_cursorIndexOfAlertsCount);
                        _item.setAlertsCount(_tmpAlertsCount);
                        final int _tmpMaxSpeed;
                        _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
                        _item.setMaxSpeed(_tmpMaxSpeed);
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUnitInMiles)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfUnitInMiles);
                        }
                        final Boolean _tmpUnitInMiles;
                        // Any non-zero value means true: a stored 1 reads back as true, 0 as
                        // false, and NULL stays null.
                        if (_tmp_3 == null) {
                            _tmpUnitInMiles = null;
                        } else {
                            _tmpUnitInMiles = _tmp_3 != 0;
                        }
                        _item.setUnitInMiles(_tmpUnitInMiles);
                        final int _tmpAlertMode;
                        _tmpAlertMode = _cursor.getInt(_cursorIndexOfAlertMode);
                        _item.setAlertMode(_tmpAlertMode);
                        final int _tmpAlertMaxSpeed;
                        _tmpAlertMaxSpeed = _cursor.getInt(_cursorIndexOfAlertMaxSpeed);
                        _item.setAlertMaxSpeed(_tmpAlertMaxSpeed);
                        final int _tmpAlertMinSpeed;
                        _tmpAlertMinSpeed = _cursor.getInt(_cursorIndexOfAlertMinSpeed);
                        _item.setAlertMinSpeed(_tmpAlertMinSpeed);
                        _result.add(_item);
                    }
                    // Rows arrive ordered by date_time_start descending, and SQLite puts NULL
                    // start times last in this order.
                    return _result;
                } finally {
                    // The cursor is closed in the finally block so it is freed even if a column
                    // lookup throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query statement goes back to the pool only when this object is finalized by
                // the garbage collector.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public int getNumberOfRows() {
        final String _sql = "SELECT COUNT(*) FROM routes_data";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs synchronously on the calling thread, unlike getAllRoutes.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // COUNT(*) yields one row; the 0 fallback covers an empty cursor anyway.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released back to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
