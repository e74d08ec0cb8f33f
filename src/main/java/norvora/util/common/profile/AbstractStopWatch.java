/*
 * Accumulating stop-watch: each start and stop pair adds its span, in nanoseconds from the
 * subclass clock, to a running total, and the total can be read or adjusted only while the watch
 * is stopped.
 */
package norvora.util.common.profile;

public abstract class AbstractStopWatch implements StopWatch {
    private long startTime;
    private long elapsedTime;
    private boolean started;

    public AbstractStopWatch() {
    }

    public void start() {
        if (started) {
            return;
        }

        started = true;
        startTime = getNanoTime();
    }

    public void stop() {
        // The clock is read before the check, so the check and the bookkeeping below fall outside
        // the measured span.
        long currentTime = getNanoTime();

        if (!started) {
            return;
        }

        started = false;
        // Adds rather than assigns, so spans sum: start at 100 and stop at 150, then start at 200
        // and stop at 230, gives 80.
        elapsedTime += currentTime - startTime;
    }

    public void reset() {
        started = false;
        elapsedTime = 0L;
    }

    public long getElapsedTime() {
        if (started) {
            throw new IllegalStateException("Cannot get elapsed time when a stop-watch is started.");
        }
        return elapsedTime;
    }

    /**
     * The profile timers pass negative values here to take their own overhead out of the total.
     */
    public void adjust(long adjustment) {
        if (started) {
            throw new IllegalStateException("Cannot adjust time when a stop-watch is started.");
        }
        elapsedTime += adjustment;
    }

    public abstract long getNanoTime();
}
