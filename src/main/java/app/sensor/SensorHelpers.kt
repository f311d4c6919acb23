/*
 * Groups static helpers behind a companion object, plus two overridable view hooks and a set of
 * abstract members that subclasses must supply. The sensor helpers reshape a set of sensor
 * configurations in two passes: one driven by the recording configuration and one driven by the
 * hardware checker. The timing helpers turn rates into periods and build retry delays. The Rx
 * emission helpers coordinate onNext, onError and onComplete through a shared AtomicInteger and
 * AtomicThrowable, so the observer gets serialized calls and at most one terminal event. The
 * remaining helpers throw null-check or serialization exceptions, trimming this class's frames
 * from the stack trace first.
 */
package app.sensor

import android.util.Property
import android.view.View
import io.reactivex.Observer
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.floor
import kotlin.reflect.KClass
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.modules.SerializersModule

abstract class SensorHelpers {

    companion object {
        /**
         * Idle value of the wip counter shared by emitTerminal and emitNext; any other value means
         * an emission or terminal event is in progress or done.
         */
        const val NONE = 0

        @JvmStatic
        fun createBackoffPolicy(initialDelayMillis: Long, factor: Double, maxDelay: Long): com.dratetec.mobilesdk.sensorengine.internal.BackoffPolicy {
            // Each failed check throws IllegalArgumentException naming the bad value; a factor of
            // exactly 1.0 passes.
            require(initialDelayMillis > 0) { "Invalid initialDelayMillis $initialDelayMillis" }
            require(factor >= 1.0) { "Invalid factor $factor" }
            require(maxDelay > 0) { "Invalid maxDelay $maxDelay" }
            
            return com.dratetec.mobilesdk.sensorengine.internal.BackoffPolicy(initialDelayMillis, factor, maxDelay)
        }

        @JvmStatic
        fun convertFrequencyToPeriod(frequency: Double): Long {
            // -1.0 and 0.0 pass through as -1 and 0; any other rate gives the floor of 1000
            // divided by it, e.g. 100 Hz gives 10 ms and 3 Hz gives floor(333.33) = 333 ms.
            return when (frequency) {
                -1.0 -> -1L
                0.0 -> 0L
                else -> (floor(1 / frequency * 1000)).toLong()
            }
        }

        @JvmStatic
        fun createBackoffFlow(initialDelayMillis: Long, maxDelay: Long, mask: Int, factor: Double): Flow<Long> {
            // Bit 4 of the mask selects the default maximum delay
            val effectiveMaxDelay = if ((mask and 4) != 0) 9223372036854775806L else maxDelay
            val a = createBackoffPolicy(initialDelayMillis, factor, effectiveMaxDelay)
            // Emits the attempt number after each wait of the policy, with no limit on the
            // attempts.
            return flow {
                var attempt = 0L
                while (attempt < kotlin.Long.Companion.MAX_VALUE) {
                    // Each attempt waits before it emits, so attempt 0 arrives only after the
                    // first delay; in practice the loop ends only when the collector cancels.
                    delay(a(attempt))
                    emit(attempt)
                    attempt++
                }
            }
        }

        @JvmStatic
        fun <T> createCallbackFlow(c: suspend () -> Flow<T>): Flow<T> {
            // The producer runs on each collection, and its flow is then collected in place.
            return flow { emitAll(c()) }
        }

        @JvmStatic
        fun filterSensors(set: Set<*>, configuration: RecordingConfiguration): Set<Any?> {
            var finalSet: Set<Any?> = set
            // Replace the specs of these types with their default instances
            if (configuration.useSensorFlow) {
                val remaining = finalSet.filter {
                    it !is QuaternionRotationConfig && it !is QuaternionGameRotationConfiguration && it !is MagnetometerConfiguration &&
                        it !is PressureConfiguration && it !is GravityConfiguration && it !is UserAccelerationConfiguration
                }
                // Defaults come first, then the untouched specs in their original order; toSet
                // keeps that order and drops equal duplicates.
                finalSet = (listOf<Any?>(
                    QuaternionRotationConfig(100.0),
                    QuaternionGameRotationConfiguration(100.0),
                    MagnetometerConfiguration(100.0),
                    PressureConfiguration(100.0),
                    GravityConfiguration(),
                    UserAccelerationConfiguration(100.0)
                ) + remaining).toSet()
            }
            return finalSet
        }

        @JvmStatic
        fun filterBySdkConfiguration(set: Set<*>, sdkConfiguration: Any?): Set<Any?> {
            // Returns a new LinkedHashSet holding the same elements in the input's iteration
            // order.
            return LinkedHashSet(set)
        }

        @JvmStatic
        fun filterByChecker(set: Set<*>, sensorChecker: SensorChecker): Set<Any?> {
            var finalSet: Set<Any?> = set
            // Replace the step sensor with an accelerometer spec if it is not available
            val stepSensor = finalSet.filterIsInstance<UserAccelerationConfiguration>().firstOrNull()
            if (stepSensor != null && !sensorChecker.hasLinearAccelerationSensor()) {
                finalSet = finalSet.filterNot { it is UserAccelerationConfiguration }.toSet() + AccelerometerConfiguration(stepSensor.hertz)
            }

            // Read after the step-sensor replacement, so an accelerometer spec added there can
            // still be dropped below if the accelerometer is missing.
            val gyroSensor = finalSet.filterIsInstance<GyroscopeConfiguration>().firstOrNull()
            val accelSensor = finalSet.filterIsInstance<AccelerometerConfiguration>().firstOrNull()
            var motionSensorsCompositionChanged = false
            // Drop an unsupported gyroscope or accelerometer and add virtual sensors instead
            if (gyroSensor != null && !sensorChecker.hasGyroscope()) {
                finalSet = finalSet.filterNot { it is GyroscopeConfiguration }.toSet()
                motionSensorsCompositionChanged = true
            }
            if (accelSensor != null && !sensorChecker.hasAccelerometer()) {
                finalSet = finalSet.filterNot { it is AccelerometerConfiguration }.toSet()
                motionSensorsCompositionChanged = true
            }
            if (motionSensorsCompositionChanged) {
                // The gyroscope's rate wins even when only the accelerometer was dropped. For
                // example, a 50 Hz gyroscope spec without gyroscope hardware yields rotation and
                // game rotation specs at 50 Hz.
                val rate = (gyroSensor?.hertz ?: accelSensor?.hertz ?: 9.0)
                finalSet = finalSet.filterNot { it is QuaternionRotationConfig || it is QuaternionGameRotationConfiguration }.toSet() + QuaternionRotationConfig(rate) + QuaternionGameRotationConfiguration(rate)
            }

            return finalSet
        }

        @JvmStatic
        fun equalsBoxedDouble(value: Double?, other: Double): Boolean {
            // A null value is never equal, even though other cannot be null.
            return value != null && value == other
        }

        @JvmStatic
        fun intsEqual(i1: Int, i2: Int): Boolean {
            return i1 == i2
        }

        @JvmStatic
        fun equalsNullable(o: Any?, that: Any?): Boolean {
            // Two nulls count as equal; otherwise equals of o decides.
            return if (o == null) that == null else o == that
        }

        @JvmStatic
        fun expandCapacity(capacity: Int): Int {
            // Sizes a hash map to hold capacity entries under the 0.75 load factor without
            // rehashing. Negatives are returned unchanged, 0 to 2 gain one, and 12 gives 12 / 0.75
            // + 1 = 17. From 2^30 upward the result is Int.MAX_VALUE.
            return when {
                capacity < 0 -> capacity
                capacity < 3 -> capacity + 1
                capacity < (1 shl 30) -> (capacity / 0.75F + 1.0F).toInt()
                else -> Int.MAX_VALUE
            }
        }

        @JvmStatic
        fun isResumeMode(mode: Int): Boolean {
            return mode == 1 || mode == 2
        }

        @JvmStatic
        fun toSingletonMap(pair: Pair<*, *>): Map<*, *> {
            // The resulting map is immutable and holds exactly one entry, which may use a null key
            // or value.
            return Collections.singletonMap(pair.first, pair.second)
        }

        @JvmStatic
        fun toSingletonMapEntry(map: Map<*, *>): Map<*, *> {
            // Only the first entry in iteration order is kept; an empty map makes next throw
            // NoSuchElementException.
            val singleEntry = map.entries.iterator().next()
            return Collections.singletonMap(singleEntry.key, singleEntry.value)
        }

        @JvmStatic
        fun closeChannel(channel: ReceiveChannel<*>, e: Throwable?) {
            // With no error the channel is cancelled without a cause; a CancellationException is
            // passed as is, and any other error is wrapped so it stays attached as the cause.
            val cause: CancellationException? =
                if (e == null) null
                else e as? CancellationException ?: kotlinx.coroutines.CancellationException("Channel was consumed, consumer had failed", e)
            channel.cancel(cause)
        }

        @JvmStatic
        fun describeOverflowMode(mode: Int): String {
            // Any value other than 1, 2 or 3 maps to "Invalid".
            return when {
                isEqualInt(mode, 1) -> "Clip"
                isEqualInt(mode, 2) -> "Ellipsis"
                isEqualInt(mode, 3) -> "Visible"
                else -> "Invalid"
            }
        }

        @JvmStatic
        fun isEqualInt(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        fun emitTerminal(s: Observer<*>, wip: AtomicInteger, errors: AtomicThrowable) {
            // Completion path: if no emitNext was running (counter was NONE), the terminal event
            // is delivered here. If emitNext was running, the counter is left non-zero so that
            // emitNext delivers it after its onNext. The counter never returns to NONE, so later
            // terminal calls and values are ignored.
            val wasNotEmitting = (wip.getAndIncrement()) == NONE
            if (wasNotEmitting) {
                val ex = errors.terminate()
                when (ex != null) {
                    true -> s.onError(ex)
                    else -> s.onComplete()
                }
            }
        }

        @JvmStatic
        fun emitErrorOnce(s: Observer<*>, e: Throwable, wip: AtomicInteger, errors: AtomicThrowable) {
            // addThrowable fails once errors has been terminated; that late error goes to the
            // global RxJavaPlugins handler instead of the observer. When emitNext is running, the
            // error is delivered by that emitNext once its onNext returns.
            if (errors.addThrowable(e)) {
                if (wip.getAndIncrement() == 0) {
                    s.onError(errors.terminate())
                }
            } else {
                RxJavaPlugins.onError(e)
            }
        }

        @JvmStatic
        fun <T : Any> emitNext(s: Observer<T>, value: T, wip: AtomicInteger, errors: AtomicThrowable) {
            // Only emits from the idle state; a value arriving while another emission or a
            // terminal event holds the counter is dropped. If the decrement leaves a non-zero
            // count, a terminal call arrived during onNext, so this thread delivers the collected
            // error or completion.
            if (wip.get() == NONE && wip.compareAndSet(NONE, 1)) {
                s.onNext(value)
                if (wip.decrementAndGet() != NONE) {
                    val ex = errors.terminate()
                    when (ex != null) {
                        true -> s.onError(ex)
                        else -> s.onComplete()
                    }
                }
            }
        }

        @JvmStatic
        fun requireNotNullNamed(o: Any?, name: String) {
            // Throws IllegalStateException with "<name> must not be null", after trimming this
            // class's frames from the stack trace.
            if (o == null) {
                val e = IllegalStateException("$name must not be null")
                trimStackTrace(SensorHelpers::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun requireNonNull(o: Any?): Unit {
            // Throws a message-less NullPointerException, after trimming this class's frames from
            // the stack trace.
            if (o == null) {
                val e = NullPointerException()
                trimStackTrace(SensorHelpers::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun requireNotNullMessage(o: Any?, message: String) {
            if (o == null) {
                // Uses the message verbatim, unlike checkNotNullMessage, which appends " must not
                // be null".
                val e = NullPointerException(message)
                trimStackTrace(SensorHelpers::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun checkNotNullMessage(o: Any?, message: String) {
            if (o == null) {
                val e = NullPointerException("$message must not be null")
                trimStackTrace(SensorHelpers::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun compareInts(x: Int, y: Int): Int {
            // Returns exactly -1, 0 or 1.
            return if (x < y) -1 else if (x == y) 0 else 1
        }

        @JvmStatic
        fun checkParameterNotNull(o: Any?, paramName: String) {
            if (o == null) {
                // Same null check as checkArgumentNotNull, but it throws NullPointerException
                // instead of IllegalArgumentException.
                val e = NullPointerException(createParameterNullMessage(paramName))
                trimStackTrace(SensorHelpers::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun checkArgumentNotNull(o: Any?, paramName: String) {
            if (o == null) {
                val e = IllegalArgumentException(createParameterNullMessage(paramName))
                trimStackTrace(SensorHelpers::class.java.name, e)
                throw e
            }
        }

        /**
         * Builds the message for a null parameter, naming the first caller outside this class.
         */
        @JvmStatic
        fun createParameterNullMessage(paramName: String): String {
            val stackTrace = Thread.currentThread().stackTrace
            val name = SensorHelpers::class.java.name
            val companionName = SensorHelpers.Companion::class.java.name
            var i = 0
            // The first loop skips the frames of the stack walk itself until it reaches this class
            // or its companion. The second loop skips every consecutive frame of those two
            // classes, so the frame left is the caller being reported.
            while (stackTrace[i].className != name && stackTrace[i].className != companionName) i++
            while (stackTrace[i].className == name || stackTrace[i].className == companionName) i++
            val element = stackTrace[i]
            return "Parameter specified as non-null is null: method " + element.className + "." + element.methodName +
                    ", parameter " + paramName
        }

        @JvmStatic
        @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
        fun SerialDescriptor.unwrapInlineDescriptor(module: SerializersModule): SerialDescriptor {
            // A contextual descriptor is resolved through the module's contextual serializer for
            // its captured class, and it stays itself if none is registered. An inline descriptor
            // is replaced by its single element's descriptor, so nested inline wrappers around an
            // Int unwrap down to the Int descriptor.
            if (kind == SerialKind.CONTEXTUAL) {
                val kClass = this.capturedKClass
                var contextualDescriptor: SerialDescriptor? = null
                if (kClass != null) {
                    val serializer = module.getContextual(kClass, emptyList())
                    if (serializer != null) {
                        contextualDescriptor = serializer.descriptor
                    }
                }
                return contextualDescriptor?.unwrapInlineDescriptor(module) ?: this
            } else if (!isInline) {
                return this
            } else {
                return getElementDescriptor(0).unwrapInlineDescriptor(module)
            }
        }

        @JvmStatic
        fun throwMissingFields(bitMask: Int, another: Int, descriptor: SerialDescriptor) {
            val stringJoiner = java.util.ArrayList<String>()
            // Bits set in [another] but not in [bitMask] mark the missing elements
            var afterFirst = another and bitMask.inv()
            var index = 0
            // Tests the low bit and then shifts it away, so bit i maps to element i. For example,
            // another = 0b111 and bitMask = 0b101 leave 0b010, which names element 1. ushr keeps
            // the sign bit from refilling the value.
            for (i in 0 until 32) {
                if ((afterFirst and 1) != 0)
                    stringJoiner.add(descriptor.getElementName(index))
                index++
                afterFirst = afterFirst ushr 1
            }
            val serialName = descriptor.serialName
            val message: String
            // Exactly one missing name gives the singular wording; otherwise the plural form
            // prints the list. Either way the names are also passed to the exception.
            if (stringJoiner.size == 1) message = "Field '" + stringJoiner[0] + "' is required for type with serial name '" + serialName + "', but it was missing" else message = "Fields " + stringJoiner + " are required for type with serial name '" + serialName + "', but they were missing"
            throw MissingFieldException(stringJoiner, message, null)
        }

        @JvmStatic
        fun throwSubclassNotFound(className: String?, baseClass: KClass<*>) {
            val baseReference = baseClass
            val result: String
            val scopeDetail = "in the polymorphic scope of '" + baseReference.simpleName + "'"
            // A null className means no discriminator was found at all, which gets its own
            // message.
            if (className == null) result = "Class discriminator was missing and no default serializers were registered " + scopeDetail + '.'
            else result = "Serializer for subclass '" + className + "' is not found " + scopeDetail + ".\nCheck if class with serial name '" + className +
                    "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '" + className +
                    "' has to be '@Serializable', and the base class '" + baseReference.simpleName + "' has to be sealed and '@Serializable'."
            throw SerializationException(result)
        }

        @JvmStatic
        fun throwReifiedCallError() {
            // Always throws; it never returns normally.
            throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
        }

        @JvmStatic
        fun throwUninitializedProperty(propertyName: String) {
            val uninitializedPropertyAccessException = UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
            trimStackTrace(SensorHelpers::class.java.getName(), uninitializedPropertyAccessException)
            throw uninitializedPropertyAccessException
        }

        /**
         * Removes all frames up to and including the last one of class [current].
         */
        @JvmStatic
        fun trimStackTrace(current: String, error: RuntimeException) {
            // Records the last matching index, so all frames up to it are cut. If nothing matches,
            // size stays -1 and the full trace is kept. For frames [helper, helper, caller], the
            // trace becomes [caller].
            var size = -1
            val elements = error.stackTrace
            val start = elements.size
            var size1 = 0
            while (size1 < start) {
                if (current == elements[size1].className) size = size1
                size1 = size1 + 1
            }
            error.stackTrace = Arrays.copyOfRange(elements, size + 1, start)
        }

        /**
         * The aliases below only delegate, so each one throws exactly what its target throws.
         */
        @JvmStatic
        fun parameterNotNull(o: Any?, paramName: String) = checkParameterNotNull(o, paramName)

        @JvmStatic
        fun checkNotNullParameter(o: Any?, paramName: String) = checkParameterNotNull(o, paramName)

        @JvmStatic
        fun checkNotNullExpressionValue(o: Any?, expression: String) = checkNotNullMessage(o, expression)

        @JvmStatic
        fun checkNotNullValue(o: Any?, expression: String) = checkNotNullMessage(o, expression)

        @JvmStatic
        fun checkExpressionNotNull(o: Any?, expression: String) = checkNotNullMessage(o, expression)

        @JvmStatic
        fun checkNotNull(o: Any?) = requireNonNull(o)

        @JvmStatic
        fun throwUndefinedForReified() = throwReifiedCallError()

        @JvmStatic
        fun mapOf(pair: Pair<*, *>): Map<*, *> = toSingletonMap(pair)

        /** A rate in hertz as the period between samples in milliseconds. */
        @JvmStatic
        fun toMillis(frequency: Double): Long = convertFrequencyToPeriod(frequency)

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(stream: InputStream, stream1: OutputStream) {
            // Copies in 8 KiB chunks until read returns -1, writing only the bytes each read
            // filled. Neither stream is flushed or closed here.
            val arrayOfByte = ByteArray(8192)
            var index = stream.read(arrayOfByte)
            while (index >= 0) {
                stream1.write(arrayOfByte, 0, index)
                index = stream.read(arrayOfByte)
            }
        }
    }

    /**
     * By default G and q both refer to the view's vertical translation, the first as a Property
     * and the second as the current value; subclasses may override either.
     */
    open fun G(): Property<View, Float> {
        return View.TRANSLATION_Y
    }

    open fun q(view: View): Float {
        return view.translationY
    }

    abstract fun compareAndSetEntries(target: Any, expect: Any?, update: Any?): Boolean

    abstract fun assignThread(node: Any, thread: Thread?)

    abstract fun select(name: String?, list: List<*>): List<Any?>

    abstract fun compareAndSetWaiters(target: Any, expect: Any?, update: Any?): Boolean

    abstract fun matches(c: Char): Boolean

    abstract fun compareAndSetValue(target: Any, expect: Any?, update: Any?): Boolean

    abstract fun linkNext(node: Any, next: Any?)

}
