/*
 * Immutable value holding an enable flag and two second counts. Equality and hashing cover all
 * three fields.
 */
package app.sensor;

public final class ImpactConfig {
    public final boolean isEnabled;
    public final int phoneImpactAlertDurationSeconds;
    public final int impactBufferHistorySeconds;

    public ImpactConfig(boolean isEnabled, int phoneImpactAlertDurationSeconds, int impactBufferHistorySeconds) {
        this.isEnabled = isEnabled;
        this.phoneImpactAlertDurationSeconds = phoneImpactAlertDurationSeconds;
        this.impactBufferHistorySeconds = impactBufferHistorySeconds;
    }

    @Override
    public final String toString() {
        return "Config(isEnabled=" + this.isEnabled + ", phoneImpactAlertDurationSeconds=" + this.phoneImpactAlertDurationSeconds + ", impactBufferHistorySeconds=" + this.impactBufferHistorySeconds + ')';
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. For true, 10 and 5: 1231*31 =
        // 38161, plus 10 is 38171, times 31 is 1183301, plus 5 gives 1183306. Large values wrap
        // silently in int arithmetic.
        int hash = Boolean.hashCode(this.isEnabled) * 31;
        int phoneImpactAlertDurationSeconds = (hash + Integer.hashCode(this.phoneImpactAlertDurationSeconds)) * 31;
        return Integer.hashCode(this.impactBufferHistorySeconds) + phoneImpactAlertDurationSeconds;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality needs another ImpactConfig with the same three values. These are the fields
        // hashCode uses, so equal objects always share a hash.
        if (this == other) return true;
        if (!(other instanceof ImpactConfig)) return false;
        ImpactConfig config = (ImpactConfig) other;
        if (this.isEnabled != config.isEnabled) return false;
        if (this.phoneImpactAlertDurationSeconds != config.phoneImpactAlertDurationSeconds) return false;
        return this.impactBufferHistorySeconds == config.impactBufferHistorySeconds;
    }
}
