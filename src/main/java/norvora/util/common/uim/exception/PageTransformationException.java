package norvora.util.common.uim.exception;

import norvora.util.common.JDEException;
import norvora.util.common.message.CatalogMessageLocalizer;
import norvora.util.common.message.MessageLocalizer;
import norvora.util.common.message.generated.GeneratorMessages;

/**
 * Exception thrown by generator.
 * 
 * 
 */
public class PageTransformationException extends JDEException implements
    GeneratorMessages {

  private static final long serialVersionUID = 1L;

  /** Generator message resource identifier. */
  private static final String GENERATOR_MESSAGE_CATALOG = "norvora.util.common.message.generated.GeneratorMessages";

  /** Generator message localizer. */
  private static final MessageLocalizer GENERATOR_MESSAGE_LOCALIZER = new CatalogMessageLocalizer(
      GENERATOR_MESSAGE_CATALOG);

  /**
   * Constructor.
   * 
   * @param messageID
   *          identifier of exception
   */
  public PageTransformationException(int messageID) {
    // A call with only an id resolves here, not to the varargs form, because Java picks
    // fixed-arity overloads first.
    super(messageID);
  }

  /**
   * Constructor.
   * 
   * @param messageID
   *          identifier of exception
   * @param cause
   *          cause of exception
   */
  public PageTransformationException(int messageID, Throwable cause) {
    super(messageID, cause);
  }

  /**
   * Constructor.
   * 
   * @param messageID
   *          identifier of exception
   * @param arguments
   *          arguments of exception
   */
  public PageTransformationException(int messageID, String... arguments) {
    super(messageID, arguments);
  }

  /**
   * Constructor.
   * 
   * @param messageID
   *          identifier of exception
   * @param cause
   *          cause of exception
   * @param arguments
   *          arguments of exception
   */
  public PageTransformationException(int messageID, Throwable cause,
      String... arguments) {
    // The superclass takes the arguments before the cause, the reverse of this constructor's
    // order.
    super(messageID, arguments, cause);
  }

  /**
   * Every instance shares one static localizer, so message IDs are resolved against the generator
   * catalog rather than any default catalog of the superclass.
   */
  @Override
  public MessageLocalizer getMessageLocalizer() {
    return GENERATOR_MESSAGE_LOCALIZER;
  }
}
