/*
 * Measures the exclusive time of nested units per thread. Each thread keeps a stack of
 * stop-watches: begin pauses the running parent and pushes a new watch, end pops the child and
 * returns its time, and resume restarts the parent. A compensator times this class's own work so
 * that work can be subtracted.
 */
package norvora.util.common.profile;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class UnitProfileTimer implements ProfileTimer {

    protected StopWatchFactory stopWatchFactory;
    protected Map<Thread, Stack<StopWatch>> stacks;
    /**
     * One compensator serves all threads; begin and end, the only methods that use it, are
     * synchronized.
     */
    protected StopWatch compensator;

    public UnitProfileTimer(StopWatchFactory stopWatchFactory) {
        this.stopWatchFactory = stopWatchFactory;

        compensator = stopWatchFactory.newStopWatch();
        stacks = new HashMap<Thread, Stack<StopWatch>>();
    }


    public synchronized void begin() {
        compensator.reset();
        compensator.start();

        Stack<StopWatch> stopWatches = stacks.get(Thread.currentThread());

        if (stopWatches == null) {
            stopWatches = new Stack<StopWatch>();
            stacks.put(Thread.currentThread(), stopWatches);
        } else if (!stopWatches.isEmpty()) {
            StopWatch stopWatch = (StopWatch) stopWatches.peek();
            compensator.stop();
            stopWatch.stop();
            // The parent loses the bookkeeping time spent before its stop, so that time is not
            // counted as the parent's work.
            stopWatch.adjust(-compensator.getElapsedTime());
        }

        stopWatches.push(stopWatchFactory.newStopWatch());
        stopWatches.peek().start();
    }

    public synchronized long end() {
        compensator.reset();
        compensator.start();

        StopWatch stopWatch = stacks.get(Thread.currentThread()).pop();
        compensator.stop();
        stopWatch.stop();
        stopWatch.adjust(-compensator.getElapsedTime());
        // The parent stays stopped here until the caller invokes resume.
        return stopWatch.getElapsedTime();
    }

    public void resume() {
        Stack<StopWatch> stopWatches = stacks.get(Thread.currentThread());

        // An empty stack means the ended unit was the outermost one, so there is nothing to
        // resume.
        if (!stopWatches.isEmpty()) {
            stopWatches.peek().start();
        }
    }
}
