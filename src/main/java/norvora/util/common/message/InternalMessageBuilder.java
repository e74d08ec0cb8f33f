package norvora.util.common.message;

import java.io.Serializable;

/**
 * Internal message builder for any exceptions that do not have their own
 * message builder associated with them.
 * 
 */
class InternalMessageBuilder implements MessageBuilder, Serializable {

  /**
   * Builds the message by appending the first argument to the message text.
   * 
   * @param inputMessage Message object.
   * @return The message with the first argument appended.
   * @throws MessageException If there is a formatting problem.
   */
  public LocalizedMessage substituteArguments(LocalizedMessage inputMessage)
    throws MessageException {

    // With no usable first argument the message is returned unchanged, and a null message is
    // returned as null.
    if (inputMessage == null || inputMessage.getArguments() == null
      || inputMessage.getArguments().length == 0
      || inputMessage.getArguments()[0] == null) {

      return inputMessage;
    }

    String messageString;

    if (inputMessage.getMessage() == null) {
      messageString = inputMessage.getArguments()[0];
    } else {
      // Only the first argument is used and no % markers are parsed. For example, "Catalog not
      // found" with ["app_fr"] gives "Catalog not found app_fr".
      messageString =
        inputMessage.getMessage() + " " + inputMessage.getArguments()[0];
    }

    return new DefaultLocalizedMessage(inputMessage, messageString);
  }

  /**
   * Generic method for checking the type of the builder.
   * 
   * @return a boolean
   */
  public boolean isUseTempMarker() {
    // Temp markers are never placed, and the setter ignores its value.
    return false;
  }

  /**
   * Generic method for setting the type of the builder.
   * 
   * @param useTempMarker the tempMarker to set
   */
  public void setUseTempMarker(boolean useTempMarker) {

  }

}
