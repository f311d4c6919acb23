package app.sensor;

import android.content.Context;
import android.content.pm.PackageManager;

import app.events.EventFlowProvider;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingStartAction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;

public final class RecordingStarter implements SuspendAction3 {
    public final FlowProviders dispatcherProvider;
    public final EventFlowProvider sdkConfiguration;
    public final StateHolder recordingManager;
    public final Context context;
    public final PackageManager packageManager;

    public RecordingStarter(final FlowProviders dispatcherProvider, final EventFlowProvider sdkConfiguration, final StateHolder recordingManager, final Context context, final PackageManager packageManager) {
        super();
        this.dispatcherProvider = dispatcherProvider;
        this.sdkConfiguration = sdkConfiguration;
        this.recordingManager = recordingManager;
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public Object run(final Continuation completion) {
        // The start action runs on the default dispatcher and receives this starter, so it can
        // reach the injected context, manager and settings.
        Object result = BuildersKt.withContext(this.dispatcherProvider.getDefaultDispatcher(), new RecordingStartAction(this, null), completion);
        // A suspended switch must return the suspension marker unchanged so the caller is resumed
        // later. Otherwise completion is reported as kotlin.Unit.INSTANCE.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
