/*
 * Builds the ONE_CMT_NOT_DRIVING state description around the given params. It includes a screen
 * configuration only when remote config turns on b_infraction_enabled.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.BaseDataNullCheckLambda;

import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptySet;

public final class OneCmtNotDrivingPolicyFactory implements ProcessorFactory {
    public final SdkConfigurationSource sdkConfiguration;

    public OneCmtNotDrivingPolicyFactory(SdkConfigurationSource sdkConfiguration) {
        SensorHelpers.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public final ConfiguredState create(StateConfigParams stateConfigParams) {
        SensorHelpers.checkParameterNotNull(stateConfigParams, "params");
        Map config = (Map) this.sdkConfiguration.events().getValue();
        SensorHelpers.checkParameterNotNull(config, "<this>");
        // The flag is read fresh on every create call. An absent, unparsable or false value gives
        // an empty screen set; only true adds ScreenConfiguration(false, 6).
        Boolean bool = BooleanParser.toBooleanOrNull(config.get("b_infraction_enabled"));
        Set screenConfiguration = (bool != null && bool.booleanValue()) ? java.util.Collections.singleton(new ScreenConfiguration(false, 6)) : EmptySet.INSTANCE;
        return new ConfiguredState("ONE_CMT_NOT_DRIVING", screenConfiguration, java.util.Collections.singleton(DefaultInstance.INSTANCE), stateConfigParams, false, false, false, BaseDataNullCheckLambda.INSTANCE);
    }
}
