/*
 * Implements RoadsideServiceManager by delegating both flows and both refresh operations to a
 * RoadsideRequestRepository. getServices returns the RoadsideServices instance the manager was
 * built with. The manager holds no state beyond those two references.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RoadsideServiceManagerImpl implements RoadsideServiceManager {

    private final RoadsideRequestRepository repository;
    private final RoadsideServices services;
    /**
     * Both arguments must be non-null; a failed check reports the name services or repository.
     */
    public RoadsideServiceManagerImpl(RoadsideServices roadsideServices, RoadsideRequestRepository roadsideRequestRepository) {
        Intrinsics.checkNotNullParameter(roadsideServices, "services");
        Intrinsics.checkNotNullParameter(roadsideRequestRepository, "repository");
        this.services = roadsideServices;
        this.repository = roadsideRequestRepository;
    }

    @Override
    public Flow availableServices(String serviceId) {
        return this.repository.availableServices(serviceId);
    }

    @Override
    public Flow getRequests() {
        return this.repository.getRequests();
    }

    @Override
    public RoadsideServices getServices() {
        return this.services;
    }

    @Override
    public Object refreshAvailableServices(Continuation<? super Unit> continuation) {
        Object refreshAvailableServices = this.repository.refreshAvailableServices(continuation);
        // If the repository call suspends, the COROUTINE_SUSPENDED marker is returned so the
        // caller suspends too. If the call finishes at once, its result is dropped and Unit is
        // returned instead.
        return refreshAvailableServices == CoroutineSingletons.COROUTINE_SUSPENDED ? refreshAvailableServices : Unit.INSTANCE;
    }

    @Override
    public Object refreshRequests(Continuation<? super Unit> continuation) {
        Object refreshRequests = this.repository.refreshRequests(continuation);
        // Uses the same suspend-or-Unit handling as refreshAvailableServices.
        return refreshRequests == CoroutineSingletons.COROUTINE_SUSPENDED ? refreshRequests : Unit.INSTANCE;
    }
}
