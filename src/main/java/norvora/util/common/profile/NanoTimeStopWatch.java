/*
 * Stop-watch reading System.nanoTime, whose values are meaningful only as differences, which is
 * all AbstractStopWatch uses.
 */
package norvora.util.common.profile;

public class NanoTimeStopWatch extends AbstractStopWatch {
    public NanoTimeStopWatch() {
    }

    public StopWatch newInstance() {
        return new NanoTimeStopWatch();
    }

    public long getNanoTime() {
        return System.nanoTime();
    }

    public String toString() {
        return "High-resolution stop-watch using System.nanoTime().";
    }
}
