package com.talvario.sdk;

import java.util.List;
import java.util.UUID;

/**
 * Beacon UUIDs of one kind of device and the handler their records go to.
 */
public class ScanGroup {
    final String name;
    final BtScanRecordHandler handler;
    final List<UUID> entries;

    public ScanGroup(String name, BtScanRecordHandler handler, List<UUID> entries) {
        this.name = name;
        this.handler = handler;
        this.entries = entries;
    }
}
