package com.talvario.mobilesdk.appstate.tminternal.display

interface OsDisplayState {
    /**
     * Nullable: null is a possible value distinct from false.
     */
    val userPresent: Boolean?

    val displayState: Int
}
