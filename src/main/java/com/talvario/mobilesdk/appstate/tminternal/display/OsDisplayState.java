package com.talvario.mobilesdk.appstate.tminternal.display;

public interface OsDisplayState {
    /**
     * Boxed Boolean: null is a possible value distinct from false.
     */
    Boolean getUserPresent();

    int getDisplayState();
}
