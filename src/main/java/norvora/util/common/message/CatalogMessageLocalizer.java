package norvora.util.common.message;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message localizer that uses string-keyed message resource catalogs.
 * 
 */
public class CatalogMessageLocalizer implements MessageLocalizer,
  Serializable {

  /**
   * Name of the message catalogue to resolve message IDs.
   */
  private String catalogName;

  /**
   * Class loader.
   */
  private transient ClassLoader classLoader;

  /**
   * Creates the localizer.
   * 
   * @param catalogName Catalog name.
   */
  public CatalogMessageLocalizer(String catalogName) {

    this(catalogName, null);
  }

  /**
   * Creates the localizer.
   * 
   * @param catalogName Catalog name.
   * @param classLoader Class loader
   */
  public CatalogMessageLocalizer(String catalogName, ClassLoader classLoader) {

    // The class loader is set first, through the protected constructor; a null loader means this
    // class's own loader.
    this(classLoader);
    setCatalogName(catalogName);
  }

  /**
   * Construct the localizer with the specified class loader. This constructor
   * is used only by the sub-classes.
   * 
   * @param classLoader Class loader.
   */
  protected CatalogMessageLocalizer(ClassLoader classLoader) {

    // Initialize the class loader
    setClassLoader(classLoader);
  }

  /**
   * Localizes a message by finding and substituting the localized message
   * template into the message.
   * 
   * @param inputMessage Message to localize.
   * @param inputLocale Locale to localize in.
   * @return The localized message.
   * @throws MessageException Top level exception if something goes wrong with
   * localizing the message.
   */
  public LocalizedMessage localizeMessage(Message inputMessage,
    Locale inputLocale) throws MessageException {

    // The template is looked up by the numeric message ID, so any string ID the message carries is
    // not used here.
    return new DefaultLocalizedMessage(inputMessage, getMessage(
      inputMessage.getMessageID(), inputLocale), inputLocale);
  }

  /**
   * Loads the <code>ResourceBundle</code>.
   * 
   * @param locale the locale for which we require the resource bundle
   * 
   * @return The <code>ResourceBundle</code>
   * 
   * @throws MessageCatalogException Top level exception if the catalogue
   * cannot be read
   */
  public ResourceBundle getCatalog(Locale locale)
    throws MessageCatalogException {

    ResourceBundle catalog = null;
    try {
      // Get the catalog for the specified locale
      catalog =
        ResourceBundle.getBundle(getCatalogName(), locale,
          getClassLoader());
    } catch (MissingResourceException pe) {

      // When no bundle loads for the requested locale, the "en" bundle is tried. If that also
      // fails, -100001 names the catalog with the requested locale, e.g. "msgs_fr_FR".
      Locale fallbackLocale =
        new Locale(
          CatalogMessageLocalizer.getFallbackLocale());

      try {
        // Get the fallback catalog
        catalog =
          ResourceBundle.getBundle(getCatalogName(), fallbackLocale,
            getClassLoader());

      } catch (MissingResourceException fe) {
        // Catalog cannot be loaded in localized or fallback modes
        final MessageCatalogException mce =
          new MessageCatalogException(-100001, getCatalogName() + "_"
            + locale.toString());
        throw mce;
      }
    }

    return catalog;
  }

  /**
   * Loads a message from a catalog for a given locale.
   * 
   * If the message cannot be loaded for the given locale, then a fall back to
   * the primary catalog locale will be attempted.
   * 
   * @param messageIDKey Message ID key
   * @param locale Locale
   * @return The message
   * @throws MessageCatalogException Top level exception of something goes
   * wrong with the catalogue.
   */
  protected String getMessage(String messageIDKey, Locale locale)
    throws MessageCatalogException {

    String result = null;

    try {
      // A key missing from the requested bundle is retried in the "en" bundle. A bundle that
      // cannot load at all makes getCatalog throw MessageCatalogException, which is not caught
      // here.
      result = getCatalog(locale).getString(messageIDKey);
    } catch (MissingResourceException pe) {

      Locale fallbackLocale =
        new Locale(
          CatalogMessageLocalizer.getFallbackLocale());

      try {
        result = getCatalog(fallbackLocale).getString(messageIDKey);
      } catch (MissingResourceException fe) {
        // The error names the requested locale and the key, not the fallback.
        throw new MessageCatalogException(-100002,
          getCatalogName() + "_" + locale.toString() + " "
            + messageIDKey);
      }
    }
    return result;
  }

  /**
   * Convenience method for converting the primitive message ID to a string.
   * 
   * @param messageIDKey Message ID key
   * @param locale Locale
   * @return The message
   * @throws MessageCatalogException Top level exception if something goes
   * wrong with getting the message
   */
  protected String getMessage(int messageIDKey, Locale locale)
    throws MessageCatalogException {

    // Numeric IDs are looked up by their decimal text, e.g. -100002 becomes the key "-100002".
    return getMessage(String.valueOf(messageIDKey), locale);
  }

  /**
   * Returns the catalog Name.
   * 
   * @return The catalog Name
   */
  protected String getCatalogName() {

    return catalogName;
  }

  /**
   * Sets the catalog Name.
   * 
   * @param catalogName The catalog Name to set
   */
  protected void setCatalogName(String catalogName) {

    this.catalogName = catalogName;
  }

  /**
   * Gets the class loader.
   * 
   * @return Returns the classLoader.
   */
  protected ClassLoader getClassLoader() {

    // The field is transient, so after deserialization it is null and this falls back to this
    // class's loader.
    return classLoader != null ? classLoader : getClass().getClassLoader();
  }

  /**
   * Sets the class loader.
   * 
   * @param classLoader
   *        The classLoader to set.
   */
  protected void setClassLoader(ClassLoader classLoader) {

    if (classLoader == null) {
      this.classLoader = getClass().getClassLoader();
    } else {
      this.classLoader = classLoader;
    }
  }

  /**
   * Returns the getFallbackLocale.
   * 
   * @return The getFallbackLocale
   */
  public static String getFallbackLocale() {

    // The fallback is always "en", used both for missing bundles and for missing keys.
    final String defaultFallback = "en";

    return defaultFallback;
  }

}
