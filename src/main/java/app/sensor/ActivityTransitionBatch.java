/*
 * Converts the transition events of an ActivityTransitionResult into a list of
 * ActivityTransitionData. The list is built once in the constructor and then served as the items
 * of this source.
 */
package app.sensor;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityTransitionBatch implements ItemsSource {
    public final ArrayList events;

    public ActivityTransitionBatch(ActivityTransitionResult activityTransitionResult) {
        Iterable transitionEvents = activityTransitionResult.getTransitionEvents();
        SensorHelpers.checkNotNullMessage(transitionEvents, "getTransitionEvents(...)");

        // collectionSizeOrDefault sizes the list to the iterable's size when it is a Collection,
        // and to 10 otherwise; events keep their original order.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(transitionEvents, 10));
        Iterator it = transitionEvents.iterator();

        while (it.hasNext()) {
            ActivityTransitionEvent event = (ActivityTransitionEvent) it.next();
            arrayList.add(new ActivityTransitionData(event));
        }

        this.events = arrayList;
    }

    @Override
    public final List getItems() {
        return this.events;
    }
}
