/*
 * Supplies a stream of events as an untyped Kotlin Flow.
 */
package app.events;

import kotlinx.coroutines.flow.Flow;

public interface EventFlowProvider
{
    Flow observeEvents();
}
