/*
 * Supplies a list of TimingSource2 items through getItems.
 */
package app.sensor;

import java.util.List;

public interface ItemsSource {
    List<TimingSource2> getItems();
}
