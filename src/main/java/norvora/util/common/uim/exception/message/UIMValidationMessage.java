package norvora.util.common.uim.exception.message;

import norvora.util.common.message.MessageException;
import norvora.util.common.message.PackedMessage;
import norvora.util.common.util.MessageUtil;
import norvora.util.common.util.xml.JDELocator;

import java.util.ArrayList;
import java.util.List;

/**
 * The UIMValidationMessage class
 */
public class UIMValidationMessage
  extends PackedMessage {

  private static final long serialVersionUID = 1L;

  private JDELocator        locator;

  /**
   * Creates a new <code>UIMValidationMessage</code>.
   *
   * @param packed The packed message.
   *
   * @throws MessageException if the message's format is not correct.
   */
  public UIMValidationMessage(String packed) throws MessageException {
    super(packed);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void parseMessage(String packedMessage) throws MessageException {
    // Seven details are read by position: the severity, five locator fields, then the message ID
    // string. If unpacking yields fewer than seven, get() throws, and that is reported as the same
    // format error -131008.
    List<String> details = new ArrayList<String>(7);
    List<String> properties = new ArrayList<String>();

    try {
      MessageUtil.unpackMessage(packedMessage, details, properties);
      setSeverity(details.get(0));
      // The first locator argument is always null here. Details 1 to 5 fill the remaining
      // arguments in order.
      setLocator(new JDELocator(null, details.get(1), details.get(2), details
        .get(3), details.get(4), details.get(5)));
      setMessageIDString(details.get(6));
      if (properties.isEmpty())
        setArguments(NO_ARGUMENTS);
      else
        setArguments(properties.toArray(new String[properties.size()]));
    } catch (Exception e) {
      throw new MessageException(-131008,
        packedMessage, e);
    }
    // This check runs only after unpacking succeeds. A null or empty ID is a format error with no
    // cause attached.
    if (getMessageIDString() == null || getMessageIDString().equals("")) {
      throw new MessageException(-131008,
        packedMessage);
    }
  }

  /**
   * The locator of the UIM element that caused the validation message to be
   * generated.
   *
   * @return The locator.
   */
  public JDELocator getLocator() {
    return locator;
  }

  /**
   * Set the locator.
   *
   * @param jdeLocator
   *          The JDELocator.
   */
  protected void setLocator(JDELocator jdeLocator) {
    this.locator = jdeLocator;
  }
}
