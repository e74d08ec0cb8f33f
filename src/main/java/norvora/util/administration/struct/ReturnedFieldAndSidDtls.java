/*
 * Pairs a field name with a SID name as one Struct, each in its own annotated domain, with both
 * starting as empty strings.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ReturnedFieldAndSidDtls extends Struct<ReturnedFieldAndSidDtls> {
  
  @DomainDefinitionAnnotation(main = "SEC_FIELD_NAME", mandatory = false, base = "SEC_FIELD_NAME")
  public String fieldName = "";
  
  @DomainDefinitionAnnotation(main = "SEC_SID_NAME", mandatory = false, base = "SEC_SID_NAME")
  public String sidName = "";
  private static final long serialVersionUID = -552084634L;
};
