/*
 * Exposes the latest session info from a status source as a state flow that starts at null. The
 * id, label and active checks all read its current value, so they return null or false until the
 * first status arrives. The description blocks the calling thread on a coroutine and falls back to
 * an empty string.
 */
package app.sensor;

import app.events.SensorStatusSource;
import app.events.SessionInfo;

import com.dratetec.mobilesdk.sensorengine.internal.InstallIdLambda;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.BuildersKt;

public final class InstallIdProvider implements SensorSource {

    public final SensorStatusSource idProvider;
    public final kotlinx.coroutines.flow.StateFlow idState;

    public InstallIdProvider(SensorStatusSource idProvider, CoroutineScope coroutineScope) {
        SensorHelpers.checkParameterNotNull(idProvider, "idProvider");
        SensorHelpers.checkParameterNotNull(coroutineScope, "scope");
        this.idProvider = idProvider;
        // Eager sharing starts collecting in the given scope immediately, so getState tracks the
        // source even when nothing subscribes to the flow.
        this.idState = FlowKt.stateIn(idProvider.observeStatus(), coroutineScope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), null);
    }

    @Override
    public String getId() {
        SessionInfo state = getState();
        if (state != null) {
            return state.deviceId;
        }
        return null;
    }

    @Override
    public String getLabel() {
        SessionInfo state = getState();
        if (state != null) {
            return state.driverId;
        }
        return null;
    }

    @Override
    public boolean isActive() {
        return getState() != null;
    }

    @Override
    public SessionInfo getState() {
        return (SessionInfo) this.idState.getValue();
    }

    @Override
    public String getDescription() {
        String result = "";
        try {
            // runBlocking holds the current thread until the lambda returns its string.
            result = (String) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                new InstallIdLambda(this, null)
            );
        } catch (InterruptedException e) {
            // An interruption is logged as a warning with no extra fields plus the caught
            // exception, and the method then returns an empty string.
            Map map = kotlin.collections.MapsKt.emptyMap();
            LoggerFacade.instance.logWarning(InstallIdProvider.class.getSimpleName(), "Getting installId was interrupted", map, e);
            result = "";
        }
        return result;
    }
}
