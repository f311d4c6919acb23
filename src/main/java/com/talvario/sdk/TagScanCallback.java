package com.talvario.sdk;

import com.talvario.sdk.util.TagUtils;

import java.util.List;
import java.util.UUID;

/**
 * BT4 scan callback by iBeacon UUID: a record goes to the handler of the first group that lists
 * its beacon UUID; others are dropped.
 */
public class TagScanCallback extends ScanCallbackWrapper {
    private final List<ScanGroup> scanGroups;

    public TagScanCallback(List<ScanGroup> scanGroups) {
        this.scanGroups = scanGroups;
    }

    @Override
    protected void onScanRecord(BtScanRecord record) {
        UUID uuid = TagUtils.getBeaconUuid(record.getScanRecord());
        if (uuid == null) {
            return;
        }
        for (ScanGroup group : scanGroups) {
            if (group.entries.contains(uuid)) {
                CLog.v("TagScanCallback", group.name + " " + record.getTagMacAddress());
                group.handler.onScanRecord(record);
                return;
            }
        }
    }
}
