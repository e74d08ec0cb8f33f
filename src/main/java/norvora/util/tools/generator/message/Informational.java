package norvora.util.tools.generator.message;

/**
 * Some MSGINFO messages are reported during a generator run that give useful
 * integration messages. Messages of this type are the least severe and
 * typically provide information about long running events that may normally
 * take some time such as Parsing and Generation.
 *
 *
 */
class Informational extends GeneratorException {

  /**
   * See: Serializable
   */
  private static final long serialVersionUID = 1L;

  /**
   * Create an informational message with the specified message number.
   *
   * @param id
   *          The message number identifying this INFO message.
   */
  Informational(final int id) {
    // Unlike Severe and Fatal, this adds nothing to the severe count, and reporting it only
    // traces.
    super(id);
  }
}
