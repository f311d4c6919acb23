package com.talvario.mobilesdk.appstate.tminternal.appimportance;

/**
 * Tells how important the system currently considers this app's process.
 */
public interface AppImportanceInfo {
    AppImportance getAppImportance();
}
