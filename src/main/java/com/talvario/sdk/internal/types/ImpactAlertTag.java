/*
 * Impact alert built from a tag-detected impact with source "tag". At construction it copies the
 * tag MAC address, trip count and connection count from the TagTrip, and it takes the impact's
 * count, which serves as the impact id. updateImpactTimeDelta stores the whole seconds elapsed
 * since the stored elapsed-realtime stamp in tagTimeDelta, and getImpactTimeDelta returns it.
 */
package com.talvario.sdk.internal.types;

import android.os.SystemClock;

import app.compose.support.CommonUtils;

import com.talvario.sdk.internal.tag.TagTrip;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

public class ImpactAlertTag extends ImpactAlert {
    public final int tagImpactId;
    private final String tagMacAddress;
    private final int tagConnectionNumber;
    private long tagTimeDelta;
    private final long tripNumber;

    public ImpactAlertTag(int sequence, TagTrip trip, TagImpactData impact, long phoneTs, long elapsedRealTimeSec, long durationMs, Location location, String connectedTagMacAddress, List<NonStartReasons> nonStartReasons, String sequenceUuid) {
        super(sequence, impact, phoneTs, elapsedRealTimeSec, durationMs, location, connectedTagMacAddress, nonStartReasons, "tag", sequenceUuid);
        this.tagMacAddress = trip.getTagMacAddress();
        this.tripNumber = trip.getTripCount();
        this.tagConnectionNumber = trip.getTagConnectionCount();
        this.tagImpactId = impact.count;
    }

    /**
     * The empty instance has a null MAC address and zero counters, so getMacAddress can return
     * null.
     */
    public ImpactAlertTag() {
        super("tag");
        this.tagMacAddress = null;
        this.tripNumber = 0;
        this.tagConnectionNumber = 0;
        this.tagImpactId = 0;
    }

    @Override
    public long getImpactId() {
        // The int id widens to long without loss.
        return this.tagImpactId;
    }

    @Override
    public long getImpactTimeDelta() {
        return this.tagTimeDelta;
    }

    public String getMacAddress() {
        return this.tagMacAddress;
    }

    public int getTagConnectionNumber() {
        return this.tagConnectionNumber;
    }

    @Override
    public String toString() {
        // The tag MAC address is wrapped in single quotes, but connectedTagMacAddress is not.
        return CommonUtils.appendTwoStrings(new StringBuilder().append("{sequence=").append(this.sequence).append(", phoneTs=").append(getPhoneTs()).append(", macAddress='").append(this.tagMacAddress).append("', tripNumber=").append(this.tripNumber).append(", tagConnectionNumber=").append(this.tagConnectionNumber).append(", tagImpactId=").append(this.tagImpactId).append(", tagTimeDelta=").append(this.tagTimeDelta).append(", durationMs=").append(getDurationMs()).append(", impactSource=").append(this.impactSource).append(", connectedTagMacAddress="), this.connectedTagMacAddress, "}");
    }

    @Override
    public void updateImpactTimeDelta() {
        // Example: elapsedRealtime of 60,400 ms gives 60 s, so a stamp of 45 yields tagTimeDelta
        // 15; before this runs, the field is 0.
        this.tagTimeDelta = SystemClock.elapsedRealtime() / 1000 - this.elapsedRealtimeSec;
    }
}
