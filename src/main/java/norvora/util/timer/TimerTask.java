package norvora.util.timer;

import norvora.util.type.DateTime;

import java.io.Serializable;

/**
 * A task run by an application timer: the server method to call, its
 * argument and user, and when the timer fires. It is the info object of the
 * EJB timer and travels with it.
 */
public class TimerTask implements Serializable {

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

  // ___________________________________________________________________________
  /** The id of the task, set when the task is started. */
  public long taskID;

  /** The user the task runs as, set when the task is started. */
  public String userID;

  /** When the task was started. */
  public DateTime creationTime;

  /** The delay in milliseconds before the first firing. */
  public long initialDelay;

  /** The interval in milliseconds between firings; 0 for a single firing. */
  public long interval;

  /** The time of the first firing, when started at a date. */
  public DateTime initialEventTime;

  /** The name of the server method to call; also the timer thread name. */
  public String methodName;

  /** The argument passed to the server method, or null for none. */
  public Serializable argument;

  /** The name the task is found and cancelled by. */
  public String timerName;

  // ___________________________________________________________________________
  /**
   * @return The fields of the task.
   */
  @Override
  public String toString() {
    return "TimerTask[taskID=" + taskID + ", userID=" + userID
        + ", creationTime=" + creationTime + ", initialDelay=" + initialDelay
        + ", interval=" + interval + ", initialEventTime=" + initialEventTime
        + ", methodName=" + methodName + ", argument=" + argument
        + ", timerName=" + timerName + "]";
  }

}
