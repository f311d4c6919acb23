package app.sensor

import app.events.EventFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import java.security.SecureRandom

/**
 * RawModeConfigurator decides whether a trip is recorded in raw mode.
 *
 * The decision is driven by the remote SDK configuration parameter
 * `filterengine_raw_mode_trip_percentage`, a proportion between 0 and 100 giving how likely
 * raw mode is to be randomly selected.
 */
class RawModeConfigurator(
    private val sdkConfiguration: EventFlowProvider,
    private val secureRandom: SecureRandom,
) : SuspendingRefresher, FlowSource4 {

    /**
     * Stays false until the first refreshOnce completes.
     */
    private val rawModeFlow = MutableStateFlow(false)

    override suspend fun refreshOnce() {
        val basePercentage = fetchTripPercentage()

        // 0 never selects raw mode and 100 always does without drawing. Otherwise nextInt(100)
        // yields 0..99, so 30 selects raw mode for draws 0..29, a 30% chance.
        val rawMode = basePercentage != 0 &&
                (basePercentage == 100 || secureRandom.nextInt(100) < basePercentage)

        LoggerFacade.instance.logInfo(
            "FERawModeConfigurator", "Selected raw mode",
            mapOf("rawMode" to rawMode.toString(), "basePercentage" to basePercentage.toString())
        )

        rawModeFlow.value = rawMode
    }

    override fun observe(): Flow<Boolean> {
        return rawModeFlow.asStateFlow()
    }

    private suspend fun fetchTripPercentage(): Int {
        // Only the first emitted configuration is read. A missing or unparsed value counts as 0,
        // and out-of-range values are clamped, e.g. 150 becomes 100.
        return sdkConfiguration.observeEvents().first()
            .let { (it as Map<*, *>)["filterengine_raw_mode_trip_percentage"] }
            ?.let { BooleanParser.parseInt(it) }
            ?.coerceIn(0, 100) ?: 0
    }

}
