/*
 * Carries one impact's measurements, timestamps and version strings in public final fields that
 * the constructor sets once. Two records are equal only when all twelve fields match, and hashCode
 * folds in the same twelve fields, so equal records always hash alike and work as keys in hash
 * sets and maps. The string form lists every field in declaration order.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable impact record. Only phoneImpactAlgorithmVersion and sensorFlowVersion are checked in
 * the constructor; the other strings are stored as given.
 */
public final class SensorEngineImpactData {
    public final int sequence;
    public final long phoneImpactId;
    public final double planarMagnitude;
    public final long durationMillis;
    public final long phoneTimestamp;
    public final long filterEngineTimestamp;
    public final long creationTimestamp;
    /**
     * ticks may be null; equals treats two nulls as equal, and hashCode counts a null as 0.
     */
    public final String ticks;
    public final String phoneImpactAlgorithmVersion;
    public final String sensorFlowConfig;
    public final String sensorFlowVersion;
    public final String impactSource;


    public SensorEngineImpactData(int sequence, long phoneImpactId, double planarMagnitude, long durationMillis, long phoneTimestamp, long filterEngineTimestamp, long creationTimestamp, String ticks, String phoneImpactAlgorithmVersion, String sensorFlowConfig, String sensorFlowVersion, String impactSource) {
        // A null in either checked argument throws before any field is assigned, so no partly
        // filled record is ever built.
        Intrinsics.checkNotNullParameter(phoneImpactAlgorithmVersion, "phoneImpactAlgorithmVersion");
        Intrinsics.checkNotNullParameter(sensorFlowVersion, "sensorFlowVersion");
        this.sequence = sequence;
        this.phoneImpactId = phoneImpactId;
        this.planarMagnitude = planarMagnitude;
        this.durationMillis = durationMillis;
        this.phoneTimestamp = phoneTimestamp;
        this.filterEngineTimestamp = filterEngineTimestamp;
        this.creationTimestamp = creationTimestamp;
        this.ticks = ticks;
        this.phoneImpactAlgorithmVersion = phoneImpactAlgorithmVersion;
        this.sensorFlowConfig = sensorFlowConfig;
        this.sensorFlowVersion = sensorFlowVersion;
        this.impactSource = impactSource;
    }

    /**
     * Numeric fields are compared before strings, and the first mismatch returns. planarMagnitude
     * uses Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false at this step.
        if (!(other instanceof SensorEngineImpactData)) return false;
        SensorEngineImpactData o = (SensorEngineImpactData) other;
        if (sequence != o.sequence) return false;
        if (phoneImpactId != o.phoneImpactId) return false;
        if (Double.compare(planarMagnitude, o.planarMagnitude) != 0) return false;
        if (durationMillis != o.durationMillis) return false;
        if (phoneTimestamp != o.phoneTimestamp) return false;
        if (filterEngineTimestamp != o.filterEngineTimestamp) return false;
        if (creationTimestamp != o.creationTimestamp) return false;
        // Intrinsics.areEqual handles null: two nulls are equal, and a null against a string is
        // not.
        if (!Intrinsics.areEqual(ticks, o.ticks)) return false;
        if (!Intrinsics.areEqual(phoneImpactAlgorithmVersion, o.phoneImpactAlgorithmVersion)) return false;
        if (!Intrinsics.areEqual(sensorFlowConfig, o.sensorFlowConfig)) return false;
        if (!Intrinsics.areEqual(sensorFlowVersion, o.sensorFlowVersion)) return false;
        return Intrinsics.areEqual(impactSource, o.impactSource);
    }

    /**
     * Each step is 31*previous + field hash, so field order decides the result. Long.hashCode
     * folds the two 32-bit halves: 4294967297 hashes to 0, the same as 0.
     */
    @Override
    public final int hashCode() {
        // Starts from sequence itself; with sequence 1 and phoneImpactId 0, the next step gives
        // 31*1+0 = 31, and any int overflow simply wraps around.
        int out = Integer.hashCode(sequence);
        out = 31 * out + Long.hashCode(phoneImpactId);
        // Double.hashCode works from the bits of the value, so 0.0 and -0.0 hash apart, which
        // matches equals.
        out = 31 * out + Double.hashCode(planarMagnitude);
        out = 31 * out + Long.hashCode(durationMillis);
        out = 31 * out + Long.hashCode(phoneTimestamp);
        out = 31 * out + Long.hashCode(filterEngineTimestamp);
        out = 31 * out + Long.hashCode(creationTimestamp);
        // A null field adds 0, so null and a string whose hash is 0 give the same hash; equals
        // still tells them apart.
        out = 31 * out + (ticks == null ? 0 : ticks.hashCode());
        // No null test is needed because the constructor rejects null for this field and for
        // sensorFlowVersion.
        out = 31 * out + phoneImpactAlgorithmVersion.hashCode();
        out = 31 * out + (sensorFlowConfig == null ? 0 : sensorFlowConfig.hashCode());
        out = 31 * out + sensorFlowVersion.hashCode();
        return 31 * out + (impactSource == null ? 0 : impactSource.hashCode());
    }

    @Override
    public final String toString() {
        // Null strings print as null, and planarMagnitude prints through Double.toString, so 2.5
        // shows as 2.5.
        return "SensorEngineImpactData(sequence=" + sequence + ", phoneImpactId=" + phoneImpactId + ", planarMagnitude=" + planarMagnitude + ", durationMillis=" + durationMillis + ", phoneTimestamp=" + phoneTimestamp + ", filterEngineTimestamp=" + filterEngineTimestamp + ", creationTimestamp=" + creationTimestamp + ", ticks=" + ticks + ", phoneImpactAlgorithmVersion=" + phoneImpactAlgorithmVersion + ", sensorFlowConfig=" + sensorFlowConfig + ", sensorFlowVersion=" + sensorFlowVersion + ", impactSource=" + impactSource + ')';
    }
}
