/*
 * Holds one impact report from a tag, passing true as the last super argument and adding only its
 * own toString.
 */
package com.talvario.sdk.internal.types;

/**
 * Impact data reported by a tag.
 */
public class TagImpactData extends ImpactData {

  public TagImpactData(
      final double durationMs,
      final int planarMagnitude,
      final int impactAgeSec,
      final int tsTag,
      final int eventId) {
    // tsTag fills the fourth slot, the one PhoneImpactData fills with its int guid argument.
    super(durationMs, planarMagnitude, impactAgeSec, tsTag, eventId, true);
  }

  @Override
  public String toString() {
    return "["
        + "durationMs="
        + durationMs
        + ", planarMagnitude="
        + planarMagnitude
        + ", secondsAgo="
        + secondsAgo
        + ", logOffset="
        + logOffset
        + ", count="
        + count
        + ']';
  }

}
