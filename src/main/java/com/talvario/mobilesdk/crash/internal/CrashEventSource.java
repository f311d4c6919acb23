/*
 * Supplies a coroutine Flow where each emission is a list of current crash polling data models.
 */
package com.talvario.mobilesdk.crash.internal;

public interface CrashEventSource {

  kotlinx.coroutines.flow.Flow<java.util.List<CurrentCrashPollingDataModel>> getEvents();
}
