/*
 * Impact alert built from a phone-detected impact with source "phone". At construction it copies
 * the impact's guid and version plus the sensor-flow config and version, and it reports the guid
 * as its impact id. updateImpactTimeDelta stores the whole seconds elapsed since the stored
 * elapsed-realtime stamp, and getImpactTimeDelta returns that value; until the update is called,
 * the delta stays 0.
 */
package com.talvario.sdk.internal.types;

import android.os.SystemClock;

import app.compose.support.CommonUtils;

import com.talvario.sdk.internal.impact.SensorFlowInfo;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

public class ImpactAlertPhone extends ImpactAlert {

    long phoneImpactId;
    String phoneImpactAlgorithmVersion;
    long impactTimeDelta = 0;
    String sensorflowConfigJson;
    String sensorflowVersion;

    public ImpactAlertPhone(int sequence, PhoneImpactData impact, long phoneTs, long elapsedRealTimeSec, long durationMs, Location location, String connectedTagMacAddress, List<NonStartReasons> nonStartReasons, SensorFlowInfo sensorflowInfo, String sequenceUuid) {
        super(sequence, impact, phoneTs, elapsedRealTimeSec, durationMs, location, connectedTagMacAddress, nonStartReasons, "phone", sequenceUuid);
        this.phoneImpactId = impact.guid;
        this.phoneImpactAlgorithmVersion = impact.version;
        this.sensorflowConfigJson = sensorflowInfo.getConfig();
        this.sensorflowVersion = sensorflowInfo.getVersion();
    }

    /**
     * Leaves no string field null, so toString and the getters give empty strings rather than null
     * for an instance built without data.
     */
    public ImpactAlertPhone() {
        super("phone");
        this.phoneImpactId = 0;
        this.phoneImpactAlgorithmVersion = "";
        this.sensorflowConfigJson = "";
        this.sensorflowVersion = "";
    }

    @Override
    public long getImpactId() {
        return this.phoneImpactId;
    }

    @Override
    public long getImpactTimeDelta() {
        return this.impactTimeDelta;
    }

    public String getPhoneImpactAlgorithmVersion() {
        return this.phoneImpactAlgorithmVersion;
    }

    public String getSensorflowConfigJson() {
        return this.sensorflowConfigJson;
    }

    public String getSensorflowVersion() {
        return this.sensorflowVersion;
    }

    @Override
    public String toString() {
        // The output embeds the whole sensor-flow config string, so it can be long.
        return CommonUtils.appendTwoStrings(new StringBuilder().append("{sequence=").append(this.sequence).append(", phoneTs=").append(getPhoneTs()).append(", phoneImpactId=").append(this.phoneImpactId).append(", impactTimeDelta=").append(this.impactTimeDelta).append(", durationMs=").append(getDurationMs()).append(", phoneImpactAlgorithmVersion=").append(this.phoneImpactAlgorithmVersion).append(", sensorflowConfigJson=").append(this.sensorflowConfigJson).append(", sensorflowVersion=").append(this.sensorflowVersion).append(", impactSource=").append(this.impactSource).append(", connectedTagMacAddress="), this.connectedTagMacAddress, "}");
    }

    @Override
    public void updateImpactTimeDelta() {
        // Example: elapsedRealtime of 125,900 ms gives 125 s after integer division, and with
        // elapsedRealtimeSec at 100 the delta is 25; any fraction of a second is dropped.
        this.impactTimeDelta = SystemClock.elapsedRealtime() / 1000 - this.elapsedRealtimeSec;
    }
}
