/*
 * A fixed ring of 128 task slots that offerTask fills and that pollTask and tryStealTask empty.
 * The producer and consumer indices only ever increase and are masked down to slot numbers. A
 * consumer claims a position by compare-and-set on consumerIndex and then empties the slot with
 * getAndSet, while stealing claims one slot directly by compare-and-set on the slot itself.
 * blockingTasksInBuffer counts queued tasks of mode 1, and the index and counter fields are only
 * read and changed through the static updaters.
 */
package app.scheduler

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.jvm.Volatile

internal class WorkQueue {

    @Volatile
    private var lastScheduledTask: Any? = null

    @Volatile
    private var producerIndex = 0

    @Volatile
    private var consumerIndex = 0

    @Volatile
    private var blockingTasksInBuffer = 0

    /**
     * Indices map to slots by and 127, so index 130 lands in slot 2; a null slot is free.
     */
    val buffer = AtomicReferenceArray<SchedulerTask?>(128)

    /**
     * Returns null when the task was queued, or hands the same task back when producerIndex is 127
     * ahead of consumerIndex; the int subtraction stays correct after either index overflows.
     */
    fun offerTask(task: SchedulerTask): SchedulerTask? {
        // The capacity is a power of two, so slot indices are taken with the mask 127
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) return task
        // Task mode 1 marks a blocking task
        if (task.taskContext.taskMode == 1) blockingTasksInBufferUpdater.incrementAndGet(this)
        val nextIndex = producerIndexUpdater.get(this) and 127
        // Wait until a consumer has released the slot
        while (buffer[nextIndex] != null) {
            // A slot can still hold a task after consumerIndex has moved past it, in the gap
            // between pollTask's compare-and-set and its getAndSet, so the producer spins until
            // that clear lands.
            Thread.yield()
        }
        buffer.lazySet(nextIndex, task)
        // The index is published only after the slot write, so a consumer that sees the new index
        // finds the task, or finds null if a steal has already taken it.
        producerIndexUpdater.incrementAndGet(this)
        return null
    }

    fun pollTask(): SchedulerTask? {
        while (true) {
            val lastConsumerIndex = consumerIndexUpdater.get(this)
            // Equal indices mean nothing is queued.
            if (lastConsumerIndex - producerIndexUpdater.get(this) == 0) return null
            val nextIndex = lastConsumerIndex and 127
            // A consumer that loses the race to another consumer retries with a fresh index.
            if (!consumerIndexUpdater.compareAndSet(this, lastConsumerIndex, lastConsumerIndex + 1)) continue
            // A null slot means tryStealTask already took this task; the position stays consumed
            // and the loop moves on.
            val task = buffer.getAndSet(nextIndex, null) ?: continue
            if (task.taskContext.taskMode == 1) blockingTasksInBufferUpdater.decrementAndGet(this)
            return task
        }
    }

    /**
     * Tries to claim the task in slot [index] if whether it is blocking equals [stealingMode];
     * returns null otherwise.
     */
    fun tryStealTask(index: Int, stealingMode: Boolean): SchedulerTask? {
        val bufferId = index and 127
        val value = buffer[bufferId] ?: return null
        // Despite its name, this is true when the task's blocking state matches stealingMode. For
        // example, a mode-1 task with stealingMode false gives false, and null is returned.
        val isBlocking = (value.taskContext.taskMode == 1) == stealingMode
        return if (isBlocking) {
            do {
                // A failed compare-and-set retries only while the slot still holds the same task;
                // once another thread has taken or replaced it, the method gives up with null.
                if (!buffer.compareAndSet(bufferId, value, null)) continue
                // A match in blocking mode means the task was mode 1, so the counter it raised on
                // offer is lowered here.
                if (stealingMode) blockingTasksInBufferUpdater.decrementAndGet(this)
                return value
            } while (buffer.get(bufferId) === value)
            null
        } else null
    }


    companion object {
        val lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(
            WorkQueue::class.java,
            Any::class.java,
            "lastScheduledTask"
        )

        val producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "producerIndex")
        val consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "consumerIndex")
        val blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "blockingTasksInBuffer")
    }
}
