package norvora.util.jmx.mbean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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
 * Generic name/value pairs provider stats provider using tabular data.
 */
public abstract class GenericNameValueStats extends
  norvora.util.jmx.NorvoraMBeanAbstract {
  // ___________________________________________________________________________
  // Class-related constants 
  // ___________________________________________________________________________

  /** Generic log for info, diagnostic, temp, and all others logging. */
  private static final Logger kLog = Logger
    .getLogger(GenericNameValueStats.class.getName());

  /** The names of the stats items. */
  private static final String[] kItemNames = { "Name", "Value" };

  /** The descriptions of the stats items. */
  private static final String[] kItemDescriptions = { "Name", "Value" };

  /** the internal data types of the columns in the tabular stats. */
  private final static OpenType[] kItemTypes = { SimpleType.STRING,
    SimpleType.STRING, };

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
      stRowType = new CompositeType("GenericnameValueStatsCompositeType",
        "Generic name value statistics", kItemNames, kItemDescriptions,
        kItemTypes);
      // Rows are indexed by Name alone, so each name appears once. This matches the map, where a
      // later value replaces an earlier one.
      stTabularType = new TabularType("GenericNameValueStatsTabularType",
        "Generic name value statistics", stRowType, new String[] { kItemNames[0] });
    } catch (final Exception e) {
      kLog.log(Level.SEVERE, "Failed to create the open types.", e);
    }
  }

  // ___________________________________________________________________________
  // Instance variables
  // ___________________________________________________________________________

  /** generic stats. */
  private final Map<String, String> stats = new ConcurrentHashMap<>();

  /** Construct. */
  protected GenericNameValueStats() {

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

      // Iteration over a ConcurrentHashMap is weakly consistent. Names added or changed during the
      // loop may or may not be reflected.
      for (final Map.Entry<String, String> entry : this.stats.entrySet()) {
        final Object[] values = new Object[2];

        values[0] = entry.getKey();
        // Both columns are STRING, so values are shown exactly as stored.
        values[1] = entry.getValue();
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
   * Adds the generic stats items to the collection.
   * 
   * @param name the name of the stats item
   * @param value the value of the stats item
   */
  protected void addOrUpdateStatistics(String name, String value) {
    // The last write for a name wins. A null name or value throws NullPointerException, because
    // ConcurrentHashMap rejects nulls.
    this.stats.put(name, value);
  }

  /**
   * Resets the stats to initial value (zero count).
   */
  public void reset() {
    // Removes every name. Nothing appears in the table until values are added again.
    this.stats.clear();
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Statistics were reset.");
    }
  }

  /**
   * Gets the stats map.
   * 
   * @return the stats map
   */
  protected Map<String, String> getStatsMap() {
    // This returns the live map itself, not a copy. Changes made through it show up directly in
    // getStats and are cleared by reset.
    return this.stats;
  }
}
