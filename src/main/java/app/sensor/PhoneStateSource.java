package app.sensor;

import kotlinx.coroutines.flow.Flow;

/**
 * A stream of phone-state values, either as they change or sampled on a period.
 */
public interface PhoneStateSource {
    Flow observe();

    Flow observeWithPeriod(long period);

    default Flow getFlow() {
        return observe();
    }

    default Flow observe(long period) {
        return observeWithPeriod(period);
    }
}
