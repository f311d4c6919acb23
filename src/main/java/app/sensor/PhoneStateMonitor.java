/*
 * Exposes phone and call state as flows, either driven by PHONE_STATE broadcasts or polled on a
 * fixed period. observe() maps each broadcast through CallStateMapper and runs two start actions
 * before any broadcast arrives. observeWithPeriod hands polling to CallStatePoller. Both flows are
 * cold, so nothing is subscribed or polled until they are collected.
 */
package app.sensor;

import android.telephony.TelephonyManager;

import com.dratetec.mobilesdk.sensorengine.internal.CallStateFlowLambda;
import com.dratetec.mobilesdk.sensorengine.internal.CallStatePoller;
import com.dratetec.mobilesdk.sensorengine.internal.PhoneStateFlowLambda;

import kotlinx.coroutines.flow.Flow;

public final class PhoneStateMonitor implements PhoneStateSource {
    public final SensorEventSource phoneStateUpdates;
    public final TelephonyManager telephonyManager;
    public final BuildInfo buildMaster;
    public final PermissionChecker permissionChecker;
    public final ListRemover permissionWatcher;

    public PhoneStateMonitor(SensorEventSource broadcastFlow, TelephonyManager telephonyManager, BuildInfo buildMaster, PermissionChecker permissionChecker, ListRemover permissionWatcher) {
        SensorHelpers.checkParameterNotNull(broadcastFlow, "broadcastFlow");
        SensorHelpers.checkParameterNotNull(telephonyManager, "telephonyManager");
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        SensorHelpers.checkParameterNotNull(permissionWatcher, "permissionWatcher");
        // The broadcast source is stored as phoneStateUpdates, and it is the only upstream that
        // observe() listens to.
        this.phoneStateUpdates = broadcastFlow;
        this.telephonyManager = telephonyManager;
        this.buildMaster = buildMaster;
        this.permissionChecker = permissionChecker;
        this.permissionWatcher = permissionWatcher;
    }

    @Override
    public final Flow observe() {
        NamedConstant[] actions = {SystemBroadcastAction.PHONE_STATE};
        Flow flow = phoneStateUpdates.observe(actions);
        // Each collection wraps the downstream collector in a new CallStateMapper, which receives
        // this monitor along with the broadcast values.
        Flow caseFlow = (collector, continuation) -> flow.collect(new CallStateMapper(collector, this), continuation);
        CallStateFlowLambda callStateLambda = new CallStateFlowLambda(this, null);
        kotlinx.coroutines.flow.Flow merged = kotlinx.coroutines.flow.FlowKt.onStart(caseFlow, callStateLambda);
        PhoneStateFlowLambda phoneStateLambda = new PhoneStateFlowLambda(this, null);
        // The nested onStart calls fix the order on collection: phoneStateLambda runs first, then
        // callStateLambda, then broadcast values flow.
        return kotlinx.coroutines.flow.FlowKt.onStart(merged, phoneStateLambda);
    }

    @Override
    public final Flow observeWithPeriod(long periodMillis) {
        CallStatePoller poller = new CallStatePoller(this, periodMillis, null);
        return kotlinx.coroutines.flow.FlowKt.flow(poller);
    }
}
