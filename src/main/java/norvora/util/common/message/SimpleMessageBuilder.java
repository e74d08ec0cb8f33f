package norvora.util.common.message;

import java.util.Locale;

/**
 * Message builder that substitutes string arguments (<code>%1s</code>,
 * <code>%2s</code>, ...) into the message text.
 */
public class SimpleMessageBuilder extends AbstractMessageBuilder {

  private static final long serialVersionUID = 1L;

  /**
   * Creates the builder.
   */
  public SimpleMessageBuilder() {
    super();
  }

  /**
   * Formats one argument; only the type code <code>s</code> is known.
   *
   * @param argument the argument
   * @param locale the locale of the message
   * @param typeCode the type code after the index
   * @return the formatted argument
   * @throws MessageException -131005 for an unknown type code
   */
  @Override
  protected String formatArgument(String argument, Locale locale,
    char typeCode) throws MessageException {

    // Only the type code s is accepted; any other code, e.g. %1d, fails with -131005 rather than
    // falling back to plain text.
    if (typeCode == 's') {
      // A null argument is printed as the text "null" instead of failing.
      return String.valueOf(argument);
    }
    throw new MessageException(MessageException.ERR_MSG_INVALID_TYPE_CODE,
      String.valueOf(typeCode));
  }
}
