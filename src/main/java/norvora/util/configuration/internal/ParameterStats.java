package norvora.util.configuration.internal;

/**
 * Configuration parameter statistics.
 */
public class ParameterStats {

  /** Configuration parameter name. */
  private final String name;

  /** Configuration parameter value. */
  private final String value;

  /** Configuration parameter type. */
  private final String type;

  /** Access count for the configuration parameter. */
  private final long accessCount;

  /**
   * Public constructor.
   * @param name Configuration parameter name.
   * @param value Parameter value represented as String
   * @param type Parameter's type
   * @param accessCount Access count to the parameter.
   */
  public ParameterStats(String name, String value, String type, long accessCount) {
    super();
    this.name = name;
    this.value = value;
    this.type = type;
    // This is the count at construction and does not follow later accesses.
    this.accessCount = accessCount;
  }

  /**
   * Obtain the name of the configuration parameter.
   * @return Name of the configuration parameter.
   */
  public String getName() {
    return name;
  }

  /**
   * Obtain the value of the configuration parameter.
   * @return Value of the configuration parameter.
   */
  public String getValue() {
    // When built by getStats(), a missing value appears as the text "null" rather than as null.
    return value;
  }

  /**
   * Obtain the type of the configuration parameter.
   * @return Type of the configuration parameter.
   */
  public String getType() {
    return type;
  }

  /**
   * Obtain the access count of the configuration parameter.
   * @return Access count for the configuration parameter.
   */
  public long getAccessCount() {
    return accessCount;
  }

}
