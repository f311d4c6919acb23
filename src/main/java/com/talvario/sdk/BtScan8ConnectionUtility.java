/*
 * Java view of two Kotlin suspend functions that start or stop a scan of a given BtScanType and
 * resume the continuation with a Boolean.
 */
package com.talvario.sdk;

import kotlin.coroutines.Continuation;

public interface BtScan8ConnectionUtility {
    Object startScan(BtScanType scanType, Continuation<? super Boolean> continuation);

    Object stopScan(BtScanType scanType, Continuation<? super Boolean> continuation);
}
