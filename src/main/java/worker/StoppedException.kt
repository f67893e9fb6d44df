package worker

/**
 * Fails the result of a constraint-tracking worker that was stopped because its constraints no
 * longer hold.
 */
class StoppedException : Exception()
