/*
 * Schedules TimerTask objects on the container's TimerService and, when a timer expires, calls the
 * task's named server method. The start methods pick a repeating timer when the interval is above
 * zero and a single-action timer otherwise. The task itself is passed as the timer's info, and the
 * task's own id is returned. The query, cancel and stop methods hand the injected service to
 * TimerInfo and rethrow any AppException as a SvrRemoteException that keeps it as the cause.
 */
package norvora.util.invoke;

import norvora.util.exception.AppException;
import norvora.util.exception.SvrRemoteException;
import norvora.util.timer.TimerTask;
import norvora.util.transaction.TimerInfo;

import java.util.Date;

import javax.annotation.Resource;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerService;

/**
 * The timer bean {@link TimerInfo} looks up: starts, lists, describes and
 * cancels timer tasks on the container's TimerService; a timeout runs the
 * task's server method as {@link RMITimer} does.
 */
@Stateless(name = "JDETimer")
@Local({TimerMethod.class, TimerMethodLocal.class})
public class JDETimer implements TimerMethod, TimerMethodLocal {

  // ___________________________________________________________________________
  @Resource
  private TimerService timerService;

  // ___________________________________________________________________________
  @Override
  public long startTask (final long initialDuration, final long interval,
      final TimerTask task) {
    // Only a positive interval gives a repeating timer; zero or a negative value gives one firing
    // after initialDuration milliseconds.
    if (interval > 0) {
      timerService.createTimer(initialDuration, interval, task);
    } else {
      timerService.createTimer(initialDuration, task);
    }
    // The id comes from the task as passed in; this method does not assign one.
    return task.taskID;
  }

  @Override
  public long startTask (final long initialDuration, final TimerTask task) {
    // Passing 0 takes the single-action branch, so startTask(5000, task) fires once, 5000 ms from
    // now.
    return startTask(initialDuration, 0, task);
  }

  @Override
  public long startTaskAtTime (final Date firstExpiration, final long interval,
      final TimerTask task) {
    // Same rule as the delay form: a positive interval repeats from firstExpiration, anything else
    // fires once at that date.
    if (interval > 0) {
      timerService.createTimer(firstExpiration, interval, task);
    } else {
      timerService.createTimer(firstExpiration, task);
    }
    return task.taskID;
  }

  @Override
  public long startTaskAtTime (final Date firstExpiration,
      final TimerTask task) {
    return startTaskAtTime(firstExpiration, 0, task);
  }

  @Override
  public long[] getAllTimerIDs () throws SvrRemoteException {
    try {
      return TimerInfo.getAllTimerIDs(timerService);
    } catch (final AppException e) {
      throw remoteException(e);
    }
  }

  @Override
  public TimerTask[] getTimerDetails (final String timerName,
      final long timerID) throws SvrRemoteException {
    try {
      // A non-null name takes precedence and timerID is ignored; a name lookup can return several
      // tasks.
      if (timerName != null) {
        return TimerInfo.getTimerDetails(timerService, timerName);
      }
      final TimerTask task = TimerInfo.getTimerDetails(timerService, timerID);
      // An unknown id gives an empty array, never null, so callers can iterate without a check.
      return task == null ? new TimerTask[0] : new TimerTask[] {task};
    } catch (final AppException e) {
      throw remoteException(e);
    }
  }

  @Override
  public void cancel (final String timerName, final long timerID)
      throws SvrRemoteException {
    try {
      // As in getTimerDetails, a non-null name wins over the id.
      if (timerName != null) {
        TimerInfo.cancel(timerService, timerName);
      } else {
        TimerInfo.cancel(timerService, timerID);
      }
    } catch (final AppException e) {
      throw remoteException(e);
    }
  }

  @Override
  public void stopAllTimers () throws SvrRemoteException {
    try {
      TimerInfo.stopAllTimers(timerService);
    } catch (final AppException e) {
      throw remoteException(e);
    }
  }

  // ___________________________________________________________________________
  /**
   * Runs the timer's task: calls its server method through the remote
   * invoker with the task's argument and user. Errors are printed, not
   * rethrown, so the container does not retry the timeout.
   *
   * @param timer The timer that expired; its info is the TimerTask.
   */
  @Timeout
  public void ejbTimeout (final Timer timer) {
    try {
      // Paired with clearTlEJBTimer in the finally block, which runs whether the invocation
      // succeeds or fails.
      final TimerTask task = TimerInfo.setTlEJBTimer(timer);
      // A null argument calls the method with no arguments; otherwise with exactly one.
      final Object[] args = task.argument != null
          ? new Object[] {task.argument} : new Object[0];
      new RMITimer().getMethodObject().invoke(task.methodName, args,
          task.userID, null);
    } catch (final Exception e) {
      e.printStackTrace(System.out);
    } finally {
      TimerInfo.clearTlEJBTimer();
    }
  }

  // ___________________________________________________________________________
  private static SvrRemoteException remoteException (final AppException e) {
    final SvrRemoteException result = new SvrRemoteException();
    // Keeping the AppException as the cause lets callers reach the original error through the
    // remote exception.
    result.initCause(e);
    return result;
  }
}
