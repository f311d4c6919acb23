/*
 * Splits a list of permission statuses into the names of granted permissions and the names of
 * denied ones, keeping input order in each. The two lists are wrapped with the given timestamp in
 * a diagnostic event.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.PermissionDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.permission.PermissionStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PermissionDiagnosticExtKt {

    public static final PermissionDiagnosticEvent toDiagnosticEvent(List<PermissionStatus> list, long j) {
        ArrayList<PermissionStatus> grantedStatuses = new ArrayList<>();
        // Separate passes over the input, one for granted and a later one for denied, put each
        // status in exactly one list; an empty input yields two empty lists.
        for (PermissionStatus permissionStatus : list) {
            if (permissionStatus.getGranted()) {
                grantedStatuses.add(permissionStatus);
            }
        }
        // The capacity comes from the filtered list's size, so copying the names does not need to
        // grow the list.
        ArrayList<String> grantedNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(grantedStatuses, 10));
        Iterator<PermissionStatus> iterator = grantedStatuses.iterator();
        while (iterator.hasNext()) {
            grantedNames.add(iterator.next().getName());
        }
        ArrayList<PermissionStatus> deniedStatuses = new ArrayList<>();
        for (PermissionStatus permissionStatus : list) {
            if (!permissionStatus.getGranted()) {
                deniedStatuses.add(permissionStatus);
            }
        }
        ArrayList<String> deniedNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deniedStatuses, 10));
        Iterator<PermissionStatus> iterator1 = deniedStatuses.iterator();
        while (iterator1.hasNext()) {
            deniedNames.add(iterator1.next().getName());
        }
        return new PermissionDiagnosticEvent(j, grantedNames, deniedNames);
    }
}
