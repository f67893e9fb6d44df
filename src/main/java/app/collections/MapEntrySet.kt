/*
 * Entry-set base whose contains and remove go to the backing map of the MapEntries it is cast to.
 * remove deletes a pair only when the key exists and its stored value equals the entry's value.
 */
package app.collections

abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    final override fun contains(element: E): Boolean {
        return (this as MapEntries<K, V>).map.containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        with((this as MapEntries<K, V>).map) {
            ensureMutable()
            val index = findKeyIndex(element.key)
            if (index < 0 || values!![index] != element.value)
                return false
            removeAt(index)
            return true
        }
    }
}
