package com.talvario.mobilesdk.core.internal.apilog

import com.talvario.mobilesdk.core.internal.ApiLogFacade
import com.talvario.mobilesdk.core.internal.ApiLogger
import java.util.concurrent.CancellationException

/**
 * Logs under a fixed tag. The message is the call name plus a marker: ">" for info, "<" for traced
 * values, "@" for context values, or "CANCELLED"/"FAILED".
 */
internal class TaggedApiLogger(
    private val tag: String
) : ApiLogger {

    val defaultSymbol get() = "?"

    override fun getTag(): String = tag

    // If the lambda is null, nothing is logged.
    override fun <T> logTraced(
        name: String,
        explicitArguments: Map<String, String>,
        arg: T,
        tracer: ((T) -> String)?
    ) {
        logTransformed(
            value = arg,
            name = name,
            explicitArguments = explicitArguments,
            tracer = tracer,
            symbol = "<"
        )
    }

    // If the lambda is null, nothing is logged.
    override fun <T> logWithContext(
        name: String,
        explicitArguments: Map<String, String>,
        arg: T,
        tracer: ((T) -> String)?
    ) {
        logTransformed(
            value = arg,
            name = name,
            explicitArguments = explicitArguments,
            tracer = tracer,
            symbol = "@"
        )
    }

    override fun logInfo(name: String, explicitArguments: Map<String, String>) {
        ApiLogFacade.logInfo(
            tag,
            "$name >",
            explicitArguments.withFunctionName(name),
        )
    }

    // A cancellation is logged at info level as "CANCELLED"; any other throwable is logged as a failure.
    override fun logError(name: String, explicitArguments: Map<String, String>, throwable: Throwable) {
        val finalArguments = explicitArguments.withFunctionName(name = name)
        // Coroutine cancellation throws this type, so a cancelled suspend call is not reported as
        // a failure.
        if (throwable is CancellationException) {
            ApiLogFacade.logInfo(
                tag,
                "$name CANCELLED",
                finalArguments,
            )
        } else {
            ApiLogFacade.INSTANCE.logError(
                tag,
                "$name FAILED",
                finalArguments,
                throwable
            )
        }
    }

    /**
     * Default tracer. For example, null gives "(null)", Unit gives "" and 42 gives "42".
     */
    override fun <T> createTracer(): (T?) -> String = { value -> value.describe() }

    private fun <T> logTransformed(
        value: T,
        name: String,
        explicitArguments: Map<String, String>,
        tracer: ((T) -> String)?,
        symbol: String,
    ) {
        // Returns before the tracer runs, so a null tracer costs nothing and writes no line.
        if (tracer == null) return
        val result = tracer.invoke(value)
        ApiLogFacade.logInfo(
            tag,
            "$name $symbol",
            explicitArguments.buildFields(name, result),
        )
    }

    /** Returns readable string representation of the value.
     *
     *  - null - returns "(null)",
     *  - [Unit] - returns an empty string instead of calling toString(),
     *  - anything else - returns toString().
     */
    private fun Any?.describe(): String =
        when (this) {
            null -> "(null)"
            is Unit -> ""
            else -> toString()
        }

    // Adds the function name as an extra entry to the arguments.
    private fun Map<String, String>.withFunctionName(name: String): Map<String, String> =
        this + ("function_name" to name)

    /**
     * The "function_name" and "@" entries are added last. A caller argument with either key is
     * overwritten.
     */
    private fun Map<String, String>.buildFields(name: String, result: String): Map<String, String> {
        val resultFields = listOf(
            "function_name" to name,
            "@" to result
        )
        return when {
            isEmpty() -> resultFields.toMap()
            else -> this.toMutableMap().apply { putAll(resultFields) }
        }
    }
}
