/*
 * Shared singleton that keeps the 20 most recent EffectFileCache events in insertion order;
 * toString lists them oldest first.
 */
package app.render;

import java.util.concurrent.ArrayBlockingQueue;

public final class RecentEventLog {
    public static final boolean ENABLED = true;
    public static final RecentEventLog instance = new RecentEventLog();
    public final ArrayBlockingQueue queue = new ArrayBlockingQueue<>(20);

    public final synchronized void add(EffectFileCache event) {
        if (!ENABLED) return;
        int capacity = 20;
        // Polling the head first keeps add below capacity, since ArrayBlockingQueue.add throws
        // when the queue is full.
        if (queue.size() + 1 > capacity) {
            queue.poll();
        }
        queue.add(event);
    }

    @Override
    public final String toString() {
        return queue.toString();
    }
}
