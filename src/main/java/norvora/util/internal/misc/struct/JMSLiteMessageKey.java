package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A record to hold the key of a JMS DB Lite message
 */
public final class JMSLiteMessageKey extends
  Struct<JMSLiteMessageKey> {
  /**
   * The key has two parts, the indicator flag and the row ID. Two rows with the same liteMessageID
   * but different indicator values therefore have distinct keys.
   */
  private static final long serialVersionUID = 1639594636L;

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
}
