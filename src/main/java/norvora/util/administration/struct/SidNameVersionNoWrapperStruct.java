/*
 * Pairs a SID name with a version number in one Struct, with the name starting empty and the
 * version at 0.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class SidNameVersionNoWrapperStruct extends Struct<SidNameVersionNoWrapperStruct> {
  
  @DomainDefinitionAnnotation(main = "SEC_SID_NAME", mandatory = false, base = "SEC_SID_NAME")
  public String sidName = "";
  
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;
  private static final long serialVersionUID = -1172083502L;
};
