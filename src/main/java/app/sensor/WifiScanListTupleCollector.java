/*
 * Builds a flow of Wi-Fi scan list tuples driven by recording state. createFlow drops states that
 * repeat the key FieldSelector extracts and states entered as a mode's initial state, then runs a
 * ScanTupleCollector for each remaining state, cancelling the previous one when a newer state
 * arrives. buildScanTuple is a static helper that filters, ranks and converts raw scan results.
 */
package app.sensor;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.dratetec.mobilesdk.sensorengine.internal.FieldSelector;
import com.dratetec.mobilesdk.sensorengine.internal.ScanTupleCollector;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiScan;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiScanListTuple;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class WifiScanListTupleCollector extends Collector {
    public final WifiStateSource wifiStateSource;
    public final StateHolder recordingManager;

    public WifiScanListTupleCollector(WifiStateSource wifiTupleUtil, StateHolder recordingManager) {
        super();
        Intrinsics.checkNotNullParameter(wifiTupleUtil, "wifiTupleUtil");
        Intrinsics.checkNotNullParameter(recordingManager, "recordingManager");
        this.wifiStateSource = wifiTupleUtil;
        this.recordingManager = recordingManager;
    }

    // Drops opted-out networks, keeps the first maxCount after sorting and marks the connected BSSID.
    public static final WifiScanListTuple buildScanTuple(WifiScanListTupleCollector collector, List list, WifiInfo wifiInfo, int maxCount) {
        ArrayList filtered = new ArrayList<>();
        for (Object obj : list) {
            // A null SSID is never excluded; only non-null names are tested.
            String str = ((ScanResult) obj).SSID;
            boolean excluded = false;
            if (str != null) {
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                // Lower-casing with Locale.US makes the match case-insensitive on any device
                // locale, so both "Home_NoMap" and "CAFE_OPTOUT" are dropped; the marker may
                // appear anywhere in the name.
                String lowerCase = str.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                if (kotlin.text.StringsKt.contains(lowerCase, "_nomap", false) || kotlin.text.StringsKt.contains(lowerCase, "_optout", false)) {
                    excluded = true;
                }
            }
            if (!excluded) {
                filtered.add(obj);
            }
        }
        // Opted-out networks are removed before the limit is applied, so they never use up any of
        // the maxCount slots.
        // The strongest networks are kept: results are ordered by signal level, highest first.
        Iterable limited = kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(filtered,
                (first, second) -> Integer.compare(((ScanResult) second).level, ((ScanResult) first).level)), maxCount);
        // The sort is stable, so equal levels keep scan order. With levels -70, -50 and -60 and
        // maxCount 2, the entries are -50 then -60. A negative maxCount makes take throw.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(limited, 10));
        Iterator it = limited.iterator();
        while (it.hasNext()) {
            ScanResult scanResult = (ScanResult) it.next();
            // BSSID and SSID pass through wifiStateSource.getSetting before storage. The connected
            // flag is TRUE only when wifiInfo and its BSSID are non-null and equal this result's
            // BSSID; in every other case it is null, never FALSE.
            arrayList.add(new WifiScan(collector.wifiStateSource.getSetting(scanResult.BSSID), collector.wifiStateSource.getSetting(scanResult.SSID), scanResult.level, scanResult.frequency, (wifiInfo != null ? wifiInfo.getBSSID() : null) == null ? null : Intrinsics.areEqual(wifiInfo.getBSSID(), scanResult.BSSID) ? Boolean.TRUE : null));
        }
        // The count covers every input result, so twelve results with maxCount 5 give five entries
        // and a count of 12.
        return new WifiScanListTuple(arrayList, list.size());
    }

    @Override
    public final Flow createFlow(CollectorConfiguration configuration) {
        // Any other configuration type throws ClassCastException here.
        WifiScanListTupleConfiguration wifiConfiguration = (WifiScanListTupleConfiguration) configuration;
        // States that differ only outside the selected key do not restart scanning.
        Flow flow = kotlinx.coroutines.flow.FlowKt.distinctUntilChangedBy(this.recordingManager.getFlow("WifiScanListTupleCollector"),
                FieldSelector.INSTANCE);
        // States entered as the initial state of a mode are skipped.
        return kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.filter(flow, (state, continuation) -> !"Initial State".equals(((ConfiguredState) state).stateConfigParams.stateTransition.transitionReason)), new ScanTupleCollector(this, wifiConfiguration, null));
    }
}
