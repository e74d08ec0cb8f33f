package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** 
 * This struct contains all details about the code table in hierarchy.
 */
public final class CodeTableInHierarchyDetails
  extends
    Struct<CodeTableInHierarchyDetails> {

  /**
   * The table, its parent and its child each appear as a CT_NAME name plus a CT_DISPLAY_NAME
   * display value, alongside defaultCode. All seven fields default to empty strings.
   */
  public CodeTableInHierarchyDetails() {
    super();
  };

  /** Name of the code table */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String tableName = "";

  /** Display name associated with the code table */
  @DomainDefinitionAnnotation(
    main = "CT_DISPLAY_NAME",
    base = "CT_DISPLAY_NAME",
    mandatory = false)
  public String displayName = "";

  /** Default code of the code table */
  @DomainDefinitionAnnotation(
    main = "CT_CODE",
    base = "CT_CODE",
    mandatory = false)
  public String defaultCode = "";

  /** Name of the parent code table */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String parentCodeTableName = "";

  /** Display name of the parent code table */
  @DomainDefinitionAnnotation(
    main = "CT_DISPLAY_NAME",
    base = "CT_DISPLAY_NAME",
    mandatory = false)
  public String parentDisplay = "";

  /** Name of the child code table */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String childCodeTableName = "";

  /** Display name of the child code table */
  @DomainDefinitionAnnotation(
    main = "CT_DISPLAY_NAME",
    base = "CT_DISPLAY_NAME",
    mandatory = false)
  public String childDisplay = "";

  /**
   * Keep this fixed. A different value makes previously serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = -635762559L;

}
