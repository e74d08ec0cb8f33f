package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** 
 * This struct contains all details about the code table hierarchy.
 */
public final class CodeTableHierarchyDetails
  extends
    Struct<CodeTableHierarchyDetails> {

  /**
   * codetable uses the CT_CODE domain while hierarchyName uses CT_NAME. Defaults are empty strings
   * and version 0.
   */
  public CodeTableHierarchyDetails() {
    super();
  };

  /** Name of the hierarchy */

  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String hierarchyName = "";

  /** Description of the hierarchy */

  @DomainDefinitionAnnotation(
    main = "CT_DESCRIPTION",
    base = "CT_DESCRIPTION",
    mandatory = false)
  public String description = "";

  /** Name of the code table header */

  @DomainDefinitionAnnotation(
    main = "CT_CODE",
    base = "CT_CODE",
    mandatory = false)
  public String codetable = "";

  /** Version no of the code table */

  @DomainDefinitionAnnotation(
    main = "VERSION_NO",
    base = "VERSION_NO",
    mandatory = false)
  public int versionNo = 0;

  /**
   * Same value as CodeTableDataDetails. The ID is checked per class, so the two can change
   * independently.
   */
  private static final long serialVersionUID = -1891831284L;

}
