/*
 * Configuration with no fields; its members stand for fixed values: timer on, 10 seconds and no
 * initial delay.
 */
package app.sensor;

public final class PhoneConfiguration extends AbstractSensorSource {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneConfiguration)) {
            return false;
        }
        ((PhoneConfiguration) obj).getClass();
        // Every PhoneConfiguration equals every other, in line with the constant hashCode below.
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(0) + (Boolean.hashCode(true) * 31 + Long.hashCode(10L)) * 31;
    }

    @Override
    public final String toString() {
        return "PhoneConfiguration(timerOn=true, seconds=10, initialDelaySeconds=0)";
    }
}
