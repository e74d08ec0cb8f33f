/*
 * Holds one security function paired with a sid name, with the function's enabled flag and two
 * package names, as public mutable fields; every field carries a non-mandatory domain annotation
 * and starts empty or false, never null.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure which matches the format of
 * the security function and sid name assigned to that function
 */
public final class FidSidFunctionIdentifierDtls extends Struct<FidSidFunctionIdentifierDtls> {
  
  @DomainDefinitionAnnotation(main="SEC_SID_NAME", mandatory=false, base="SEC_SID_NAME")
  public String sidName = "";
  
  @DomainDefinitionAnnotation(main="SEC_FID_NAME", mandatory=false, base="SEC_FID_NAME")
  public String fidName = "";
  
  /**
   * A new instance reads as disabled until a caller sets this.
   */
  @DomainDefinitionAnnotation(main="BOOLEAN_TYPE", mandatory=false, base="BOOLEAN_TYPE")
  public boolean fidEnabled = false;

  @DomainDefinitionAnnotation(main="SEC_CODE_PACKAGE", mandatory=false, base="SEC_CODE_PACKAGE")
  public String codePackage = "";
  
  @DomainDefinitionAnnotation(main="SEC_PROJECT_PACKAGE", mandatory=false, base="SEC_PROJECT_PACKAGE")
  public String projectPackage = "";  
  
  private static final long serialVersionUID = -747384070L;  
}
