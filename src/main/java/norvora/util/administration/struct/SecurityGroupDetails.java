/*
 * Describes one security group by ID, name, description and version number, as a Struct whose
 * fields are bound to domain definitions.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This class holds details of a single Security Group element.
 */
public final class SecurityGroupDetails extends Struct<SecurityGroupDetails> {
  
  /**
   * ID and name share the SEC_NAME_BASE base domain, though each has its own main domain.
   */
  @DomainDefinitionAnnotation(main = "SEC_GROUP_ID", mandatory = false, base = "SEC_NAME_BASE")
  public String groupID = "";
  
  @DomainDefinitionAnnotation(main = "SEC_GROUP_NAME", mandatory = false, base = "SEC_NAME_BASE")
  public String groupName = "";
  
  @DomainDefinitionAnnotation(main = "SEC_GROUP_DESCRIPTION", mandatory = false, base = "SEC_DESCRIPTION_BASE")
  public String description = "";
  
  /**
   * Version number starts at 0, and none of the fields is marked mandatory.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * Serialization entry
   */
  private static final long serialVersionUID = -1891831284L;
};
