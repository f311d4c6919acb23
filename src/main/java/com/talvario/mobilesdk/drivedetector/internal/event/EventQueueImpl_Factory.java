/*
 * Dagger factory for EventQueueImpl, which is built from three event filters: the geofence-break
 * resolver, the out-of-order UAT filter and the old geofence-break filter. Each filter is pulled
 * from its own provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.event;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.filters.GeofenceBreakResolverFilter;
import com.talvario.mobilesdk.drivedetector.internal.event.filters.OldGeofenceBreakFilter;
import com.talvario.mobilesdk.drivedetector.internal.event.filters.OutOfOrderUatFilter;

public final class EventQueueImpl_Factory implements Factory<EventQueueImpl> {
    private final Provider<GeofenceBreakResolverFilter> geofenceBreakResolverFilterProvider;
    private final Provider<OldGeofenceBreakFilter> oldGeofenceBreakFilterProvider;
    private final Provider<OutOfOrderUatFilter> outOfOrderUatFilterProvider;

    /**
     * Parameters come in the order resolver, out-of-order, old. newInstance and the EventQueueImpl
     * constructor use the same order, while the fields are declared in a different one. Keep the
     * argument order when editing, because the two Provider types differ but are easy to swap by
     * position.
     */
    public EventQueueImpl_Factory(Provider<GeofenceBreakResolverFilter> provider, Provider<OutOfOrderUatFilter> provider2, Provider<OldGeofenceBreakFilter> provider3) {
        this.geofenceBreakResolverFilterProvider = provider;
        this.outOfOrderUatFilterProvider = provider2;
        this.oldGeofenceBreakFilterProvider = provider3;
    }

    @Override
    public EventQueueImpl get() {
        // Pulls a filter from each provider on every call. FiltersModule binds these interfaces
        // with the detecting-stage scope, so within one such scope the filters are the same
        // instances.
        return newInstance(this.geofenceBreakResolverFilterProvider.get(), this.outOfOrderUatFilterProvider.get(), this.oldGeofenceBreakFilterProvider.get());
    }

    public static EventQueueImpl_Factory create(Provider<GeofenceBreakResolverFilter> provider, Provider<OutOfOrderUatFilter> provider2, Provider<OldGeofenceBreakFilter> provider3) {
        return new EventQueueImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Builds the queue directly from filters the caller supplies, without going through providers.
     */
    public static EventQueueImpl newInstance(GeofenceBreakResolverFilter geofenceBreakResolverFilter, OutOfOrderUatFilter outOfOrderUatFilter, OldGeofenceBreakFilter oldGeofenceBreakFilter) {
        return new EventQueueImpl(geofenceBreakResolverFilter, outOfOrderUatFilter, oldGeofenceBreakFilter);
    }
}
