/*
 * Carries just the userName field of ExtendedUsersInfoDtls, with the same name and SEC_USERNAME
 * domain, and starts as an empty string.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Struct used by extended security components and subcomponents
 */
public final class ExtendedUsersInfoUserNameDtlsStruct extends
    Struct<ExtendedUsersInfoUserNameDtlsStruct> {

  private static final long serialVersionUID = -1726826593L;

  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
  public String userName = "";
}
