package norvora.util.jmx.mbean;

import norvora.util.jmx.NumericCounterStatistics;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

/**
 * Generic timings stats provider with statistics preaggregated.
 */
public abstract class GenericTabularStats extends
  norvora.util.jmx.NorvoraMBeanAbstract {
  // ___________________________________________________________________________
  // Class-related constants 
  // ___________________________________________________________________________

  /** Generic log for info, diagnostic, temp, and all others logging. */
  private static final Logger kLog = Logger
    .getLogger(GenericTabularStats.class.getName());

  /** The names of the stats items. */
  private static final String[] kItemNames = { "Target", "Invocations",
    "Elapsed time(ms)", "Std deviation elapsed time(ms)",
    "Min elapsed time(ms)", "Max elapsed time(ms)", "Errors" };

  /** The descriptions of the stats items. */
  private static final String[] kItemDescriptions = {
    "The name of the monitored target",
    "The number of invocations",
    "The average elapsed time in milliseconds for an invocation",
    "The standard deviation of the elapsed time in milliseconds",
    "The minimum elapsed time in milliseconds",
    "The maximum elapsed time in milliseconds",
    "The number of times the invocation failed" };

  /** the internal data types of the columns in the tabular stats. */
  private final static OpenType[] kItemTypes = { SimpleType.STRING,
    SimpleType.LONG, SimpleType.LONG, SimpleType.LONG, SimpleType.LONG,
    SimpleType.LONG, SimpleType.LONG, };

  // ___________________________________________________________________________
  // Instance variables holding the data (static for being shared)
  // ___________________________________________________________________________

  /** the open tabular type. */
  private static TabularType stTabularType;

  /** the open composite type. */
  private static CompositeType stRowType;

  static {
    // If building the types throws, the error is only logged. The fields stay null and getStats
    // returns null.
    try {
      stRowType = new CompositeType("GenericTabularStatsCompositeType",
        "Generic tabular statistics", kItemNames, kItemDescriptions, kItemTypes);
      // Rows are indexed by Target alone, so there is one row per target.
      stTabularType = new TabularType("GenericTabularStatsTabularType",
        "Generic tabular statistics", stRowType, new String[] { kItemNames[0] });
    } catch (final Exception e) {
      kLog.log(Level.SEVERE, "Failed to create the open types.", e);
    }
  }

  // ___________________________________________________________________________
  // Instance variables
  // ___________________________________________________________________________

  /** stats. */
  private final GenericTabularStatsData stats = new GenericTabularStatsData();

  /** Construct. */
  protected GenericTabularStats() {

  }

  // ___________________________________________________________________________
  // Instance methods
  // ___________________________________________________________________________

  /**
   * Method to obtain the stats. It is not part of the MBean interface
   * but can be used to access the statistics data.
   * 
   * @return a tabular data with stas
   * 
   * @throws OpenDataException if the open data cannot be built
   */
  public javax.management.openmbean.TabularData getStats()
    throws javax.management.openmbean.OpenDataException {
    // This is null when the static initializer failed to build the open types.
    if ((stTabularType != null) && (stRowType != null)) {
      final TabularDataSupport sup = new TabularDataSupport(stTabularType);

      for (final Map.Entry<String, GenericTabularStatsData.Stats> entry : this.stats
        .getStats().entrySet()) {
        // The slots follow kItemNames in order. Each value must box to Long, except the first, or
        // CompositeDataSupport throws.
        final Object[] values = new Object[7];

        values[0] = entry.getKey();
        final GenericTabularStatsData.Stats st = entry.getValue();
        values[1] = st.getInvocations();

        NumericCounterStatistics ncst = st.getElapsedTimeStats();
        // Average and deviation are truncated to whole milliseconds, so 15.7 becomes 15.
        values[2] = ((long) ncst.getAverage());
        values[3] = ((long) ncst.getStandardDeviation());
        values[4] = ncst.getMin();
        values[5] = ncst.getMax();
        // Errors are counted apart from the elapsed-time samples and are cleared whenever the
        // elapsed-time aggregator signals a reset.
        values[6] = st.getErrors();
        final CompositeDataSupport cd = new CompositeDataSupport(stRowType,
          kItemNames, values);
        sup.put(cd);
      }
      return sup;
    } else {
      return null;
    }
  }

  /**
   * Adds the timings stats for a target.
   * 
   * @param target the method for which the stats is added
   * @param elapsedTime the elapsed time
   * @param error error indicator
   */
  protected void addStatistics(String target, long elapsedTime, boolean error) {
    // The column names treat elapsedTime as milliseconds.
    this.stats.add(target, elapsedTime, error);
  }

  /**
   * Adds the timings stats for a target.
   * 
   * @param target the method for which the stats is added
   * @param startTime the start time
   * @param error indicates if the previous target ended up in error or not
   */
  protected void calculateAndAddStatistics(String target, long startTime,
    boolean error) {
    // startTime must come from System.currentTimeMillis. For example, a start of 1000 and a
    // current time of 1250 record 250 ms. This is wall-clock time, so clock adjustments can
    // distort or negate the result.
    this.stats.add(target, System.currentTimeMillis() - startTime, error);
  }

  /** {@inheritDoc} */
  public void reset() {
    // All targets are dropped. The next sample for a target starts fresh counts.
    this.stats.reset();
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Statistics were reset.");
    }
  }
}
