/*
 * Describes one security role by name, ID and version number, as a Struct with domain-annotated
 * fields.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This class holds details of a single Security Role element.
 */
public final class SecurityRoleDetails extends Struct<SecurityRoleDetails> {
  
  /**
   * Name and ID both rest on the SEC_NAME_BASE base domain, as they do in SecurityGroupDetails.
   */
  @DomainDefinitionAnnotation(main = "SEC_ROLE_NAME", mandatory = false, base = "SEC_NAME_BASE")
  public String roleName = "";
  
  @DomainDefinitionAnnotation(main = "SEC_ROLE_ID", mandatory = false, base = "SEC_NAME_BASE")
  public String roleID = "";
  
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * Serialization entry
   */
  private static final long serialVersionUID = -1189808913L;
};
