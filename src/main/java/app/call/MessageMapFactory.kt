/*
 * A function object that returns a new, empty HashMap on every call, so no two callers share one.
 */
package app.call

import com.dalsavan.im.entity.IMMessage

/**
 * 创建以消息 id 为键的消息表。
 */
internal object MessageMapFactory : () -> HashMap<String, IMMessage> {
    override fun invoke(): HashMap<String, IMMessage> {
        return HashMap<String, IMMessage>()
    }
}
