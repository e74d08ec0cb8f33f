package norvora.util.common.message;

/**
 * Message system interface for messages with custom message IDs, assignable to
 * messages originating from systems other than the jDE message system.
 * <p>
 * Message implementations that implement the CustomMessage interface provide
 * the message catalog name and the custom message ID string for identifying
 * the text template of a message in the catalog.
 * 
 */
public interface CustomMessage extends Message {

  /**
   * Returns the message ID string.
   * 
   * @return The message ID string
   */
  public String getMessageIDString();

  /**
   * Returns the message catalog name.
   * 
   * @return The message catalog name
   */
  public String getCatalogName();
}
