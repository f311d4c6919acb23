/*
 * Dagger factory for StateFactoryImpl. It stores seven raw providers and, on each get, reads one
 * value from every provider and builds a new StateFactoryImpl; create only wraps the providers and
 * newInstance builds from ready factories.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.DeadStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.DrivingStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.FlyingStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.GpsBurstStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.IdleStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.SuspendedStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.UaBurstStateFactory;

/**
 * Fields are declared alphabetically, but every constructor and method here takes them in the
 * order idle, uaBurst, driving, gpsBurst, flying, suspended, dead.
 */
public final class StateFactoryImpl_Factory implements Factory {
    private final Provider deadStateFactoryProvider;
    private final Provider drivingStateProvider;
    private final Provider flyingStateFactoryProvider;
    private final Provider gpsBurstStateProvider;
    private final Provider idleStateProvider;
    private final Provider suspendedStateFactoryProvider;
    private final Provider uaBurstStateProvider;

    /**
     * The constructor only stores providers; nothing is resolved until get.
     */
    public StateFactoryImpl_Factory(Provider idleStateProvider, Provider uaBurstStateProvider, Provider drivingStateProvider, Provider gpsBurstStateProvider, Provider flyingStateFactoryProvider, Provider suspendedStateFactoryProvider, Provider deadStateFactoryProvider) {
        this.idleStateProvider = idleStateProvider;
        this.uaBurstStateProvider = uaBurstStateProvider;
        this.drivingStateProvider = drivingStateProvider;
        this.gpsBurstStateProvider = gpsBurstStateProvider;
        this.flyingStateFactoryProvider = flyingStateFactoryProvider;
        this.suspendedStateFactoryProvider = suspendedStateFactoryProvider;
        this.deadStateFactoryProvider = deadStateFactoryProvider;
    }

    /**
     * Because the providers are raw, swapping two arguments still compiles; the mistake shows only
     * when get runs, as a ClassCastException on the cast for the misplaced value.
     */
    public static StateFactoryImpl_Factory create(Provider idleStateProvider, Provider uaBurstStateProvider, Provider drivingStateProvider, Provider gpsBurstStateProvider, Provider flyingStateFactoryProvider, Provider suspendedStateFactoryProvider, Provider deadStateFactoryProvider) {
        return new StateFactoryImpl_Factory(idleStateProvider, uaBurstStateProvider, drivingStateProvider, gpsBurstStateProvider, flyingStateFactoryProvider, suspendedStateFactoryProvider, deadStateFactoryProvider);
    }

    /**
     * Typed parameters, so unlike create a misordered call here is rejected by the compiler; the
     * order matches StateFactoryImpl's constructor.
     */
    public static StateFactoryImpl newInstance(IdleStateFactory idleStateFactory, UaBurstStateFactory uaBurstStateFactory, DrivingStateFactory drivingStateFactory, GpsBurstStateFactory gpsBurstStateFactory, FlyingStateFactory flyingStateFactory, SuspendedStateFactory suspendedStateFactory, DeadStateFactory deadStateFactory) {
        return new StateFactoryImpl(idleStateFactory, uaBurstStateFactory, drivingStateFactory, gpsBurstStateFactory, flyingStateFactory, suspendedStateFactory, deadStateFactory);
    }

    @Override
    public StateFactoryImpl get() {
        // All seven providers are read on every call, left to right in constructor order, and none
        // of the results are cached in this class; a provider that throws stops construction.
        return newInstance((IdleStateFactory) this.idleStateProvider.get(), (UaBurstStateFactory) this.uaBurstStateProvider.get(), (DrivingStateFactory) this.drivingStateProvider.get(), (GpsBurstStateFactory) this.gpsBurstStateProvider.get(), (FlyingStateFactory) this.flyingStateFactoryProvider.get(), (SuspendedStateFactory) this.suspendedStateFactoryProvider.get(), (DeadStateFactory) this.deadStateFactoryProvider.get());
    }
}
