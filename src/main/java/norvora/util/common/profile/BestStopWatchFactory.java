/*
 * Picks one prototype stop-watch when the single instance is first built and hands out fresh
 * copies of it through newStopWatch.
 */
package norvora.util.common.profile;

public final class BestStopWatchFactory implements StopWatchFactory {
    private static StopWatchFactory singleton;

    private final StopWatch bestStopWatch;

    private BestStopWatchFactory() {
        bestStopWatch = getBestStopWatch();
    }

    public static StopWatchFactory getInstance() {
        if (singleton == null) {
            singleton = new BestStopWatchFactory();
        }
        return singleton;
    }

    public StopWatch newStopWatch() {
        // Each call yields a new stop-watch of the chosen type, so callers never share timing
        // state.
        return bestStopWatch.newInstance();
    }

    private StopWatch getBestStopWatch() {
        StopWatch stopWatch = null;
        try {
            // Probes for System.nanoTime and then loads the nano-time class by name; any Throwable
            // from either step falls back to the millisecond stop-watch.
            System.class.getMethod("nanoTime", (Class[]) null);
            stopWatch = (StopWatch) Class.forName("norvora.util.common.profile.NanoTimeStopWatch").newInstance();
        } catch (Throwable e) {
            stopWatch = new MilliTimeStopWatch();
        }
        return stopWatch;
    }
}
