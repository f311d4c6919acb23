package com.talvario.sdk.bluetooth;

/**
 * The advertised record of a scan result.
 */
public interface CmtScanRecord {

    /** The raw advertisement bytes. */
    byte[] getBytes();
}
