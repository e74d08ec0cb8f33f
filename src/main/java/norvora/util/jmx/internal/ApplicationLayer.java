package norvora.util.jmx.internal;

/**
 * Constant names are written as-is into record lines, so renaming one changes the output.
 */
public enum ApplicationLayer {
  /**
   * Identifies web application layer.
   */
  web,
  /**
   * Identifies ejb application layer.
   */
  ejb,
  /**
   * Indicates data access layer.
   */
  dataAccess,
  /**
   * Custom layer, mostly used in custom handler implementations.
   */
  custom
}
