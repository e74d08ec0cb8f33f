package norvora.util.common.message;

import java.io.Serializable;
import java.util.Locale;

/**
 * Implementation of a Message Localizer that provides a simple fall back
 * capability should localization be unsuccessful within the primary catalogue.
 * <p>
 * This localizer is used where a default message for exceptions can be
 * provided, should the intended catalog fail to load.
 * 
 */
public class FallbackCatalogMessageLocalizer implements MessageLocalizer,
  Serializable {
  
  /**
   * Serial ID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Primary message intended for use.
   */
  private final MessageLocalizer primaryLocalizer;

  /**
   * Fallback message builder, should the former be unsuccessful.
   */
  private final MessageLocalizer secondaryLocalizer;

  /**
   * Constructs the FallbackCatalogMessageLocalizer with a primary and
   * secondary catalogue name, as well as the class loader to use.
   * 
   * @param primaryCatalogName
   *        Primary catalogue name
   * @param secondaryCatalogName
   *        Secondary catalogue name
   * @param classLoader
   *        Class loader
   */
  public FallbackCatalogMessageLocalizer(String primaryCatalogName,
    String secondaryCatalogName, ClassLoader classLoader) {

    // Both localizers share the given loader; null means CatalogMessageLocalizer's own class
    // loader.
    primaryLocalizer =
      new CatalogMessageLocalizer(primaryCatalogName, classLoader);
    secondaryLocalizer =
      new CatalogMessageLocalizer(secondaryCatalogName, classLoader);

  }

  /**
   * Localized the message to the appropriate locale, with a fallback
   * translation should no default be available.
   * 
   * @param inputMessage
   *        The message to localise.
   * @param desiredLocale
   *        The locale to localize the message to.
   * @return The localized message.
   * @throws MessageException
   *         Top level expection if something goes wrong with localizing the
   *         message.
   */
  public LocalizedMessage localizeMessage(Message inputMessage,
    Locale desiredLocale) throws MessageException {

    try {
      // Any MessageException from the primary catalog, including a missing key or bundle, is
      // discarded. Only a failure of the secondary reaches the caller.
      return primaryLocalizer.localizeMessage(inputMessage, desiredLocale);
    } catch (MessageException me) {
      // Fall back to the secondary catalogue below.
    }

    return secondaryLocalizer.localizeMessage(inputMessage, desiredLocale);
  }

}
