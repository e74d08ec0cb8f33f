/*
 * Describes one security function: its name, whether it is enabled, a description and two package
 * names. Fields are public, optional by annotation and start empty or false, so a new instance
 * names no function and reads as disabled.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure which matches the format of
 * information about a security function identifier
 */
public final class FunctionIdentifierDtls extends Struct<FunctionIdentifierDtls> {
  
  @DomainDefinitionAnnotation(main="SEC_FID_NAME", mandatory=false, base="SEC_FID_NAME")
  public String fidName = "";
  
  @DomainDefinitionAnnotation(main="BOOLEAN_TYPE", mandatory=false, base="BOOLEAN_TYPE")
  public boolean fidEnabled = false;  
  
  /**
   * Base domain is the shared description one.
   */
  @DomainDefinitionAnnotation(main="SEC_FID_DESCRIPTION", mandatory=false, base="SEC_DESCRIPTION_BASE")
  public String description = "";
  
  @DomainDefinitionAnnotation(main="SEC_CODE_PACKAGE", mandatory=false, base="SEC_CODE_PACKAGE")
  public String codePackage = "";
  
  @DomainDefinitionAnnotation(main="SEC_PROJECT_PACKAGE", mandatory=false, base="SEC_PROJECT_PACKAGE")
  public String projectPackage = "";
  
  private static final long serialVersionUID = 524579245L;  
}
