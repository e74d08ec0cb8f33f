/*
 * Checked exception type whose four constructors each pass their arguments unchanged to the
 * matching Exception constructor.
 */
package norvora.common.util.xml.dom;

public class DOMException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * Passing false for enableSuppression drops suppressed exceptions, and false for
   * writableStackTrace skips capturing the stack trace.
   */
  public DOMException(String message, Throwable cause,
    boolean enableSuppression, boolean writableStackTrace) {

    super(message, cause, enableSuppression, writableStackTrace);
  }

  public DOMException(String message, Throwable cause) {
    super(message, cause);
  }

  public DOMException(String message) {
    super(message);
  }

  public DOMException(Throwable cause) {
    super(cause);
  }
}
