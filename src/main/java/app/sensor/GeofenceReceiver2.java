/*
 * Registers geofences with Play Services and streams their updates as a flow. The update action is
 * the class's canonical name plus a fixed suffix, and the shared intent filter matches only that
 * action. Each collection of the returned channel flow runs a new GeofenceRegistrationFlow block
 * that holds this receiver and the request. PendingBroadcastFactory builds the pending broadcast
 * lazily on first use, and later reads return the same object.
 */
package app.sensor;

import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.location.GeofencingRequest;
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceRegistrationFlow;
import com.dratetec.mobilesdk.sensorengine.internal.PendingBroadcastFactory;

import kotlinx.coroutines.flow.Flow;
import kotlin.Lazy;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Implementation of GeofenceMonitor backed by a geofencing client and a geofence update
 * broadcast.
 *
 * @param context Application context
 * @param geofenceClient Google Play Services client for geofencing
 * @param handlerProvider Provider for thread handlers
 */
public final class GeofenceReceiver2 implements GeofenceMonitor {
  public static final String GEOFENCE_UPDATE_ACTION =
      GeofenceReceiver2.class.getCanonicalName() + ".internal.android.intent.action.GEOFENCE_UPDATE";
  public static final IntentFilter GEOFENCE_UPDATE_FILTER =
      new IntentFilter(GeofenceReceiver2.GEOFENCE_UPDATE_ACTION);
  public final Context context;
  public final com.google.android.gms.location.GeofencingClient geofenceClient;
  public final HandlerProvider handlerProvider;
  public final Lazy pendingBroadcast;

  public GeofenceReceiver2(
      Context context,
      com.google.android.gms.location.GeofencingClient geofenceClient,
      HandlerProvider handlerProvider) {
    SensorHelpers.checkParameterNotNull(context, "context");
    SensorHelpers.checkParameterNotNull(geofenceClient, "geofenceClient");
    SensorHelpers.checkParameterNotNull(handlerProvider, "handlerProvider");
    this.context = context;
    this.geofenceClient = geofenceClient;
    this.handlerProvider = handlerProvider;
    // The factory is not invoked here: Kotlin's lazy runs it on the first getValue call,
    // synchronized by default, and caches the result.
    this.pendingBroadcast = kotlin.LazyKt.lazy(new PendingBroadcastFactory(this)::invoke);
  }

  @Override
  public final Flow monitorGeofences(GeofencingRequest requests) {
    SensorHelpers.checkParameterNotNull(requests, "requests");
    return FlowKt.channelFlow(new GeofenceRegistrationFlow(this, requests, null));
  }
}
