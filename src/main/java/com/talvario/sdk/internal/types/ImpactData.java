package com.talvario.sdk.internal.types;

/**
 * An impact as the phone or a tag reports it. PhoneImpactData passes its guid in the logOffset slot
 * and false for fromTag; TagImpactData passes the tag timestamp there and true.
 */
public class ImpactData {

  final double durationMs;
  final int planarMagnitude;
  final int secondsAgo;
  final int logOffset;
  final int count;
  final boolean fromTag;

  public ImpactData(
      final double durationMs,
      final int planarMagnitude,
      final int secondsAgo,
      final int logOffset,
      final int count,
      final boolean fromTag) {
    this.durationMs = durationMs;
    this.planarMagnitude = planarMagnitude;
    this.secondsAgo = secondsAgo;
    this.logOffset = logOffset;
    this.count = count;
    this.fromTag = fromTag;
  }

  public double getDurationMs() {
    return durationMs;
  }

  public int getPlanarMagnitude() {
    return planarMagnitude;
  }

  public int getSecondsAgo() {
    return secondsAgo;
  }

  public int getLogOffset() {
    return logOffset;
  }

  public int getCount() {
    return count;
  }

  public boolean isFromTag() {
    return fromTag;
  }
}
