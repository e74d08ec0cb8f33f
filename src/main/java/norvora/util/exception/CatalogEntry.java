package norvora.util.exception;

import java.io.Serializable;
import java.util.Locale;

import norvora.util.common.message.CustomMessageLocalizer;
import norvora.util.common.message.DefaultCustomMessage;
import norvora.util.common.message.MessageException;
import norvora.util.common.message.SimpleMessageBuilder;

/**
 * One entry of a message catalog: the catalog name and the key of the text.
 */
public final class CatalogEntry implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String catalogName;

  private final String key;

  /**
   * Creates the entry.
   *
   * @param catalogName the resource bundle name of the catalog
   * @param key the key of the text in the catalog
   */
  public CatalogEntry(String catalogName, String key) {
    this.catalogName = catalogName;
    this.key = key;
  }

  /**
   * Returns the catalog text in the default locale with <code>%1s</code>,
   * <code>%2s</code>, ... replaced by the arguments. If the text cannot be
   * built, returns <code>catalogName:key</code>.
   *
   * @param args the arguments
   * @return the text
   */
  public String getMessageText(String... args) {
    try {
      return new SimpleMessageBuilder().substituteArguments(
          new CustomMessageLocalizer().localizeMessage(
              new DefaultCustomMessage(catalogName, key, args),
              Locale.getDefault())).getMessage();
    } catch (MessageException e) {
      return catalogName + ":" + key;
    }
  }

  /**
   * Returns the catalog text without arguments.
   *
   * @return the text
   */
  public String getMessageText() {
    return getMessageText(new String[0]);
  }
}
