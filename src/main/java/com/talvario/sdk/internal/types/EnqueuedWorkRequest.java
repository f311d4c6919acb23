/*
 * Immutable pair of a work request's UUID and a WorkManager Operation, with both fields public and
 * final.
 */
package com.talvario.sdk.internal.types;

import androidx.work.Operation;

import java.util.UUID;

public class EnqueuedWorkRequest {
    public final UUID id;
    public final Operation operation;

    public EnqueuedWorkRequest(UUID id, Operation operation) {
        this.id = id;
        this.operation = operation;
    }
}
