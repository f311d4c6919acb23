package com.talvario.sdk.bluetooth;

import java.io.Serializable;

/**
 * An advertised record received from the Bluetooth shim as raw bytes.
 */
public class CmtScanRecordMock implements CmtScanRecord, Serializable {
    private final byte[] bytes;

    public CmtScanRecordMock(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
