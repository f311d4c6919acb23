/*
 * Declares the writes on stored events: a list insert that replaces conflicting rows, and deletes
 * of every row whose id is in a set or equals one id.
 */
package com.talvario.drivewell.api.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talvario.drivewell.api.pojo.EventV1;

import java.util.List;
import java.util.Set;

/** Access to events_table. */
@Dao
public interface EventsDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addEventList(List<EventV1> list);

    @Query("DELETE from events_table WHERE events_table.id in (:set)")
    void deleteMultipleEvents(Set<String> set);

    @Query("DELETE FROM events_table WHERE id = :id")
    void deleteEventsFor(String id);
}
