/*
 * A function object that reads the signed-in user's uid from UserFileStore on every invocation.
 */
package app.call

import app.store.UserFileStore

/**
 * 提供当前用户的 uid。
 */
internal object AnchorIdProvider : () -> Long {
    override fun invoke(): Long {
        return UserFileStore.getInstance().getUid()
    }
}
