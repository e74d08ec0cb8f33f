package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key used to identify a single user in the system
 */
public final class ExtendedUsersInfoKey extends
    Struct<ExtendedUsersInfoKey> {

  private static final long serialVersionUID = -1726826593L;

  /**
   * userName is the single key field. It starts empty, not null.
   */
  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
  public String userName = "";

}
