package norvora.util.jmx.internal.extpoints.mbean;

import norvora.util.jmx.NorvoraMBeanAbstract;
import norvora.util.jmx.NumericCounterStatistics;

import java.util.Map;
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
 * MBean implementation of calculating the extension points statistics.
 */
public final class NorvoraExtensionPointsStats extends NorvoraMBeanAbstract
    implements NorvoraExtensionPointsStatsMBean {

  /** The log. */
  private static final Logger kLog = Logger
      .getLogger(NorvoraExtensionPointsStats.class.getName());

  /** Names of the columns with extension point data. */
  private static final String[] kItemNames = { "Extension point",
      "Invocations", "Elapsed time(ms)", "Std deviation elapsed time(ms)",
      "Min elapsed time(ms)", "Max elapsed time(ms)", "Errors" };

  /** Description of the columns with extension point data. */
  private static final String[] kItemDescriptions = {
      "The name of the extension point", "The number of invocations",
      "The average elapsed time in milliseconds for an invocation",
      "The standard deviation of the elapsed time in milliseconds",
      "The minimum elapsed time in milliseconds",
      "The maximum elapsed time in milliseconds",
      "The number of times the invocation failed" };

  /** Types of each column. */
  private static final OpenType[] kItemTypes = { SimpleType.STRING,
      SimpleType.LONG, SimpleType.LONG, SimpleType.LONG, SimpleType.LONG,
      SimpleType.LONG, SimpleType.LONG };

  /** The tabular type. */
  private static TabularType stTabularType;

  /** The row type. */
  private static CompositeType stRowType;

  /** The instance. */
  private static volatile NorvoraExtensionPointsStats instance;

  /*
   * Static initializer which defines the tabular type and the composite type.
   */
  static {
    // A failure is logged rather than thrown, so the class still loads; getExtensionPointsStats()
    // then returns null.
    try {
      stRowType = new CompositeType("ExtensionPointsStatsCompositeType",
          "Extension points statistics", kItemNames, kItemDescriptions,
          kItemTypes);
      // The extension point name is the row index, so each name yields exactly one row.
      stTabularType = new TabularType("ExtensionPointsStatsTabularType",
          "Extension points statistics", stRowType,
          new String[] { kItemNames[0] });
    } catch (Exception e) {
      kLog.log(Level.SEVERE, "Failed to create the open types.", e);
    }
  }

  /** The collected statistics. */
  private final ExtensionPointsStatsData stats = new ExtensionPointsStatsData(); 

  /**
   * Default constructor.
   */
  public NorvoraExtensionPointsStats() {
    // The most recently constructed instance receives all static addExtensionPointStats() calls;
    // earlier instances stop getting data.
    instance = this;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * norvora.util.jmx.internal.extpoints.mbean.NorvoraExtensionPointsStatsMBean#
   * getExtensionPointsStats()
   */
  @Override
  public TabularData getExtensionPointsStats() throws OpenDataException {

    // Null is returned when the open types could not be built in the static initializer.
    if (stTabularType != null && stRowType != null) {
      TabularDataSupport sup = new TabularDataSupport(stTabularType);
      for (Map.Entry<String, ExtensionPointsStatsData.Stats> entry : 
        stats.getStats().entrySet()) {
        // Positions must follow kItemNames and kItemTypes, seven columns in the same order, or
        // CompositeDataSupport rejects the row.
        Object[] values = new Object[7];
        values[0] = entry.getKey();
        ExtensionPointsStatsData.Stats st = entry.getValue();
        values[1] = st.getInvocations();
        NumericCounterStatistics ncst = st.getElapsedTimeStats();
        // Average and deviation are truncated toward zero, e.g. 12.9 ms is reported as 12.
        values[2] = (long)ncst.getAverage();
        values[3] = (long)ncst.getStandardDeviation();
        // These values must box to Long to match SimpleType.LONG.
        values[4] = ncst.getMin();
        values[5] = ncst.getMax();
        values[6] = st.getErrors();
        CompositeDataSupport cd =
          new CompositeDataSupport(stRowType, kItemNames, values);
        sup.put(cd);
      }
      return sup;
    }

    return null;
  }

  /**
   * Instance method to add data to statistics.
   * 
   * @param extensionPoint the extension point name
   * @param elapsedTime the elapsed time in milliseconds
   * @param error true, means failure.
   */
  private void addExtensionPointStatsInternal(String extensionPoint,
      long elapsedTime, boolean error) {
    stats.add(extensionPoint, elapsedTime, error);
  }  
  
  /**
   * Adds the extension point statistics. 
   * 
   * @param extensionPoint the extension point name
   * @param elapsedTime the elapsed time in milliseconds
   * @param error true, means failure.
   */
  public static void addExtensionPointStats(String extensionPoint,
      long elapsedTime, boolean error) {
    // Calls made before any instance exists are dropped silently.
    if (instance != null)
      instance.addExtensionPointStatsInternal(extensionPoint, elapsedTime,
          error);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * norvora.util.jmx.internal.extpoints.mbean.NorvoraExtensionPointsStatsMBean#
   * reset
   * ()
   */
  @Override
  public void reset() {
    stats.reset();
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Statistics were reset.");
    }
  }

}
