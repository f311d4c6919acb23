/*
 * A read-only set view over the keys of a PersistentHashMap: size and membership go straight to
 * the map, while iteration starts a PersistentKeyIterator from the stored first key. The shared
 * empty instance uses EmptyHashMapNode.INSTANCE as both end keys.
 */
package app.collections

import app.hashmap.PersistentHashMap
import app.nodes.EmptyHashMapNode
import app.persistent.PersistentSetBase

import kotlin.collections.k_2

class PersistentKeySet<E>(
    val firstKey: Any?,
    val lastKey: Any?,
    val map: PersistentHashMap<E, *>
) : k_2<E>(), PersistentSetBase<E> {

    override fun c(): Int {
        return map.size
    }

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        @Suppress("UNCHECKED_CAST")
        return PersistentKeyIterator(firstKey, map) as Iterator<E>
    }

    companion object {
        @JvmField
        val EMPTY: PersistentKeySet<Nothing> =
            PersistentKeySet(EmptyHashMapNode.INSTANCE, EmptyHashMapNode.INSTANCE, PersistentHashMap.EMPTY)
    }
}
