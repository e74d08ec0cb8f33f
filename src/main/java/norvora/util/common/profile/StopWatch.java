/*
 * Contract for an accumulating timer; newInstance gives a fresh one of the same kind.
 */
package norvora.util.common.profile;

public interface StopWatch {
    void start();

    void stop();

    void adjust(long adjustment);

    void reset();

    StopWatch newInstance();

    long getElapsedTime();
}
