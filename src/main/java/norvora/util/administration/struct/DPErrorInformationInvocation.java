package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the DPErrorInformation invocation.<p/>
 */
public final class DPErrorInformationInvocation extends Struct<DPErrorInformationInvocation> {

  /**
   * The invocation time of the DPErrorInformation.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory=false, base = "LA_DATETIME")
  public DateTime invocationTime = DateTime.kZeroDateTime;

  /**
   * invocationTime starts at DateTime.kZeroDateTime, not null. Serialization compares this value
   * when reading a stream back.
   */
  private static final long serialVersionUID = -1672866949L;
}
