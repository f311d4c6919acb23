/*
 * Gives the app one entry point to the trips database by holding the drive, event, waypoint and
 * reverse geocoding DAOs taken from TripsDb. Methods that return data, the methods named
 * Synchronous and deleteGeoCodeDataSingleDrive call the DAO directly on the caller's thread. The
 * other single-purpose writes and deletes hand a lambda to TripsDb.databaseWriteExecutor and
 * return without waiting; each lambda calls a private do method that makes one DAO call.
 * deleteMultipleTrips combines both styles: it subscribes to a reactive drive delete, then deletes
 * waypoints and events directly.
 */
package com.talvario.drivewell.api.database;

import io.reactivex.Flowable;

import android.annotation.SuppressLint;
import android.app.Application;

import com.talvario.drivewell.api.dao.DrivesDAO;
import com.talvario.drivewell.api.dao.EventsDAO;
import com.talvario.drivewell.api.dao.GeoCodeDAO;
import com.talvario.drivewell.api.dao.WayPointsDAO;
import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.DriveV1;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.ReverseGeoCodes;
import com.talvario.drivewell.api.pojo.WaypointV1;
import com.talvario.sdk.CLog;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.List;
import java.util.Set;

public class DbAccessLayer {
    public static final String TAG = "DbAccessLayer";
    private final DrivesDAO mDrivesDataAccessObject;
    private final EventsDAO mEventsAccessObject;
    private final WayPointsDAO mWayPointsAccessObject;
    private final GeoCodeDAO mReverseGeoCodedData;

    /**
     * All four DAOs come from the single TripsDb instance returned for this application, so they
     * all work on the same database.
     */
    public DbAccessLayer(Application application) {
        TripsDb tripsDb = TripsDb.getDatabase(application);
        mDrivesDataAccessObject = tripsDb.drivesDao();
        mEventsAccessObject = tripsDb.eventsDao();
        mWayPointsAccessObject = tripsDb.wayPointsDao();
        mReverseGeoCodedData = tripsDb.geoCodeDao();
    }

    /**
     * Queued on the write executor; the caller gets no signal of when the delete completes or
     * whether it succeeds.
     */
    public void deleteEventForDrive(String id) {
        TripsDb.databaseWriteExecutor.execute(() -> doDeleteEventForDrive(id));
    }

    /**
     * Unlike most deletes here, this runs on the caller's thread.
     */
    public void deleteGeoCodeDataSingleDrive(String driveV1Id) {
        mReverseGeoCodedData.deleteGeoCodeDataFor(driveV1Id);
    }

    /**
     * Returns early with a log on a null or empty set, so no DAO ever receives an empty id set.
     * The drive delete is a reactive Single whose deleted-row count goes to doDeleteMultipleTrips
     * and whose error goes to doDeleteMultipleTripsError. The waypoint and event deletes that
     * follow run unconditionally on the calling thread.
     */
    @SuppressLint("CheckResult")
    public void deleteMultipleTrips(Set<String> set) {
        if (set == null) {
            CLog.e(TAG, "Drive Set Null, backing off!");
            return;
        }
        if (set.isEmpty()) {
            CLog.i(TAG, "No drives to delete. Drive Set empty");
            return;
        }
        mDrivesDataAccessObject.deleteTrips(set).subscribe(new ConsumerSingleObserver<Integer>(integer -> doDeleteMultipleTrips(set, integer), throwable -> doDeleteMultipleTripsError(throwable)));
        mWayPointsAccessObject.deleteMultipleWayPoints(set);
        mEventsAccessObject.deleteMultipleEvents(set);
    }

    public void deleteSingleDrive(String str) {
        TripsDb.databaseWriteExecutor.execute(() -> doDeleteSingleDrive(str));
    }

    public void deleteWayPointForDrive(String str) {
        TripsDb.databaseWriteExecutor.execute(() -> doDeleteWayPointForDrive(str));
    }

    public Flowable<List<DriveV1>> getAllTripsAsFlowable() {
        return mDrivesDataAccessObject.getAllTripsAsFlowable();
    }

    public List<DriveV1> getAllTripsSynchronous() {
        return mDrivesDataAccessObject.getAllTripsSynchronous();
    }

    public ReverseGeoCodes getGeoCodingDataForSingleDrive(String driveV1Id) {
        return mReverseGeoCodedData.getDataForSingleDrive(driveV1Id);
    }

    public DriveDetailsNew getJoinedDriveForId(String str) {
        return mDrivesDataAccessObject.getDriveDetailsJoined(str);
    }

    public int getNumberOfTrips() {
        return mDrivesDataAccessObject.getNumberOfTrips();
    }

    public long getNumberOfTripsReverseGeoCodeMigration() {
        return mReverseGeoCodedData.getNumberOfDrivesReverseGeoCoded();
    }

    /**
     * Writes the drive, then its combined events, then its combined waypoints, as three separate
     * DAO calls on the caller's thread.
     */
    public void insertDriveDataSynchronous(DriveV1 driveV1) {
        mDrivesDataAccessObject.insert(driveV1);
        mEventsAccessObject.addEventList(driveV1.getCombinedV1Event());
        mWayPointsAccessObject.addListWayPoint(driveV1.getCombinedV1WayPoints());
    }

    public void insertEventsList(List<EventV1> list) {
        TripsDb.databaseWriteExecutor.execute(() -> doInsertEventsList(list));
    }

    public void insertReverseGeoCodingData(ReverseGeoCodes reverseGeoCodes) {
        TripsDb.databaseWriteExecutor.execute(() -> doInsertReverseGeoCodingData(reverseGeoCodes));
    }

    public void insertReverseGeoCodingDataSynchronous(ReverseGeoCodes reverseGeoCodes) {
        mReverseGeoCodedData.addSingleReverseGeoCodedData(reverseGeoCodes);
    }

    public void insertTrip(DriveV1 driveV1) {
        TripsDb.databaseWriteExecutor.execute(() -> doInsertTrip(driveV1));
    }

    public void insertWayPointsList(List<WaypointV1> list) {
        TripsDb.databaseWriteExecutor.execute(() -> doInsertWayPointsList(list));
    }

    public void resetGeoCodeStatus() {
        TripsDb.databaseWriteExecutor.execute(() -> doResetGeoCodeStatus());
    }

    private void doDeleteEventForDrive(String str) {
        mEventsAccessObject.deleteEventsFor(str);
    }

    /**
     * Compares the number of requested ids with the number of rows removed, unboxing num. For
     * example, a set of 3 with num 3 logs success, while num 2 logs an error.
     */
    static void doDeleteMultipleTrips(Set<String> set, Integer num) throws Exception {
        if (set.size() == num) {
            CLog.i(TAG, "Purged " + num + " Drives Successfully");
            return;
        }
        CLog.e(TAG, "Number of drives deleted" + num + ". Not all drives were deleted.");
    }

    private static void doDeleteMultipleTripsError(Throwable th) throws Exception {
        CLog.e(TAG, "OnError " + th.getMessage());
    }

    private void doDeleteSingleDrive(String str) {
        mDrivesDataAccessObject.deleteTrip(str);
    }

    private void doDeleteWayPointForDrive(String str) {
        mWayPointsAccessObject.deleteWayPointsFor(str);
    }

    private void doInsertEventsList(List<EventV1> list) {
        mEventsAccessObject.addEventList(list);
    }

    private void doInsertReverseGeoCodingData(ReverseGeoCodes reverseGeoCodes) {
        mReverseGeoCodedData.addSingleReverseGeoCodedData(reverseGeoCodes);
    }

    private void doInsertTrip(DriveV1 driveV1) {
        mDrivesDataAccessObject.insert(driveV1);
    }

    private void doInsertWayPointsList(List<WaypointV1> list) {
        mWayPointsAccessObject.addListWayPoint(list);
    }

    /**
     * The log line is written only after the DAO reset returns without throwing.
     */
    private void doResetGeoCodeStatus() {
        mReverseGeoCodedData.resetAllGeoCodeStatus();
        CLog.i(TAG, "Resetting reverse geo code statuses");
    }
}
