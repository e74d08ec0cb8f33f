package norvora.util.common.tab;

import norvora.util.common.JDEException;
import norvora.util.common.message.CatalogMessageLocalizer;
import norvora.util.common.message.MessageLocalizer;
import norvora.util.common.message.generated.RuntimeMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * Signals a problem with a tab configuration. It may hold further
 * configuration errors, e.g. one per validation failure.
 */
public class ConfigurationException extends JDEException implements
  RuntimeMessages {

  /**
   * Serial version UID for class serialization.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Name of the message catalog.
   */
  private static final String kMessageCatalog =
    "norvora.util.common.message.generated.RuntimeMessages";

  /**
   * The message localizer, static because the <code>JDEException</code>
   * constructor asks for it before the fields of this class are set.
   */
  private static final MessageLocalizer stMessageLocalizer =
    new CatalogMessageLocalizer(kMessageCatalog);

  /**
   * The nested configuration errors.
   */
  private final List<ConfigurationException> configurationErrors =
    new ArrayList<ConfigurationException>();

  // __________________________________________________________________________
  /**
   * Creates a configuration exception.
   *
   * @param messageID
   *          The unique message ID.
   */
  public ConfigurationException(final int messageID) {

    super(messageID);
  }

  // __________________________________________________________________________
  /**
   * Creates a configuration exception.
   *
   * @param messageID
   *          The unique message ID.
   * @param cause
   *          The cause, {@link Throwable#getCause()}.
   */
  public ConfigurationException(final int messageID, final Throwable cause) {

    super(messageID, cause);
  }

  // __________________________________________________________________________
  /**
   * Creates a configuration exception.
   *
   * @param messageID
   *          The unique message ID.
   * @param arguments
   *          The message arguments.
   */
  public ConfigurationException(final int messageID, final String... arguments) {

    super(messageID, arguments);
  }

  // __________________________________________________________________________
  /**
   * Adds a nested configuration error.
   *
   * @param error
   *          the error to add
   */
  public void addConfigurationError(final ConfigurationException error) {

    configurationErrors.add(error);
  }

  // __________________________________________________________________________
  /**
   * Checks whether nested configuration errors exist.
   *
   * @return true if there is at least one nested error
   */
  public boolean hasConfigurationErrors() {

    return !configurationErrors.isEmpty();
  }

  // __________________________________________________________________________
  /**
   * Gets the nested configuration errors.
   *
   * @return the nested errors, in the order they were added
   */
  public List<ConfigurationException> getConfigurationErrors() {

    return configurationErrors;
  }

  /** {@inheritDoc} */
  @Override
  public MessageLocalizer getMessageLocalizer() {

    return stMessageLocalizer;
  }
}
