package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Very simple wrapper used to allow reading of the DB-to-JMS indicator.
 */
public final class DBToJmsIndicatorWrapper extends
  Struct<DBToJmsIndicatorWrapper> {
  /**
   * This record reads the one indicator flag. It has main domain DB_TO_JMS_LITE_INDICATOR on base
   * BOOLEAN_TYPE and defaults to false.
   */
  private static final long serialVersionUID = -1970960280L;

  /**
   * Turns on or off DB-to-JMSLite
   */
  @DomainDefinitionAnnotation(
    main = "DB_TO_JMS_LITE_INDICATOR",
    mandatory = false,
    base = "BOOLEAN_TYPE"
  )
  public boolean dbToJmsIndicator = false;
}
