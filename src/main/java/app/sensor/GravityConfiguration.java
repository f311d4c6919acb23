/*
 * Fixed 100 Hz sampling setting. getHertz ignores state, so every instance equals every other, all
 * instances share one hash code and toString is constant.
 */
package app.sensor;

public final class GravityConfiguration extends SamplingConfiguration {
    @Override
    public final double getHertz() {
        return 100.0d;
    }

    public GravityConfiguration() {
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof GravityConfiguration) && Double.compare(100.0d, ((GravityConfiguration) obj).getHertz()) == 0);
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(100.0d);
    }

    @Override
    public final String toString() {
        return "GravityConfiguration(hertz=100.0)";
    }
}
