/*
 * Produces a Kotlin Flow for a given integer id.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface FlowFactory {
   Flow createFlow(int id);
}
