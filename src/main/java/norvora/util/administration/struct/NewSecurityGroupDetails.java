package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** This structure holds the details of a new Security Group. This
 * structure excludes the securityGroupID. */

public final class NewSecurityGroupDetails extends Struct<NewSecurityGroupDetails> {

  /** The name of the security group */

  @DomainDefinitionAnnotation(main = "SEC_GROUP_NAME", mandatory = false, base = "SEC_NAME_BASE")
  public String groupName = "";
  /** The description of the security group */

  @DomainDefinitionAnnotation(main = "SEC_GROUP_DESCRIPTION", mandatory = false, base = "SEC_DESCRIPTION_BASE")
  public String description = "";
  /** The version Number of the Security Group */

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * Changing this value stops Java serialization from reading streams written with the old value.
   */
  private static final long serialVersionUID = -1189808913L;


  /**
   * Leaves groupName and description empty and versionNo at 0; no field is marked mandatory.
   */
  public NewSecurityGroupDetails() {}

}
