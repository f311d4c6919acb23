/*
 * Wraps another activity recognition source so that each of its three flows first runs a start
 * action before the delegate's values arrive. The delegate gets the caller's argument unchanged.
 * Each action is built with this provider, which gives it access to the build info and list
 * remover held here.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ActivityPermissionRequestLambda;
import com.dratetec.mobilesdk.sensorengine.internal.ActivityPermissionRequestLambda2;
import com.dratetec.mobilesdk.sensorengine.internal.ObserveEnabledLambda;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Decorates another ActivityRecognitionSource. Each flow comes from the delegate and is passed through a q_2
 * stage with a lambda bound to this provider.
 */
public final class GatedSensorProvider implements ActivityRecognitionSource {
    public final ActivityRecognitionSource delegate;
    public final BuildInfo buildMaster;
    public final ListRemover permissionWatcher;

    public GatedSensorProvider(final ActivityRecognitionSource delegate, final BuildInfo buildMaster, final ListRemover permissionWatcher) {
        super();
        this.delegate = delegate;
        this.buildMaster = buildMaster;
        this.permissionWatcher = permissionWatcher;
    }

    @Override
    public Flow observeEnabled(final boolean enabled) {
        // The argument goes to the delegate as is; the only thing added is the start action.
        final Flow observeEnabled = this.delegate.observeEnabled(enabled);
        final ObserveEnabledLambda multiplexingFlowLambda = new ObserveEnabledLambda(this, null);
        // onStart runs its action on every collection, before the upstream is collected, so each
        // new collector triggers the action again.
        return FlowKt.onStart(observeEnabled, multiplexingFlowLambda);
    }

    @Override
    public Flow observeDelay(final long millis) {
        final Flow observeDelay = this.delegate.observeDelay(millis);
        final ActivityPermissionRequestLambda2 multiplexingFlowLambda = new ActivityPermissionRequestLambda2(this, null);
        // Same pattern with a different action type per method: observeDelay gets
        // ActivityPermissionRequestLambda2 and observeInterval gets
        // ActivityPermissionRequestLambda.
        return FlowKt.onStart(observeDelay, multiplexingFlowLambda);
    }

    @Override
    public Flow observeInterval(final long millis) {
        final Flow observeInterval = this.delegate.observeInterval(millis);
        final ActivityPermissionRequestLambda multiplexingFlowLambda = new ActivityPermissionRequestLambda(this, null);
        return FlowKt.onStart(observeInterval, multiplexingFlowLambda);
    }
}
