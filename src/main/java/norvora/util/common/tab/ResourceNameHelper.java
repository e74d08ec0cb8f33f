package norvora.util.common.tab;

/**
 * A helper class for resource name generation.
 * <p>
 * Thread-Safe: This class is thread-safe<p>
 */
public final class ResourceNameHelper {

  /**
   * The delimiter. It is re-specified locally for readability.
   */
  private static final String DELIM = ".";

  /**
   * The base package name.
   */
  private static final String BASE = "norvora";

  /**
   * The configuration section.
   */
  private static final String CFG = "config";

  /**
   * The base config package name.
   */
  private static final String BASE_CFG = BASE + DELIM + CFG;

  /**
   * The configuration mode.
   */
  private static final String RUNTIME = "runtime";

  // __________________________________________________________________________
  /**
   * Constructs a new instance of this class.
   */
  private ResourceNameHelper() {
    // Empty.
  }

  // __________________________________________________________________________
  /**
   * Generates the name for the base config.
   *
   * @param type
   *          The configuration type.
   * @param configurationId
   *          The top level configuration ID.
   * @return The resource name.
   */
  public static String getResourceName(final ConfigType type,
    final String configurationId) {

    // For example, a type whose toString() is "NAVIGATION" with ID "main" gives
    // "norvora.config.navigation.main". toLowerCase() uses the default locale.
    return BASE_CFG + DELIM + type.toString().toLowerCase() + DELIM
      + configurationId;
  }

  // __________________________________________________________________________
  /**
   * Generates the name for the runtime config, which is the same as the
   * base config name.
   *
   * @param type
   *          The configuration type.
   * @param configurationId
   *          The top level configuration ID.
   * @return The resource name.
   */
  public static String getResourceRuntimeName(final ConfigType type,
    final String configurationId) {

    // This returns exactly the base name; no runtime segment is added.
    return getResourceName(type, configurationId);
  }

  /**
   * Generates the name for the app component index config.
   */
  public static String getAppComponentIndexResourceName(final ConfigType type,
    final String configID) {

    // For example, "norvora.config.navigation.main" becomes
    // "norvora.config.navigation.main.index".
    return getResourceName(type, configID) + DELIM
      + "index";
  }

  /**
   *
   * Project out the component name given a whole fragment name string back,
   * i.e. the part after the last dot.
   *
   * @param fullFragmentResourceName
   *          the full fragment resource name.
   * @return the component name.
   */
  public static String extractAppComponentName(
    final String fullFragmentResourceName) {

    // With no dot, lastIndexOf returns -1 and the whole string is returned. A trailing dot yields
    // "". For example, "a.b.c" gives "c".
    final int lastDot = fullFragmentResourceName.lastIndexOf(".");
    final String componentName = fullFragmentResourceName.substring(lastDot
      + 1);

    return componentName;
  }
}
