package com.talvario.sdk;

import java.util.List;

/**
 * BT4 scan callback in service-beacon mode: a record whose manufacturer-specific data (AD type
 * 0xFF) carries one of the configured tag company ids goes to the tag controller.
 */
public class ServiceBeaconScanCallback extends ScanCallbackWrapper {
    private final List<Short> companyIds;
    private final TagController tagController;

    public ServiceBeaconScanCallback(List<Short> companyIds, TagController tagController) {
        this.companyIds = companyIds;
        this.tagController = tagController;
    }

    /** The company id (little-endian) of the record's manufacturer-specific data, or null. */
    static Short getCompanyId(byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i + 1 < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0) {
                break;
            }
            if ((scanRecord[i + 1] & 0xFF) == 0xFF && length >= 3 && i + 3 < scanRecord.length) {
                return (short) ((scanRecord[i + 2] & 0xFF) | ((scanRecord[i + 3] & 0xFF) << 8));
            }
            i += length + 1;
        }
        return null;
    }

    @Override
    protected void onScanRecord(BtScanRecord record) {
        Short companyId = getCompanyId(record.getScanRecord());
        if (companyId != null && companyIds != null && companyIds.contains(companyId)) {
            tagController.onScanRecord(record);
        }
    }
}
