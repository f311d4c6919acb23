package app.sensor

import android.util.Property
import android.view.View
import app.flow.FlowProducer
import app.json.JsonFormat
import app.rx.StreamObserver
import app.sync.AtomicTarget
import app.sync.ChainEntry
import app.sync.WaiterNode
import app.util.SerialUtils
import com.dratetec.mobilesdk.sensorengine.internal.CallbackFlowBlock
import io.reactivex.internal.util.AtomicThrowable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.math.floor
import kotlin.reflect.KClass
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.internal.WriteMode
import kotlinx.serialization.modules.SerializersModule

abstract class SensorHelpers : androidx.leanback.transition.f_2 {

    companion object {
        @JvmField
        val STATE_FACTORY = StateFactory()
        /**
         * Idle value of the wip counters in the emit helpers below.
         */
        const val NONE = 0

        /**
         * Takes over the cancellable continuation cached in a dispatched continuation when it can be reused,
         * otherwise creates a new one.
         */
        @JvmStatic
        fun getOrCreateCancellable(c: Continuation<*>): kotlinx.coroutines.k_2 {
            // Anything that is not an h_2 has no cached slot, so it always gets a new k_2 with
            // mode 1.
            if (c !is kotlinx.coroutines.internal.h_2) {
                return kotlinx.coroutines.k_2(1, c)
            }
            var claimed: kotlinx.coroutines.k_2? = null
            // Spins until the cached slot is settled. Null means nothing is cached, so the marker
            // is stored and a fresh instance is built. A k_2 is taken by CAS. The marker or a
            // Throwable leaves the loop spinning until the slot changes.
            claim@ while (true) {
                val reusableUpdater = kotlinx.coroutines.internal.h_2.h
                val state = reusableUpdater.get(c)
                val claimedMarker = kotlinx.coroutines.internal.a_2.d
                if (state == null) {
                    reusableUpdater.set(c, claimedMarker)
                    claimed = null
                    break
                }
                if (state is kotlinx.coroutines.k_2) {
                    // The CAS is retried only while the slot still holds this same instance. If it
                    // changed, the outer loop re-reads and reclassifies it.
                    do {
                        if (reusableUpdater.compareAndSet(c, state, claimedMarker)) {
                            claimed = state
                            break@claim
                        }
                    } while (reusableUpdater.get(c) === state)
                    continue
                }
                if (state !== claimedMarker && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (claimed != null) {
                val stateUpdater = kotlinx.coroutines.k_2.g
                val currentState = stateUpdater.get(claimed)
                var reused: kotlinx.coroutines.k_2? = null
                // A t_2 state with a non-null d makes the claimed instance unusable: m() is called
                // on it and a new mode 2 instance is returned instead.
                if (currentState is kotlinx.coroutines.t_2 && currentState.d != null) {
                    claimed.m()
                } else {
                    // Both fields are reset before the instance is handed back, so it starts over
                    // rather than carrying the previous state.
                    kotlinx.coroutines.k_2.f.set(claimed, 536870911)
                    stateUpdater.set(claimed, kotlinx.coroutines.b.a)
                    reused = claimed
                }
                if (reused != null) {
                    return reused
                }
            }
            return kotlinx.coroutines.k_2(2, c)
        }

        @JvmStatic
        fun registerCancellationHandler(continuation: kotlinx.coroutines.j_2, handler: kotlinx.coroutines.i_2) {
            if (continuation !is kotlinx.coroutines.k_2) {
                throw UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported")
            }
            continuation.t(handler)
        }

        @JvmStatic
        fun resumeWithResult(k: kotlinx.coroutines.K_2, c: Continuation<Any?>, z: Boolean) {
            val holderValue = k.h()
            val exceptionCause = k.e(holderValue)
            val result: Result<Any?> = if (exceptionCause != null) Result.failure(exceptionCause) else Result.success(k.f(holderValue))

            // With z set, c must be an h_2, or the cast throws. y_2.a runs in the finally when fo
            // is null or fo.m0() is true, even if resumeWith throws.
            if (z) {
                val h = c as kotlinx.coroutines.internal.h_2
                val e = h.e
                val context = e.getContext()
                val oneModeCancelCompletion = kotlinx.coroutines.internal.y_2.c(context, h.g)
                val fo: kotlinx.coroutines.F0_2?
                if (oneModeCancelCompletion === kotlinx.coroutines.internal.y_2.a) {
                    fo = null
                } else {
                    fo = kotlinx.coroutines.D_2.B(e, context, oneModeCancelCompletion)
                }
                try {
                    e.resumeWith(result)
                } finally {
                    if (fo == null || fo.m0()) {
                        kotlinx.coroutines.internal.y_2.a(context, oneModeCancelCompletion)
                    }
                }
            } else {
                c.resumeWith(result)
            }
        }

        @JvmStatic
        fun createBackoffPolicy(initialDelayMillis: Long, factor: Double, maxDelay: Long): com.dratetec.mobilesdk.sensorengine.internal.BackoffPolicy {
            // Each check throws IllegalArgumentException: both delays must be positive and factor
            // must be at least 1.0.
            require(initialDelayMillis > 0) { "Invalid initialDelayMillis $initialDelayMillis" }
            require(factor >= 1.0) { "Invalid factor $factor" }
            require(maxDelay > 0) { "Invalid maxDelay $maxDelay" }
            
            return com.dratetec.mobilesdk.sensorengine.internal.BackoffPolicy(initialDelayMillis, factor, maxDelay)
        }

        @JvmStatic
        fun convertFrequencyToPeriod(frequency: Double): Long {
            // -1 and 0 pass through unchanged. Otherwise the result is floor(1000 / frequency),
            // e.g. 100.0 gives 10 and 3.0 gives 333.
            return when (frequency) {
                -1.0 -> -1L
                0.0 -> 0L
                else -> (floor(1 / frequency * 1000)).toLong()
            }
        }

        @JvmStatic
        fun createBackoffFlow(initialDelayMillis: Long, maxDelay: Long, mask: Int, factor: Double): kotlinx.coroutines.flow.S_2<*> {
            // Bit 4 of the mask selects the default maximum delay
            val effectiveMaxDelay = if ((mask and 4) != 0) 9223372036854775806L else maxDelay
            // The substitute maximum is positive, so only initialDelayMillis and factor can fail
            // validation when bit value 4 is set.
            val a = createBackoffPolicy(initialDelayMillis, factor, effectiveMaxDelay)
            val strategy = com.dratetec.mobilesdk.sensorengine.internal.RetryBackoffBlock(kotlin.Long.Companion.MAX_VALUE, a, null)
            return kotlinx.coroutines.flow.S_2(strategy)
        }

        @JvmStatic
        fun createCallbackFlow(c: FlowProducer): kotlinx.coroutines.flow.S_2<*> {
            val block = CallbackFlowBlock(c, null)
            return kotlinx.coroutines.flow.S_2(block)
        }

        @JvmField
        val LIST_MAPPER = IndexedMapper(3)

        @JvmField
        val SET_MAPPER = IndexedMapper(24)

        @JvmField
        val FLOW_MAPPER = IndexedFunction(5)

        @JvmField
        val CHANNEL_MAPPER = IndexedFunction(16)

        @JvmField
        val DOUBLE_MAPPER = IndexedFunction(28)

        @JvmStatic
        fun filterSensors(set: Set<SensorSpec>, configuration: RecordingConfiguration): Set<SensorSpec> {
            var finalSet = set
            // Replace the specs of these types with their default instances
            if (configuration.useDefaultSensors) {
                val remaining = finalSet.filter {
                    it !is VirtualSensorSpec && it !is VirtualMotionSpec && it !is AuxiliarySensorSpec &&
                        it !is SecondarySensorSpec && it !is FixedSensorSpec && it !is StepSpec
                }
                // Every spec of the six replaced types is dropped, whatever its rate, and exactly
                // one default of each is added.
                finalSet = (listOf<SensorSpec>(
                    VirtualSensorSpec(100.0),
                    VirtualMotionSpec(100.0),
                    AuxiliarySensorSpec(100.0),
                    SecondarySensorSpec(100.0),
                    FixedSensorSpec(),
                    StepSpec(100.0)
                ) + remaining).toSet()
            }
            return finalSet
        }

        @JvmStatic
        fun filterByChecker(set: Set<SensorSpec>, sensorChecker: SensorChecker): Set<SensorSpec> {
            var finalSet = set
            // Replace the step sensor with an accelerometer spec if it is not available
            val stepSensor = finalSet.filterIsInstance<StepSpec>().firstOrNull()
            if (stepSensor != null && !sensorChecker.isStepAvailable()) {
                // This runs before the accelerometer lookup below, so the added AccelerometerSpec
                // is itself removed when no accelerometer is available.
                finalSet = finalSet.filterNot { it is StepSpec }.toSet() + AccelerometerSpec(stepSensor.rate)
            }

            val gyroSensor = finalSet.filterIsInstance<GyroscopeSpec>().firstOrNull()
            val accelSensor = finalSet.filterIsInstance<AccelerometerSpec>().firstOrNull()
            var motionSensorsCompositionChanged = false
            // Drop an unsupported gyroscope or accelerometer and add virtual sensors instead
            if (gyroSensor != null && !sensorChecker.isGyroscopeAvailable()) {
                finalSet = finalSet.filterNot { it is GyroscopeSpec }.toSet()
                motionSensorsCompositionChanged = true
            }
            if (accelSensor != null && !sensorChecker.isAccelerometerAvailable()) {
                finalSet = finalSet.filterNot { it is AccelerometerSpec }.toSet()
                motionSensorsCompositionChanged = true
            }
            if (motionSensorsCompositionChanged) {
                // The rate falls back from gyroscope to accelerometer to 9.0. The specs were read
                // before removal, so a dropped sensor's rate is still used.
                val rate = (gyroSensor?.rate ?: accelSensor?.rate ?: 9.0)
                // Existing virtual specs are replaced, never duplicated, regardless of their rate.
                finalSet = finalSet.filterNot { it is VirtualSensorSpec || it is VirtualMotionSpec }.toSet() + VirtualSensorSpec(rate) + VirtualMotionSpec(rate)
            }

            return finalSet
        }

        @JvmStatic
        fun equalsBoxedDouble(value: Double?, other: Double): Boolean {
            // Null never equals other, so null gives false.
            return value != null && value == other
        }

        @JvmStatic
        fun intsEqual(i1: Int, i2: Int): Boolean {
            return i1 == i2
        }

        @JvmStatic
        fun equalsNullable(o: Any?, that: Any?): Boolean {
            return if (o == null) that == null else o == that
        }

        @JvmStatic
        fun expandCapacity(capacity: Int): Int {
            // Negative values pass through and values below 3 gain one. Larger ones are sized for
            // a 0.75 load factor, e.g. 12 gives 12 / 0.75 + 1 = 17. From 2^30 upward the result is
            // Int.MAX_VALUE.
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
            return Collections.singletonMap(pair.first, pair.second)
        }

        @JvmStatic
        fun toSingletonMapEntry(map: Map<*, *>): Map<*, *> {
            // Throws NoSuchElementException on an empty map. Only the first entry the iterator
            // yields is kept.
            val singleEntry = map.entries.iterator().next()
            return Collections.singletonMap(singleEntry.key, singleEntry.value)
        }

        @JvmStatic
        fun closeChannel(channel: kotlinx.coroutines.channels.o_2, e: Throwable?) {
            // A null cause stays null and a CancellationException passes as is. Any other failure
            // is wrapped with the original as its cause.
            val cause: CancellationException? =
                if (e == null) null
                else e as? CancellationException ?: ErrorUtils.cancellationException("Channel was consumed, consumer had failed", e)
            channel.a(cause)
        }

        @JvmStatic
        fun describeOverflowMode(mode: Int): String {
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
        fun emitTerminal(s: StreamObserver<*>, wip: AtomicInteger, errors: AtomicThrowable) {
            // Only the caller that finds wip at zero emits the terminal event. The increment also
            // makes an emitNext already inside onNext emit it afterwards.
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
        fun emitErrorOnce(s: StreamObserver<*>, e: Throwable, wip: AtomicInteger, errors: AtomicThrowable) {
            // addThrowable returns false once errors has been terminated, so a late error goes to
            // onUndeliverableError instead of the observer.
            if (errors.addThrowable(e)) {
                if (wip.getAndIncrement() == 0) {
                    s.onError(errors.terminate())
                }
            } else {
                ErrorUtils.onUndeliverableError(e)
            }
        }

        @JvmStatic
        fun <T> emitNext(s: StreamObserver<T>, value: T, wip: AtomicInteger, errors: AtomicThrowable) {
            // When another emission or the terminal event is in progress, the value is dropped,
            // not queued. The plain get skips the CAS in that case.
            if (wip.get() == NONE && wip.compareAndSet(NONE, 1)) {
                s.onNext(value)
                // A non-zero count after the decrement means emitTerminal or emitErrorOnce ran
                // during onNext and left the terminal event to this caller.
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
            if (o == null) {
                val e = IllegalStateException("$name must not be null")
                // Frames of this class are removed so the trace starts at the caller.
                trimStackTrace(SensorHelpers::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun requireNonNull(o: Any?): Unit {
            if (o == null) {
                val e = NullPointerException()
                trimStackTrace(SensorHelpers::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun requireNotNullMessage(o: Any?, message: String) {
            if (o == null) {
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
            return if (x < y) -1 else if (x == y) 0 else 1
        }

        @JvmStatic
        fun checkParameterNotNull(o: Any?, paramName: String) {
            if (o == null) {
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
            // Skips the frames before this class, such as getStackTrace itself, then this class's
            // own frames. The next frame is the caller. Throws ArrayIndexOutOfBoundsException if
            // no such frame exists.
            val stackTrace = Thread.currentThread().stackTrace
            val name = SensorHelpers::class.java.name
            var i = 0
            while (stackTrace[i].className != name) i++
            while (stackTrace[i].className == name) i++
            val element = stackTrace[i]
            return "Parameter specified as non-null is null: method " + element.className + "." + element.methodName +
                    ", parameter " + paramName
        }

        @JvmStatic
        fun selectWriteMode(desc: SerialDescriptor, format: JsonFormat): WriteMode {
            val kind = desc.kind

            // Only the map key descriptor (element 0) is inspected. Primitive or enum keys use MAP
            // mode. Structured keys throw unless allowStructuredMapKeys is on, and are then
            // written in LIST mode.
            when (kind) {
                is PolymorphicKind -> return WriteMode.POLY_OBJ
                StructureKind.LIST -> return WriteMode.LIST
                StructureKind.MAP -> {
                    val elemDesc = desc.getElementDescriptor(0).unwrapInlineDescriptor(format.serializersModule)
                    val elemKind = elemDesc.kind
                    if (elemKind is PrimitiveKind || elemKind == SerialKind.ENUM)
                        return WriteMode.MAP
                    if (!format.configuration.allowStructuredMapKeys)
                        throw ErrorUtils.invalidKeyKindException(elemDesc)
                    return WriteMode.LIST
                }
                else -> return WriteMode.OBJ
            }
        }

        @JvmStatic
        fun SerialDescriptor.unwrapInlineDescriptor(module: SerializersModule): SerialDescriptor {
            // Contextual descriptors resolve through the module and fall back to this descriptor
            // when no class or serializer is found. Inline descriptors unwrap to element 0.
            // Recursion repeats until neither applies.
            if (kind == SerialKind.CONTEXTUAL) {
                val kClass = SerialUtils.capturedClass(this)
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
            for (i in 0 until 32) {
                if ((afterFirst and 1) != 0)
                    stringJoiner.add(descriptor.getElementName(index))
                index++
                afterFirst = afterFirst ushr 1
            }
            val serialName = descriptor.serialName
            val message: String
            // One missing field gets the singular message. Otherwise the list's toString is used.
            if (stringJoiner.size == 1) message = "Field '" + stringJoiner[0] + "' is required for type with serial name '" + serialName + "', but it was missing" else message = "Fields " + stringJoiner + " are required for type with serial name '" + serialName + "', but they were missing"
            throw MissingFieldException(stringJoiner, message, null)
        }

        @JvmStatic
        fun throwSubclassNotFound(className: String?, baseClass: KClass<*>) {
            val baseReference = baseClass as kotlin.jvm.internal.b
            val result: String
            val scopeDetail = "in the polymorphic scope of '" + baseReference.g() + "'"
            if (className == null) result = "Class discriminator was missing and no default serializers were registered " + scopeDetail + '.'
            else result = "Serializer for subclass '" + className + "' is not found " + scopeDetail + ".\nCheck if class with serial name '" + className +
                    "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '" + className +
                    "' has to be '@Serializable', and the base class '" + baseReference.g() + "' has to be sealed and '@Serializable'."
            throw SerializationException(result)
        }

        @JvmStatic
        fun throwReifiedCallError() {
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
            // The last matching frame wins. If none matches, size stays -1, the copy starts at 0,
            // and the trace is unchanged.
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

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(stream: InputStream, stream1: OutputStream) {
            // read returns -1 only at end of stream, so a zero-length read keeps looping. Neither
            // stream is closed here.
            val arrayOfByte = ByteArray(8192)
            var index = stream.read(arrayOfByte)
            while (index >= 0) {
                stream1.write(arrayOfByte, 0, index)
                index = stream.read(arrayOfByte)
            }
        }
    }

    /**
     * The animated property is translationY, matching q below.
     */
    override fun G(): Property<View, Float> {
        return View.TRANSLATION_Y
    }

    override fun q(view: View): Float {
        return view.translationY
    }

    abstract fun compareAndSetEntries(target: AtomicTarget, expect: ChainEntry?, update: ChainEntry?): Boolean

    abstract fun assignThread(node: WaiterNode, thread: Thread?)

    abstract fun select(name: String?, list: List<*>): List<Any?>

    abstract fun compareAndSetWaiters(target: AtomicTarget, expect: WaiterNode?, update: WaiterNode?): Boolean

    abstract fun matches(c: Char): Boolean

    abstract fun compareAndSetValue(target: AtomicTarget, expect: Any?, update: Any?): Boolean

    abstract fun linkNext(node: WaiterNode, next: WaiterNode?)

}
