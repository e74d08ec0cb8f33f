/*
 * Publishes configuration parameter usage statistics over JMX as an open-data table, and lets a
 * client clear them. A static block builds the shared row and table types once per class load.
 * getConfigurationParameters asks NorvoraConfigurationManager for the current configuration and,
 * only when it is the internal concrete type, turns each ParameterStats entry into one row. reset
 * does the same lookup and type check before it clears the counters.
 */
package norvora.util.configuration.internal.mbean;

import norvora.util.configuration.NorvoraConfiguration;
import norvora.util.configuration.internal.NorvoraConfigurationManager;
import norvora.util.configuration.internal.ParameterStats;
import norvora.util.jmx.NorvoraMBeanAbstract;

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

public class NorvoraConfigurationStats extends NorvoraMBeanAbstract implements
    NorvoraConfigurationStatsMBean {

  /** The logger. */
  private final static Logger kLog =
    Logger.getLogger(NorvoraConfigurationStats.class.getName());

  /** The open type of each item in the parameter stats row. */
  private final static OpenType<?> kItemTypes[] = new OpenType<?>[] {
    SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.LONG
  };

  /** The name of each parameter stats row entry. */
  private final static String kItemNames[] =
    {
      "Parameter", "Type", "Value", "Access count"
    };

  /** The description of each parameter stats row entry. */
  private final static String kItemDescriptions[] = new String[] {
    "The name of the configuration parameter",
    "The type of the configuration parameter",
    "The current value of the configuration parameter",
    "The number of times the value of this configuration parameter was read"
  };

  /**
   * Table type keyed on the Parameter column; it stays null if the static block fails.
   */
  private static TabularType stTabularType = null;

  private static CompositeType stRowType = null;

  static {
    try {
      // The three item arrays are matched by position, so a column added to one must be added to
      // the other two at the same index.
      stRowType =
        new CompositeType("NorvoraConfigurationStatsCompositeType",
          "Application configuration statistics", NorvoraConfigurationStats.kItemNames,
          NorvoraConfigurationStats.kItemDescriptions,
          NorvoraConfigurationStats.kItemTypes);

      // Rows are indexed by parameter name alone, so TabularDataSupport.put rejects a second row
      // that has the same name.
      stTabularType =
        new TabularType("NorvoraConfigurationStatsTabularType",
          "Application configuration statistics", stRowType, new String[] {
            NorvoraConfigurationStats.kItemNames[0]
          });
    } catch (Exception e) {
      // The failure is only logged, and a null type then makes getConfigurationParameters return
      // null instead of a table.
      NorvoraConfigurationStats.kLog.log(Level.SEVERE,
        "Failed to create the open types.", e);
    }
  }

  /**
   * Default constructor.
   */
  public NorvoraConfigurationStats() {

  }

  /**
   * {@inheritDoc}
   *
   * @throws OpenDataException
   */
  public TabularData getConfigurationParameters() throws OpenDataException {

    // Both types are checked because the row type can be built even when the table type failed.
    if ((stRowType != null) && (stTabularType != null)) {

      TabularDataSupport sup = new TabularDataSupport(stTabularType);

      NorvoraConfiguration cf = NorvoraConfigurationManager.getConfiguration();

      // Any other configuration implementation yields an empty table rather than null.
      if (cf instanceof norvora.util.configuration.internal.NorvoraConfiguration) {
        // Get the concrete type
        norvora.util.configuration.internal.NorvoraConfiguration icf =
          (norvora.util.configuration.internal.NorvoraConfiguration) cf;

        Map<String, ParameterStats> stats = icf.getStats().getStats();
        // A null or empty stats map also leaves the table empty.
        if ((stats != null) && (stats.size() > 0)) {
          for (ParameterStats ps : stats.values()) {
            // Each slot must match the open type at its index (slot 3 must be a Long, for
            // example), or the CompositeDataSupport constructor throws OpenDataException to the
            // caller.
            Object[] values = new Object[NorvoraConfigurationStats.kItemNames.length];

            values[0] = ps.getName();
            values[1] = ps.getType();
            values[2] = ps.getValue();
            values[3] = ps.getAccessCount();

            CompositeDataSupport cd =
              new CompositeDataSupport(NorvoraConfigurationStats.stRowType,
                NorvoraConfigurationStats.kItemNames, values);
            sup.put(cd);
          }
        }
      }

      return sup;
    }

    return null;

  }

  /**
   * {@inheritDoc}
   */
  public void reset() {

    NorvoraConfiguration cf = NorvoraConfigurationManager.getConfiguration();
    // Other configuration types are left untouched, so reset does nothing for them.
    if (cf instanceof norvora.util.configuration.internal.NorvoraConfiguration) {
      // Get the concrete type
      norvora.util.configuration.internal.NorvoraConfiguration icf =
        (norvora.util.configuration.internal.NorvoraConfiguration) cf;

      icf.resetStats();
    }

  }
}
