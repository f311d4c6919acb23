/*
 * Holds one impact report from the phone, adding a phone timestamp, a long id and a version string
 * to the ImpactData fields; the last super argument is false here, where TagImpactData passes
 * true.
 */
package com.talvario.sdk.internal.types;

/**
 * Impact data reported by the phone.
 */
public class PhoneImpactData extends ImpactData {

  /** Timestamp of the report. */
  final long phoneTs;
  /**
   * Filled from the constructor's long id parameter, not its int guid parameter, which goes to the
   * superclass; getId returns this field.
   */
  final long guid;
  final String version;

  public PhoneImpactData(
      final double durationMs,
      final int planarMagnitude,
      final int impactAgeSec,
      final int guid,
      final long id,
      final int eventId,
      final long ts,
      final String version) {
    super(durationMs, planarMagnitude, impactAgeSec, guid, eventId, false);
    this.phoneTs = ts;
    this.guid = id;
    this.version = version;
  }

  public long getId() {
    return guid;
  }

  public long getPhoneTs() {
    return phoneTs;
  }

  @Override
  public String toString() {
    return "PhoneImpactData{"
        + "durationMs="
        + durationMs
        + ", planarMagnitude="
        + planarMagnitude
        + ", secondsAgo="
        + secondsAgo
        + ", ts="
        + phoneTs
        + ", logOffset="
        + logOffset
        + ", guid="
        + guid
        + ", version="
        + version
        + '}';
  }
}
