/*
 * Declares suspending operations, in Kotlin continuation style, that flush pending data and set
 * the active collector subscriptions.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Set;

public interface SensorSubscriber {
    Object flushPending(Continuation<? super Unit> continuation);
    Object setSubscriptions(Set<? extends CollectorConfiguration> set, Continuation<? super Unit> continuation);
}
