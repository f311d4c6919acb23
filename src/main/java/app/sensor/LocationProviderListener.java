/*
 * Bridges Android LocationManager callbacks into a coroutine flow. Each location fix is wrapped in
 * AndroidLocation2 and sent to the producer channel, and the send result is handed to a logging
 * helper. Provider enable, disable and status callbacks only log through LoggerFacade, and only
 * for providers in allowedProviders.
 */
package app.sensor;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

import app.compose.support.CommonUtils;
import app.work.state.EngineHelpers;
import kotlin.Pair;

public final class LocationProviderListener implements LocationListener {
    public final kotlinx.coroutines.channels.ProducerScope flowChannel;
    public final ArrayList allowedProviders;
    public final LocationDataSource collector;

    public LocationProviderListener(kotlinx.coroutines.channels.ProducerScope flowChannel, ArrayList allowedProviders, LocationDataSource collector) {
        this.flowChannel = flowChannel;
        this.allowedProviders = allowedProviders;
        this.collector = collector;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        SensorHelpers.checkParameterNotNull(location, "location");
        // The send result is passed on, success or not, with this flow's name as the label.
        EngineHelpers.logFailedSend("LocationProvider.locationManagerFlow", FlowInterop.trySend(this.flowChannel, new AndroidLocation2(location)));
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
        SensorHelpers.checkParameterNotNull(provider, "provider");
        if (this.allowedProviders.contains(provider)) {
            // The warning carries the collector's simple class name, so logs show which collector
            // lost its provider.
            Map map = kotlin.collections.MapsKt.hashMapOf(new Pair("collector", this.collector.getClass().getSimpleName()));
            LoggerFacade loggerFacade = LoggerFacade.instance;
            String simpleName = LocationProviderListener.class.getSimpleName();
            loggerFacade.logWarning(simpleName, "Permission unauthorized", map, null);
        }
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
        SensorHelpers.checkParameterNotNull(provider, "provider");
        if (this.allowedProviders.contains(provider)) {
            // The info entry records which allowed provider was enabled.
            Map map = CommonUtils.singletonMap("provider", provider);
            LoggerFacade loggerFacade = LoggerFacade.instance;
            String simpleName = LocationProviderListener.class.getSimpleName();
            loggerFacade.logInfo(simpleName, "onProviderEnabled() Location Provider enabled", map, null);
        }
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int newStatus, Bundle extras) {
        // CollectionsKt.contains accepts a null provider without a separate check. Status value 2
        // is skipped, while any other status is logged with provider, status and extras turned to
        // strings.
        if (kotlin.collections.CollectionsKt.contains(this.allowedProviders, provider) && newStatus != 2) {
            Map map = kotlin.collections.MapsKt.mapOf(new Pair("provider", String.valueOf(provider)), new Pair("newStatus", String.valueOf(newStatus)), new Pair("extras", String.valueOf(extras)));
            LoggerFacade loggerFacade = LoggerFacade.instance;
            String simpleName = LocationProviderListener.class.getSimpleName();
            loggerFacade.logInfo(simpleName, "onStatusChanged() Provider Status Changed", map, null);
        }
    }
}
