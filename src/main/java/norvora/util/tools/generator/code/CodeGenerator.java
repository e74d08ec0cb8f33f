package norvora.util.tools.generator.code;

/**
 * Base class of the generators that write one output file through a
 * {@link CodeWriter}. It only holds the writer; each subclass declares its own
 * generate methods.
 */
public abstract class CodeGenerator {

  /** The writer the generated text is sent to (may be null). */
  private final CodeWriter output;

  // ___________________________________________________________________________
  /**
   * Constructor.
   *
   * @param output
   *          the writer the generated text is sent to, or null.
   */
  protected CodeGenerator(final CodeWriter output) {
    this.output = output;
  }

  // ___________________________________________________________________________
  /**
   * Returns the writer the generated text is sent to.
   *
   * @return the writer.
   */
  protected CodeWriter getOutput() {
    return output;
  }
}
