/*
 * Identifies a user by the pair of login ID and user name, both strings with the same names and
 * domains as the matching fields of ExtendedUsersInfoDtls.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Struct used by extended security components and subcomponents
 */
public final class ExtendedUsersInfoKeyStruct1 extends
    Struct<ExtendedUsersInfoKeyStruct1> {

  private static final long serialVersionUID = -552084634L;

  @DomainDefinitionAnnotation(main = "SEC_LOGINID", mandatory = false, base = "SEC_LOGINID")
  public String loginID = "";

  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
  public String userName = "";
}
