/*
 * Stores GPS tracker points in the tracker_data table of a RoomDatabase and reads them back as
 * LiveData. The constructor builds the insert, delete and update adapters and two shared DELETE
 * statements once; the write methods reuse them inside a begin/succeed/end transaction block. Each
 * read method binds its argument into a pooled RoomSQLiteQuery and wraps it in a
 * ComputableLiveData, whose compute() registers a table observer on its first run, runs the query
 * and maps rows with __readTrackerModels. One Date2LongConverter is shared by the binders and the
 * row reader, so timestamps are written and read as epoch milliseconds.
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

import com.dalriza.fnccontrolvelocidad.data.model.db.Date2LongConverter;
import com.dalriza.fnccontrolvelocidad.data.model.db.TrackerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room-style implementation of TrackerDAO; every write runs inside its own transaction and every
 * query argument is bound as a parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class TrackerDAO_Impl implements TrackerDAO {
    // Every adapter, shared statement, transaction and invalidation tracker below comes from this
    // database.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by every insertTrackers call.
    private final EntityInsertionAdapter __insertionAdapterOfTrackerModel;

    // A single converter instance serves both binders and __readTrackerModels.
    private final Date2LongConverter __date2LongConverter = new Date2LongConverter();

    // Used by deleteTracker; matches a row by the model's uid.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTrackerModel;

    // Used by updateTracker; rewrites every column of the row whose uid matches.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfTrackerModel;

    // Acquired and released around each call so the compiled statement can be reused.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPointsByRouteID;

    // Same acquire/release pattern as the route-scoped delete, but with no argument to bind.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPoints;

    // Each adapter receives the database so its SQL is compiled against it; nothing is executed
    // here.
    public TrackerDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the nine columns in the same order as the INSERT column list. nullif turns a uid
        // of 0 into NULL, so SQLite assigns the next uid of the AUTOINCREMENT key.
        this.__insertionAdapterOfTrackerModel = new EntityInsertionAdapter<TrackerModel>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a model whose uid already exists replaces that row instead of
                // failing; for example uid 5 overwrites row 5, while uid 0 inserts a new row.
                return "INSERT OR REPLACE INTO `tracker_data`(`uid`,`route_id`,`latitude`,`longitude`,`speed`,`timestamp`,`accuracy`,`alert`,`unit_in_miles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrackerModel value) {
                // uid is a primitive int and is always bound; no null check is needed.
                stmt.bindLong(1, value.getUid());
                if (value.getRouteID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getRouteID());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindDouble(3, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, value.getLongitude());
                }
                // speed is also primitive, so it is bound directly and is never NULL.
                stmt.bindLong(5, value.getSpeed());
                final Long _tmp;
                // A null Date becomes a null Long and is stored as NULL.
                _tmp = __date2LongConverter.dateToTimestamp(value.getTimeStamp());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                if (value.getAccuracy() == null) {
                    stmt.bindNull(7);
                } else {
                    // Accuracy is bound as a double here but is read back with getFloat in
                    // __readTrackerModels.
                    stmt.bindDouble(7, value.getAccuracy());
                }
                final Integer _tmp_1;
                if (value.getAlert() == null) {
                    _tmp_1 = null;
                } else {
                    // Booleans are stored as 1 or 0; a null Boolean stays NULL rather than
                    // becoming 0.
                    _tmp_1 = value.getAlert() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getUnitInMiles() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getUnitInMiles() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_2);
                }
            }
        };
        // Deletes match on uid only.
        this.__deletionAdapterOfTrackerModel = new EntityDeletionOrUpdateAdapter<TrackerModel>(__db) {
            @Override
            public String createQuery() {
                // A model whose uid matches no row deletes nothing and raises no error.
                return "DELETE FROM `tracker_data` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrackerModel value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        // Binds ten parameters: the nine SET values, then the uid again for the WHERE clause.
        this.__updateAdapterOfTrackerModel = new EntityDeletionOrUpdateAdapter<TrackerModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement; setting uid to the
                // same value as the WHERE uid leaves the key unchanged.
                return "UPDATE OR ABORT `tracker_data` SET `uid` = ?,`route_id` = ?,`latitude` = ?,`longitude` = ?,`speed` = ?,`timestamp` = ?,`accuracy` = ?,`alert` = ?,`unit_in_miles` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrackerModel value) {
                stmt.bindLong(1, value.getUid());
                if (value.getRouteID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getRouteID());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindDouble(3, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, value.getLongitude());
                }
                stmt.bindLong(5, value.getSpeed());
                final Long _tmp;
                _tmp = __date2LongConverter.dateToTimestamp(value.getTimeStamp());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                if (value.getAccuracy() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getAccuracy());
                }
                final Integer _tmp_1;
                if (value.getAlert() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getAlert() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getUnitInMiles() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getUnitInMiles() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_2);
                }
                // Parameter 10 is the WHERE uid; if no row has it, nothing is updated.
                stmt.bindLong(10, value.getUid());
            }
        };
        this.__preparedStmtOfDeleteAllPointsByRouteID = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows of one route are removed; the argument is bound in
                // deleteAllPointsByRouteID.
                String _query = "DELETE FROM tracker_data WHERE route_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllPoints = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause this empties the whole table.
                String _query = "DELETE FROM tracker_data";
                return _query;
            }
        };
    }

    @Override
    public void insertTrackers(List<TrackerModel> trackers) {
        // The transaction opens before the adapter runs so a failure partway rolls back every row
        // already written.
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so either every row is saved or none.
            __insertionAdapterOfTrackerModel.insert(trackers);
            // Only reached if insert did not throw; without this call endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed, committing or rolling back.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTracker(TrackerModel trackers) {
        __db.beginTransaction();
        try {
            // handle binds the model's uid and runs the DELETE inside the open transaction.
            __deletionAdapterOfTrackerModel.handle(trackers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateTracker(TrackerModel tracker) {
        __db.beginTransaction();
        try {
            // handle binds all ten parameters from the one model and runs the UPDATE.
            __updateAdapterOfTrackerModel.handle(tracker);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllPointsByRouteID(String routeID) {
        // The statement is taken from the shared pool before the transaction and given back in
        // finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPointsByRouteID.acquire();
        __db.beginTransaction();
        try {
            // The text is bound as given; SQLite compares it with the INTEGER route_id as a number.
            int _argIndex = 1;
            // A null routeID binds NULL; in SQL route_id = NULL is never true, so no row is
            // deleted.
            if (routeID == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, routeID);
            }
            // The count of deleted rows is returned by executeUpdateDelete but ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, so the next caller can reuse the compiled
            // statement.
            __preparedStmtOfDeleteAllPointsByRouteID.release(_stmt);
        }
    }

    @Override
    public void deleteAllPoints() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPoints.acquire();
        __db.beginTransaction();
        try {
            // Deletes every row inside the transaction; an exception skips
            // setTransactionSuccessful and rolls back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllPoints.release(_stmt);
        }
    }

    @Override
    public LiveData<TrackerModel> getTrackerDataByUid(String uid) {
        // The uid arrives as a String and is bound as text.
        final String _sql = "SELECT * FROM tracker_data WHERE uid = ?";
        // The second argument is the number of bind parameters, here one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        // compute() runs when the LiveData becomes active and again after each invalidate(),
        // reusing the same bound statement.
        return new ComputableLiveData<TrackerModel>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected TrackerModel compute() {
                // The observer is created on the first compute only, so each LiveData registers at
                // most one.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("tracker_data") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any write to tracker_data marks the data stale, so the query runs
                            // again and observers get the new result.
                            invalidate();
                        }
                    };
                    // The tracker holds this observer weakly; it stays registered only while
                    // _observer keeps it reachable.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each compute reads through a fresh cursor from the same statement.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final List<TrackerModel> _items = __readTrackerModels(_cursor);
                    // An unmatched uid yields null; if several rows matched, only the first would
                    // be returned.
                    return _items.isEmpty() ? null : _items.get(0);
                } finally {
                    // Closed in finally so the cursor is released even if a column is missing and
                    // mapping throws.
                    _cursor.close();
                }
            }

            // The pooled statement is kept for the LiveData's whole life and returned only when
            // this object is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<TrackerModel>> getAllAlertsByRouteID(String routeID) {
        // alert = 1 excludes rows whose alert is 0 or NULL; the newest points come first.
        final String _sql = "SELECT * FROM tracker_data WHERE alert = 1 AND  route_id = ? ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (routeID == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A null routeID binds NULL, which matches no row, so the list is empty.
            _statement.bindString(_argIndex, routeID);
        }
        return new ComputableLiveData<List<TrackerModel>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<TrackerModel> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("tracker_data") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    return __readTrackerModels(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<TrackerModel>> getAllTrackerData() {
        // Every row, newest first; in SQLite NULL timestamps sort lowest, so with DESC they come
        // last.
        final String _sql = "SELECT * FROM tracker_data ORDER BY timestamp DESC";
        // Zero bind parameters, since the query takes no argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<TrackerModel>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<TrackerModel> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("tracker_data") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    return __readTrackerModels(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<Integer> countAllAlertsByRouteID(String routeID) {
        // COUNT(*) always yields exactly one row, with 0 when nothing matches.
        final String _sql = "SELECT COUNT(*) FROM tracker_data  WHERE alert = 1 AND route_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (routeID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, routeID);
        }
        return new ComputableLiveData<Integer>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("tracker_data") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Integer _result;
                    // Because COUNT(*) returns one row, this branch is taken; a route with three
                    // alert rows gives 3, and one with none gives 0, not null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<Integer> countAllAlerts() {
        // Counts alert rows across all routes, for example 2 in one route plus 1 in another gives
        // 3.
        final String _sql = "SELECT COUNT(*) FROM tracker_data WHERE alert = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<Integer>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("tracker_data") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    // Unlike the other route queries, the ID arrives as a Long and is bound as an integer.
    @Override
    public LiveData<List<TrackerModel>> getAllTrackerDataByRouteID(Long routeID) {
        final String _sql = "SELECT * FROM tracker_data WHERE route_id = ? ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (routeID == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A null routeID binds NULL and the query returns an empty list.
            _statement.bindLong(_argIndex, routeID);
        }
        return new ComputableLiveData<List<TrackerModel>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<TrackerModel> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("tracker_data") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    return __readTrackerModels(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Reads every row of a tracker_data cursor into a TrackerModel; shared by the queries above.
     */
    private List<TrackerModel> __readTrackerModels(Cursor _cursor) {
        // Column positions are looked up by name once per cursor, not per row; a missing column
        // throws IllegalArgumentException.
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
        final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("route_id");
        final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
        final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
        final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
        final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timestamp");
        final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
        final int _cursorIndexOfAlert = _cursor.getColumnIndexOrThrow("alert");
        final int _cursorIndexOfUnitInMiles = _cursor.getColumnIndexOrThrow("unit_in_miles");
        // The list is sized from the row count so adding rows does not need to grow it.
        final List<TrackerModel> _result = new ArrayList<TrackerModel>(_cursor.getCount());
        // A fresh cursor starts before the first row, so moveToNext visits each row exactly once.
        while (_cursor.moveToNext()) {
            final TrackerModel _item;
            _item = new TrackerModel();
            final int _tmpUid;
            // uid is read as an int, matching the primitive field that the binders write.
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final Long _tmpRouteID;
            // The NULL check comes first because getLong returns 0 for a NULL value, which would
            // be indistinguishable from route 0.
            if (_cursor.isNull(_cursorIndexOfRouteID)) {
                _tmpRouteID = null;
            } else {
                _tmpRouteID = _cursor.getLong(_cursorIndexOfRouteID);
            }
            _item.setRouteID(_tmpRouteID);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
            } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
            } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final int _tmpSpeed;
            // speed has no NULL check; a NULL speed would read as 0.
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                _tmp = null;
            } else {
                _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            // The converter turns the millis back into a Date, or null when the column was NULL.
            _item.setTimeStamp(__date2LongConverter.fromTimestamp(_tmp));
            final Float _tmpAccuracy;
            if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                _tmpAccuracy = null;
            } else {
                // Read as a float, matching the Float setter, although the binder wrote a double.
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            }
            _item.setAccuracy(_tmpAccuracy);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAlert)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfAlert);
            }
            final Boolean _tmpAlert;
            if (_tmp_1 == null) {
                _tmpAlert = null;
            } else {
                // Any nonzero stored value reads as true; for example 1 gives true and 0 gives
                // false.
                _tmpAlert = _tmp_1 != 0;
            }
            _item.setAlert(_tmpAlert);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUnitInMiles)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfUnitInMiles);
            }
            final Boolean _tmpUnitInMiles;
            if (_tmp_2 == null) {
                _tmpUnitInMiles = null;
            } else {
                _tmpUnitInMiles = _tmp_2 != 0;
            }
            _item.setUnitInMiles(_tmpUnitInMiles);
            _result.add(_item);
        }
        // Returns an empty list, never null, when the cursor has no rows.
        return _result;
    }
}
