/*
 * Serialized form of enum entries that keeps only the enum class and rebuilds the entries from its
 * constants when read.
 */
package app.enums

import java.io.Serializable

class SerializedEnumEntries<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    @Suppress("unused")
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    companion object
}
