package norvora.util.invoke;

import norvora.util.exception.SvrRemoteException;
import norvora.util.timer.TimerTask;

import java.util.Date;

/**
 * Shared contract for scheduling and cancelling timer tasks. Each start method returns the ID held
 * by the task. Durations and intervals are in milliseconds, and a recurring task keeps running
 * until cancel or stopAllTimers reaches its timer.
 */
public interface TimerMethodBase {

  /**
   * Schedules a new recurring task for execution.
   *
   * @param initialDuration The time in milliseconds before the first execution of the task
   * @param interval The frequency in milliseconds with which subsequent task executions will occur
   * @param task A timer task object
   * @return Timer task ID
   */
  public long startTask (long initialDuration, long interval, TimerTask task);

  /**
   * Schedules a new non-recurring task for execution.
   *
   * @param initialDuration The time in milliseconds before the first execution of the task
   * @param task A TimerTask object
   * @return Timer task ID
   */
  public long startTask (long initialDuration, TimerTask task);

  /**
   * Schedules a new recurring task for execution.
   *
   * @param firstExpiration The time at which the first execution of the task shall occur
   * @param interval The frequency in milliseconds with which subsequent task executions will occur
   * @param task A timer task object
   * @return Timer task ID
   */
  public long startTaskAtTime (Date firstExpiration, long interval,
      TimerTask task);

  /**
   * Schedules a new non-recurring task for execution.
   *
   * @param firstExpiration The time at which the first execution of the task shall occur
   * @param task A TimerTask object
   * @return Timer task ID
   */
  public long startTaskAtTime (Date firstExpiration, TimerTask task);

  /**
   * Returns the IDs of all current active timers for this server.
   *
   * @return Timer IDs
   * @throws SvrRemoteException If a downstream exception occurs
   */
  public long[] getAllTimerIDs () throws SvrRemoteException;

  /**
   * Returns the details of the parameters for the named timer task
   * specified by the given timer ID.
   * @param timerName timer name
   * @param  timerID TimerID specified.
   *
   * @return TimerTask object associated with the timer ID
   * @throws SvrRemoteException If a downstream exception occurs
   */
  public TimerTask[] getTimerDetails (String timerName, long timerID)
      throws SvrRemoteException;

  /**
   * Cancels the named task specified by the given ID.
   * @param timerName timer name.
   * 
   * @param  timerID TimerID specified.
   * 
   * @throws SvrRemoteException If a downstream exception occurs
   */
  public void cancel (String timerName,long timerID) throws SvrRemoteException;

  /**
   * Stops all the timer tasks for this server. Once all tasks have completed
   * execution the timer instance is cancelled.
   * @throws SvrRemoteException If a downstream exception occurs
   */
  public void stopAllTimers () throws SvrRemoteException;
}
