package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents a login ID of a user.
 *
 */
public final class ExtendedUsersInfoLoginID extends Struct<ExtendedUsersInfoLoginID> {

  /**
   * The login ID of the user.
   */
  @DomainDefinitionAnnotation(main = "SEC_LOGINID", mandatory=false, base ="SEC_LOGINID")
  public String loginID = "";

  /**
   * loginID starts empty, not null. Serialization compares this value when reading a stream back.
   */
  private static final long serialVersionUID = -1726826593L;
}
