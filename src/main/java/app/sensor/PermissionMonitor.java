/*
 * Keeps a state flow of the required permissions that the checker reports as not granted. The list
 * is recomputed only when sync() runs, which never suspends and returns Unit, so a grant or revoke
 * in between stays invisible until the next sync. observeSync() exposes a read-only view of the
 * same state, so only this class can change the value.
 */
package app.sensor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.events.SyncTrigger;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PermissionMonitor implements SyncTrigger {
    public final PermissionChecker permissionChecker;
    public final StringSource requiredPermissionsManager;
    public final MutableStateFlow missingPermissionsState;
    public final kotlinx.coroutines.flow.StateFlow missingPermissions;

    public PermissionMonitor(PermissionChecker permissionChecker, StringSource requiredPermissionsManager) {
        this.permissionChecker = permissionChecker;
        this.requiredPermissionsManager = requiredPermissionsManager;
        // The initial value is computed at construction, so observeSync() has a current list before
        // the first sync.
        missingPermissionsState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(this.findMissingPermissions());
        this.missingPermissions = kotlinx.coroutines.flow.FlowKt.asStateFlow(missingPermissionsState);
    }

    // Required permissions that have not been granted yet.
    public final ArrayList findMissingPermissions() {
        // Order follows the string source, and a permission that is listed twice and not granted
        // appears twice.
        Iterable required = this.requiredPermissionsManager.getStrings();
        Collection missing = new ArrayList();
        Iterator iterator = required.iterator();

        while (iterator.hasNext()) {
            Object current;
            Object element = current = iterator.next();
            String permission = (String) current;
            if (!this.permissionChecker.hasPermission(permission)) {
                missing.add(element);
            }
        }

        // The cast holds because missing was created as an ArrayList; an empty result means every
        // required permission is granted.
        return (ArrayList) missing;
    }

    @Override
    public final Object sync(Continuation continuation) {
        ArrayList missing = this.findMissingPermissions();
        // StateFlow drops a value equal to the current one, so observers only see an emission when
        // the list's contents or order change.
        missingPermissionsState.setValue(missing);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Flow observeSync() {
        return missingPermissions;
    }
}
