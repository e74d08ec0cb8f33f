package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This struct contains all the details about localized texts of the code table name
 */
public final class CodeTableDataDetails extends Struct<CodeTableDataDetails> {

  /**
   * tableName and locale match the fields of CodeTableDataUniqueKey. Defaults are empty strings
   * and version 0.
   */
  public CodeTableDataDetails() {
    super();
  };

  /**
   * Name of the code table
   */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String tableName = "";

  /**
   * Locale
   */
  @DomainDefinitionAnnotation(
    main = "CT_LANGCOUNTRY",
    base = "CT_LANGCOUNTRY",
    mandatory = false)
  public String locale = "";

  /**
   * Comments for the code box.
   */
  @DomainDefinitionAnnotation(
    main = "CT_COMMENT",
    base = "CT_COMMENT",
    mandatory = false)
  public String comments = "";

  /**
   * Version number for code table
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NO",
    base = "VERSION_NO",
    mandatory = false)
  public int versionNo = 0;

  /**
   * Shared with CodeTableHierarchyDetails. Serialization checks the ID per class, so either can
   * change alone.
   */
  private static final long serialVersionUID = -1891831284L;

}
