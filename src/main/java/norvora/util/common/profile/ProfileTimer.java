/*
 * Nested timing: begin pushes a unit, end pops it and returns its time, and resume restarts what
 * end paused.
 */
package norvora.util.common.profile;

public interface ProfileTimer {
    void begin();

    long end();

    void resume();
}
