/*
 * Bundles the access points from one WiFi scan with a separate count of nearby access points,
 * labelled "wifiscan". The count is its own constructor argument and is not derived from the list
 * size, so the two can differ.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;

import app.compose.support.CommonUtils;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.sensor.Labeled;
import app.sensor.SensorHelpers;

/**
 * A list of WiFi scan results.
 */
public final class WifiScanListTuple extends BaseData implements Tuple, Labeled {
    @SerializedName("wifi_list") private final List<WifiScan> wifiList;
    @SerializedName("total_nearby_ap") private final int totalNearbyAp;

    public WifiScanListTuple(
            ArrayList<WifiScan> wifiList,
            int totalNearbyAp
    ) {
        // The ArrayList is stored as given, with no copy or check, so the caller's list and this
        // tuple share one instance.
        this.wifiList = wifiList;
        this.totalNearbyAp = totalNearbyAp;
    }


    @Override public final boolean equals(Object other) {

        if(this == other) {
            return true;
        }

        else if(!(other instanceof WifiScanListTuple)) {
            return false;
        }

        else {
            WifiScanListTuple tuple = (WifiScanListTuple) other;

            if(!SensorHelpers.equalsNullable(this.wifiList, tuple.wifiList)) {
                return false;
            }

            else if(this.totalNearbyAp != tuple.totalNearbyAp) {
                return false;
            }

            else {
                return true;
            }
        }
    }

    @Override public final int hashCode() {
        // The list hash follows the List contract, built from each WifiScan.hashCode in order. It
        // is then combined as 31 * listHash + totalNearbyAp.
        int r = this.wifiList.hashCode();
        r = (31 * r) + Integer.hashCode(this.totalNearbyAp);
        return r;
    }

    @Override public final String name() {
        return "wifiscan";
    }

    @Override public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WifiScanListTuple(");
        builder.append("wifiList=");
        builder.append(this.wifiList);
        builder.append(", ");
        builder.append("totalNearbyAp=");
        // CommonUtils.closeWithInt receives the builder, the count and ')', and its result is
        // returned.
        return CommonUtils.closeWithInt(builder, this.totalNearbyAp, ')');
    }
}
