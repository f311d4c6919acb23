package com.talvario.sdk.internal.datareset;

import kotlinx.coroutines.B_2;

public interface LogoutDataReset {

    /**
     * The scope comes from the caller on every call rather than from the implementation.
     */
    void runIn(B_2 scope);
}
