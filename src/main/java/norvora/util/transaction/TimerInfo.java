package norvora.util.transaction;

import norvora.util.exception.AppException;
import norvora.util.invoke.RMITimer;
import norvora.util.invoke.TimerMethod;
import norvora.util.invoke.TimerMethodBase;
import norvora.util.invoke.TimerMethodLocal;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.resources.Configuration;
import norvora.util.resources.Trace;
import norvora.util.resources.TraceLogger;
import norvora.util.timer.TimerTask;
import norvora.util.type.DateTime;
import norvora.util.type.UniqueID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.ejb.EJBContext;
import javax.ejb.Timer;
import javax.ejb.TimerService;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.logging.log4j.Logger;

/**
 * This class provides access to information on the current transaction, such as
 * whether the current transaction is an ejbTimeout transaction.
 */
public final class TimerInfo {

  public static final String kTimerInfoCategory = "Trace.TimerInfo";

  /** Log4J trace category. */
  public static final Logger kTimerLogger = TraceLogger
      .getTraceLogger(kTimerInfoCategory);

  /**
   * Stores all data related to the current transaction.
   */
  private static class TimerInfoData {
    /** Timer cancelled indicator	for current timer	*/
    private boolean cancelled;

    /** The current timer task for the transaction. */
    private final TimerTask timerTask;

    /** The EJB timer. */
    private final javax.ejb.Timer ejbTimer;

    /**
     * Constructor
     * 
     * @param timer
     *          The EJB timer.
     * @param task
     *          The current timer task for the transaction.
     */
    public TimerInfoData(final Timer timer, final TimerTask task) {
      // cancelled starts false; only cancel() sets it.
      ejbTimer = timer;
      timerTask = task;
    }

    /**
     * Returns the TimerTask.
     * 
     * @return The TimerTask.
     */
    TimerTask getTimerTask() {
      return timerTask;
    }

    /**
     * Returns the EJB timer.
     * 
     * @return The EJB Timer.
     */
    Timer getEjbTimer() {
      return ejbTimer;
    }

    /**
     * Returns the current state of the timer - is it cancelled or not
     * 
     * @return true if timer is cancelled, false otherwise.
     */
    boolean isCancelled() {
      return cancelled;
    }

    /**
     * Set the current timer cancelled state
     * 
     * @param b
     *          true if the timer is cancelled.
     */
    public void setCancelled(boolean b) {
      this.cancelled = b;
    }
  }

  /** The thread local for the transaction information. */
  private static ThreadLocal<TimerInfoData> stTlEJBTimer = new ThreadLocal<>();

  /**
   * Private constructor to prevent instantiation.
   */
  private TimerInfo() {
    // Prevent instantiation
  }

  /**
   * This must be called from the EJB timeout method 'ejbTimeout' with the
   * standard EJB timer parameter. It will read the timer task from the timer and
   * keep the EJB timer in thread local storage.
   * 
   * @param timer
   *          The EJB Timer.
   * @return The found timer task.
   */
  public static TimerTask setTlEJBTimer(Timer timer) {

    // A null timer clears this thread's entry, so the thread no longer counts as a timer
    // transaction.
    if (timer == null) {
      stTlEJBTimer.remove();
      return null;
    } else {

      // The info must be a TimerTask; otherwise the cast throws before the thread-local entry is
      // replaced.
      TimerTask result = (TimerTask) timer.getInfo();

      final TimerInfoData timerInfoData = new TimerInfoData(timer, result);

      // From here on, cancel, getID, getUserID and isTimerTransaction on this thread read this
      // entry.
      stTlEJBTimer.set(timerInfoData);

      return result;
    }
  }

  /**
   * Clears the current timer on a timeout
   */
  public static void clearTlEJBTimer() {
    // Call this when the timeout work ends; otherwise later work on this thread still counts as a
    // timer transaction.
    stTlEJBTimer.remove();
  }

  /**
   * Starts a processing task as an EJB timer.
   * 
   * @param initialDuration
   *          duration before running the task
   * @param interval
   *          <p>
   *          after the task has been started the first time, the task will be
   *          re-run every interval
   *          </p>
   *          If this is zero or negative, the interval is ignored.
   * 
   * @param task
   *          task to actually perform
   * 
   * @return the task ID.
   * 
   * @throws AppException
   */
  public static long startTask(long initialDuration, long interval,
      TimerTask task) throws AppException {

    // The task is stamped before scheduling so it carries its ID, user and creation time; the same
    // ID is returned.
    task.taskID = UniqueID.nextUniqueID(); // Set a new ID 
    task.userID = TransactionInfo.getProgramUser(); // Set the current user
    task.creationTime = DateTime.getCurrentDateTime();
    task.initialDelay = initialDuration;
    task.interval = interval;

    final EJBContext context = TransactionInfo.getEJBContext();

    // Without an EJB context the RMI timer runs the task and no verbose logging happens.
    if (context == null) {

      // No EJB context. Probably running outside an application server
      // or in TEST mode. So use the RMI timer.
      if (interval <= 0) {
        // A zero or negative interval means one run after initialDuration.
        return new RMITimer().startTask(initialDuration, task);
      } else {
        return new RMITimer().startTask(initialDuration, interval, task);
      }
    }

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("Starting Task " + initialDuration + " / " + interval
          + " / " + task);
    }

    try {
      // The bean receives the interval as given, even when it is zero or negative.
      getTimerBean().startTask(initialDuration, interval, task);
    } catch (Exception e) {
      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("startTask: " + task.taskID, e);
      }
      // Any exception, checked or not, becomes AppException ID_UNHANDLED; the task fields set
      // above stay set.
      throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
    }

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("Started Task " + initialDuration + " / " + interval
          + " / " + task);
    }

    // The ID comes from UniqueID, not from the timer service.
    return task.taskID;
  }

  /**
   * Starts a processing task as an EJB timer.
   * 
   * @param firstDate
   *          - date on/after which the first invocation of the processing task
   *          occurs
   * @param interval
   *          <p>
   *          after the task has been started the first time, the task will be
   *          re-run every interval
   *          </p>
   *          If this is zero or negative, the interval is ignored.
   * @param task
   *          task to actually perform
   * 
   * @return the task ID.
   * @throws AppException
   */
  public static long startTask(DateTime firstDate, long interval, TimerTask task)
      throws AppException {

    // Date takes milliseconds since the epoch, so asLong must give that; a null firstDate throws
    // here, before the task is touched.
    Date javaDate = new Date(firstDate.asLong());

    task.taskID = UniqueID.nextUniqueID();
    task.userID = TransactionInfo.getProgramUser();
    task.creationTime = DateTime.getCurrentDateTime();
    // This overload records initialEventTime and does not set initialDelay.
    task.initialEventTime = firstDate;
    task.interval = interval;

    final EJBContext context = TransactionInfo.getEJBContext();

    if (context == null) {

      // No EJB context. Probably running outside an application server
      // or in TEST mode. So use the RMI timer.
      if (interval <= 0) {
        return new RMITimer().startTaskAtTime(javaDate, task);
      } else {
        return new RMITimer().startTaskAtTime(javaDate, interval, task);
      }
    }

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("Starting Task " + firstDate + " / " + interval + " / "
          + task);
    }

    try {
      getTimerBean().startTaskAtTime(javaDate, interval, task);
    } catch (Exception e) {
      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("startTask: " + task.taskID, e);
      }
      throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
    }

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("Started Task " + firstDate + " / " + interval + " / "
          + task);
    }

    return task.taskID;

  }

  /**
   * This version of startTask() starts a non-recurring timer (interval=0).
   * 
   * @param firstDate
   *          The initial run time for the timer.
   * 
   * @param task
   *          The timer task to perform..
   * 
   * @return The task ID.
   * @throws AppException
   */
  public static long startTask(DateTime firstDate, TimerTask task)
      throws AppException {
    // Interval 0 takes the one-shot branch when there is no EJB context.
    return startTask(firstDate, 0, task);
  }

  /**
   * This version of startTask() starts a non-recurring timer (interval=0).
   * 
   * @param duration
   *          The initial delay for the timer.
   * 
   * @param task
   *          The timer task to perform.
   * 
   * @return The task ID.
   * @throws AppException
   */

  public static long startTask(long duration, TimerTask task)
      throws AppException {
    // Interval 0 means a single run.
    return startTask(duration, 0, task);
  }

  /**
   * Stops all timers.
   * 
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  public static void stopAllTimers() throws AppException {

    final EJBContext context = TransactionInfo.getEJBContext();

    if (context == null) {

      // No EJB context. Probably running outside an application server
      // or in TEST mode. So use the RMI timer.
      try {
        // Outside a container only the RMI timers are stopped; any failure is wrapped.
        new RMITimer().stopAllTimers();
        return;
      } catch (Exception e) {
        throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
      }
    }

    // Optimise some special cases.
    if (isTimerTransaction()) {
      // In a timer transaction this bean's own timers are cancelled directly, and then the timer
      // bean is asked as well.
      final TimerService timerService = context.getTimerService();

      stopAllTimers(timerService);
    }

    try {
      getTimerBean().stopAllTimers();
    } catch (Exception e) {
      throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
    }
  }

  /**
   * Stops all timers of the given timer service.
   * 
   * @param timerService
   *          The TimerService of the current EJB Bean.
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  @SuppressWarnings("unchecked")
  public static void stopAllTimers(final TimerService timerService)
      throws AppException {

    final EJBContext context = TransactionInfo.getEJBContext();

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("Stop all timers in context " + context);
    }

    // With no context timerService is never touched, so it may be null then.
    if (context == null) {
      // No EJB context, nothing to stop.
      return;
    }

    final Collection<Timer> timers = timerService.getTimers();

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("Stopping all timers. No. of timers to cancel: "
          + timers.size());
    }

    int n = 0;

    // Each cancel has its own try, so a timer that throws, for example one already expired or
    // cancelled, is only logged and the loop goes on.
    for (Timer t : timers) {

      // n only numbers the log lines.
      n++;

      try {
        if (Trace.atLeast(Trace.kTraceVerbose)) {
          kTimerLogger.debug(" - cancel " + n + " : " + t + " / " + t.getInfo());

        }
        t.cancel();

      } catch (Exception e) {

        if (Trace.atLeast(Trace.kTraceVerbose)) {
          kTimerLogger.debug("Skipped inactive timer: " + t);
        }
      }
    }
    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("Timers stopped.");
    }
  }

  /**
   * Returns a list of all timers active on the system.
   * 
   * @return An array of all the active timer IDs.
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  public static long[] getAllTimerIDs() throws AppException {

    final EJBContext context = TransactionInfo.getEJBContext();

    // An empty array, never null, when no container is present.
    if (context == null) {
      // No EJB context. Probably running outside an application server
      // or in TEST mode.
      return new long[0];
    }

    // Optimise some special cases.
    if (isTimerTransaction()) {
      final TimerService timerService = context.getTimerService();

      // In a timer transaction only this bean's own timer service is consulted and the timer bean
      // is not called.
      return getAllTimerIDs(timerService);
    }

    try {
      final long[] result = getTimerBean().getAllTimerIDs();

      return result;

    } catch (Exception e) {
      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("getAllTimerIDs: ", e);
      }

      throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
    }
  }

  /**
   * Returns a list of all timers of the given timer service.
   * 
   * @param timerService
   *          The TimerService of the current EJB Bean.
   * @return An array of all the active timer IDs.
   * 
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  @SuppressWarnings("unchecked")
  public static long[] getAllTimerIDs(final TimerService timerService)
      throws AppException {

    // There is no context check here, so timerService must be non-null.
    final Collection<Timer> timers = timerService.getTimers();

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("getAllTimerIDs #: " + timers.size());
    }

    final List<Long> resultList = new ArrayList<>(timers.size());

    for (Timer t : timers) {
      TimerTask timerTask;

      try {
        // A timer whose info cannot be read or is not a TimerTask is skipped, as is a null info,
        // which throws at taskID.
        timerTask = (TimerTask) t.getInfo();

        if (Trace.atLeast(Trace.kTraceVerbose)) {
          kTimerLogger.debug("Found: " + t + " / " + timerTask);
        }
        resultList.add(timerTask.taskID);
      } catch (Exception e) {

        if (Trace.atLeast(Trace.kTraceVerbose)) {
          kTimerLogger.debug("Skipped inactive timer: " + t);
        }
      }
    }

    // Unboxed into a primitive array in getTimers order.
    final long[] result = new long[resultList.size()];
    for (int i = 0; i < resultList.size(); i++) {
      result[i] = resultList.get(i);
    }

    return result;
  }

  /**
   * Cancels/Stops the timer associated with the current transaction if one exists.
   * 
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  public static void cancel() throws AppException {

    // Only the timer set on this thread by setTlEJBTimer is affected.
    final TimerInfoData timerData = stTlEJBTimer.get();

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("Cancelling current timer.");
    }

    // The cancelled flag makes a repeat call a no-op.
    if (timerData != null && !timerData.isCancelled()) {

      Timer timer = timerData.getEjbTimer();

      // Info is read before cancel, because getInfo on a cancelled timer throws.
      TimerTask t = (TimerTask) timer.getInfo();

      // The flag is set before cancel, so it stays true even if cancel throws.
      timerData.setCancelled(true);

      timerData.getEjbTimer().cancel();

      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("Timer cancelled. " + t);
      }

    } else {

      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("No timer active, nothing to cancel.");
      }
    }
  }

  /**
   * Returns true if the timer for this transaction was cancelled, false
   * otherwise
   * 
   * @return true if timer cancelled, false otherwise
   */
  public static boolean isCancelled() {
    final TimerInfoData timerData = stTlEJBTimer.get();
    if (timerData != null) {
      return timerData.isCancelled();
    } else {
      // False outside a timer transaction.
      return false;
    }
  }

  /**
   * Cancels/Stops all timers with the given timerID.
   * 
   * @param timerID
   *          The timer ID.
   * 
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  public static void cancel(long timerID) throws AppException {

    final EJBContext context = TransactionInfo.getEJBContext();

    // Without a context nothing is cancelled and no error is raised.
    if (context == null) {
      // No EJB context. Probably running outside an application server
      // or in TEST mode.
      return;
    }

    // Optimise some special cases.
    if (isTimerTransaction()) {
      final TimerService timerService = context.getTimerService();

      cancel(timerService, timerID);
    }

    try {
      // With a null name and an ID given, this is the by-ID form of the bean call.
      getTimerBean().cancel(null, timerID);
    } catch (Exception e) {

      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("cancel: " + timerID, e);
      }

      throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
    }

  }

  /**
   * Cancels/Stops all timers with the given timerID.
   * 
   * @param timerService
   *          The TimerService of the current EJB Bean.
   * @param timerID
   *          The timer ID.
   * 
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  @SuppressWarnings("unchecked")
  public static void cancel(final TimerService timerService, long timerID)
      throws AppException {

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("Cancelling timer with timerID : " + timerID);
    }

    try {

      final Collection<Timer> timers = timerService.getTimers();

      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("cancel " + timerID + " #: " + timers.size());
      }

      for (Timer timer : timers) {
        TimerTask timerTask;

        // Timers whose info cannot be read are skipped.
        try {
          timerTask = (TimerTask) timer.getInfo();
        } catch (Exception e) {

          if (Trace.atLeast(Trace.kTraceVerbose)) {
            kTimerLogger.debug("Skipped inactive timer: " + timer);
          }

          continue;
        }

        if (Trace.atLeast(Trace.kTraceVerbose)) {
          kTimerLogger.debug("Found: " + timer + " / " + timerTask);
        }

        // Every timer with this ID is cancelled; the loop does not stop at the first.
        if (timerID == timerTask.taskID) {

          // A failure here leaves the loop and is wrapped by the outer catch, so later matches
          // stay active.
          timer.cancel();

          if (Trace.atLeast(Trace.kTraceVerbose)) {
            kTimerLogger.debug("Timer cancelled : " + timerID);
          }
        }
      }
    } catch (Exception e) {

      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("cancel: " + timerID, e);
      }

      throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
    }
  }

  /**
   * Cancels/Stops all timers with the given timerName.
   * 
   * @param timerName
   *          The timer name.
   * 
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  public static void cancel(String timerName) throws AppException {

    final EJBContext context = TransactionInfo.getEJBContext();

    if (context == null) {
      // No EJB context. Probably running outside an application server
      // or in TEST mode.
      return;
    }

    // Optimise some special cases.
    if (isTimerTransaction()) {
      final TimerService timerService = context.getTimerService();

      cancel(timerService, timerName);
    }

    try {
      // This is the by-name form of the bean call; the ID argument is 0.
      getTimerBean().cancel(timerName, Long.valueOf(0));

    } catch (Exception e) {

      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("cancel: " + timerName, e);
      }

      throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
    }
  }

  /**
   * Cancels/Stops all timers with the given timerName.
   * 
   * @param timerService
   *          The TimerService of the current EJB Bean.
   * @param timerName
   *          The timer name.
   * 
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  @SuppressWarnings("unchecked")
  public static void cancel(TimerService timerService, String timerName)
      throws AppException {

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("Cancelling timers with name : " + timerName);
    }
    // Null or blank names return before timerService is used.
    if (timerName == null || timerName.trim().length() == 0) {
      return;
    }

    try {

      final Collection<Timer> timers = timerService.getTimers();

      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("cancel #: " + timers.size());
      }

      for (Timer timer : timers) {
        // Each timer has its own try, so unreadable info or a failed cancel skips only that timer.
        try {
          TimerTask timerTask = (TimerTask) timer.getInfo();

          if (Trace.atLeast(Trace.kTraceVerbose)) {
            kTimerLogger.debug("Check: " + timer + " / " + timerTask);
          }

          // Exact, case-sensitive match; a task with a null timerName never matches.
          if (timerName.equals(timerTask.timerName)) {
            timer.cancel();

            if (Trace.atLeast(Trace.kTraceVerbose)) {
              kTimerLogger.debug("Cancelled timer with name : " + timerName
                  + " / " + timer + " / " + timerTask);
            }
          }
        } catch (Exception e) {

          if (Trace.atLeast(Trace.kTraceVerbose)) {
            kTimerLogger.debug("Skipped inactive timer: " + timer);
          }
        }
      }
    } catch (Exception e) {

      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("cancel: " + timerName, e);
      }

      throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
    }
  }

  /**
   * Returns the details of a given timer. If the given timer can't be found the
   * return value will be null.
   * 
   * @param timerID
   *          The timer ID.
   * @return TimerTask
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  public static TimerTask getTimerDetails(long timerID) throws AppException {

    final EJBContext context = TransactionInfo.getEJBContext();

    // Null, the same as for an unknown ID, when there is no container.
    if (context == null) {
      // No EJB context. Probably running outside an application server
      // or in TEST mode.
      return null;
    }
    // Optimise some special cases.
    if (isTimerTransaction()) {
      final TimerService timerService = context.getTimerService();

      return getTimerDetails(timerService, timerID);
    }

    try {

      // With a null name the lookup is by ID; only the first returned task is used.
      final TimerTask[] timerDetails = getTimerBean().getTimerDetails(null,
          timerID);

      if (timerDetails == null || timerDetails.length <= 0) {
        return null;
      }

      return timerDetails[0];

    } catch (Exception e) {

      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("getTimerDetails: " + timerID, e);
      }
      throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
    }
  }

  /**
   * Returns the details of a given timer. If the given timer can't be found the
   * return value will be null.
   * 
   * @param timerService
   *          The TimerService of the current EJB Bean.
   * @param timerID
   *          The timer ID.
   * @return TimerTask
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  @SuppressWarnings("unchecked")
  public static TimerTask getTimerDetails(final TimerService timerService,
      long timerID) throws AppException {

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("getTimerDetails with timerID : " + timerID);
    }
    final Collection<Timer> timers = timerService.getTimers();

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("getTimerDetails #: " + timers.size());
    }
    for (Timer timer : timers) {
      try {
        TimerTask timerTask = (TimerTask) timer.getInfo();

        if (Trace.atLeast(Trace.kTraceVerbose)) {
          kTimerLogger.debug("Found: " + timer + " / " + timerTask);
        }

        // The first match is returned.
        if (timerID == timerTask.taskID) {
          return timerTask;
        }
      } catch (Exception e) {

        if (Trace.atLeast(Trace.kTraceVerbose)) {
          kTimerLogger.debug("Skipped inactive timer: " + timer);
        }
      }
    }

    // Null when no readable timer carries the ID.
    return null;
  }

  /**
   * Returns the details of all timers with the given name. If no timers have
   * the given name then the returned array will have zero length.
   * 
   * @param timerName
   *          The timer name.
   * @return An array of details of all timers with the given name.
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  public static TimerTask[] getTimerDetails(String timerName)
      throws AppException {

    final TimerTask[] emptyList = new TimerTask[0];

    // Blank names return before the EJB context is looked up.
    if (timerName == null || timerName.trim().length() == 0) {
      return emptyList;
    }

    final EJBContext context = TransactionInfo.getEJBContext();

    if (context == null) {
      // No EJB context. Probably running outside an application server
      // or in TEST mode.
      return emptyList;
    }
    // Optimise some special cases.
    if (isTimerTransaction()) {
      final TimerService timerService = context.getTimerService();

      return getTimerDetails(timerService, timerName);
    }

    try {

      return getTimerBean().getTimerDetails(timerName, Long.valueOf(0));

    } catch (Exception e) {

      if (Trace.atLeast(Trace.kTraceVerbose)) {
        kTimerLogger.debug("getTimerDetails " + timerName, e);
      }

      throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
    }
  }

  /**
   * Returns the details of all timers with the given name. If no timers have
   * the given name then the returned array will have zero length.
   * 
   * @param timerService
   *          The TimerService of the current EJB Bean.
   * @param timerName
   *          The timer name.
   * @return An array of details of all timers with the given name.
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  @SuppressWarnings("unchecked")
  public static TimerTask[] getTimerDetails(final TimerService timerService,
      String timerName) throws AppException {

    TimerTask timerTask;

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("getTimerDetails for timer with name : " + timerName);
    }
    // A fresh empty array, never null.
    if (timerName == null || timerName.trim().length() == 0) {
      return new TimerTask[0];
    }

    final List<TimerTask> resultList = new ArrayList<>();

    final Collection<Timer> timers = timerService.getTimers();

    if (Trace.atLeast(Trace.kTraceVerbose)) {
      kTimerLogger.debug("getTimerDetails #: " + timers.size());
    }

    for (Timer timer : timers) {

      try {

        timerTask = (TimerTask) timer.getInfo();

        if (Trace.atLeast(Trace.kTraceVerbose)) {
          kTimerLogger.debug("Check: " + timer + " / " + timerTask);
        }

        if (timerName.equals(timerTask.timerName)) {

          if (Trace.atLeast(Trace.kTraceVerbose)) {
            kTimerLogger.debug("Found timer : " + timerName + " / " + timer
                + " / " + timerTask);
          }

          resultList.add(timerTask);
        }
      } catch (Exception e) {

        if (Trace.atLeast(Trace.kTraceVerbose)) {
          kTimerLogger.debug("Skipped inactive timer: " + timer);
        }
      }
    }

    // toArray fills this presized array in getTimers order.
    final TimerTask[] result = new TimerTask[resultList.size()];

    resultList.toArray(result);

    return result;
  }

  /**
   * Returns the details of the current timer task for the transaction.
   * 
   * @return The details of the current timer task.
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  public static TimerTask getTimerDetails() throws AppException {

    // Reads only the thread-local entry; the timer service is not queried.
    final TimerInfoData temp = stTlEJBTimer.get();

    if (temp != null) {

      return temp.getTimerTask();

    }

    // Null outside a timer transaction.
    return null;
  }

  /**
   * Obtains a locator for the Timer Bean.
   * 
   * @return The Timer Bean locator.
   */
  private static TimerMethodBase getTimerBean() throws AppException {
    try {
      // A new InitialContext is created on each call and closed once the lookup succeeds.
      final InitialContext ctx = new InitialContext();
      final String vendor = Configuration.getASVendor();
      TimerMethodBase method = null;
      
      // WLP uses a java:global name built from values read from JNDI: application A and module M
      // give java:global/A/M/JDETimer! followed by the TimerMethodLocal class name. Other vendors
      // use one fixed JNDI name.
      if ("WLP".equalsIgnoreCase(vendor)) {
        String sLookup = "java:global";
        sLookup +=
          "/" + (String) ctx.lookup("curamejb/ApplicationName");
        sLookup +=
          "/" + (String) ctx.lookup("curamejb/ModuleName")
          + "/JDETimer!"
          + TimerMethodLocal.class.getName();
        method =
          (TimerMethodLocal)ctx.lookup(sLookup);
      }else{
        method = 
        (TimerMethod) ctx
            .lookup("curamejb/JDETimerHome");
        
      }
      
      ctx.close();

      return method;
    } catch (NamingException e) {
      // If this goes wrong then it is probably a deployment configuration
      // problem
      throw new AppException(INFRASTRUCTURE.ID_UNHANDLED, e);
    }
  }

  /**
   * Returns the timer ID of the current timer. 
   * 
   * @return The timer ID for the current timer or zero if the current
   *         transaction doesn't have a timer.
   * @throws AppException
   *           If something goes wrong in the application (such as further
   *           exceptions from lower levels)
   */
  public static long getID() throws AppException {

    final TimerInfoData temp = stTlEJBTimer.get();

    if (temp != null) {

      return temp.getTimerTask().taskID;

    }

    // Zero when this thread has no timer task.
    return 0;
  }

  /**
   * Returns the user ID from the current timer task.
   * 
   * @return the user ID from the current timer task.
   */
  public static String getUserID() {
    final TimerInfoData temp = stTlEJBTimer.get();

    if (temp != null) {

      return temp.getTimerTask().userID;

    }

    // Null when this thread has no timer task.
    return null;
  }

  /**
   * Determines if the current transaction is for a timer service.
   * 
   * @return True if the current transaction is for a timer service.
   */
  public static boolean isTimerTransaction() {

    final TimerInfoData timerInfoData = stTlEJBTimer.get();

    // True only between setTlEJBTimer with a non-null timer and the next clear on this thread.
    return (timerInfoData != null && timerInfoData.getEjbTimer() != null);
  }

}
