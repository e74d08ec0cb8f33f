package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This struct contains all details about the code table header
 */
public final class CodeTableHeaderDetails extends Struct<CodeTableHeaderDetails> {

  /**
   * tableName and parentCodetable share the CT_NAME domain. Defaults are empty strings, version 0
   * and DateTime.kZeroDateTime.
   */
  public CodeTableHeaderDetails() {
    super();
  };

  /** Name of the code table */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String tableName = "";

  /** Time at which the CT entry was modified */
  @DomainDefinitionAnnotation(
    main = "CT_TIMESTAMP",
    base = "CT_TIMESTAMP",
    mandatory = false)
  public DateTime timestamp = DateTime.kZeroDateTime;

  /** Default code for Table */
  @DomainDefinitionAnnotation(
    main = "CT_CODE",
    base = "CT_CODE",
    mandatory = false)
  public String defaultCode = "";

  /** Version number for code table */
  @DomainDefinitionAnnotation(
    main = "VERSION_NO",
    base = "VERSION_NO",
    mandatory = false)
  public int versionNo = 0;

  /** Parent name */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String parentCodetable = "";

  /**
   * Changing this breaks deserialization of previously serialized header details.
   */
  private static final long serialVersionUID = -138536238L;

}
