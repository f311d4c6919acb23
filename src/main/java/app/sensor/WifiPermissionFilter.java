/*
 * Checks a list of permission names. At the first one not granted, it runs a job in a new
 * coroutine scope with this filter and the whole list; if every name is granted, it does nothing.
 * The job runs at most once per call.
 */
package app.sensor;

import app.events.SyncTrigger;

import com.dratetec.mobilesdk.sensorengine.internal.FlowCollectionJob;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScopeKt;

public final class WifiPermissionFilter implements ListRemover {

    public final SyncTrigger scanSource;
    public final PermissionChecker permissionChecker;
    public final Flow filteredFlow;

    public WifiPermissionFilter(SyncTrigger syncTrigger, PermissionChecker permissionChecker2, Flow flow) {
        this.scanSource = syncTrigger;
        this.permissionChecker = permissionChecker2;
        this.filteredFlow = flow;
    }

    @Override
    public Object removeAll(List list, Continuation continuation) {
        // An empty list skips the job and returns Unit right away.
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (!this.permissionChecker.hasPermission((String) it.next())) {
                // coroutineScope waits for the job and its children before returning; a suspension
                // marker is passed back so the caller suspends.
                Object result = CoroutineScopeKt.coroutineScope(new FlowCollectionJob(this, list, null), continuation);
                boolean alternativeCondition = result != CoroutineSingletons.COROUTINE_SUSPENDED;
                if (alternativeCondition) {
                    result = Unit.INSTANCE;
                }
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                // Stops after the first missing permission, so later names are never checked.
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
