/*
 * Implements OnDemandSampler as a location-permission gate. When buildInfo.isCharging() is true
 * and neither fine nor coarse location permission is held, sample suspends until the location flow
 * emits while one of them is granted. In every other case it returns Unit at once.
 */
package app.sensor;


import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

public final class LocationPermissionChecker implements OnDemandSampler {
    /**
     * Holding either permission is enough, and the scan stops at the first one granted, in list
     * order.
     */
    public static final List LOCATION_PERMISSIONS = kotlin.collections.CollectionsKt.listOf(new String[]{"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"});
    public final PermissionChecker permissionChecker;
    public final BuildInfo buildInfo;
    public final Flow locationFlow;

    public LocationPermissionChecker(PermissionChecker permissionChecker, BuildInfo buildInfo, kotlinx.coroutines.flow.Flow locationFlow) {
        this.permissionChecker = permissionChecker;
        this.buildInfo = buildInfo;
        this.locationFlow = locationFlow;
    }

    // Waits on the location flow only when no location permission is granted yet.
    @Override
    public final Object sample(Continuation continuation) {
        if (this.buildInfo.isCharging()) {
            List list = LOCATION_PERMISSIONS;
            boolean granted = false;
            // This guard always passes for the fixed two-element list, so the loop always runs.
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (this.permissionChecker.hasPermission((String) it.next())) {
                        granted = true;
                        break;
                    }
                }
            }
            if (!granted) {
                // Suspends until the flow yields a value with a location permission granted,
                // passing COROUTINE_SUSPENDED back unchanged.
                Object objV = kotlinx.coroutines.flow.FlowKt.first(kotlinx.coroutines.flow.FlowKt.filter(this.locationFlow, (value, cont) -> LOCATION_PERMISSIONS.stream().anyMatch(permission -> this.permissionChecker.hasPermission((String) permission))), continuation);
                return objV == CoroutineSingletons.COROUTINE_SUSPENDED ? objV : kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
