/*
 * Declares the queries on stored reverse geocodes: a replacing insert of one row, a delete and a
 * read by id, a row count, and a reset of both status columns on every row.
 */
package com.talvario.drivewell.api.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talvario.drivewell.api.pojo.ReverseGeoCodes;

/** Access to reverse_geo_codes_table. */
@Dao
public interface GeoCodeDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addSingleReverseGeoCodedData(ReverseGeoCodes reverseGeoCodes);

    @Query("DELETE FROM reverse_geo_codes_table WHERE id = :id")
    void deleteGeoCodeDataFor(String id);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM reverse_geo_codes_table WHERE id = :id")
    ReverseGeoCodes getDataForSingleDrive(String id);

    @Query("SELECT COUNT(*) FROM reverse_geo_codes_table")
    long getNumberOfDrivesReverseGeoCoded();

    @Query("UPDATE reverse_geo_codes_table SET start_geo_status = 0, end_geo_status = 0")
    void resetAllGeoCodeStatus();
}
