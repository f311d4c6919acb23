/*
 * Implements a fixed-capacity stack of idle objects. acquire pops the most recently released
 * instance and returns null when the pool is empty. release pushes an instance and returns false
 * when the pool is full, leaving the caller holding the object. When poolKind is 0, release skips
 * the duplicate check. For any other value it scans the pooled items by identity and throws if the
 * same instance is already there.
 */
package pool

import androidx.core.util.Pools.Pool

/**
 * A simple [Pool] implementation holding an array of managed objects.
 *
 * @param maxPoolSize The max number of idle objects this pool can manage.
 */
open class ObjectPool(maxPoolSize: Int, val poolKind: Int) : Pool<Any> {
    /**
     * Idle objects occupy items[0 until size]; every slot at size or above is null.
     */
    var size: Int = 0
    val items: Array<Any?>

    init {

        // All three branches do the same thing: a maxPoolSize of 0 or less throws
        // IllegalArgumentException, and otherwise an all-null array of that length is made.
        when (poolKind) {
            0 -> {
                require(maxPoolSize > 0)
                { "The max pool size must be > 0" }
                items = Array(maxPoolSize) { null }
            }
            1 -> {
                require(maxPoolSize > 0)
                { "The max pool size must be > 0" }
                items = arrayOfNulls(maxPoolSize)
            }
            else -> {
                require(maxPoolSize > 0)
                { "The max pool size must be > 0" }
                items = arrayOfNulls(maxPoolSize)
            }
        }
    }

    override fun release(instance: Any): Boolean {
        return when (poolKind) {
            0 -> {

                if (size < items.size) {
                    items[size] = instance
                    size++
                    true
                } else {
                    false
                }
            }
            else -> {
                // Linear scan by reference identity (===), so equal but distinct objects may both
                // be pooled.
                var isInPool = false
                for (i in 0 until size) {
                    if (items[i] === instance) {
                        isInPool = true
                        break
                    }
                }
                // Throws IllegalStateException rather than storing the same instance twice.
                check(!isInPool) { "Already in the pool!" }
                if (size < items.size) {
                    items[size] = instance
                    size++
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun acquire(): Any? {
        return when(poolKind) {
            0 -> {
                var instance: Any? = null
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    instance = items[lastPooledIndex]
                    // Clearing the slot stops the pool from keeping a reference to an object it
                    // has handed out.
                    items[lastPooledIndex] = null
                    size = lastPooledIndex
                }
                instance
            }
            else -> {
                var instance: Any? = null
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    // The non-null cast holds because every slot below size was filled by release.
                    instance = items[lastPooledIndex] as Any
                    items[lastPooledIndex] = null
                    size--
                }
                instance
            }
        }
    }
}
