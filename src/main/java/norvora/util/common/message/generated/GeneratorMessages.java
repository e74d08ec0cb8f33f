package norvora.util.common.message.generated;

/**
 * Message Identifier interface for bundle: GeneratorMessages. This interface
 * is used to identify messages that the <code>Message</code> class can use.
 */
public interface GeneratorMessages {

  /** Transformation with stylesheet %1s failed */
  public static final int ERR_TRANSFORM_FAILED                           = -120152;

  /** Transformation with stylesheet %1s failed at line %2s, column %3s */
  public static final int ERR_TRANSFORM_FAILED_AT                        = -120153;

  /** Transformation failed: the page is not valid */
  public static final int ERR_TRANSFORM_VALIDATION_FAILED                = -120155;

  /** Transformation failed: a message could not be built */
  public static final int ERR_TRANSFORM_MESSAGE_FAILED                   = -120156;
}
