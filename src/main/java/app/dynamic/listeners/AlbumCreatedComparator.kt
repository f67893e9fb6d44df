/*
 * Orders albums newest first by created_at_str, comparing o2 before o1; a null album throws at
 * either non-null assertion.
 */
package app.dynamic.listeners

import com.dalsavan.app.entity.Album
import java.util.Comparator

class AlbumCreatedComparator<T> : Comparator<Album?> {
    // Descending by created_at_str
    override fun compare(o1: Album?, o2: Album?): Int {
        return compareValues(o2!!.created_at_str, o1!!.created_at_str)
    }
}
