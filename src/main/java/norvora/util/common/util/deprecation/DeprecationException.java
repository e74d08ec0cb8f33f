package norvora.util.common.util.deprecation;

import norvora.util.common.JDEException;
import norvora.util.common.message.CatalogMessageLocalizer;
import norvora.util.common.message.MessageLocalizer;
import norvora.util.common.message.generated.RuntimeMessages;

/**
 * Deprecation exception.
 * 
 */
public class DeprecationException
  extends JDEException
  implements RuntimeMessages {

  // ___________________________________________________________________________
  /** Serial version identifier. */
  private final static long serialVersionUID = 1;

  // ___________________________________________________________________________
  /** The message catalog for deprecation exceptions. */
  private final static String CONFIG_MESSAGE_CATALOG = "norvora.util.common.util.deprecation.DeprecationMessages";

  /** The message localizer for deprecation exceptions. */
  final private static MessageLocalizer CONFIG_MESSAGE_LOCALIZER = new CatalogMessageLocalizer(
      CONFIG_MESSAGE_CATALOG);

  // ___________________________________________________________________________
  /**
   * Create new deprecation exception.
   * 
   * @param messageID
   */
  public DeprecationException(final int messageID) {
    super(messageID);
  }

  // ___________________________________________________________________________
  /**
   * Create new deprecation exception.
   * 
   * @param messageID
   * @param param0
   */
  public DeprecationException(final int messageID, final String param0) {
    // Under Java's overload rules, a single String argument selects this constructor rather than
    // the varargs one.
    super(messageID, param0);
  }

  // ___________________________________________________________________________
  /**
   * Create new deprecation exception.
   * 
   * @param messageID
   * @param params
   */
  public DeprecationException(final int messageID, final String... params) {
    // Parameters go in the order the catalog message expects. For ERR_PARAMETER_TYPE_NOT_FOUND,
    // DeprecationUtils passes the parameter, method and class names in that order.
    super(messageID, params);
  }

  // ___________________________________________________________________________
  /**
   * Create new deprecation exception.
   * 
   * @param messageID
   * @param cause
   */
  public DeprecationException(final int messageID, final Throwable cause) {
    super(messageID, cause);
  }

  // ___________________________________________________________________________
  @Override
  public MessageLocalizer getMessageLocalizer() {
    // Every instance shares one localizer, built once for the class, which reads its texts from
    // the catalog named by CONFIG_MESSAGE_CATALOG.
    return CONFIG_MESSAGE_LOCALIZER;
  }

}
