/*
 * Pairs a security group name with a SID name, plus the SID type and two package names, all
 * strings that start empty. ExtendedSidDetails has the same shape, with a role name in place of
 * the group name.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Extended security details related to group and sid
 */
public final class ExtendedGroupSidDetails extends
    Struct<ExtendedGroupSidDetails> {

  /**
   * Same number as ExtendedSidDetails; if instances are serialized, Java checks it per class, so
   * the two do not clash.
   */
  private static final long serialVersionUID = -781234454L;

  @DomainDefinitionAnnotation(main = "SEC_GROUP_NAME", mandatory = false, base = "SEC_NAME_BASE")
  public String groupName = "";

  @DomainDefinitionAnnotation(main = "SEC_SID_NAME", mandatory = false, base = "SEC_SID_NAME")
  public String sidName = "";

  @DomainDefinitionAnnotation(main = "SEC_SID_TYPE", mandatory = false, base = "SEC_SID_TYPE")
  public String sidType = "";

  @DomainDefinitionAnnotation(main = "SEC_CODE_PACKAGE", mandatory = false, base = "SEC_CODE_PACKAGE")
  public String codePackage = "";

  @DomainDefinitionAnnotation(main = "SEC_PROJECT_PACKAGE", mandatory = false, base = "SEC_PROJECT_PACKAGE")
  public String projectPackage = "";
}
