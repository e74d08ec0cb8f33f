package norvora.util.tools.generator.message;

/**
 * A Warning represents a model parsing warning, which can
 * be ignored, logged and/or treated as a Severe, depending
 * on the Generator settings. See Generator.shouldTreatGeneratorWarningsAsErrors().
 */
public class Warning extends GeneratorException {

  private static final long serialVersionUID = 1L;

  /**
   * Number of generator warnings
   */
  private static int stNumberWarnings = 0;

  /**
   * Creates a Warning
   *
   * @param id
   */
  Warning(int id) {
    super(id);

    // Counted at construction, so suppression must be set up before warnings are created. A
    // warning that is never traced still counts.
    if (!Trace.isSuppressedMessage(this)) {
      stNumberWarnings++;
    }
  }

  /**
   * Get the number of warnings issued
   *
   * @return Number of warnings
   */
  public static int getNumberWarnings() {
    return stNumberWarnings;
  }

}
