/*
 * Presents the keys of a PersistentHashMap as a mutable set. Lookup, size, clearing and single
 * removal go straight to the backing map. Bulk operations call checkIsMutable first and then defer
 * to AbstractMutableSet. Serialization is allowed only once the map is read-only.
 */
package app.collections

import java.io.NotSerializableException
import java.io.Serializable

class PersistentSet<E>(
    val backing: PersistentHashMap<E, Any?>
) : AbstractMutableSet<E>(),
    Serializable {

    constructor() : this(PersistentHashMap())

    override fun iterator(): MutableIterator<E> =
        PersistentHashMap.KeyIterator(backing)

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override val size: Int
        get() = backing.length

    override fun isEmpty(): Boolean = backing.isEmpty()

    /**
     * An element counts as added when addKey returns a non-negative value.
     */
    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    override fun clear() = backing.clear()

    override fun remove(element: E): Boolean {
        val builder = backing
        builder.checkIsMutable()
        // A negative index means the element is absent, so false is returned and the map is left
        // untouched.
        val index = builder.findKey(element)
        return if (index >= 0) {
            builder.removeKeyAt(index)
            true
        } else {
            false
        }
    }

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    /**
     * A read-only set is serialized as a SetReplacement; a set whose map is still being built
     * throws instead.
     */
    private fun writeReplace(): Any {
        if (backing.isReadOnly) {
            return SetReplacement(this, 1)
        } else {
            throw NotSerializableException("The set cannot be serialized while it is being built.")
        }
    }

    companion object {
        val EMPTY = PersistentSet<Nothing>(PersistentHashMap.Empty)
    }
}
