package norvora.util.jmx.internal;

import java.util.UUID;

/**
 * Data stored per individual target being monitored.
 */
public class InFlightData implements java.io.Serializable {
  /**
   * Keep this value fixed so previously serialized instances still deserialize.
   */
  private static final long serialVersionUID = -7106557461163964165L;

  /**
   * Unique identifier.
   */
  private final UUID uuid = java.util.UUID.randomUUID();

  /**
   * Start timestamp for the target being monitored.
   */
  private final long timeStarted;

  /**
   * The username that made the invocation.
   */
  private final String username;

  /**
   * Target (class/method, URL) being recorded.
   */
  private final String target;

  /**
   * Parent entry for transaction tracing.
   */
  private UUID parentData;

  /**
   * Time of ending of the operation.
   */
  private long timeEnded;

  /**
   * Data basic constructor.
   *
   * @param timeStarted timestamp of the beginning of the operation.
   * @param username username of the caller
   * @param target metadata about the target
   */
  public InFlightData(final long timeStarted, final String username,
    final String target) {
    // No checks are made: the start time is taken as given, and username or target may be null.
    this.timeStarted = timeStarted;
    this.username = username;
    this.target = target;
  }

  /**
   * Data constructor.
   *
   * @param username username of the caller
   * @param target metadata about the target
   */
  public InFlightData(final String username, final String target) {
    // Uses the same clock as setTimeEnded(), so the duration is simply timeEnded - timeStarted.
    // For example, 1500 - 1000 gives 500 ms.
    this(System.currentTimeMillis(), username, target);
  }

  /**
   * Getter for the UUID of the parent.
   *
   * @return {@link #parentData}
   */
  public UUID getParent(
  ) {
    return parentData;
  }

  /**
   * Getter for the current UUID.
   *
   * @return {@link #uuid}
   */
  public UUID getUUID(
  ) {
    return uuid;
  }

  /**
   * Target getter.
   *
   * @return {@link #target}.
   */
  public String getTarget(
  ) {
    return target;
  }

  /**
   * Provides the start timestamp for this data bean.
   *
   * @return {@link #timeStarted}.
   */
  public long getTimeStarted(
  ) {
    return timeStarted;
  }

  /**
   * Provides the name of the caller.
   */
  public String getUsername(
  ) {
    return username;
  }

  /**
   * Human readable text for the current bean
   */
  @Override
  public String toString(
  ) {
    // Only the parent, username, target and start time are printed. The own UUID and the end time
    // are left out.
    return "Parent UUID: " + parentData + " Username: " + username
        + " Target: " + target + " Timestamp: " + new java.util.Date(
            timeStarted);
  }

  /**
   * Setter for the parent entry.
   *
   * @param uuid Parent UUID.
   */
  void setParent(
    final UUID uuid) {
    // Package-private because the collector sets it from the per-thread stack in started(). It
    // stays null for an outermost operation.
    this.parentData = uuid;
  }

  /**
   * Access to the time the operation has ended.
   */
  public long getTimeEnded(
  ) {
    return timeEnded;
  }

  /**
   * Sets the time the operation ended.
   */
  public void setTimeEnded(
    long ended) {
    // timeEnded remains 0 until one of the setters is called.
    timeEnded = ended;
  }

  /**
   * Sets the time the operation ended to
   * {@link System#currentTimeMillis()}
   */
  public void setTimeEnded(
  ) {
    timeEnded = System.currentTimeMillis();
  }
}
