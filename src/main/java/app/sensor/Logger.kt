/*
 * A Kotlin object whose every method forwards to LoggerFacade.instance at one of five levels,
 * under several short and long names; the aliases below let other files refer to it as logger,
 * SdkLogger, SdkLog or Log. The facade is looked up on each call, not held.
 */
package app.sensor

/**
 * Static logging entry points. Every call goes to [LoggerFacade.instance], which hands it to the
 * registered sinks.
 */
object Logger {
    /**
     * Returns the object itself, so Java callers reach it through Logger.getInstance() as well as
     * through the static methods.
     */
    @JvmStatic
    val instance: Logger
        get() = this

    /**
     * JvmOverloads gives Java three forms: tag and message only, plus info, or all four; an
     * omitted info is an empty map and an omitted throwable is null.
     */
    @JvmStatic
    @JvmOverloads
    fun logDebug(tag: String, message: String, info: Map<String, String> = emptyMap(), throwable: Throwable? = null) =
        LoggerFacade.instance.logDebug(tag, message, info, throwable)

    @JvmStatic
    @JvmOverloads
    fun logInfo(tag: String, message: String, info: Map<String, String> = emptyMap(), throwable: Throwable? = null) =
        LoggerFacade.instance.logInfo(tag, message, info, throwable)

    @JvmStatic
    @JvmOverloads
    fun logWarning(tag: String, message: String, info: Map<String, String> = emptyMap(), throwable: Throwable? = null) =
        LoggerFacade.instance.logWarning(tag, message, info, throwable)

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, message: String, info: Map<String, String> = emptyMap(), throwable: Throwable? = null) =
        LoggerFacade.instance.logError(tag, message, info, throwable)

    @JvmStatic
    @JvmOverloads
    fun logFatal(tag: String, message: String, info: Map<String, String> = emptyMap(), throwable: Throwable? = null) =
        LoggerFacade.instance.logFatal(tag, message, info, throwable)

    /**
     * Unlike d and log, this name has no defaults, so every caller must pass the map and the
     * throwable.
     */
    @JvmStatic
    fun debug(tag: String, message: String, info: Map<String, String>, throwable: Throwable?) = logDebug(tag, message, info, throwable)

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, message: String, info: Map<String, String> = emptyMap(), throwable: Throwable? = null) = logDebug(tag, message, info, throwable)

    /**
     * Despite its name, log writes at debug level, not info.
     */
    @JvmStatic
    @JvmOverloads
    fun log(tag: String, message: String, info: Map<String, String> = emptyMap(), throwable: Throwable? = null) = logDebug(tag, message, info, throwable)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, message: String, info: Map<String, String> = emptyMap(), throwable: Throwable? = null) = logInfo(tag, message, info, throwable)

    @JvmStatic
    fun info(tag: String, message: String, info: Map<String, String>, throwable: Throwable?) = logInfo(tag, message, info, throwable)

    @JvmStatic
    fun warn(tag: String, message: String, info: Map<String, String>, throwable: Throwable?) = logWarning(tag, message, info, throwable)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, info: Map<String, String> = emptyMap(), throwable: Throwable? = null) = logError(tag, message, info, throwable)

    @JvmStatic
    fun error(tag: String, message: String, info: Map<String, String>, throwable: Throwable?) = logError(tag, message, info, throwable)

    /**
     * critical is the only alias at fatal level.
     */
    @JvmStatic
    fun critical(tag: String, message: String, info: Map<String, String>, throwable: Throwable?) = logFatal(tag, message, info, throwable)
}

/** The static logger as the engine's Kotlin files name it. */
val logger: Logger
    get() = Logger

/** The same static logger under the names that some files of the engine use. */
typealias SdkLogger = Logger
typealias SdkLog = Logger
/**
 * A file in this package that explicitly imports android.util.Log gets the platform class, because
 * explicit imports take precedence over same-package names.
 */
typealias Log = Logger
