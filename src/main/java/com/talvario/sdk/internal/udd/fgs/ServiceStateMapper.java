/*
 * Exposes service state as a kotlinx Flow of ServiceState values, for collectors to observe over
 * time.
 */
package com.talvario.sdk.internal.udd.fgs;

import com.talvario.sdk.types.ServiceState;

import kotlinx.coroutines.flow.Flow;

public interface ServiceStateMapper {
    Flow<ServiceState> getServiceState();
}
