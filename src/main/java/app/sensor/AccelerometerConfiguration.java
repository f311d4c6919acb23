/*
 * Immutable value holding one sampling rate in hertz, returned by getHertz, with equality, hashing
 * and text all based on that rate.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class AccelerometerConfiguration extends SamplingConfiguration {

  public final double hertz;

  @Override
  public final double getHertz() {
    return hertz;
  }

  public AccelerometerConfiguration(double hertz) {
    this.hertz = hertz;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object)
      return true;
    if (!(object instanceof AccelerometerConfiguration))
      return false;
    AccelerometerConfiguration other = (AccelerometerConfiguration) object;
    // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
    // Double.hashCode, so equal objects hash alike.
    return Double.compare(hertz, other.hertz) == 0;
  }

  @Override
  public final int hashCode() {
    return Double.hashCode(hertz);
  }

  @Override
  public final String toString() {
    return CommonUtils.appendDoubleChar(new StringBuilder("AccelerometerConfiguration(hertz="), hertz, ')');
  }
}
