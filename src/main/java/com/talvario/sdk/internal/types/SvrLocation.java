/*
 * Copies a Location into a compact form with a whole-second timestamp and float coordinates.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.tuple.Location;

/** A location with its timestamp in seconds. */
public class SvrLocation {
  final long ts;
  final float lat;
  final float lon;
  final float acc;
  final float sp;

  public SvrLocation(Location loc) {
    // Integer division drops the fraction, so a ts of 1,699 becomes 1.
    this.ts = loc.getTs() / 1000;
    this.lat = (float) loc.getLat();
    this.lon = (float) loc.getLon();
    this.acc = loc.getHorizontalAccuracy();
    this.sp = loc.getSpeed();
  }

  @Override
  public String toString() {
    return "SvrLocation{" + "ts=" + ts + ", acc=" + acc + ", sp=" + sp + '}';
  }
}
