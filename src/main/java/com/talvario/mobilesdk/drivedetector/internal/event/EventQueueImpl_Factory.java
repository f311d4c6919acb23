package com.talvario.mobilesdk.drivedetector.internal.event;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.event.filters.GeofenceBreakResolverFilter;
import com.talvario.mobilesdk.drivedetector.internal.event.filters.OldGeofenceBreakFilter;
import com.talvario.mobilesdk.drivedetector.internal.event.filters.OutOfOrderUatFilter;

/**
 * Builds EventQueueImpl from its three event filters.
 */
public final class EventQueueImpl_Factory implements c_2<EventQueueImpl> {
    private final a_2<GeofenceBreakResolverFilter> geofenceBreakResolverFilterProvider;
    private final a_2<OldGeofenceBreakFilter> oldGeofenceBreakFilterProvider;
    private final a_2<OutOfOrderUatFilter> outOfOrderUatFilterProvider;

    /**
     * The parameter order (resolver, out-of-order UAT, old geofence) differs from the field order.
     * create, newInstance and the EventQueueImpl constructor all rely on this order.
     */
    public EventQueueImpl_Factory(a_2<GeofenceBreakResolverFilter> provider, a_2<OutOfOrderUatFilter> provider2, a_2<OldGeofenceBreakFilter> provider3) {
        this.geofenceBreakResolverFilterProvider = provider;
        this.outOfOrderUatFilterProvider = provider2;
        this.oldGeofenceBreakFilterProvider = provider3;
    }

    @Override
    public EventQueueImpl get() {
        // Each filter is fetched anew on every call, so what is shared depends on how each filter
        // is bound.
        return newInstance(this.geofenceBreakResolverFilterProvider.get(), this.outOfOrderUatFilterProvider.get(), this.oldGeofenceBreakFilterProvider.get());
    }

    public static EventQueueImpl_Factory create(a_2<GeofenceBreakResolverFilter> provider, a_2<OutOfOrderUatFilter> provider2, a_2<OldGeofenceBreakFilter> provider3) {
        return new EventQueueImpl_Factory(provider, provider2, provider3);
    }

    public static EventQueueImpl newInstance(GeofenceBreakResolverFilter geofenceBreakResolverFilter, OutOfOrderUatFilter outOfOrderUatFilter, OldGeofenceBreakFilter oldGeofenceBreakFilter) {
        return new EventQueueImpl(geofenceBreakResolverFilter, outOfOrderUatFilter, oldGeofenceBreakFilter);
    }
}
