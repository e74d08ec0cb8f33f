package norvora.util.tools.generator.message;

/**
 * Generator messages of type MSGSEVERE which indicate non-recoverable problems
 * during a generator run. MSGSEVERE messages reported during a generator run do
 * not immediately exit the generator; they are counted instead.
 *
 *
 */
public class Severe extends GeneratorException {

  /**
   * See: Serializable.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The number of severe generator error encountered.
   */
  private static int stNumberSeveres = 0;

  /**
   * Create a severe message with the specified message number.
   *
   * @param id
   *          The message number identifying this severe message.
   */
  Severe(final int id) {
    // The catalog text is loaded before the suppression check, which receives this message.
    super(id);
    // The count goes up at construction, not at report(). A suppressed message is not counted.
    if (!Trace.isSuppressedMessage(this)) {
      Severe.stNumberSeveres++;
    }
  }

  /**
   * Get the number of severe messages generated during a run.
   *
   * @return The number of MSGSEVERE (and fatal) messages counted during a
   *         generator run.
   */
  static public int getNumberSeveres() {
    // The count is static, so it covers every Severe and Fatal built during the run. Nothing here
    // resets it.
    return Severe.stNumberSeveres;
  }

  /**
   * Set the severe count. Used by the fatal class to count fatal messages as
   * severe.
   *
   * @param argDefaultCnt
   *          the new count.
   */
  static void setStNumberSeveres(final int argDefaultCnt) {
    // This replaces the count rather than adding to it. Fatal passes the current count plus one.
    Severe.stNumberSeveres = argDefaultCnt;
  }
}
