package app.sensor

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/**
 * Set builders, stream closing, coroutine contexts and two Hilt helpers under the names the callers
 * use; each member hands on to the Kotlin runtime, kotlinx.coroutines or Hilt.
 */
object Closeables {

    @JvmStatic
    fun <T> setOf(elements: Array<out T>): Set<T> = kotlin.collections.setOf(*elements)

    @JvmStatic
    fun <T> toSet(elements: Array<out T>): Set<T> = elements.toSet()

    /** The fourteen collector sources as one set, in the order given. */
    @JvmStatic
    fun <T> combineSources(sources: Array<out T>): Set<T> = kotlin.collections.setOf(*sources)

    /**
     * Closes the resource after a use block; a failure while closing is added to the block's own
     * failure when there is one.
     */
    @JvmStatic
    fun closeResource(resource: Closeable?, cause: Throwable?) {
        when {
            resource == null -> {}
            cause == null -> resource.close()
            else ->
                try {
                    resource.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
        }
    }

    @JvmStatic
    fun checkState(expression: Boolean, message: String) =
        dagger.hilt.internal.Preconditions.checkState(expression, message)

    @JvmStatic
    fun <T> getEntryPoint(entryPoint: Class<T>, component: Any): T =
        dagger.hilt.EntryPoints.get(component, entryPoint)

    @JvmStatic
    fun createJob(): CompletableJob = Job()

    @JvmStatic
    fun emptyContext(): CoroutineContext = EmptyCoroutineContext

    @JvmStatic
    fun plus(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second

    @JvmStatic
    suspend fun <T> runScoped(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)
}
