/*
 * Suspending source of a CarConnection, delivered through the continuation once create resumes.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import kotlin.coroutines.Continuation;

import androidx.car.app.connection.CarConnection;

public interface CarConnectionFactory {
    Object create(Continuation<? super CarConnection> continuation);
}
