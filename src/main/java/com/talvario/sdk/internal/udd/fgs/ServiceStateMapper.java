package com.talvario.sdk.internal.udd.fgs;

import kotlinx.coroutines.flow.h_2;

public interface ServiceStateMapper {
    /**
     * Returned as a raw flow type, so callers must cast the values it emits.
     */
    h_2 getServiceState();
}
