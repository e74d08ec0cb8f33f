/*
 * Wraps just a SID name, in the SEC_SID_NAME domain, as a Struct whose field starts as an empty
 * string.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class SidWrapperStruct extends Struct<SidWrapperStruct> {
  
  @DomainDefinitionAnnotation(main = "SEC_SID_NAME", mandatory = false, base = "SEC_SID_NAME")
  public String sidName = "";
  private static final long serialVersionUID = -1726826593L;
};
