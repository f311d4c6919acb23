/*
 * Declares the queries on stored way points: replacing inserts of one or many rows, deletes of
 * every row whose id is in a set or equals one id, and a read of every row with a given id.
 */
package com.talvario.drivewell.api.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talvario.drivewell.api.pojo.WaypointV1;

import java.util.List;
import java.util.Set;

/** Access to way_points_table. */
@Dao
public interface WayPointsDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addListWayPoint(List<WaypointV1> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addWayPoint(WaypointV1 waypointV1);

    @Query("DELETE from way_points_table WHERE way_points_table.id in (:set)")
    void deleteMultipleWayPoints(Set<String> set);

    @Query("DELETE FROM way_points_table WHERE id = :str")
    void deleteWayPointsFor(String str);

    @Query("SELECT * FROM way_points_table WHERE id = :str")
    List<WaypointV1> getWayPointsFor(String str);
}
