/*
 * Declares the Room queries on stored drives: replacing inserts, deletes by one id or by a set of
 * ids, reads of every drive as a stream or a list, one drive as LiveData, a drive joined with its
 * details, and a count.
 */
package com.talvario.drivewell.api.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.DriveV1;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.Set;

/** Access to drives_table. */
@Dao
public interface DrivesDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DriveV1 driveV1);

    @Query("DELETE from drives_table WHERE drives_table.id = :id")
    void deleteTrip(String id);

    /**
     * The Single gives the number of rows deleted, and the delete runs only when it is subscribed.
     */
    @Query("DELETE from drives_table WHERE drives_table.id in (:driveIds)")
    Single<Integer> deleteTrips(Set<String> driveIds);

    /**
     * The Flowable emits the whole table again each time drives_table changes.
     */
    @Query("SELECT * from drives_table")
    Flowable<List<DriveV1>> getAllTripsAsFlowable();

    @Query("SELECT * from drives_table")
    List<DriveV1> getAllTripsSynchronous();

    @Query("SELECT * from drives_table WHERE drives_table.id = :id")
    LiveData<DriveV1> getTrip(String id);

    @Transaction
    @Query("SELECT * from drives_table WHERE drives_table.id = :id")
    DriveDetailsNew getDriveDetailsJoined(String id);

    @Query("SELECT COUNT(*) FROM drives_table")
    int getNumberOfTrips();
}
