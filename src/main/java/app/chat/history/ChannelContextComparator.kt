/*
 * Builds a comparator that orders messages by ascending time_stamp, oldest first.
 */
package app.chat.history

import com.dalsavan.im.entity.IMMessage

inline fun channelContextComparator(): Comparator<IMMessage> =
    Comparator { a, b -> compareValues(a.time_stamp, b.time_stamp) }
