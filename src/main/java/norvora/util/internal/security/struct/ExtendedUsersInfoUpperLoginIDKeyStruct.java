/*
 * Carries just the upperLoginID field of ExtendedUsersInfoDtls, with the same name and domain; no
 * code here changes case, so the value is used exactly as the caller sets it.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Struct used by extended security components and subcomponents
 */
public final class ExtendedUsersInfoUpperLoginIDKeyStruct extends
    Struct<ExtendedUsersInfoUpperLoginIDKeyStruct> {

  private static final long serialVersionUID = -1726826593L;

  @DomainDefinitionAnnotation(main = "SEC_LOGINID", mandatory = false, base = "SEC_LOGINID")
  public String upperLoginID = "";
}
