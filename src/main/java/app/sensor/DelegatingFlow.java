/*
 * A flow that wraps an upstream flow with one of two collectors, chosen by which constructor built
 * it. Mode 0 feeds upstream values through a BatteryTupleMapper built from a device-state source
 * and a battery configuration. Mode 1 feeds them through a MotionTimeoutFilter built from a
 * timeout watchdog and its configuration. The dependency and transform fields are untyped and are
 * cast back in collect, so each must match the mode set beside it.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class DelegatingFlow implements Flow {
    public final int mode;
    public final Flow upstream;
    public final Object dependency;
    public final Object transform;

    public DelegatingFlow(Flow upstream, DeviceStateFlowSource dependency, BatteryConfiguration provider) {
        this.mode = 0;
        this.upstream = upstream;
        this.dependency = dependency;
        this.transform = provider;
    }

    public DelegatingFlow(StateTimeoutConfiguration config, StateTimeoutWatchdog watchdog, Flow downstream) {
        this.mode = 1;
        this.upstream = downstream;
        this.dependency = watchdog;
        this.transform = config;
    }


    @Override
    @Nullable
    public final Object collect(@NotNull FlowCollector collector, @NotNull Continuation continuation) {
        Object result = Unit.INSTANCE;
        int mode = this.mode;

        Flow upstream = this.upstream;

        Object transform = this.transform;

        Object dependency = this.dependency;

        switch (mode) {
            case 0: {
                BatteryTupleMapper mapper = new BatteryTupleMapper(collector, (DeviceStateFlowSource) dependency, (BatteryConfiguration) transform);
                Object value = upstream.collect(mapper, continuation);

                // Passes the suspension marker through so the caller's coroutine suspends; any
                // other value means upstream completed, and Unit is returned.
                return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : result;
            }
            default: {

                MotionTimeoutFilter filter = new MotionTimeoutFilter(collector, (StateTimeoutWatchdog) dependency, (StateTimeoutConfiguration) transform);

                Object value = upstream.collect(filter, continuation);

                return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : result;

            }
        }
    }
}
