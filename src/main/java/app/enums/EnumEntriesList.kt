/*
 * Wraps an enum's constants array as a read-only EnumEntries list. Lookups use each constant's
 * ordinal as its index, and serialization writes a SerializedEnumEntries in place of this list.
 */
package app.enums

import java.io.Serializable
import kotlin.enums.EnumEntries

@SinceKotlin("1.9")
@Suppress("SEALED_INHERITOR_IN_DIFFERENT_PACKAGE", "SEALED_INHERITOR_IN_DIFFERENT_MODULE")
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(),
    EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size
    override fun contains(element: T): Boolean {
        // Match the entry stored at the element's ordinal
        val ordinal = element.ordinal
        // This assumes the array is in ordinal order. The equality check rejects a constant whose
        // ordinal is in range but whose slot holds another value.
        return ordinal in entries.indices && entries[ordinal] == element
    }

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (ordinal in entries.indices && entries[ordinal] == element) ordinal else -1
    }

    /**
     * Enum constants are unique, so the first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
    private fun writeReplace(): Any = SerializedEnumEntries(entries)
}
