package norvora.common.util.xml.dom;

/**
 * Thrown when an attribute value cannot be converted to the requested type.
 */
public class DataConversionException extends DOMException {

  private static final long serialVersionUID = 1L;

  /**
   * Creates the exception with a message.
   *
   * @param message the reason
   */
  public DataConversionException(String message) {
    super(message);
  }

  /**
   * Creates the exception with a message and a cause.
   *
   * @param message the reason
   * @param cause the cause
   */
  public DataConversionException(String message, Throwable cause) {
    super(message, cause);
  }
}
