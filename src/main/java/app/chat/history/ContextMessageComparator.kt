/*
 * Builds a comparator that orders messages by time_stamp, earliest first.
 */
package app.chat.history

import com.dalsavan.im.entity.IMMessage

inline fun contextMessageComparator(): Comparator<IMMessage> =
    Comparator { a, b -> compareValues(a.time_stamp, b.time_stamp) }
