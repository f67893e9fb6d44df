package threadfactory

import java.util.concurrent.ThreadFactory

/**
 * Names the threads of CoreThreadPool in creation order: core-thread-0, core-thread-1, and so on.
 */
class CoreThreadFactory : ThreadFactory {
    private var threadCount = 0

    @Synchronized
    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, "core-thread-$threadCount")
        threadCount++
        return thread
    }
}
