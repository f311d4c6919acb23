package app.sensor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A hash step, a dispatcher switch and the SDK-configuration filter of the collector sets under the
 * names the callers use.
 */
object Helpers {

    /** Step of a generated hashCode: the accumulated hash plus the boolean's hash, times 31. */
    @JvmStatic
    fun hashBoolean(hash: Int, value: Boolean): Int = (hash + java.lang.Boolean.hashCode(value)) * 31

    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    @JvmStatic
    fun filterBySdkConfiguration(configurations: Set<*>, sdkConfiguration: Any?): Set<*> =
        SensorHelpers.filterBySdkConfiguration(configurations, sdkConfiguration)
}
