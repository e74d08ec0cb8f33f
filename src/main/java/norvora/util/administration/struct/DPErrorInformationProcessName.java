package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the DPErrorInformation process name.<p/>
 */
public final class DPErrorInformationProcessName extends Struct<DPErrorInformationProcessName> {

  /**
   * The process name of the DPErrorInformation.
   */

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME",mandatory=false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * processName starts empty, not null. Serialization compares this value when reading a stream
   * back.
   */
  private static final long serialVersionUID = -1726826593L;
}
