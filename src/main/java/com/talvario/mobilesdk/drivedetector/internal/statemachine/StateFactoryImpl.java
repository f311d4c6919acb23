/*
 * Turns a requested StateChange into the RunnableState that will run it. createState switches on
 * the change's State and hands the whole change to the one matching per-state factory; the seven
 * factories are injected once and held for the life of the instance. A new State constant without
 * a case falls to the default branch and throws NoWhenBranchMatchedException.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.DeadStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.DrivingStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.FlyingStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.GpsBurstStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.IdleStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.SuspendedStateFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.UaBurstStateFactory;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class StateFactoryImpl implements StateFactory {
    private final DeadStateFactory deadStateFactory;
    /**
     * Fields ending in Provider hold factories like the others; only the naming differs.
     */
    private final DrivingStateFactory drivingStateProvider;
    private final FlyingStateFactory flyingStateFactory;
    private final GpsBurstStateFactory gpsBurstStateProvider;
    private final IdleStateFactory idleStateProvider;
    private final SuspendedStateFactory suspendedStateFactory;
    private final UaBurstStateFactory uaBurstStateProvider;

    /**
     * Every argument is null-checked before any field is set, so a failed check leaves no instance
     * at all. The seven parameter types differ, so passing them in the wrong order fails to
     * compile.
     */
    public StateFactoryImpl(IdleStateFactory idleStateProvider, UaBurstStateFactory uaBurstStateProvider, DrivingStateFactory drivingStateProvider, GpsBurstStateFactory gpsBurstStateProvider, FlyingStateFactory flyingStateFactory, SuspendedStateFactory suspendedStateFactory, DeadStateFactory deadStateFactory) {
        Intrinsics.checkNotNullParameter(idleStateProvider, "idleStateProvider");
        Intrinsics.checkNotNullParameter(uaBurstStateProvider, "uaBurstStateProvider");
        Intrinsics.checkNotNullParameter(drivingStateProvider, "drivingStateProvider");
        Intrinsics.checkNotNullParameter(gpsBurstStateProvider, "gpsBurstStateProvider");
        Intrinsics.checkNotNullParameter(flyingStateFactory, "flyingStateFactory");
        Intrinsics.checkNotNullParameter(suspendedStateFactory, "suspendedStateFactory");
        Intrinsics.checkNotNullParameter(deadStateFactory, "deadStateFactory");
        this.idleStateProvider = idleStateProvider;
        this.uaBurstStateProvider = uaBurstStateProvider;
        this.drivingStateProvider = drivingStateProvider;
        this.gpsBurstStateProvider = gpsBurstStateProvider;
        this.flyingStateFactory = flyingStateFactory;
        this.suspendedStateFactory = suspendedStateFactory;
        this.deadStateFactory = deadStateFactory;
    }

    /**
     * The StateChange is passed on whole, so the chosen factory sees its reason as well as its
     * state; for example a change to GpsBurst goes only to gpsBurstStateProvider.
     */
    @Override
    public RunnableState createState(StateChange stateChange) {
        // A null change throws here before any factory is touched.
        Intrinsics.checkNotNullParameter(stateChange, "stateChange");
        State state = stateChange.getState();

        // Case order does not matter; each State constant maps to exactly one factory and no two
        // constants share one.
        switch (state) {
            case Idle:
                return this.idleStateProvider.create(stateChange);
            case UaBurst:
                return this.uaBurstStateProvider.create(stateChange);
            case Driving:
                return this.drivingStateProvider.create(stateChange);
            case GpsBurst:
                return this.gpsBurstStateProvider.create(stateChange);
            case Flying:
                return this.flyingStateFactory.create(stateChange);
            case Suspended:
                return this.suspendedStateFactory.create(stateChange);
            case Dead:
                return this.deadStateFactory.create(stateChange);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
