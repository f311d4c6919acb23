package com.talvario.sdk;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.internal.standby.StandbyModeManagerInterface;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.types.BatteryState;
import com.talvario.sdk.types.StandbyEndDate;
import com.talvario.sdk.types.TagSummaries;
import com.talvario.sdk.types.TagSummary;
import com.talvario.sdk.util.Sp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * The trip service as the app's settings show it: standby mode (recording paused for a number of
 * minutes), the battery state that holds recording back, the tags known to the SDK and the upload
 * of the device logs. Changes are posted on the SDK bus.
 */
public class ServiceManager extends AbstractManager {

    private static final String TAG = "ServiceManager";

    static final String KEY_STANDBY_MINUTES = "standby_duration_minutes";

    public ServiceManager(Model model) {
        super(model);
    }

    private StandbyModeManagerInterface standby() {
        return SdkComponentImpl.getInstance().getStandbyModeManager();
    }

    /** The length of the standby in force, 0 when recording is not paused. */
    public int getStandbyDurationMinutes() {
        return standby().isInStandby() ? Sp.get(context).getInt(KEY_STANDBY_MINUTES, 0) : 0;
    }

    /** Pauses recording for the minutes given; 0 ends the standby. The new end is posted. */
    public void setStandbyDurationMinutes(int minutes) {
        CLog.i(TAG, "standby for " + minutes + " minutes");
        standby().setStandbyMinutes(minutes);
        Sp.get(context).edit().putInt(KEY_STANDBY_MINUTES, Math.max(minutes, 0)).apply();
        loadStandbyEndTime();
    }

    /** Posts the end of the standby in force, or a null date when there is none. */
    public void loadStandbyEndTime() {
        long end = standby().isInStandby() ? standby().getStandbyEndTime() : 0;
        BusProvider.getInstance().post(new StandbyEndDate(end > 0 ? new Date(end) : null));
    }

    /**
     * Posts the battery level and whether it is too low to start a trip (below the configured
     * minimum while not charging).
     */
    public void loadBatteryState() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = -1;
        boolean charging = false;
        if (battery != null) {
            int raw = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            level = raw >= 0 && scale > 0 ? raw * 100 / scale : -1;
            int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            charging = plugged != 0;
        }
        boolean low = level >= 0 && !charging && level < model.getConfiguration().getMinBatteryLevelToStartTrip();
        BusProvider.getInstance().post(new BatteryState(level, charging, low));
    }

    /** Sends the device log now, through the device log upload work. */
    public void uploadDeviceLogs() {
        CLog.i(TAG, "uploadDeviceLogs");
        CLog.uploadDeviceLogs();
    }

    /**
     * Posts a summary of every tag the SDK knows (the user's tags, the tags a status was read from
     * and the tags sensed by the scans), sorted by MAC: connected or not, blacklisted or not, and
     * the connection count, trip count and versions of the last status read.
     */
    public void loadTagSummaries() {
        TagStatusStore store = TagStatusStore.get(context);
        TagDb tagDb = TagDb.get(context);
        Set<String> macs = new TreeSet<>();
        for (String mac : SdkComponentImpl.getInstance().getTagWhitelistManager().getTagWhitelist()) {
            macs.add(mac.toUpperCase(Locale.US));
        }
        macs.addAll(store.getStatusMacAddresses());
        for (String mac : TagController.get(context).getSensedTags().keySet()) {
            macs.add(mac.toUpperCase(Locale.US));
        }
        String connected = store.getConnectedTagMacAddress();
        List<TagSummary> tags = new ArrayList<>();
        for (String mac : macs) {
            TagSummary summary = new TagSummary();
            summary.mac = mac;
            summary.isConnected = mac.equalsIgnoreCase(connected);
            summary.isBlacklisted = tagDb.isBlacklisted(mac);
            TagStatus status = store.load(mac);
            if (status != null) {
                summary.tagConnectionCount = status.getCountConnections();
                summary.tripCount = status.getTripCount();
                summary.hardwareVersion = status.getHardwareVersion();
                summary.firmwareVersion = status.getCurrentFirmwareVersion();
                summary.lastConnectionTs = store.getStatusTime(mac);
            }
            tags.add(summary);
        }
        CLog.v(TAG, "loadTagSummaries " + tags.size() + " tags");
        BusProvider.getInstance().post(new TagSummaries(tags));
    }
}
