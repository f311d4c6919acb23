/*
 * Runs one range-bound write statement against one of sixteen DAO types, picked by selector, and
 * returns Unit. Every branch follows the same steps: take the DAO's SharedSQLiteStatement, bind
 * rangeStart and rangeEnd to placeholders 1 and 2, execute it inside a transaction on that DAO's
 * database, then give the statement back. As a Callable, nothing runs until call() is invoked, so
 * the object can be built on one thread and run on another.
 */
package app.sensor;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import app.work.state.SleepDao;

/**
 * Each instance is fixed to one DAO and one range; all fields are final, so calling it again
 * repeats the same write.
 */
public final class DeleteCallable implements Callable {
    /**
     * Chooses the branch in call(): 0 to 14 map to specific DAO types, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int selector;
    /**
     * DAO to run against; its runtime class must match the type the selector expects, or the cast
     * in call() throws ClassCastException.
     */
    public final Object target;
    /**
     * Bound to placeholder 1 of whichever statement runs.
     */
    public final long rangeStart;
    /**
     * Bound to placeholder 2 of whichever statement runs.
     */
    public final long rangeEnd;

    /**
     * Parameter order differs from field order: the two range bounds come first, then selector and
     * target, so positional callers must follow this order.
     */
    public DeleteCallable(long rangeStart, long rangeEnd, int selector, Object target) {
        this.selector = selector;
        this.target = target;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    /**
     * Blocks the calling thread for the whole transaction; an exception from any step propagates
     * unchanged, after the finally blocks have ended the transaction and released the statement.
     */
    @Override
    public final Object call() {
        // Fields are copied into locals once, so the branch reads one consistent set of values for
        // the whole call.
        int i = this.selector;
        long end = this.rangeEnd;
        long start = this.rangeStart;
        Object obj = this.target;
        // Every branch ends in its own return with no fall-through, so exactly one statement runs
        // per call.
        switch (i) {
            // Selector 0 expects a StateDataDao and runs its deleteQueryBuilder statement.
            case 0:
                final StateDataDao stateDataDao = (StateDataDao) obj;
                // The statement is read twice from the same field; the second reference is used
                // only to release, so acquire and release always pair on one
                // SharedSQLiteStatement.
                SharedSQLiteStatement sharedSQLiteStatement = stateDataDao.deleteQueryBuilder;
                SharedSQLiteStatement sharedSQLiteStatement2 = stateDataDao.deleteQueryBuilder;
                // acquire sits outside the try blocks, so if it throws there is nothing to release
                // and no transaction has begun.
                androidx.sqlite.db.SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                // Placeholder indexes are one-based: start goes to 1 and end to 2, and swapping
                // them would swap the bounds in the statement.
                acquire.bindLong(1, start);
                acquire.bindLong(2, end);
                // The outer try makes sure the statement is released even when beginning, running
                // or ending the transaction throws.
                try {
                    ((StateDataDao) obj).database.beginTransaction();
                    // setTransactionSuccessful is reached only if executeUpdateDelete returns
                    // normally; otherwise endTransaction in the inner finally closes the
                    // transaction unmarked, and Room rolls the write back.
                    try {
                        // The affected-row count returned here is discarded; callers only receive
                        // Unit.
                        acquire.executeUpdateDelete();
                        ((StateDataDao) obj).database.setTransactionSuccessful();
                    } finally {
                        ((StateDataDao) obj).database.endTransaction();
                    }
                } finally {
                    // Releasing hands the statement back to its shared holder, so the next acquire
                    // can reuse it instead of compiling a new one.
                    sharedSQLiteStatement2.release(acquire);
                }
                // Kotlin's Unit singleton is the result, as for a Callable whose value is not
                // used.
                return kotlin.Unit.INSTANCE;
            // Selector 1 expects an AccelerationDao and follows the same steps with its
            // deleteQueryBuilder and database fields.
            case 1:
                final AccelerationDao accelerationDao = (AccelerationDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement3 = accelerationDao.deleteQueryBuilder;
                SharedSQLiteStatement sharedSQLiteStatement4 = accelerationDao.deleteQueryBuilder;
                androidx.sqlite.db.SupportSQLiteStatement acquire2 = sharedSQLiteStatement3.acquire();
                acquire2.bindLong(1, start);
                acquire2.bindLong(2, end);
                try {
                    ((AccelerationDao) obj).database.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        ((AccelerationDao) obj).database.setTransactionSuccessful();
                    } finally {
                        ((AccelerationDao) obj).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement4.release(acquire2);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 2 expects a GyroscopeDaoImpl, whose statement is in deleteAdapter and whose
            // database is in __db; the transaction and release order match the other branches.
            case 2:
                final GyroscopeDaoImpl gyroscopeDao = (GyroscopeDaoImpl) obj;
                SharedSQLiteStatement sharedSQLiteStatement5 = gyroscopeDao.deleteAdapter;
                SharedSQLiteStatement sharedSQLiteStatement6 = gyroscopeDao.deleteAdapter;
                androidx.sqlite.db.SupportSQLiteStatement acquire3 = sharedSQLiteStatement5.acquire();
                acquire3.bindLong(1, start);
                acquire3.bindLong(2, end);
                try {
                    ((GyroscopeDaoImpl) obj).__db.beginTransaction();
                    try {
                        acquire3.executeUpdateDelete();
                        ((GyroscopeDaoImpl) obj).__db.setTransactionSuccessful();
                    } finally {
                        ((GyroscopeDaoImpl) obj).__db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement6.release(acquire3);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 3 expects an ActivityDataDao and uses its deleteQuery statement.
            case 3:
                final ActivityDataDao activityDataDao = (ActivityDataDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement7 = activityDataDao.deleteQuery;
                SharedSQLiteStatement sharedSQLiteStatement8 = activityDataDao.deleteQuery;
                androidx.sqlite.db.SupportSQLiteStatement acquire4 = sharedSQLiteStatement7.acquire();
                acquire4.bindLong(1, start);
                acquire4.bindLong(2, end);
                try {
                    ((ActivityDataDao) obj).database.beginTransaction();
                    try {
                        acquire4.executeUpdateDelete();
                        ((ActivityDataDao) obj).database.setTransactionSuccessful();
                    } finally {
                        ((ActivityDataDao) obj).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement8.release(acquire4);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 4 expects a MagnetometerDao2 and runs the statement held in its
            // updateAdapter field with the same two bound values.
            case 4:
                final MagnetometerDao2 magnetometerDao2 = (MagnetometerDao2) obj;
                SharedSQLiteStatement sharedSQLiteStatement9 = magnetometerDao2.updateAdapter;
                SharedSQLiteStatement sharedSQLiteStatement10 = magnetometerDao2.updateAdapter;
                androidx.sqlite.db.SupportSQLiteStatement acquire5 = sharedSQLiteStatement9.acquire();
                acquire5.bindLong(1, start);
                acquire5.bindLong(2, end);
                try {
                    ((MagnetometerDao2) obj).database.beginTransaction();
                    try {
                        acquire5.executeUpdateDelete();
                        ((MagnetometerDao2) obj).database.setTransactionSuccessful();
                    } finally {
                        ((MagnetometerDao2) obj).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement10.release(acquire5);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 5 expects a GeofenceDataDao and again uses the statement in updateAdapter.
            case 5:
                final GeofenceDataDao geofenceDataDao = (GeofenceDataDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement11 = geofenceDataDao.updateAdapter;
                SharedSQLiteStatement sharedSQLiteStatement12 = geofenceDataDao.updateAdapter;
                androidx.sqlite.db.SupportSQLiteStatement acquire6 = sharedSQLiteStatement11.acquire();
                acquire6.bindLong(1, start);
                acquire6.bindLong(2, end);
                try {
                    ((GeofenceDataDao) obj).database.beginTransaction();
                    try {
                        acquire6.executeUpdateDelete();
                        ((GeofenceDataDao) obj).database.setTransactionSuccessful();
                    } finally {
                        ((GeofenceDataDao) obj).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement12.release(acquire6);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 6 expects an InfractionDataDao and uses its deleteQuery statement.
            case 6:
                final InfractionDataDao infractionDataDao = (InfractionDataDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement13 = infractionDataDao.deleteQuery;
                SharedSQLiteStatement sharedSQLiteStatement14 = infractionDataDao.deleteQuery;
                androidx.sqlite.db.SupportSQLiteStatement acquire7 = sharedSQLiteStatement13.acquire();
                acquire7.bindLong(1, start);
                acquire7.bindLong(2, end);
                try {
                    ((InfractionDataDao) obj).database.beginTransaction();
                    try {
                        acquire7.executeUpdateDelete();
                        ((InfractionDataDao) obj).database.setTransactionSuccessful();
                    } finally {
                        ((InfractionDataDao) obj).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement14.release(acquire7);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 7 expects a LocationDataDao2, with the statement in __deleteQueryBuilder
            // and the database in __db.
            case 7:
                final LocationDataDao2 locationDataDao2 = (LocationDataDao2) obj;
                SharedSQLiteStatement sharedSQLiteStatement15 = locationDataDao2.__deleteQueryBuilder;
                SharedSQLiteStatement sharedSQLiteStatement16 = locationDataDao2.__deleteQueryBuilder;
                androidx.sqlite.db.SupportSQLiteStatement acquire8 = sharedSQLiteStatement15.acquire();
                acquire8.bindLong(1, start);
                acquire8.bindLong(2, end);
                try {
                    ((LocationDataDao2) obj).__db.beginTransaction();
                    try {
                        acquire8.executeUpdateDelete();
                        ((LocationDataDao2) obj).__db.setTransactionSuccessful();
                    } finally {
                        ((LocationDataDao2) obj).__db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement16.release(acquire8);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 8 is written differently: SleepDao's fields are cast on each use,
            // deleteQueryBuilder to DeleteQueryBuilder and database to RoomDatabase, so a field of
            // another runtime type throws ClassCastException at that point.
            case 8:
                final SleepDao sleepDao = (SleepDao) obj;
                // acquire and release both go through sleepDao.deleteQueryBuilder, so they pair on
                // the same object, as in the other branches.
                androidx.sqlite.db.SupportSQLiteStatement acquire9 = ((DeleteQueryBuilder) sleepDao.deleteQueryBuilder).acquire();
                acquire9.bindLong(1, start);
                acquire9.bindLong(2, end);
                try {
                    ((RoomDatabase) ((SleepDao) obj).database).beginTransaction();
                    try {
                        acquire9.executeUpdateDelete();
                        ((RoomDatabase) ((SleepDao) obj).database).setTransactionSuccessful();
                    } finally {
                        ((RoomDatabase) ((SleepDao) obj).database).endTransaction();
                    }
                } finally {
                    ((DeleteQueryBuilder) sleepDao.deleteQueryBuilder).release(acquire9);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 9 expects an AccelerometerDao2 and uses its deleteAdapter statement.
            case 9:
                final AccelerometerDao2 accelerometerDao2 = (AccelerometerDao2) obj;
                SharedSQLiteStatement sharedSQLiteStatement17 = accelerometerDao2.deleteAdapter;
                SharedSQLiteStatement sharedSQLiteStatement18 = accelerometerDao2.deleteAdapter;
                androidx.sqlite.db.SupportSQLiteStatement acquire10 = sharedSQLiteStatement17.acquire();
                acquire10.bindLong(1, start);
                acquire10.bindLong(2, end);
                try {
                    ((AccelerometerDao2) obj).database.beginTransaction();
                    try {
                        acquire10.executeUpdateDelete();
                        ((AccelerometerDao2) obj).database.setTransactionSuccessful();
                    } finally {
                        ((AccelerometerDao2) obj).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement18.release(acquire10);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 10 expects a PressureDao, with the statement in __deleteQueryBuilder and
            // the database in __db.
            case 10:
                final PressureDao pressureDao = (PressureDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement19 = pressureDao.__deleteQueryBuilder;
                SharedSQLiteStatement sharedSQLiteStatement20 = pressureDao.__deleteQueryBuilder;
                androidx.sqlite.db.SupportSQLiteStatement acquire11 = sharedSQLiteStatement19.acquire();
                acquire11.bindLong(1, start);
                acquire11.bindLong(2, end);
                try {
                    ((PressureDao) obj).__db.beginTransaction();
                    try {
                        acquire11.executeUpdateDelete();
                        ((PressureDao) obj).__db.setTransactionSuccessful();
                    } finally {
                        ((PressureDao) obj).__db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement20.release(acquire11);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 11 expects a SignificantMotionDao and uses its
            // __preparedStmtOfDeleteBetween statement.
            case 11:
                final SignificantMotionDao significantMotionDao = (SignificantMotionDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement21 = significantMotionDao.__preparedStmtOfDeleteBetween;
                SharedSQLiteStatement sharedSQLiteStatement22 = significantMotionDao.__preparedStmtOfDeleteBetween;
                androidx.sqlite.db.SupportSQLiteStatement acquire12 = sharedSQLiteStatement21.acquire();
                acquire12.bindLong(1, start);
                acquire12.bindLong(2, end);
                try {
                    ((SignificantMotionDao) obj).__db.beginTransaction();
                    try {
                        acquire12.executeUpdateDelete();
                        ((SignificantMotionDao) obj).__db.setTransactionSuccessful();
                    } finally {
                        ((SignificantMotionDao) obj).__db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement22.release(acquire12);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 12 expects a GravityDao and also uses __preparedStmtOfDeleteBetween.
            case 12:
                final GravityDao gravityDao = (GravityDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement23 = gravityDao.__preparedStmtOfDeleteBetween;
                SharedSQLiteStatement sharedSQLiteStatement24 = gravityDao.__preparedStmtOfDeleteBetween;
                androidx.sqlite.db.SupportSQLiteStatement acquire13 = sharedSQLiteStatement23.acquire();
                acquire13.bindLong(1, start);
                acquire13.bindLong(2, end);
                try {
                    ((GravityDao) obj).__db.beginTransaction();
                    try {
                        acquire13.executeUpdateDelete();
                        ((GravityDao) obj).__db.setTransactionSuccessful();
                    } finally {
                        ((GravityDao) obj).__db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement24.release(acquire13);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 13 expects an EventDataDao and uses __deleteAdapterOfEventData.
            case 13:
                final EventDataDao eventDataDao = (EventDataDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement25 = eventDataDao.__deleteAdapterOfEventData;
                SharedSQLiteStatement sharedSQLiteStatement26 = eventDataDao.__deleteAdapterOfEventData;
                androidx.sqlite.db.SupportSQLiteStatement acquire14 = sharedSQLiteStatement25.acquire();
                acquire14.bindLong(1, start);
                acquire14.bindLong(2, end);
                try {
                    ((EventDataDao) obj).__db.beginTransaction();
                    try {
                        acquire14.executeUpdateDelete();
                        ((EventDataDao) obj).__db.setTransactionSuccessful();
                    } finally {
                        ((EventDataDao) obj).__db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement26.release(acquire14);
                }
                return kotlin.Unit.INSTANCE;
            // Selector 14 expects a HeartbeatDao and uses its clearQuery statement, still binding
            // both range values.
            case 14:
                final HeartbeatDao heartbeatDao = (HeartbeatDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement27 = heartbeatDao.clearQuery;
                SharedSQLiteStatement sharedSQLiteStatement28 = heartbeatDao.clearQuery;
                androidx.sqlite.db.SupportSQLiteStatement acquire15 = sharedSQLiteStatement27.acquire();
                acquire15.bindLong(1, start);
                acquire15.bindLong(2, end);
                try {
                    ((HeartbeatDao) obj).database.beginTransaction();
                    try {
                        acquire15.executeUpdateDelete();
                        ((HeartbeatDao) obj).database.setTransactionSuccessful();
                    } finally {
                        ((HeartbeatDao) obj).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement28.release(acquire15);
                }
                return kotlin.Unit.INSTANCE;
            // Any selector not matched above, for example 15 or -1, lands here and expects a
            // QuaternionDao with its updateAdapter statement; a wrong target type fails at the
            // cast rather than being skipped.
            default:
                QuaternionDao quaternionDao = (QuaternionDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement29 = quaternionDao.updateAdapter;
                SharedSQLiteStatement sharedSQLiteStatement30 = quaternionDao.updateAdapter;
                androidx.sqlite.db.SupportSQLiteStatement acquire16 = sharedSQLiteStatement29.acquire();
                acquire16.bindLong(1, start);
                acquire16.bindLong(2, end);
                try {
                    ((QuaternionDao) obj).database.beginTransaction();
                    try {
                        acquire16.executeUpdateDelete();
                        ((QuaternionDao) obj).database.setTransactionSuccessful();
                    } finally {
                        ((QuaternionDao) obj).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement30.release(acquire16);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
