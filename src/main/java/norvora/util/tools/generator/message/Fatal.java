package norvora.util.tools.generator.message;

/**
 * A MINIERROR (fatal message) encountered during generation. When a MINIERROR
 * is reported the generator always terminates. Fatal messages are also counted
 * as severe messages.
 *
 *
 */
class Fatal extends GeneratorException {

  /**
   * See: Serializable.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Create a MINIERROR message with the specified message number.
   *
   * @param id
   *          The message number identifying this MINIERROR.
   */
  Fatal(final int id) {
    // The message text is looked up in the catalog here, before the suppression check below sees
    // this message.
    super(id);
    // A suppressed fatal message is not counted. Any other fatal message adds to the severe total,
    // so getNumberSeveres includes fatal messages.
    if (!Trace.isSuppressedMessage(this)) {
      // The count goes up when the message is created, even if report() is never called.
      Severe.setStNumberSeveres(Severe.getNumberSeveres() + 1);
    }
  }

  /**
   * Prevent printing of the stack trace.
   */
  @Override
  public void printStackTrace() {
    // Anyone printing this exception's stack trace gets only this line, with no frames.
    System.err.println(" Ending.");
  }

  /**
   * Reports the message and throws GeneratorException. When called by calling
   * methods they will not complete (will not return).
   */
  @Override
  public void report() throws GeneratorException {
    // The message is traced before it is thrown, so it is output even when a caller catches the
    // exception without printing it.
    super.report();
    // Throwing itself means report() never returns normally for a fatal message.
    throw this;
  }
}
