package com.talvario.sdk.internal.tag;

import kotlinx.coroutines.B_2;

public interface TagWhitelistLogOnAuthUtility {
    /**
     * Work started here belongs to the scope the caller passes in.
     */
    void runIn(B_2 scope);
}
