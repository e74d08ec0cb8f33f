/*
 * Stop-watch that reads the wall clock in milliseconds, used when nanoTime cannot be found.
 */
package norvora.util.common.profile;

public class MilliTimeStopWatch extends AbstractStopWatch {
    public MilliTimeStopWatch() {
    }

    public StopWatch newInstance() {
        return new MilliTimeStopWatch();
    }

    public long getNanoTime() {
        // Scaled to nanoseconds so totals match the nano-time variant; 3 ms reads as 3000000.
        return System.currentTimeMillis() * 1000000L;
    }

    public String toString() {
        return "Low-resolution stop-watch using System.currentTimeMillis().";
    }
}
