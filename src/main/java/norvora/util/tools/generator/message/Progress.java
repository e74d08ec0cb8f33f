package norvora.util.tools.generator.message;

/**
 * Debugging messages are defined in the range -19999 through -10000. When
 * reported during the course of a generator run these messages can be
 * classified into the following types:
 * <ul>
 * <li>Debug messages - are used to identify specific lines of code or
 * generation files that have been generated to help with the development of the
 * generator.</li>
 * <li>Progress messages - implement trace facilities for the system.</li>
 * </ul>
 * .
 */
class Progress extends GeneratorException {

  /**
   * See: Serializable.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Create a generic progress message.
   */
  Progress() {
    // Builds the empty message with ID 0, used when progress tracing is off.
    super();
  }

  /**
   * Create a progress message with the specified message number.
   *
   * @param id
   *          The message number identifying this progress message.
   */
  Progress(final int id) {
    // Used only while progress tracing is on, so the catalog text is loaded.
    super(id);
  }

  /**
   * Adds the argument only if progress tracing is on, otherwise just returns.
   */
  @Override
  public Msg arg(final String argument) {
    // Only String arguments are filtered here. The inherited arg(UMLObject) always records its
    // argument.
    if (Trace.isStTraceProgress()) {
      super.arg(argument);
    }
    // Returns this either way, so chained arg() calls still work when tracing is off.
    return this;
  }
}
