/*
 * Lists eight SchemaMigration objects for the work database in a fixed order.
 */
package app.sensor;

import java.util.List;

import migration.SchemaMigration;
import java.util.Arrays;

public final class WorkMigrations implements ModelListProvider {
    @Override // app.sensor.ModelListProvider
    public final List getItems() {
        // Builds a new fixed-size list on every call, so callers cannot add or remove entries.
        return Arrays.asList(new SchemaMigration[]{new androidx.work.impl.y_2(5), new androidx.work.impl.y_2(6), new androidx.work.impl.y_2(7), new androidx.work.impl.y_2(8), new androidx.work.impl.y_2(9), new androidx.work.impl.y_2(1, 0), new androidx.work.impl.y_2(2), new androidx.work.impl.y_2(4)});
    }
}
