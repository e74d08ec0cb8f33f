package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A record to hold the details of a JMS DB Lite message
 */
public final class JMSLiteMessageDtls extends
  Struct<JMSLiteMessageDtls> {
  /**
   * The first two fields, dbToJmsIndicator and liteMessageID, are exactly JMSLiteMessageKey's
   * fields. jmsCorrelationID reuses the JMS_MESSAGE_ID domain and jmsReplyTo reuses the
   * JMS_DESTINATION domain, so each shares its type with the message ID or the destination. Some
   * defaults deserve attention. jmsDeliveryMode defaults to 0, which matches neither DeliveryMode
   * constant (1 or 2). jmsPriority defaults to 0, the lowest of 0 to 9. jmsExpiration defaults to
   * 0, which by its own comment means never expires. jmsTimestamp is a long, and the booleans
   * default to false. Properties and body are each held as a single string.
   */
  private static final long serialVersionUID = -956094303L;

  /**
   * Turns on or off DB-to-JMSLite
   */
  @DomainDefinitionAnnotation(
    main = "DB_TO_JMS_LITE_INDICATOR",
    mandatory = false,
    base = "BOOLEAN_TYPE"
  )
  public boolean dbToJmsIndicator = false;

  /**
   * Unique identifier for the row
   */
  @DomainDefinitionAnnotation(
    main = "JMS_LITE_MESSAGE_ID",
    mandatory = false,
    base = "JMS_LITE_MESSAGE_ID"
  )
  public long liteMessageID = 0L;

  /**
   * The type of JMS message, e.g. MapMessage, TextMessage, etc
   */
  @DomainDefinitionAnnotation(
    main = "JMS_LITE_MESSAGE_TYPE",
    mandatory = false,
    base = "JMS_LITE_MESSAGE_TYPE"
  )
  public String liteMessageType = "";

  /**
   * A valid JMS Destination, queue or topic
   */
  @DomainDefinitionAnnotation(
    main = "JMS_DESTINATION",
    mandatory = false,
    base = "JMS_DESTINATION"
  )
  public String jmsDestination = "";

  /**
   * The JMS Delivery Mode value, e.g. DeliveryMode.NON_PERSISTENT (1) or
   * DeliveryMode.PERSISTENT (2)
   */
  @DomainDefinitionAnnotation(
    main = "JMS_DELIVERY_MODE",
    mandatory = false,
    base = "JMS_DELIVERY_MODE"
  )
  public int jmsDeliveryMode = 0;

  /**
   * The JMS expiration for the message. Zero specifies never expires
   */
  @DomainDefinitionAnnotation(
    main = "JMS_EXPIRATION",
    mandatory = false,
    base = "JMS_EXPIRATION"
  )
  public long jmsExpiration = 0L;

  /**
   * The JMS priority value for the message. 0 is the lowest, 9 is the highest
   */
  @DomainDefinitionAnnotation(
    main = "JMS_PRIORITY",
    mandatory = false,
    base = "JMS_PRIORITY"
  )
  public int jmsPriority = 0;

  /**
   * The message identifier
   */
  @DomainDefinitionAnnotation(
    main = "JMS_MESSAGE_ID",
    mandatory = false,
    base = "JMS_MESSAGE_ID"
  )
  public String jmsMessageID = "";

  /**
   * The JMS timestamp for the message
   */
  @DomainDefinitionAnnotation(
    main = "JMS_TIMESTAMP",
    mandatory = false,
    base = "JMS_TIMESTAMP"
  )
  public long jmsTimestamp = 0L;

  /**
   * The JMS correlation identifier
   */
  @DomainDefinitionAnnotation(
    main = "JMS_MESSAGE_ID",
    mandatory = false,
    base = "JMS_MESSAGE_ID"
  )
  public String jmsCorrelationID = "";

  /**
   * The JMS reply to Destination
   */
  @DomainDefinitionAnnotation(
    main = "JMS_DESTINATION",
    mandatory = false,
    base = "JMS_DESTINATION"
  )
  public String jmsReplyTo = "";

  /**
   * The JMS message type
   */
  @DomainDefinitionAnnotation(
    main = "JMS_TYPE",
    mandatory = false,
    base = "JMS_TYPE"
  )
  public String jmsType = "";

  /**
   * Determines whether the message is a redelivered copy
   */
  @DomainDefinitionAnnotation(
    main = "JMS_REDELIVERED",
    mandatory = false,
    base = "JMS_REDELIVERED"
  )
  public boolean jmsRedelivered = false;

  /**
   * JMS message properties, e.g. user defined property names and values
   */
  @DomainDefinitionAnnotation(
    main = "JMS_MESSAGE_PROPERTIES",
    mandatory = false,
    base = "JMS_MESSAGE_PROPERTIES"
  )
  public String properties = "";

  /**
   * JMS message body text, if applicable
   */
  @DomainDefinitionAnnotation(
    main = "JMS_MESSAGE_BODY",
    mandatory = false,
    base = "JMS_MESSAGE_BODY"
  )
  public String body = "";
}
