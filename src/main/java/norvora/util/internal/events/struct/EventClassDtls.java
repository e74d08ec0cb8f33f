package norvora.util.internal.events.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of an event class.
 */
public final class EventClassDtls extends
  Struct<EventClassDtls> {
  /**
   * This record is EventClassKey's single field plus a version number. The name defaults to an
   * empty string and the version to 0.
   */
  private static final long serialVersionUID = -1172083502L;

  /**
   * Name of the Event Class
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_CLASS",
    mandatory = false,
    base = "EVENT_CLASS"
  )
  public String eventClass = "";

  /**
   * Version number
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NO",
    mandatory = false,
    base = "VERSION_NO"
  )
  public int versionNo = 0;
}
