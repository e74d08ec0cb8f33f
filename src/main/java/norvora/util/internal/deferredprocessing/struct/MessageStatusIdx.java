package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Deferred Processing message status index record.
 */
public final class MessageStatusIdx extends
  Struct<MessageStatusIdx> {
  /**
   * The index holds only the status, which defaults to an empty string rather than null. Other
   * one-string structs use the same UID, which is harmless because the ID is checked per class.
   */
  private static final long serialVersionUID = -1726826593L;

  /**
   * The status of the message.
   */
  @DomainDefinitionAnnotation(
    main = "DP_MESSAGE_STATUS",
    mandatory = false,
    base = "DP_MESSAGE_STATUS"
  )
  public String status = "";
}
