package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents a name of a user.
 */
public final class ExtendedUsersInfoUserName extends Struct<ExtendedUsersInfoUserName> {

  /**
   * The name of the user.
   */
  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory=false, base ="SEC_USERNAME")
  public String userName = "";

  /**
   * userName starts empty, not null. Serialization compares this value when reading a stream back.
   */
  private static final long serialVersionUID = -1726826593L;
}
