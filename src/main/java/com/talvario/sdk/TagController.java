package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.internal.tag.MuleConnectionDecision;
import com.talvario.sdk.internal.tag.TagMuleManager;
import com.talvario.sdk.internal.tag.TagScanLogger;
import com.talvario.sdk.internal.tag.TagSensed;
import com.talvario.sdk.internal.tag.TagSensedTripStatus;
import com.talvario.sdk.internal.tag.TagVehicleManager;
import com.talvario.sdk.internal.tag.VehicleConnectionDecision;
import com.talvario.sdk.internal.types.TagConnectData;
import com.talvario.sdk.internal.types.TagConnectImpactData;
import com.talvario.sdk.internal.types.TagConnectedData;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Receives the tags that the scans find, while tag scanning is enabled, and gives the scans their
 * tag beacon UUIDs. Each tag sensed gets a connection decision, which the scan logger records: the
 * vehicle manager's for the tag of a vehicle of the user's (the driving tag), else the mule
 * manager's. A tag to connect now gets a connection through the SDK's connection factory (one at a
 * time), whose events this controller hears.
 */
public class TagController implements BtScanRecordHandler, TagConnectionListener {
    private static final String TAG = "TagController";
    private static TagController instance;

    private final Context context;
    private boolean enabled = false;
    /** Last time (ms since boot) each tag was sensed while enabled. */
    private final Map<String, Long> lastSensedMs = new HashMap<>();
    /** First time (ms since boot) each tag was sensed while enabled, since its delay last started. */
    private final Map<String, Long> firstSensedMs = new HashMap<>();
    /** The same first times as wall-clock time, as the decision logs them. */
    private final Map<String, Long> firstSeenTimes = new HashMap<>();
    private TagScanLogger scanLogger;
    private TagVehicleManager vehicleManager;
    private TagConnectionManager connectionManager;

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
            firstSensedMs.clear();
            firstSeenTimes.clear();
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
        String mac = record.getTagMacAddress();
        long now = Clock.elapsedRealtime();
        Long last = lastSensedMs.put(mac, now);
        // A tag not sensed for the reset interval is seen for the first time again: its delay starts over.
        if (last == null || now - last > InternalConfiguration.get().getTagConnectionDelayResetMillis()) {
            firstSensedMs.put(mac, now);
            firstSeenTimes.put(mac, Clock.now());
        }
        Short companyId = ServiceBeaconScanCallback.getCompanyId(record.getScanRecord());
        TagSensed sensed = new TagSensed(mac, record.getRssi(), companyId == null ? 0 : companyId,
                CmtService.isInDrive() ? TagSensedTripStatus.RECORDING : TagSensedTripStatus.NOT_RECORDING);
        if (vehicleManager == null) {
            vehicleManager = new TagVehicleManager(VehicleDb.get(context), SdkComponentImpl.getInstance().getUserManager(),
                    InternalConfiguration.get());
        }
        VehicleConnectionDecision vehicle = vehicleManager.getVehicleConnectionDecision(mac);
        TagMuleManager muleManager = SdkComponentImpl.getInstance().getTagMuleManager();
        MuleConnectionDecision mule = muleManager.getMuleConnectionDecision(mac, muleManager.isMuleTag(mac));
        // The tag of a vehicle of the user's is connected as the driving tag; any other tag only as a mule.
        boolean isMule = vehicle.getTargetDelayMs() < 0;
        long delayMs = isMule ? mule.getTargetDelayMs() : vehicle.getTargetDelayMs();
        // A tag is connected once it has been sensed for the decision's delay; a negative delay means never.
        long sinceFirstSeen = now - firstSensedMs.get(mac);
        DelayStatus status = delayMs < 0 ? DelayStatus.DO_NOT_CONNECT
                : sinceFirstSeen >= delayMs ? DelayStatus.CONNECT_NOW : DelayStatus.DELAY_CONNECTION;
        TagConnectionDecision decision = new TagConnectionDecision(delayMs, status, isMule, sinceFirstSeen,
                firstSeenTimes.get(mac), vehicle.getReason(), mule.getReason());
        if (scanLogger == null) {
            scanLogger = SdkComponentImpl.getInstance().getTagScanLogger();
        }
        scanLogger.log(sensed, decision);
        if (decision.shouldConnectNow()) {
            if (connectionManager == null) {
                connectionManager = SdkComponentImpl.getInstance().getTagConnectionManagerFactory().create(this, new TagSynchronousAccess());
            }
            connectionManager.connect(new TagConnectData(mac.toLowerCase(Locale.US), decision.isMule()));
        }
    }

    @Override
    public void onTagConnecting(TagConnectData connectData) {
        CLog.i(TAG, "connecting " + connectData);
    }

    @Override
    public void onTagConnected(TagConnectedData connectedData) {
        CLog.i(TAG, "connected " + connectedData);
        sendConnectionChanged(true);
    }

    @Override
    public void onSetupCompleted(TagConnectData connectData) {
        CLog.i(TAG, "setup completed " + connectData);
    }

    @Override
    public void onDataReceived() {
    }

    @Override
    public void onNotifyStatus(byte[] data) {
        CLog.i(TAG, "tag status notified");
    }

    @Override
    public void onImpact(TagConnectImpactData impactData) {
        CLog.i(TAG, "impact " + impactData);
    }

    @Override
    public void onTagDisconnecting(TagConnectData connectData) {
        CLog.i(TAG, "disconnecting " + connectData);
    }

    @Override
    public void onTagDisconnected(TagConnectData connectData) {
        CLog.i(TAG, "disconnected " + connectData);
        sendConnectionChanged(false);
    }

    /** Told to the trip service and the scan planter, which listen for it. */
    private void sendConnectionChanged(boolean connected) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.talvario.action.ACTION_TAG_CONNECTION_CHANGED")
                .putExtra("extra.TAG_CONNECTED_STATE", connected));
    }

    /** The tags sensed since enabled, with the last time each was sensed. */
    public synchronized Map<String, Long> getSensedTags() {
        return Collections.unmodifiableMap(new HashMap<>(lastSensedMs));
    }
}
