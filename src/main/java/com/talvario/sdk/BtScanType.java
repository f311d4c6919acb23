package com.talvario.sdk;

/**
 * What a Bluetooth LE scan looks for: the user's tags, or the SVR beacons. The type names the scan
 * in work names and logs.
 */
public enum BtScanType {
    TAG("tag"),
    SVR("svr");

    private final String type;

    BtScanType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
