package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.BaseDataIgnoringLambda;

import kotlin.collections.EmptySet;

/**
 * The AAOS_NOT_DRIVING state factory of DetectorFactoryRouter (ServiceFactory3 case 13, no
 * dependencies). No file of the tree lists this state's collectors or processors, so it collects
 * nothing, like MANUAL: AAOS states change by the mode flow, and its AAOS_DRIVING sibling
 * (DrivingSessionFactory) ignores data the same way.
 */
public final class AaosEngineParamsFactory implements ProcessorFactory {
    @Override
    public final ConfiguredState create(StateConfigParams params) {
        SensorHelpers.checkParameterNotNull(params, "params");
        return new ConfiguredState("AAOS_NOT_DRIVING", EmptySet.INSTANCE, EmptySet.INSTANCE, params, false, false, false, BaseDataIgnoringLambda.INSTANCE);
    }
}
