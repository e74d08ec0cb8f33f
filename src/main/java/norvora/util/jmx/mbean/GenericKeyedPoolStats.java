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
 * Generic keyed pool stats provider using tabular data, holding the
 * average number of active items and the average pool size for each key.
 */
public abstract class GenericKeyedPoolStats extends
  norvora.util.jmx.NorvoraMBeanAbstract {
  // ___________________________________________________________________________
  // Class-related constants 
  // ___________________________________________________________________________

  /** Generic log for info, diagnostic, temp, and all others logging. */
  private static final Logger kLog = Logger
    .getLogger(GenericKeyedPoolStats.class.getName());

  /** The names of the stats items. */
  private static final String[] kItemNames = { "Key", "Active", "Size" };

  /** The descriptions of the stats items. */
  private static final String[] kItemDescriptions = {
    "The key",
    "The average number of active/borrowed items from the pool for this key",
    "The average pool size for this key" };

  /** the internal data types of the columns in the tabular stats. */
  private final static OpenType[] kItemTypes = { SimpleType.STRING,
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
      // Rows are indexed by Key alone, so there is one row per pool key.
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
  private final GenericKeyedPoolStatsData stats = new GenericKeyedPoolStatsData();

  /** Construct. */
  protected GenericKeyedPoolStats() {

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

      // This is a read-only view over a ConcurrentHashMap. Keys added during the loop may or may
      // not appear.
      for (final Map.Entry<String, GenericKeyedPoolStatsData.Stats> entry : this.stats
        .getStats().entrySet()) {
        final Object[] values = new Object[3];

        values[0] = entry.getKey();
        final GenericKeyedPoolStatsData.Stats st = entry.getValue();

        NumericCounterStatistics ncst = st.getActiveStats();
        // The average is truncated and boxed to Long to fit the LONG column type. A Double here
        // would make CompositeDataSupport throw.
        values[1] = ((long) ncst.getAverage());

        ncst = st.getSizeStats();
        values[2] = ((long) ncst.getAverage());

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
   * Adds the resource stats
   * 
   * @param key the key of the resource
   * @param active active resource items for the key
   * @param size the size of the pool for the key
   */
  protected void addStatistics(String key, long active, long size) {
    // A null key throws NullPointerException, because ConcurrentHashMap rejects null keys.
    this.stats.add(key, active, size);
  }

  /** {@inheritDoc} */
  public void reset() {
    // All keys are dropped. The next addStatistics call for a key starts its averages from
    // scratch.
    this.stats.reset();
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Statistics were reset.");
    }
  }
}
