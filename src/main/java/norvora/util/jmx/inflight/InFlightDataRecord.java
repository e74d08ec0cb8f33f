package norvora.util.jmx.inflight;

import norvora.util.jmx.internal.ApplicationLayer;
import norvora.util.jmx.internal.InFlightData;

import java.io.Serializable;

/**
 * Pairs one in-flight data structure with the layer it ran in. Each record renders as one
 * '~'-separated line whose columns match toStringHeader().
 */
public class InFlightDataRecord implements Serializable {

  /**
   * Unique identifier.
   */
  private static final long serialVersionUID = -3490211946144107856L;

  /**
   * Common separator used to allow writing one record into one line in a
   * file/writer.
   */
  private static final char kSeparator = '~';

  /**
   * In flight data structure.
   */
  private final InFlightData inFlightData;

  /**
   * <p>
   * Indicates the layer where this execution takes place.
   * </p>
   */
  private final ApplicationLayer applicationLayer;

  /**
   * Constructor which instantiates the wrapped in flight data structure and
   * sets default application layer.
   *
   * @param timeStarted
   *          long type
   * @param username
   *          String type
   * @param target
   *          String type
   */
  public InFlightDataRecord(final long timeStarted, final String username,
    final String target) {

    // Records built from raw values are always tagged with the custom layer, which is the layer
    // custom handlers use.
    applicationLayer = ApplicationLayer.custom;
    inFlightData = new InFlightData(timeStarted, username, target);
  }

  /**
   * Constructor sets passed application layer and wraps passed in flight data
   * structure.
   *
   * @param layer
   *          ApplicationLayer type
   * @param data
   *          InFlightData type
   */
  public InFlightDataRecord(final ApplicationLayer layer,
    final InFlightData data) {

    applicationLayer = layer;
    inFlightData = data;
  }

  /**
   * Returns in flight data structure.
   *
   * @return InFlightData type
   */
  public InFlightData getInFlightData() {

    return inFlightData;
  }

  /**
   * Returns application layer.
   *
   * @return ApplicationLayer type
   */
  public ApplicationLayer getApplicationLayer() {

    return applicationLayer;
  }

  /**
   * Returns String with header containing columns names which matches the
   * information being returned by {@link #toString()} results.
   *
   * @return String type
   */
  public static String toStringHeader() {

    // Eight columns. The order and count here must stay the same as in toString(), or file readers
    // will put values under the wrong column names.
    return "UUID" + kSeparator + "Parent UUID" + kSeparator
      + "Application Layer" + kSeparator + "Username" + kSeparator
      + "Time started" + kSeparator + "Time ended" + kSeparator
      + "Time Elapsed" + kSeparator + "Target";
  }

  /**
   * Returns String value of the record.
   *
   * @return String
   */
  @Override
  public String toString() {

    final long timeStarted = inFlightData.getTimeStarted();
    final long timeEnded = inFlightData.getTimeEnded();

    // The elapsed column is -1 while timeEnded is not positive, meaning the call has not ended.
    // For example, started 1000 and ended 1250 gives 250.
    return inFlightData.getUUID().toString() + kSeparator
      + inFlightData.getParent() + kSeparator + applicationLayer + kSeparator
      + inFlightData.getUsername() + kSeparator + timeStarted + kSeparator
      + timeEnded + kSeparator
      + (timeEnded > 0 ? timeEnded - timeStarted : -1) + kSeparator
      + inFlightData.getTarget();
  }
}
