/*
 * Builds a ConfiguredState named MANUAL from the given params. It uses two empty sets, the boolean
 * flags true, false and true, and ManualStatePolicy's shared instance.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ManualStatePolicy;

import kotlin.collections.EmptySet;

public final class ManualModeFactory implements ProcessorFactory {
    @Override
    public final ConfiguredState create(StateConfigParams params) {
        SensorHelpers.checkParameterNotNull(params, "params");
        return new ConfiguredState("MANUAL", EmptySet.INSTANCE, EmptySet.INSTANCE, params, true, false, true, ManualStatePolicy.INSTANCE);
    }
}
