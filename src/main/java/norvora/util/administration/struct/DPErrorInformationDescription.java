/*
 * Holds one error description string in a Struct, typed by the DP_EXCEPTION_DESC_OVERFLOW domain,
 * marked optional and empty until a caller sets it.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the DPErrorInformation description.<p/>
 */
public final class DPErrorInformationDescription extends Struct<DPErrorInformationDescription> {

  /**
   * The error description.
   */

  @DomainDefinitionAnnotation(main = "DP_EXCEPTION_DESC_OVERFLOW",mandatory=false, base = "DP_EXCEPTION_DESC_OVERFLOW")
  public String errorDesc = "";

  private static final long serialVersionUID = -1726826593L;
}
