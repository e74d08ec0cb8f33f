package norvora.util.exception;

/**
 * A checked application exception whose text comes from a message catalog.
 */
public class AppException extends Exception {

  private static final long serialVersionUID = 1L;

  private final LocalisableString text;

  /**
   * Creates the exception.
   *
   * @param entry the catalog entry of the text
   * @param cause the wrapped exception
   */
  public AppException(CatalogEntry entry, Throwable cause) {
    super(cause);
    this.text = new LocalisableString(entry);
  }

  /**
   * Returns the catalog text.
   *
   * @return the text
   */
  @Override
  public String getMessage() {
    return text.getMessage();
  }
}
