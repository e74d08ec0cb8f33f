package norvora.util.configuration.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Compiled stats for the configuration.
 */
public class ConfigurationStats {

  /**
   * Map containing the individual parameter statistics.
   */
  private final Map<String, ParameterStats> stats = new HashMap<String, ParameterStats>();

  /**
   * Obtain a map containing the individual parameter statistics.
   * @return Unmodifiable map containing the individual parameter statistics.
   */
  public Map<String, ParameterStats> getStats() {
    // This is a read-only view over the live map, not a snapshot, so entries added later through
    // addParameterStats show up in it.
    return Collections.unmodifiableMap(stats);
  }

  /**
   * Add a parameter statistic.
   * @param stats Parameter statistic
   */
  void addParameterStats(ParameterStats stats) {
    // Entries are keyed by parameter name, so a second entry with the same name replaces the
    // first.
    this.stats.put(stats.getName(), stats);
  }

}
