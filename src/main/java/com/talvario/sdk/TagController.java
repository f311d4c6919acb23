package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Receives the tags that the scans find, while tag scanning is enabled, and gives the scans their
 * tag beacon UUIDs.
 */
public class TagController implements BtScanRecordHandler {
    private static final String TAG = "TagController";
    private static TagController instance;

    private final Context context;
    private boolean enabled = false;
    /** Last time (ms) each tag was sensed while enabled. */
    private final Map<String, Long> lastSensedMs = new HashMap<>();

    TagController(Context context) {
        this.context = context;
    }

    public static synchronized TagController get(Context context) {
        if (instance == null) {
            instance = new TagController(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The tag beacon UUIDs to scan for. */
    public static List<UUID> getTagList(Context context, String callerTag) {
        CLog.v(TAG, "getTagList for " + callerTag);
        return new ArrayList<>(TagConstants.TAG_UUIDS);
    }

    /** The manufacturer-data filter payloads of the tag beacon UUIDs, one per UUID. */
    public static List<byte[]> getBt5ScanUuids(Context context, String callerTag) {
        List<byte[]> result = new ArrayList<>();
        for (UUID uuid : getTagList(context, callerTag)) {
            result.add(TagUtils.getManufactureData(uuid));
        }
        return result;
    }

    /** Disabling forgets the tags sensed so far. */
    public synchronized void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            CLog.i(TAG, "setEnabled " + enabled);
        }
        this.enabled = enabled;
        if (!enabled) {
            lastSensedMs.clear();
        }
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    /** Records are dropped while disabled. */
    @Override
    public synchronized void onScanRecord(BtScanRecord record) {
        if (!enabled) {
            CLog.v(TAG, "disabled, dropping " + record.getTagMacAddress());
            return;
        }
        CLog.d(TAG, "tag sensed " + record.getTagMacAddress() + " rssi=" + record.getRssi() + " via " + record.getBtScanVersion());
        lastSensedMs.put(record.getTagMacAddress(), Clock.now());
    }

    /** The tags sensed since enabled, with the last time each was sensed. */
    public synchronized Map<String, Long> getSensedTags() {
        return Collections.unmodifiableMap(new HashMap<>(lastSensedMs));
    }
}
