package norvora.util.common.tab;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class contains a ConfigurationException that holds the error
 * associated with each
 * Schema validation error ie missing required element within the schema or
 * not conforming to the registered schema definitions.
 * We implement ErrorHandler so we can contain all schema errors together.
 * Called by the JAXP validation framework at different stages
 * during the parsing of a configuration file.
 */
public class SchemaErrorHandler implements ErrorHandler {

  /**
   * The ConfigurationException object contains any schema errors
   */
  private final ConfigurationException validationException;

  // __________________________________________________________________________
  /**
   * Constructor, creates a new validation exception to contain the
   * schema errors.
   */
  public SchemaErrorHandler() {
    // A single aggregate per handler means that reusing one handler across parses keeps the
    // earlier errors.
    validationException = new ConfigurationException(-135000);
  }

  // __________________________________________________________________________
  /**
   * A non-fatal error occurred.
   *
   * @param exception <code>SAXParseException</code> to be added to validationException.
   * @throws <code>SAXException</code>
   */
  @Override
  public void error(final SAXParseException exception) throws SAXException {
    // No callback throws, so the parser carries on past each problem and every one is collected.
    validationException.addConfigurationError(new ConfigurationException(
        -135000, exception));
  }

  // __________________________________________________________________________
  /**
   * A fatal error occurred.
   *
   * @param exception <code>SAXParseException</code> to be added to validationException.
   * @throws <code>SAXException</code>
   */
  @Override
  public void fatalError(final SAXParseException exception) throws SAXException {
    // A fatal error is recorded and not rethrown, but a SAX parser may still stop after fatalError
    // returns.
    validationException.addConfigurationError(new ConfigurationException(
        -135000, exception));
  }

  // __________________________________________________________________________
  /**
   * Just a warning from the parser.
   *
   * @param exception <code>SAXParseException</code> to be added to validationException.
   * @throws <code>SAXException</code>
   */
  @Override
  public void warning(final SAXParseException exception) throws SAXException {
    // Warnings are recorded the same way as errors, so a warning alone makes isEmpty() return
    // false.
    validationException.addConfigurationError(new ConfigurationException(
        -135000, exception));
  }

  // __________________________________________________________________________
  /**
   * Check whether any issues have been found.
   *
   * @return True if there were no validation errors.
   */
  public boolean isEmpty() {

    return !validationException.hasConfigurationErrors();
  }

  // __________________________________________________________________________
  /**
   * Gets the validation error object.
   *
   * @return The exception object.
   */
  public ConfigurationException getValidationException() {
    // This returns the live object, so anything added later shows in what the caller holds.
    return validationException;
  }
}
