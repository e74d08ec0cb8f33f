package norvora.util.common.message;

import java.io.Serializable;

/**
 * Default implementation of a message with a custom message ID, for messages
 * from components other than the jDE.
 * <p>
 * This message class provides the message catalog name and the custom message
 * ID string for identifying the text template of a message in that catalog.
 * Where used with {@link CustomMessageLocalizer}, the message text for any
 * particular message will be taken from the catalogue consistent with the
 * locale of the user.
 * 
 */
public class DefaultCustomMessage extends DefaultMessage implements CustomMessage, 
  Serializable {

  /**
   * Serial ID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Message catalog name.
   */
  private String catalogName;

  /**
   * Message ID string.
   */
  private String messageIDString;

  /**
   * Constructs the message.
   */
  protected DefaultCustomMessage() {

  }

  /**
   * Constructs the message with catalogue and ID string.
   * 
   * @param theCatalogName
   *        Catalog name
   * @param thaMessageIDString
   *        Message ID string
   */
  public DefaultCustomMessage(String theCatalogName,
    String thaMessageIDString) {

    // A null arguments array becomes the shared empty array in setArguments. The numeric message
    // ID stays 0.
    this(theCatalogName, thaMessageIDString, null);
  }

  /**
   * Constructs the message.
   * 
   * @param theCatalogName
   *        Catalog name
   * @param theMessageIDString
   *        Message ID string
   * @param theArguments
   *        Arguments array
   */
  public DefaultCustomMessage(String theCatalogName,
    String theMessageIDString, String[] theArguments) {

    // The catalog name and ID string identify the template; CustomMessageLocalizer looks messages
    // up by these two values.
    setCatalogName(theCatalogName);
    setMessageIDString(theMessageIDString);
    setArguments(theArguments);
  }

  /**
   * Constructs the message, setting the message ID.
   * 
   * @param messageID
   *        Message ID
   */
  protected DefaultCustomMessage(int messageID) {

    // These constructors leave the catalog name and ID string null; subclasses set them afterwards
    // where needed.
    super(messageID);
  }

  /**
   * Constructs the message, setting the message ID and arguments.
   * 
   * @param messageID
   *        Message ID
   * @param arguments
   *        Arguments array
   */
  protected DefaultCustomMessage(int messageID, String[] arguments) {

    super(messageID, arguments);
  }

  /**
   * Returns the catalog name.
   * 
   * @return The catalog name
   */
  public String getCatalogName() {

    return catalogName;
  }

  /**
   * Sets the catalog Name.
   * 
   * @param theCatalogName
   *        The catalog Name
   */
  protected void setCatalogName(String theCatalogName) {

    this.catalogName = theCatalogName;
  }

  /**
   * Returns the message ID string.
   * 
   * @return The message ID string
   * 
   */
  public String getMessageIDString() {

    return messageIDString;
  }

  /**
   * Sets the message ID string.
   * 
   * @param theMessageIDString
   *        The message ID string
   */
  protected void setMessageIDString(String theMessageIDString) {

    this.messageIDString = theMessageIDString;
  }

}
