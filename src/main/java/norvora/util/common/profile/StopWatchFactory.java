/*
 * Source of stop-watches for the profile timers, giving a new one on each call.
 */
package norvora.util.common.profile;

public interface StopWatchFactory {
    StopWatch newStopWatch();
}
