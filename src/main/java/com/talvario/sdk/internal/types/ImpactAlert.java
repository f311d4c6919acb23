/*
 * Holds the fields of one impact alert, which subclasses fill through one of two protected
 * constructors and which plain getters read back. The full constructor takes timing, location, tag
 * and non-start reasons directly and pulls the impact's own duration and magnitude from an
 * ImpactData. The short constructor leaves everything but the source for the subclass to set.
 * Subclasses supply the impact id and the time delta.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.NonStartReasons;

import java.util.ArrayList;
import java.util.List;

/**
 * An impact alert for the server, raised by the phone (ImpactAlertPhone) or a tag (ImpactAlertTag).
 */
public abstract class ImpactAlert {
    int sequence;
    long phoneTs;
    long elapsedRealtimeSec;
    long durationMs;
    double impactDurationMs;
    int planarMagnitude;
    Location location;
    String connectedTagMacAddress;
    List<NonStartReasons> nonStartReasons;
    final String impactSource;
    String sequenceUuid;

    /**
     * Only durationMs and planarMagnitude are read from impact, which must not be null; durationMs
     * here is the value passed in, kept apart from impactDurationMs.
     */
    protected ImpactAlert(int sequence, ImpactData impact, long phoneTs, long elapsedRealtimeSec, long durationMs, Location location, String connectedTagMacAddress, List<NonStartReasons> nonStartReasons, String impactSource, String sequenceUuid) {
        this.sequence = sequence;
        this.impactDurationMs = impact.durationMs;
        this.planarMagnitude = impact.planarMagnitude;
        this.phoneTs = phoneTs;
        this.elapsedRealtimeSec = elapsedRealtimeSec;
        this.durationMs = durationMs;
        this.location = location;
        this.connectedTagMacAddress = connectedTagMacAddress;
        this.nonStartReasons = nonStartReasons;
        this.impactSource = impactSource;
        this.sequenceUuid = sequenceUuid;
    }

    /**
     * The list of reasons starts empty and mutable; numbers stay 0 and other references null until
     * a subclass sets them.
     */
    protected ImpactAlert(String impactSource) {
        this.impactSource = impactSource;
        this.nonStartReasons = new ArrayList<>();
    }

    public abstract long getImpactId();

    public abstract long getImpactTimeDelta();

    public abstract void updateImpactTimeDelta();

    public int getSequence() {
        return sequence;
    }

    public long getPhoneTs() {
        return phoneTs;
    }

    public long getElapsedRealtimeSec() {
        return elapsedRealtimeSec;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public Location getLocation() {
        return location;
    }

    public String getConnectedTagMacAddress() {
        return connectedTagMacAddress;
    }

    public List<NonStartReasons> getNonStartReasons() {
        return nonStartReasons;
    }

    public String getImpactSource() {
        return impactSource;
    }

    public String getSequenceUuid() {
        return sequenceUuid;
    }
}
