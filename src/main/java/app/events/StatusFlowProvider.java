/*
 * Supplies status updates as an untyped Kotlin Flow.
 */
package app.events;

import kotlinx.coroutines.flow.Flow;

public interface StatusFlowProvider
{
    Flow observeStatus();
}
