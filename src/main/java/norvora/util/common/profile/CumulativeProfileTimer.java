/*
 * Times nested units per thread so that an outer unit's time includes its inner units. begin
 * leaves the running stop-watches alone, while end stops the popped one and also every ancestor
 * still stacked, so resume must restart them.
 */
package norvora.util.common.profile;

import java.util.Iterator;
import java.util.Stack;

public class CumulativeProfileTimer extends UnitProfileTimer {
    public CumulativeProfileTimer(StopWatchFactory stopWatchFactory) {
        super(stopWatchFactory);
    }

    /**
     * Unlike the parent class, no enclosing stop-watch is paused here, so outer units keep
     * counting.
     */
    public synchronized void begin() {
        Stack<StopWatch> stopWatches = stacks.get(Thread.currentThread());

        if (stopWatches == null) {
            stopWatches = new Stack<StopWatch>();
            stacks.put(Thread.currentThread(), stopWatches);
        }

        StopWatch stopWatch = stopWatchFactory.newStopWatch();
        stopWatches.push(stopWatch);
        stopWatch.start();
    }

    public synchronized long end() {
        // The compensator measures this method's own bookkeeping, which is then subtracted from
        // each stop-watch that gets stopped.
        compensator.reset();
        compensator.start();

        Stack<StopWatch> stopWatches = stacks.get(Thread.currentThread());
        StopWatch stopWatch = stopWatches.pop();
        compensator.stop();

        stopWatch.stop();
        stopWatch.adjust(-compensator.getElapsedTime());

        compensator.start();
        {
            Iterator<StopWatch> i = stopWatches.iterator();
            while (i.hasNext()) {
                // The compensator is not reset inside this loop, so each ancestor has the whole
                // bookkeeping time measured so far subtracted, and that amount grows with each
                // step down the stack.
                StopWatch ancestor = i.next();
                compensator.stop();
                ancestor.stop();
                ancestor.adjust(-compensator.getElapsedTime());
                compensator.start();
            }
        }

        // Ancestors stay stopped after this; resume restarts every one of them.
        return stopWatch.getElapsedTime();
    }

    /**
     * Restarts every stop-watch still on the current thread's stack, undoing the stops made by
     * end.
     */
    public void resume() {
        Stack<StopWatch> stopWatches = stacks.get(Thread.currentThread());
        Iterator<StopWatch> i = stopWatches.iterator();
        while (i.hasNext()) {
            i.next().start();
        }
    }
}
