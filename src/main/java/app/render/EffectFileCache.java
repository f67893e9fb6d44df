package app.render;

/**
 * An event that RecentEventLog keeps; the log reads nothing of it but its place in the queue.
 */
public class EffectFileCache {
}
