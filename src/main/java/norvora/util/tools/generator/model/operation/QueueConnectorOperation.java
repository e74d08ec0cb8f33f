package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLModel;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLStructClass;

/**
 * General Operation that is used for the purpose of supporting QConnectors.
 * <p>
 * This class forms part of the Queue Connector generation utility. But the
 * connector utility does not run as part of the Break-Up generation phase. This
 * class is treated much like other UML operations first to be parsed and then to
 * be used later in the generation process of the connector framework.
 */
public class QueueConnectorOperation extends UMLOperationExt {

  /**
   * Constant for using JMS bytes message type.
   */
  public static final int kBytesMessage = 0;

  /**
   * Constant for using JMS text message type.
   */
  public static final int kTextMessage = 1;

  /**
   * Constant for using JMS TextMessage as the outgoing message type.
   */
  private static final String kOptionValueTextMessage = "TextMessage";

  /**
   * Constant for using JMS BytesMessage as the outgoing message type.
   */
  private static final String kOptionValueBytesMessage = "BytesMessage";

  /**
   * Default transmit queue jndi name used if not provided as an operation option.
   */
  private static String stDefaultOptionTransmitQueueJNDIName = "";
  
  /**
   * Default reply queue jndi name used if not provided as an operation option.
   */
  private static String stDefaultOptionReplyQueueJNDIName = "";
  
  /**
   * Default reply message timeout used if not provided as an operation option.
   */
  private static int stDefaultOptionReplyMessageTimeout = 30;

  /**
   * This class is generated for a JMS recipient or not.
   */
  private static boolean stDefaultOptionIsJMSRecipient = false;

  /**
   * Default queue connection factory jndi name used if not provided as an
   * operation option.
   */
  private static String stDefaultOptionQConnectionFactoryJNDIName = "";

  /**
   * Default value for the setting is XA transactional. Default behaviour is NOT
   * XA transactional for the servce.
   */
  private static boolean stDefaultOptionIsXATransactional = false;

  /**
   * Default message type.
   */
  private static int stDefaultOptionMessageType = kBytesMessage;
  
  /**
   * Default name of character set to be used when converting to and 
   * from bytes if this is specified as a method parameter or return type
   */
  private static String stDefaultOptionCharsetName = null;


  // instance variables
  /**
   * Holds the transmitqueuejndiname option.
   */
  private String optionTransmitQueueJNDIName =
    stDefaultOptionTransmitQueueJNDIName;

  /**
   * Holds the replyqueuejndiname option.
   */
  private String optionReplyQueueJNDIName =
    stDefaultOptionReplyQueueJNDIName;

  /**
   * Holds the replyMessageTimeout option.
   */
  private int optionReplyMessageTimeout =
    stDefaultOptionReplyMessageTimeout;

  /**
   * Holds the qconnectionfactoryjndiname option.
   */
  private String optionQConnectionFactoryJNDIName =
    stDefaultOptionQConnectionFactoryJNDIName;

  /**
   * Holds the isxatransactional option.
   */
  private boolean optionIsXATransactional =
    stDefaultOptionIsXATransactional;

  /**
   * Holds the messagetype option.
   */
  private int optionMessageType =
    stDefaultOptionMessageType;

  /**
   * Holds the charsetname option.
   */
  private String optionCharsetName =
    stDefaultOptionCharsetName;

  /**
   * Constructor for QueueConnectorOperation
   *
   * @param operName
   *          the name of the operation
   * @param operStereotype
   *          the stereotype of the operation
   * @param documentation
   *          the doc comment for the operation
   * @param operType
   *          the return type of the operation
   * @param opVisibility
   *          the visibility of the operation
   * @param operParentClass
   *          the parent class of the operation
   * @param annotation
   *          the annotation from the uml - if not set then this is null
   * @throws GeneratorException
   *           if an error occurs
   */
  public QueueConnectorOperation(final String operName,
    final String operStereotype,
    final String documentation, final String operType,
    final OperationVisibility opVisibility,
    final UMLClass operParentClass, final String annotation)
    throws GeneratorException {

    // Instance field initialisers run only after this super call returns, so each option field
    // copies the static default current at that moment. Changing a default later does not affect
    // operations already built.
    super(operName, operStereotype, documentation, operType, opVisibility,
      operParentClass, annotation);
  }

  /**
   * Set the option values for one option - used by both Operations and Classes
   *
   * @param optionName
   *          the name of the option
   * @param optionValue
   *          the name of the value
   * @exception GeneratorException
   *              if an error occurs setting the value
   */
  public void setOneOption(final String optionName,
    final String optionValue)
    throws GeneratorException {

    // Option names are matched case-sensitively, and only the messagetype value is compared
    // ignoring case. Unrecognised names fall through to the superclass.
    if (optionName.equals("qconnectionfactoryjndiname")) {

      // JNDI names are stored exactly as given, including empty strings, with no lookup or format
      // check.
      optionQConnectionFactoryJNDIName = optionValue;

    } else if (optionName.equals("replymessagetimeout")) {

      // Parsing the value, and reporting one that is not numeric, are left to optionToInteger.
      optionReplyMessageTimeout = optionToInteger(getParentClass(), this,
        optionName, optionValue);

    } else if (optionName.equals("replyqueuejndiname")) {

      optionReplyQueueJNDIName = optionValue;

    } else if (optionName.equals("transmitqueuejndiname")) {

      optionTransmitQueueJNDIName = optionValue;

    } else if (optionName.equals("isxatransactional")) {

      optionIsXATransactional = optionToBoolean(getParentClass(), this,
        optionName, optionValue);

    } else if (optionName.equals("messagetype")) {

      // Any case is accepted, so "bytesmessage" and "BYTESMESSAGE" both select kBytesMessage.
      if (optionValue.equalsIgnoreCase(kOptionValueBytesMessage)) {

        setOptionMessageType(kBytesMessage);

      } else if (optionValue.equalsIgnoreCase(kOptionValueTextMessage)) {

        setOptionMessageType(kTextMessage);

      } else {
        // Any other value is reported with message 30050 and is also handed to the superclass. The
        // message type stays whatever it was.
        MsgFactory.msg(30050).arg(optionName).arg(getName()).arg(optionValue)
          .report();
        super.setOneOption(optionName, optionValue);
      }
    } else if (optionName.equals("charsetname")) {

      // The charset name is stored unchecked. A null value means no charset was given.
      setOptionCharsetName(optionValue);

    } else {
      super.setOneOption(optionName, optionValue);
    }
  }

  /**
   * Checks that the parameter and return types of the Operation are valid for the
   * type of service being generated.
   * If a return type (not void) or a parameter type is not in the list of
   * acceptable types then an
   * exception is thrown
   *
   * @return returns true if all the parameters are valid, false otherwise
   * @throws GeneratorException
   * if an error occurs.
   */
  public boolean assertValidParams() throws GeneratorException {

    // If the superclass fails, the method returns at once, so the struct checks below are skipped
    // and their messages are never reported.
    if (!super.assertValidParams()) {

      return false;
    }

    UMLModel model = UMLModelExt.getDefaultModel();

    boolean result = true;
    UMLClass returnType = getTypeClass();

    // A null type class skips the return-type check.
    if (null != returnType) {

      if (!(returnType instanceof UMLStructClass)) {

        // A non-struct return type produces message 31080 but does not make the result false.
        MsgFactory.msg(31080).arg(returnType.getFullName())
          .arg(getParentClassName()).arg(getName()).report();
      }
    }

    // check all the parameters are valid
    for (int i = 0; i < getParameters().size(); i++) {

      UMLParameter currentParam = (UMLParameter) getParameters().elementAt(i);

      // If the lookup yields null, the instanceof test below fails and the parameter is reported
      // like any non-struct type.
      UMLClass paramTypeClass = model.getClassByFullName(currentParam
        .getParameterFullTypeName());

      // check that the param is a struct type
      if (!(paramTypeClass instanceof UMLStructClass)) {

        MsgFactory.msg(30440).arg(currentParam.getName())
          .arg(getParentClassName()).arg(getName())
          .arg(currentParam.getParameterFullTypeName()).report();

        // The loop keeps going after a failure, so every invalid parameter is reported in one
        // pass.
        result = false;
      }
    }
    return result;
  }

  /**
   * Get the current transmitqueuejndiname option - used by Operations and
   * Classes
   *
   * @return the current transmitqueuejndiname option
   */
  public String getOptionTransmitQueueJNDIName() {

    return optionTransmitQueueJNDIName;
  }

  /**
   * Get the current replyqueuejndiname option - used by Operations and
   * Classes
   *
   * @return the current replyqueuejndiname option
   */
  public String getOptionReplyQueueJNDIName() {

    return optionReplyQueueJNDIName;
  }

  /**
   * Get the current replymessagetimeout option - used by Operations and
   * Classes
   *
   * @return the current replymessagetimeout option
   */
  public int getOptionReplyMessageTimeout() {

    return optionReplyMessageTimeout;
  }

  /**
   * Get the current qconnectionfactoryjndiname option - used by
   * Operations and Classes
   *
   * @return the current qconnectionfactoryjndiname option
   */
  public String getOptionQConnectionFactoryJNDIName() {

    return optionQConnectionFactoryJNDIName;
  }

  /**
   * Get the current isxatransactional option - used by Operations and
   * Classes
   *
   * @return the current isxatransactional option
   */
  public boolean getOptionIsXATransactional() {

    return optionIsXATransactional;
  }
  
  /**
   * Get the current charsetname option - used by Operations and
   * Classes
   *
   * @return the current charsetname option
   */
  public String getOptionCharsetName() {

    // This can be null when neither a default nor an option supplied a charset.
    return optionCharsetName;
  }
  
  /**
   * Get the current message type option
   * @return the message type
   */
  public int getOptionMessageType() {

    return optionMessageType;
  }
  
  /**
   * Sets the default transmit queue jndi name option - used by operations and classes.
   *
   * @param transmitQueueJNDIName
   * the transmit queue jndi name to set as the default value.
   */
  public static void setOptionDefaultTransmitQueueJNDIName(String transmitQueueJNDIName) {

    // Static defaults are shared by all instances and reach only operations constructed after the
    // call.
    stDefaultOptionTransmitQueueJNDIName = transmitQueueJNDIName;
  }

  /**
   * Sets the default reply queue jndi name option - used by operations and classes.
   *
   * @param replyQueueJNDIName
   * the reply queue jndi name to set as the default value.
   */
  public static void setOptionDefaultReplyQueueJNDIName(String replyQueueJNDIName) {

    stDefaultOptionReplyQueueJNDIName = replyQueueJNDIName;
  }

  /**
   * Sets the default reply message timeout option - used by operations and classes.
   *
   * @param replyMessageTimeout
   * the reply message timeout to set as the default value.
   */
  public static void setOptionDefaultReplyMessageTimeout(int replyMessageTimeout) {

    // There is no range check, so zero or negative values are stored as given. The default stays
    // 30 when this is never called.
    stDefaultOptionReplyMessageTimeout = replyMessageTimeout;
  }
  
  /**
   * Sets if this is a JMS Recipient generated class.
   *
   * @param isJMSRecipient
   * if this is a JMS Recipient generated class.
   */
  public static void setOptionDefaultIsJMSRecipient(boolean isJMSRecipient) {

    // The JMS-recipient flag exists only as a static default, with no per-operation field or
    // setOneOption case.
    stDefaultOptionIsJMSRecipient = isJMSRecipient;
  }

  /**
   * Sets the default queue connection factory jndi name option - used by operations
   * and classes.
   *
   * @param qConnectionFactoryJNDIName
   * the queue connection factory jndi name to set as the default value.
   */
  public static void setOptionDefaultQConnectionFactoryJNDIName(String qConnectionFactoryJNDIName) {

    stDefaultOptionQConnectionFactoryJNDIName = qConnectionFactoryJNDIName;
  }

  /**
   * Sets if this service is transacting.
   *
   * @param isXATransactional
   * if this service is transacting or not.
   */
  public static void setOptionDefaultIsXATransactional(boolean isXATransactional) {

    stDefaultOptionIsXATransactional = isXATransactional;
  }
  
  /**
   * Sets the default charset name option - used by operations and classes.
   *
   * @param charsetName
   * the charset name to set as the default value.
   */
  public static void setOptionDefaultCharsetName(String charsetName) {

    stDefaultOptionCharsetName = charsetName;
  }

  /**
   * Sets the default message type - used by operations and classes.
   *
   * @param messageType
   * the default message type
   */
  public static void setOptionDefaultMessageType(int messageType) {

    // Any int is accepted here, while setOneOption only ever stores kBytesMessage (0) or
    // kTextMessage (1).
    stDefaultOptionMessageType = messageType;
  }

  /**
   * Get the default transmitqueuejndiname option - used by operations and classes.
   *
   * @return the default transmitqueuejndiname option
   */
  public static String getOptionDefaultTransmitQueueJNDIName() {

    return stDefaultOptionTransmitQueueJNDIName;
  }

  /**
   * Get the default replyqueuejndiname option - used by operations and classes.
   *
   * @return the default replyqueuejndiname option
   */
  public static String getOptionDefaultReplyQueueJNDIName() {

    return stDefaultOptionReplyQueueJNDIName;
  }

  /**
   * Get the default replyMessageTimeout option - used by operations and classes.
   *
   * @return the default replyMessageTimeout option
   */
  public static int getOptionDefaultReplyMessageTimeout() {

    return stDefaultOptionReplyMessageTimeout;
  }

  /**
   * Get the is JMS Recipient code generation unit or not.
   *
   * @return if this is a JMS Recipient generated class
   */
  public static boolean getOptionDefaultIsJMSRecipient() {

    return stDefaultOptionIsJMSRecipient;
  }
  
  /**
   * Get the default qconnectionfactoryjndiname option - used by operations
   * and classes.
   *
   * @return the default qconnectionfactoryjndiname option
   */
  public static String getOptionDefaultQConnectionFactoryJNDIName() {

    return stDefaultOptionQConnectionFactoryJNDIName;
  }

  /**
   * Get the is transacting or not.
   *
   * @return if this class is transacting or not
   */
  public static boolean getOptionDefaultIsXATransactional() {

    return stDefaultOptionIsXATransactional;
  }
  
  /**
   * Get the default charsetname option - used by operations and classes.
   *
   * @return the default charsetname option
   */
  public static String getOptionDefaultCharsetName() {

    // This returns null unless a default has been set, because the initial default is null.
    return stDefaultOptionCharsetName;
  }

  /**
   * Get the default message type option
   * @return default message type
   */
  public static int getOptionDefaultMessageType() {

    return stDefaultOptionMessageType;
  }

  /**
   * Sets the current replyqueuejndiname option - used by operations and
   * classes.
   *
   * @param replyQueueJNDIName
   * the replyqueuejndiname value to set as the current value.
   */
  public void setOptionReplyQueueJNDIName(String replyQueueJNDIName) {

    optionReplyQueueJNDIName = replyQueueJNDIName;
  }

  /**
   * Sets the current replyMessageTimeout option - used by operations and
   * classes.
   *
   * @param replyMessageTimeout
   * the replyMessageTimeout value to set as the current value.
   */
  public void setOptionReplyMessageTimeout(int replyMessageTimeout) {

    optionReplyMessageTimeout = replyMessageTimeout;
  }
  
  /**
   * Sets the current qconnectionfactoryjndiname option - used by operations and
   * classes.
   *
   * @param qConnectionFactoryJNDIName
   * the qconnectionfactoryjndiname value to set as the current value.
   */
  public void setOptionQConnectionFactoryJNDIName(
    final String qConnectionFactoryJNDIName) {

    optionQConnectionFactoryJNDIName = qConnectionFactoryJNDIName;
  }

  /**
   * Sets the current isxatransactional option - used by operations and
   * classes.
   *
   * @param isXATransactional
   * the isxatransactional value to set as the current value.
   */
  public void setOptionIsXATransactional(final boolean isXATransactional) {

    optionIsXATransactional = isXATransactional;
  }

  /**
   * Sets the current transmitqueuejndiname option - used by operations and
   * classes.
   *
   * @param transmitQueueJNDIName
   * the transmitqueuejndiname value to set as the current value.
   */
  public void setOptionTransmitQueueJNDIName(
    final String transmitQueueJNDIName) {

    optionTransmitQueueJNDIName = transmitQueueJNDIName;
  }

  /**
   * Sets the current charsetname option - used by operations and
   * classes.
   *
   * @param charsetname
   * the charsetname value to set as the current value.
   */
  public void setOptionCharsetName(final String charsetname) {

    optionCharsetName = charsetname;
  }
  
  /**
   * Set the current message type
   * @param messageType
   * JMS message type
   */
  public void setOptionMessageType(final int messageType) {

    // Any int is accepted here, unlike setOneOption, which stores only the two message-type
    // constants.
    optionMessageType = messageType;
  }
}
