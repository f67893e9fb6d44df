package app.chat.history

import com.dalsavan.im.entity.IMMessage

/** Orders messages by timestamp, oldest first. */
class MessageTimeComparator<T> : Comparator<IMMessage> {
    override fun compare(a: IMMessage, b: IMMessage): Int {
        // compareValues orders a null timestamp before any non-null one.
        return compareValues(a.time_stamp, b.time_stamp)
    }
}
