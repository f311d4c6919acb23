/*
 * Moves a foreground service toward the desired state in shouldStart. It tracks the service's
 * lifecycle in serviceState and the outcome of start attempts in serviceStartState. Every public
 * method takes lock and changes these fields, and most then call updateServiceState. That method
 * starts or stops the service and starts or stops the serviceStartRetry lifecycle. The service
 * intent is built lazily on first use and reused afterwards.
 */
package app.sensor;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.dratetec.mobilesdk.sensorengine.internal.IntentFactoryLambda;
import com.dratetec.mobilesdk.sensorengine.internal.ServiceLifecycleState;
import com.dratetec.mobilesdk.sensorengine.internal.ServiceStartState;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class ForegroundServiceController2 implements Controller {
    public final Lifecycle serviceStartRetry;
    /**
     * Desired state: true after start() and false after stop(). updateServiceState reconciles the
     * service against it.
     */
    public boolean shouldStart;
    public ServiceLifecycleState serviceState;
    public ServiceStartState serviceStartState;
    /**
     * Guards all mutable fields. updateServiceState relies on its caller already holding this
     * lock, and every caller in this class does.
     */
    public final Object lock;
    public final Lazy serviceIntent;
    public final Context context;

    public ForegroundServiceController2(Context context, Lifecycle serviceStartRetry) {
        SensorHelpers.checkParameterNotNull(context, "context");
        SensorHelpers.checkParameterNotNull(serviceStartRetry, "serviceStartRetry");
        this.context = context;
        this.serviceStartRetry = serviceStartRetry;
        this.serviceState = ServiceLifecycleState.Stopped;
        this.serviceStartState = ServiceStartState.None;
        this.lock = new Object();
        this.serviceIntent = LazyKt.lazy(new IntentFactoryLambda(this));
    }

    @Override
    public final void stop() {
        synchronized (this.lock) {
            // The log line is written only when the flag actually changes, but reconciliation runs
            // on every call, so a repeated stop() still stops a service that is Started.
            if (this.shouldStart) {
                String s = String.valueOf(false);
                Map map = SensorHelpers.toSingletonMap(new Pair<>("shouldStart", s));
                LoggerFacade.instance.logInfo(ForegroundServiceController2.class.getSimpleName(), "shouldServiceStart changed", map, null);
                this.shouldStart = false;
            }
            updateServiceState();
        }
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Marking the service Stopped lets updateServiceState start it again at once when
            // shouldStart is still true.
            this.serviceState = ServiceLifecycleState.Stopped;
            updateServiceState();
        }
    }

    @Override
    public final void resume() {
        synchronized (this.lock) {
            this.serviceState = ServiceLifecycleState.Started;
            // The service is stopped here, with the state left at Stopping and the start marked
            // Failed; updateServiceState is not called.
            this.context.stopService((Intent) this.serviceIntent.getValue());
            this.serviceState = ServiceLifecycleState.Stopping;
            this.serviceStartState = ServiceStartState.Failed;
        }
    }

    @Override
    public final void release() {
        synchronized (this.lock) {
            // With the state set to Started, updateServiceState stops the service when shouldStart
            // is false and does nothing when it is true.
            this.serviceState = ServiceLifecycleState.Started;
            this.serviceStartRetry.start();
            this.serviceStartState = ServiceStartState.None;
            updateServiceState();
        }
    }

    @Override
    public final void start() {
        synchronized (this.lock) {
            if (!this.shouldStart) {
                String s = String.valueOf(true);
                Map map = SensorHelpers.toSingletonMap(new Pair<>("shouldStart", s));
                LoggerFacade.instance.logInfo(ForegroundServiceController2.class.getSimpleName(), "shouldServiceStart changed", map, null);
                this.shouldStart = true;
            }
            updateServiceState();
        }
    }

    // Brings the foreground service in line with shouldStart; a failed start hands over to the retry
    public final void updateServiceState() {
        if (this.shouldStart) {
            // A start is attempted only from Stopped. Starting, Started and Stopping are left
            // alone while shouldStart is true.
            if (this.serviceState == ServiceLifecycleState.Stopped) {
                if (this.serviceStartState == ServiceStartState.None) {
                    try {
                        ContextCompat.startForegroundService(this.context, (Intent) this.serviceIntent.getValue());
                        this.serviceState = ServiceLifecycleState.Starting;
                        return;
                    } catch (Throwable th) {
                        // The recursive call sees Stopped with Failed, so it resets the start
                        // state to None and stops the retry lifecycle. It never reaches the start
                        // branch, so it cannot recurse again.
                        this.serviceStartState = ServiceStartState.Failed;
                        updateServiceState();
                        return;
                    }
                }
                this.serviceStartState = ServiceStartState.None;
                this.serviceStartRetry.stop();
                return;
            }
            return;
        }
        // With shouldStart false, the retry lifecycle is started and the start state cleared. The
        // service is stopped only if it was Started, so a service still in Starting is not stopped
        // here.
        this.serviceStartRetry.start();
        this.serviceStartState = ServiceStartState.None;
        if (this.serviceState == ServiceLifecycleState.Started) {
            this.context.stopService((Intent) this.serviceIntent.getValue());
            this.serviceState = ServiceLifecycleState.Stopping;
        }
    }
}
