/*
 * Turns the provider's event flow into a StateFlow that the given scope keeps collecting and
 * shares with every caller of events().
 */
package app.sensor;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.collections.MapsKt;

import app.events.EventFlowProvider;
import kotlinx.coroutines.flow.FlowKt;

public final class ConfigurationStateSource implements SdkConfigurationSource {
   public final StateFlow events;

   public ConfigurationStateSource(final CoroutineScope scope, final EventFlowProvider sdkConfiguration) {
      SensorHelpers.checkParameterNotNull(scope, "scope");
      SensorHelpers.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
      // The eager start begins collecting at once rather than on the first subscriber, and readers
      // see an empty map until the first event arrives.
      this.events = FlowKt.stateIn(sdkConfiguration.observeEvents(), scope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), MapsKt.emptyMap());
   }

   @Override
   public final StateFlow events() {
      return this.events;
   }
}
