package app.sensor;

public final class ScalingFunctions implements Converter {

  public ScalingFunctions() {
  }

  // Offsets by half a step of 2^-i away from zero, then scales by 2^i.
  @Override
  public final double convert(double d, int i) {
    // i must stay within 0 to 29, or 1 << (i + 1) turns negative. With i=2 the half-step is 0.125,
    // so 1.0 becomes 1.125 * 4 = 4.5.
    double half = 1.0 / (1 << i + 1);
    if (d < 0.0) {
      half = -half;
    }

    return (d += half) * (1 << i);
  }

  @Override
  public final double convert(long l) {
    // Divides by 1000, so 1500 gives 1.5.
    return (double) l / 1000.0;
  }
}
