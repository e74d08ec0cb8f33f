package norvora.util.common.message;

import norvora.util.common.util.MessageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Maintenance class for parsing packed messages.
 * 
 */
public class PackedMessage extends DefaultCustomMessage implements Serializable {

  /**
   * Serial ID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * JSP field name.
   */
  private String fieldName;

  /**
   * Constructor.
   * 
   * @param packedMessage
   *        The packedMessage with the messageID and arguments
   * @throws MessageException
   *         Top level exception if something goes wrong with parsing the
   *         packed stringd
   */
  public PackedMessage(String packedMessage) throws MessageException {

    // The numeric message ID is never set and stays 0, so lookups go by catalog name and ID
    // string.
    parseMessage(packedMessage);
  }

  /**
   * Internal method to parse the message details out of the packed string.
   * 
   * @param packedMessage
   *        The packedMessage
   * @throws MessageException
   *         Top level exception if something goes wrong with parsing the
   *         packed stringd
   */
  protected void parseMessage(final String packedMessage)
    throws MessageException {

    final List<String> details = new ArrayList<String>(4);
    final List<String> arguments = new ArrayList<String>();

    try {

      MessageUtil.unpackMessage(packedMessage, details, arguments);

      // Details come in a fixed order: severity, field name, catalog name, ID string. Fewer than
      // four raise IndexOutOfBoundsException, which is caught below as -130000.
      this.setSeverity(details.get(0));
      this.setFieldName(details.get(1));
      this.setCatalogName(details.get(2));
      this.setMessageIDString(details.get(3));

      if (arguments.isEmpty()) {
        this.setArguments(NO_ARGUMENTS);
      } else {
        this.setArguments((String[]) arguments.toArray(new String[arguments
          .size()]));
      }
    } catch (Exception ex) {
      // Any failure, including one inside unpackMessage, is reported as -130000 with the packed
      // text and without the original cause.
      throw new MessageException(-130000, packedMessage);
    }

    // An empty or missing catalog name or ID string is also rejected, since the message cannot be
    // looked up without both.
    if (this.getCatalogName() == null || this.getCatalogName().equals("")
      || this.getMessageIDString() == null
      || this.getMessageIDString().equals("")) {

      throw new MessageException(-130000, packedMessage);
    }
  }

  /**
   * Returns the field name.
   * 
   * @return fieldName field Name.
   */
  public String getFieldName() {

    return fieldName;
  }

  /**
   * Sets the field name.
   * 
   * @param fieldName
   *        The field name
   */
  public void setFieldName(String fieldName) {

    this.fieldName = fieldName;
  }

}
