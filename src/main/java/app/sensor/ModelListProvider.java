package app.sensor;

import java.util.List;

import androidx.room.migration.Migration;

/**
 * Supplies a list of Room migrations on each call.
 */
public interface ModelListProvider {
   List<Migration> getItems();
}
