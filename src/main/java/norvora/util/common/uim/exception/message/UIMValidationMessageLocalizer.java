/*
 * Localizes UIM validation messages. It looks up the public int field of GeneratorMessages named
 * by the message's ID string, stores that value as the numeric message ID, and then passes the
 * message to the catalog localizer. Any other message type is rejected.
 */
package norvora.util.common.uim.exception.message;

import norvora.util.common.message.CatalogMessageLocalizer;
import norvora.util.common.message.LocalizedMessage;
import norvora.util.common.message.Message;
import norvora.util.common.message.MessageException;
import norvora.util.common.message.generated.GeneratorMessages;

import java.util.Locale;

/**
 * The UIMValidationMessageLocalizer class.
 */
public class UIMValidationMessageLocalizer
  extends CatalogMessageLocalizer {

  /**
   * Creates a new <code>UIMValidationMessageLocalizer</code>.
   *
   * @param catalog
   *          Message catalog name.
   */
  public UIMValidationMessageLocalizer(String catalog) {
    super(catalog);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public LocalizedMessage localizeMessage(Message msg, Locale locale)
    throws MessageException {

    if (msg instanceof UIMValidationMessage) {
      try {
        // Resolve the message ID from the named field of GeneratorMessages
        ((UIMValidationMessage) msg).setMessageID(GeneratorMessages.class
          .getField(((UIMValidationMessage) msg).getMessageIDString())
          .getInt(GeneratorMessages.class));
        return super.localizeMessage(msg, locale);

      } catch (Exception e) {

        // A missing or non-int field, a null ID string, and catalog lookup failures all end up
        // here as a single MessageException carrying the cause's text.
        throw new MessageException(
          -131009, e.toString());
      }
    }

    throw new MessageException(-131007,
      String.valueOf(msg.getMessageID()));
  }
}
