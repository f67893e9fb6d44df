/*
 * Runs AccountInfoDialog.play for one file as a Runnable; any Throwable, errors included, is
 * caught here rather than passed to the running thread.
 */
package app.media.alpha

import anim.file.RandomAccessFileContainer

internal class AudioRunnable(private val player: AccountInfoDialog, private val file: RandomAccessFileContainer) : Runnable {
    override fun run() {
        try {
            AccountInfoDialog.play(player, file)
        } catch (th: Throwable) {
            // release the player after an audio failure
            player.release()
        }
    }
}
