/*
 * Builds location update flows for a requested sensor reading. observeReading prefers the fused
 * location client captured at construction and falls back to the platform LocationManager when the
 * provider returned null. Each update on that path passes through a transform, and an onStart
 * action runs before the first update. observeChanges always uses LocationManager with its own
 * start action, and observe returns a shared flow created once per instance. The channel-flow
 * blocks receive this instance.
 */
package app.sensor;

import android.location.LocationManager;

import kotlin.collections.CollectionsKt;

import com.dratetec.mobilesdk.sensorengine.internal.EmitDefaultListLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LocationManagerUpdatesBlock;
import com.dratetec.mobilesdk.sensorengine.internal.LocationUpdateTransform;
import com.dratetec.mobilesdk.sensorengine.internal.LocationUpdatesCollector;
import com.dratetec.mobilesdk.sensorengine.internal.PlatformLocationAction;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Provides location updates from the fused location client when one is available, otherwise from [LocationManager].
 *
 * @property locationManager [LocationManager] supply data from.
 */
public final class LocationDataSource implements FlowSource {
    public final LocationManager locationManager;
    public final HandlerProvider handlerProvider;
    public final ListRemover permissionWatcher;
    /**
     * Read once in the constructor, so the choice between fused and platform updates stays fixed
     * for the instance's lifetime.
     */
    public final com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;
    public final kotlinx.coroutines.flow.MutableSharedFlow locationUpdates;
    /**
     * Coarse and fine location permission names, held in a static list shared by every instance.
     */
    public static final List requiredPermissions = CollectionsKt.listOf(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});

    @Override
    @NotNull
    public final Flow observe() {
        return this.locationUpdates;
    }

    @Override
    @NotNull
    public final Flow observeReading(@NotNull SensorReading sensorInterval) {
        // The null-check label is "config" rather than the parameter name, so a failure message
        // names config.
        SensorHelpers.checkParameterNotNull(sensorInterval, "config");
        Flow shared;
        if (this.fusedLocationClient != null) {
            shared = kotlinx.coroutines.flow.FlowKt.channelFlow(new LocationUpdatesCollector(this.fusedLocationClient, sensorInterval, this, null ));
        } else {
            shared = kotlinx.coroutines.flow.FlowKt.channelFlow(new LocationManagerUpdatesBlock(sensorInterval, this, this.locationManager, null ));
        }
        // onEach runs the transform for every emitted update on both the fused and platform
        // branches, before downstream sees it.
        Flow latestShared = kotlinx.coroutines.flow.FlowKt.onEach(shared, new LocationUpdateTransform(this, null ));
        EmitDefaultListLambda ensurePermission = new EmitDefaultListLambda(this, null );

        // onStart runs its block each time a collector starts, before the upstream channel flow
        // opens.
        return kotlinx.coroutines.flow.FlowKt.onStart(latestShared, ensurePermission);
    }

    @Override
    @NotNull
    public final Flow observeChanges(@NotNull SensorReading sensorInterval) {
        SensorHelpers.checkParameterNotNull(sensorInterval, "config");
        // Unlike observeReading, this path ignores the fused client even when one exists and adds
        // no per-update transform.
        Flow shared = kotlinx.coroutines.flow.FlowKt.channelFlow(new LocationManagerUpdatesBlock(sensorInterval, this, this.locationManager, null ));
        PlatformLocationAction ensurePermission = new PlatformLocationAction(this, null);

        return kotlinx.coroutines.flow.FlowKt.onStart(shared, ensurePermission);
    }

    public LocationDataSource(@NotNull FusedLocationClientProvider2 fusedLocationClientProvider2,
                              @NotNull LocationManager locationManager,
                              @NotNull HandlerProvider handlerProvider,
                              @NotNull ListRemover permissionWatcher) {
        SensorHelpers.checkParameterNotNull(fusedLocationClientProvider2, "fusedLocationClientProvider");
        SensorHelpers.checkParameterNotNull(locationManager, "locationManager");
        SensorHelpers.checkParameterNotNull(handlerProvider, "handlerProvider");
        SensorHelpers.checkParameterNotNull(permissionWatcher, "permissionWatcher");
        this.locationManager = locationManager;
        this.handlerProvider = handlerProvider;
        this.permissionWatcher = permissionWatcher;
        com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient = fusedLocationClientProvider2.getFusedLocationClient();

        this.fusedLocationClient = fusedLocationClient;
        // Created once per instance, so every observe() caller receives the same object.
        kotlinx.coroutines.flow.MutableSharedFlow sharedFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

        // With no replay and no buffer, an emitter suspends until every current subscriber takes
        // the value, a late subscriber misses earlier values, and a value emitted with no
        // subscribers is dropped.
        this.locationUpdates = sharedFlow;
    }
}
