/*
 * Serializes a PersistentHashMap as a zero flag byte, an entry count, then alternating key and
 * value objects; reading rebuilds the map from those pairs and readResolve returns it in place of
 * the wrapper.
 */
package app.collections

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

internal class PersistentMapWrapper : Externalizable {
    lateinit var map: PersistentHashMap<Any?, Any?>

    private fun readResolve(): Any = map

    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte()
        if (flags != 0.toByte()) {
            throw InvalidObjectException("Unsupported flags value: $flags")
        }

        val size = input.readInt()
        // A negative count is rejected before the builder is created; a count of zero reads no
        // pairs.
        if (size < 0) throw InvalidObjectException("Illegal size value: $size.")

        val builder = PersistentHashMap<Any?, Any?>(size)
        repeat(size) {
            builder[input.readObject()] = input.readObject()
        }
        map = builder.build()
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0)
        output.writeInt(map.length)
        for (entry in map.entries) {
            output.writeObject(entry.key)
            output.writeObject(entry.value)
        }
    }
}
