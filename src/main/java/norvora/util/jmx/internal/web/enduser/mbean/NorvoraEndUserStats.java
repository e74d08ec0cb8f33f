package norvora.util.jmx.internal.web.enduser.mbean;

import norvora.util.jmx.NumericCounterStatistics;
import norvora.util.jmx.NumericCounterStatisticsAggregator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

/**
 * End user statistics provider.
 */
public class NorvoraEndUserStats extends norvora.util.jmx.NorvoraMBeanAbstract
  implements NorvoraEndUserStatsMBean {
  // ___________________________________________________________________________
  // Class-related constants 
  // ___________________________________________________________________________

  /** Generic log for info, diagnostic, temp, and all others logging. */
  private static final Logger kLog = Logger
    .getLogger(NorvoraEndUserStats.class.getName());

  /** The name of the URL item. */
  private static final String[] URL_ITEM_NAMES = {
    "URL", "Invocations", "RenderTime1(ms)", "RenderTime2(ms)",
    "RenderTime3(ms)" };

  /** The names of the EndUser instrumentation stats items. */
  private static final String[] ITEM_NAMES_END_USER_INSTRUMENTATION = {
    "WidgetID", "Operation Type", "Duration(ms)", "Invocations",
    "Min Duration(ms)", "Max Duration(ms)", "Std Deviation (ms)", "Error Rate" };

  /** The descriptions of the URL items. */
  private static final String[] URL_ITEM_DESCRIPTIONS = {
    "The URL",
    "The number of invocations",
    "Render time 1 in milliseconds - this is the time between the browser receiving the &lt;head&gt; tag and the browser receiving the &lt;/body&gt; tag. It is an approximation of the time it takes to transfer the HTML document",
    "Render time 2 in milliseconds - this is the time between render timestamp 1 and the time Dojo finished loading. This is an approximation of the time needed by Dojo initialization.",
    "Render time 3 in milliseconds - this is the time between render timestamp 2 and the time the last Dojo widget on the page finished loading." };

  /** The descriptions of the EndUser instrumentation stats items. */
  private static final String[] ITEM_DESCRIPTIONS_END_USER_INSTRUMENTATION = {
    "The WidgetID - The main subject of the operation",
    "The Operation Type - the action that is been measured",
    "The Operation Duration - the average time taken to peform the operation in milliseconds",
    "The Number of Invocations - number of invocations of a particular operation",
    "The Minimum Duration - the minimum duration recorded in milliseconds",
    "The Max Duration - the maximum duration recorded in milliseconds",
    "The Standard Devation - the standard deviation of recorded durations in milliseconds",
    "The Error Rate - Indication if the previous operation ended up in error" };

  /** the internal data types of the columns in the URL tabular stats. */
  private final static OpenType[] URL_ITEM_TYPES = { SimpleType.STRING,
    SimpleType.LONG, SimpleType.LONG, SimpleType.LONG, SimpleType.LONG };

  /** the internal data types of the columns in the End User instrumentation stats tabular stats. */
  private final static OpenType[] ITEM_TYPES_END_USER_INSTRUMENTATION = {
    SimpleType.STRING, SimpleType.STRING, SimpleType.LONG, SimpleType.LONG,
    SimpleType.LONG, SimpleType.LONG, SimpleType.LONG, SimpleType.FLOAT };

  // ___________________________________________________________________________
  // Instance variables holding the data (static for being shared)
  // ___________________________________________________________________________

  /** the open composite type holding data for dojo URL stat. */
  private static CompositeType stURLRowType;

  /** the open tabular type for URL stats. */
  private static TabularType stURLTabularType;

  /** the open composite type holding data for end user instrumentation stat. */
  private static CompositeType stRowTypeEndUserInstrumentation;

  /** the open tabular type for end user instrumentation stats. */
  private static TabularType stTabularTypeEndUserInstrumentation;

  static {
    // The open types are built once per class. If any constructor here throws, the error is only
    // logged, the later fields stay null, and both getters then return null instead of a table.
    try {
      stURLRowType = new CompositeType("EndUserURLStatsType",
        "End user URL statistics", URL_ITEM_NAMES, URL_ITEM_DESCRIPTIONS,
        URL_ITEM_TYPES);
      // URL rows are indexed by the URL column alone, so the table holds one row per URL, matching
      // the keys of urlStats.
      stURLTabularType = new TabularType("EndUserURLStats",
        "End user URL statistics", stURLRowType,
        new String[] { URL_ITEM_NAMES[0] });

      stRowTypeEndUserInstrumentation = new CompositeType(
        "EndUserInstrumentationStatsType",
        "End user Instrumentation statistics",
        ITEM_NAMES_END_USER_INSTRUMENTATION,
        ITEM_DESCRIPTIONS_END_USER_INSTRUMENTATION,
        ITEM_TYPES_END_USER_INSTRUMENTATION);
      // Instrumentation rows are indexed by WidgetID and Operation Type together. The same widget
      // can therefore appear once for each operation type.
      stTabularTypeEndUserInstrumentation = new TabularType(
        "EndUserInstrumentationStats", "End User Instrumentation statistics",
        stRowTypeEndUserInstrumentation, new String[] {
          ITEM_NAMES_END_USER_INSTRUMENTATION[0],
          ITEM_NAMES_END_USER_INSTRUMENTATION[1] });
    } catch (final Exception e) {
      // Logged and swallowed so that loading the class never fails. The getters check the fields
      // for null instead.
      kLog.log(Level.SEVERE, "Failed to initialize NorvoraEndUserStats", e);
    }
  }

  /** Holds aggregated data for each URL. */
  static class URLData {
    /** the render time stats 1. */
    private final NumericCounterStatisticsAggregator renderTime1 = new NumericCounterStatisticsAggregator();

    /** the render time stats 2. */
    private final NumericCounterStatisticsAggregator renderTime2 = new NumericCounterStatisticsAggregator();

    /** the render time stats 3. */
    private final NumericCounterStatisticsAggregator renderTime3 = new NumericCounterStatisticsAggregator();

    /**
     * Get the total number of invocations for the URL.
     * 
     * @return the number of invocations
     */
    long getInvocations() {
      // Invocations counts only render time 1 samples. A call whose rt1 is zero or negative still
      // feeds the other two times but does not raise this count.
      return this.renderTime1.getNumberOfSamples();
    }

    /**
     * Gets the RenderTime1 numeric counter statistics.
     * 
     * @return statistics for RenderTime1
     */
    NumericCounterStatistics getRenderTime1() {
      return this.renderTime1.getAll();
    }

    /**
     * Gets the RenderTime2 numeric counter statistics.
     * 
     * @return statistics for RenderTime2
     */
    NumericCounterStatistics getRenderTime2() {
      return this.renderTime2.getAll();
    }

    /**
     * Gets the RenderTime3 numeric counter statistics.
     * 
     * @return statistics for RenderTime3
     */
    NumericCounterStatistics getRenderTime3() {
      return this.renderTime3.getAll();
    }

    /**
     * Adds stats to the URL.
     * 
     * @param rt1 render time 1
     * @param rt2 render time 2
     * @param rt3 render time 3
     */
    void addStats(long rt1, long rt2, long rt3) {
      // A true result from an add is acted on as a reset signal for all three aggregators.
      boolean reset = false;

      // Only positive times are recorded. A zero or negative value leaves that aggregator and its
      // sample count untouched.
      if (rt1 > 0) {
        reset = this.renderTime1.add(rt1);
      }
      if (rt2 > 0) {
        reset = this.renderTime2.add(rt2);
      }
      if (rt3 > 0) {
        reset = this.renderTime3.add(rt3);
      }
      // The three aggregators are cleared together, so the three averages cover the same span of
      // samples.
      if (reset) {
        this.renderTime1.reset();
        this.renderTime2.reset();
        this.renderTime3.reset();
      }
    }
  }

  /** Holds aggregated data for each EndUser instrumentation operation. */
  static class InstrumentationData {
    /** the render time stats 1. */
    private final NumericCounterStatisticsAggregator renderTime1 = new NumericCounterStatisticsAggregator();

    /** the error invocations stats. */
    private final NumericCounterStatisticsAggregator errors = new NumericCounterStatisticsAggregator();

    /** The WidgetID of the operation. */
    private final String widgetID;

    /** The Operation Type. */
    private final String operationType;

    /**
     * Constructor.
     * 
     * @param widgetID WidgetID
     * @param operationType operation type
     */
    InstrumentationData(String widgetID, String operationType) {
      this.widgetID = widgetID;
      this.operationType = operationType;
    }

    /**
     * Get the total number of invocations for the EndUser instrumentation.
     * 
     * @return the total count
     */
    long getInvocations() {
      return this.renderTime1.getNumberOfSamples();
    }

    /**
     * Returns the number of invocations that ended up in error.
     * 
     * @return number of errors
     */
    long getErrorInvocations() {
      return this.errors.getNumberOfSamples();
    }

    /**
     * Get widgetID.
     * 
     * @return a String representing the widgetID
     */
    String getWidgetID() {
      return this.widgetID;
    }

    /**
     * Get operationType.
     * 
     * @return a String representing the operationType
     */
    String getOperationType() {
      return this.operationType;
    }

    /**
     * Gets the operation duration numeric counter statistics.
     * 
     * @return statistics for operation duration
     */
    NumericCounterStatistics getRenderTime1() {
      return this.renderTime1.getAll();
    }

    /**
     * Gets the ratio of error invocations.
     * 
     * @return the ratio of error invocations
     */
    float getErrorsRatio() {
      // This is float division. For example, 3 errors over 12 recorded durations gives 0.25. With
      // no duration samples it gives NaN or Infinity rather than throwing.
      return ((float) this.errors.getNumberOfSamples())
        / this.renderTime1.getNumberOfSamples();
    }

    /**
     * Adds stats to EndUser instrumentation operation.
     * 
     * @param widgetID WidgetID
     * @param operationType operation type
     * @param operationDuration operation duration time
     * @param errorIndicator indicates if operation ended up in error or not
     */
    void addStats(String widgetID, String operationType, long operationDuration,
      boolean errorIndicator) {
      boolean reset = false;

      // An error is counted only when the duration is positive, so every counted error has a
      // matching duration sample. The ratio then stays between 0 and 1.
      if (operationDuration > 0) {
        if (errorIndicator) {
          this.errors.add(1);
        }
        reset = this.renderTime1.add(operationDuration);
      }
      // Errors are cleared together with the durations, so the error rate starts again from zero.
      if (reset) {
        this.renderTime1.reset();
        this.errors.reset();
      }
    }
  }

  // ___________________________________________________________________________
  // Instance variables
  // ___________________________________________________________________________

  /** dojo Url render stats. */
  private final Map<String, URLData> urlStats = new ConcurrentHashMap<>();

  /** end user instrumentation stats. */
  private final Map<String, InstrumentationData> endUserInstrumentationStats = new ConcurrentHashMap<>();

  // ___________________________________________________________________________
  // Instance methods
  // ___________________________________________________________________________

  /** {@inheritDoc} */
  @Override
  public TabularData getURLStats()
    throws OpenDataException {
    // This is null when the static initializer failed to build the open types.
    if ((stURLRowType != null) && (stURLTabularType != null)) {
      final TabularDataSupport sup = new TabularDataSupport(stURLTabularType);

      // Iteration over a ConcurrentHashMap is weakly consistent. URLs added while the table is
      // being built may or may not appear.
      for (final Map.Entry<String, URLData> entry : this.urlStats.entrySet()) {
        final Object[] values = new Object[5];

        values[0] = entry.getKey();
        final URLData data = entry.getValue();
        if (data != null) {
          values[1] = Long.valueOf(data.getInvocations());
          // Averages are truncated to whole milliseconds, so an average of 12.9 is reported as 12.
          values[2] = Long.valueOf((long) data.getRenderTime1().getAverage());
          values[3] = Long.valueOf((long) data.getRenderTime2().getAverage());
          values[4] = Long.valueOf((long) data.getRenderTime3().getAverage());

          final CompositeDataSupport cd = new CompositeDataSupport(
            stURLRowType, URL_ITEM_NAMES, values);
          // Each map key is a distinct URL, so put never sees a duplicate index.
          sup.put(cd);
        }
      }
      return sup;
    } else {
      return null;
    }
  }

  /** {@inheritDoc} */
  @Override
  public TabularData getEndUserInstrumentationStats()
    throws OpenDataException {
    if ((stRowTypeEndUserInstrumentation != null) &&
      (stTabularTypeEndUserInstrumentation != null)) {
      // This is null when the static initializer failed to build the open types.
      final TabularDataSupport sup = new TabularDataSupport(
        stTabularTypeEndUserInstrumentation);

      for (final Map.Entry<String, InstrumentationData> entry : this.endUserInstrumentationStats
        .entrySet()) {
        // The slots follow ITEM_NAMES_END_USER_INSTRUMENTATION in order. Each value must box to
        // the matching entry of ITEM_TYPES_END_USER_INSTRUMENTATION, or CompositeDataSupport
        // throws.
        final Object[] values = new Object[8];

        final InstrumentationData data = entry.getValue();
        if (data != null) {
          // the WidgetID
          values[0] = data.getWidgetID();
          // the Operation Type
          values[1] = data.getOperationType();
          // the average Duration
          values[2] = Long.valueOf((long) data.getRenderTime1().getAverage());
          // the Invocations
          values[3] = Long.valueOf(data.getRenderTime1().getNumberOfSamples());
          // the Min Duration
          values[4] = Long.valueOf(data.getRenderTime1().getMin());
          // the Max Duration
          values[5] = Long.valueOf(data.getRenderTime1().getMax());
          // the Std Deviation
          values[6] = Long
            .valueOf((long) data.getRenderTime1().getStandardDeviation());
          // the Error Rate
          values[7] = Float.valueOf(data.getErrorsRatio());

          final CompositeDataSupport cd = new CompositeDataSupport(
            stRowTypeEndUserInstrumentation, ITEM_NAMES_END_USER_INSTRUMENTATION,
            values);
          // A map key is built from the widget ID and operation type, so distinct entries carry
          // distinct index pairs and put never sees a duplicate.
          sup.put(cd);
        }
      }
      return sup;
    } else {
      return null;
    }
  }

  /**
   * Internal: adds the end user URL Stats.
   * 
   * @param url the URL to add the stats for
   * @param rt1 render time 1
   * @param rt2 render time 2
   * @param rt3 render time 3
   */
  private void addEndUserURLStatsInternal(String url, long rt1, long rt2,
    long rt3) {
    // The first sample for a URL creates its entry. Later samples reuse it.
    URLData data = this.urlStats.get(url);
    if (data == null) {
      data = new URLData();
      this.urlStats.put(url, data);
    }
    data.addStats(rt1, rt2, rt3);
  }

  /**
   * Internal.
   * Adds the end user instrumentation Stats for a particular operation.
   * 
   * @param widgetID WidgetID
   * @param operationType operation type
   * @param operationDuration operation duration time
   * @param errorIndicator indicates if operation ended up in error or not
   */
  private void addEndUserInstrumentationStatsInternal(String widgetID,
    String operationType, long operationDuration, boolean errorIndicator) {
    // The key joins both parts with a dot. For example, "grid" and "load" give "grid.load".
    String key = getEndUserInstrumentationKey(widgetID, operationType);

    InstrumentationData data = this.endUserInstrumentationStats.get(key);
    if (data == null) {
      // The widget ID and operation type are kept separately, so the table can show them as two
      // columns without splitting the key.
      data = new InstrumentationData(widgetID, operationType);
      this.endUserInstrumentationStats.put(key, data);
    }
    data.addStats(widgetID, operationType, operationDuration, errorIndicator);
  }

  /**
   * Constructs the instrumentation key in the <code>endUserInstrumentationStats</code> map.
   * 
   * @param widgetID WidgetID
   * @param operationType operation type
   * @return the key
   */
  private static String getEndUserInstrumentationKey(String widgetID,
    String operationType) {
    // For example, widgetID "grid" and operationType "load" give "grid.load".
    return widgetID + "." + operationType;
  }

  /**
   * Adds the end user URL Stats.
   * 
   * This method is used by client code to add end user URL related stats
   * to the JMX bean.
   * 
   * @param url the URL to add the stats for
   * @param rt1 render time 1
   * @param rt2 render time 2
   * @param rt3 render time 3
   */
  public static void addEndUserURLStats(String url, long rt1, long rt2,
    long rt3) {
    // Samples that arrive before any instance has been constructed are dropped without notice.
    if (instance != null) {
      instance.addEndUserURLStatsInternal(url, rt1, rt2, rt3);
    }
  }

  /**
   * Adds the end user instrumentation Stats for a particular operation.
   * 
   * This method is used by client code to add end user instrumentation
   * related stats to the JMX bean.
   * 
   * @param widgetID WidgetID
   * @param operationType operation type
   * @param operationDuration operation duration time
   * @param errorIndicator indicates if operation ended up in error or not
   */
  public static void addEndUserInstrumentationStats(String widgetID,
    String operationType, long operationDuration, boolean errorIndicator) {
    // Samples that arrive before any instance has been constructed are dropped without notice.
    if (instance != null) {
      instance.addEndUserInstrumentationStatsInternal(widgetID, operationType,
        operationDuration, errorIndicator);
    }
  }

  // ___________________________________________________________________________
  // Instance reference and construction
  // ___________________________________________________________________________

  /** the static instance reference. */
  private static volatile NorvoraEndUserStats instance;

  /** Construct. */
  public NorvoraEndUserStats() {
    // The most recently constructed instance receives all static add calls. The field is volatile,
    // so other threads see the new reference.
    instance = this;
  }

  /** {@inheritDoc} */
  @Override
  public void reset() {
    // The aggregator objects are discarded. The next sample for a key creates a fresh one.
    this.urlStats.clear();
    this.endUserInstrumentationStats.clear();
    if (NorvoraEndUserStats.kLog.isLoggable(Level.FINEST)) {
      NorvoraEndUserStats.kLog.log(Level.FINEST, "Statistics were reset.");
    }
  }

  /**
   * Parses an instrumentation record of the form
   * {"widgetID","operationType",operationDuration,errorIndicator}
   * and adds it to the end user instrumentation stats.
   * 
   * @param jsonData the instrumentation record
   */
  public static void addStatsFromJson(String jsonData) {
    // For the input {"grid","load",120,true} this leaves grid","load",120,true. Splitting on
    // commas then gives grid", "load", 120 and true. Quotes are trimmed from the first two parts,
    // so the values become grid and load.
    String data = jsonData.substring(2, jsonData.length() - 1);
    // Commas inside the quoted strings would shift the fields. Fewer than four parts throws
    // ArrayIndexOutOfBoundsException, and a null argument throws NullPointerException.
    String[] values = data.split(",");
    String widgetID = values[0].substring(0, values[0].length() - 1);
    String operationType = values[1].substring(1, values[1].length() - 1);
    // Spaces around the number make parseLong throw NumberFormatException.
    long operationDuration = Long.parseLong(values[2]);
    // parseBoolean yields true only for "true", ignoring case. Any other text counts as no error.
    boolean errorIndicator = Boolean.parseBoolean(values[3]);

    addEndUserInstrumentationStats(widgetID, operationType,
      operationDuration, errorIndicator);
  }
}
