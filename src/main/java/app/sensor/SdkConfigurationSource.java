/*
 * Exposes SDK configuration events as a state flow with a current value.
 */
package app.sensor;

import kotlinx.coroutines.flow.StateFlow;

public interface SdkConfigurationSource {

    StateFlow events();

}
