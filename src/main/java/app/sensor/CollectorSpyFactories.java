/*
 * Wraps a doze-mode collector and a broadcast power-state flow separately.
 */
package app.sensor;

public interface CollectorSpyFactories {
    Refreshable createRefreshable(final DozeModeCollector collector);

    FlowSource7 createFlowSource(final BroadcastPowerStateFlow broadcastPowerStateProvider);
}
