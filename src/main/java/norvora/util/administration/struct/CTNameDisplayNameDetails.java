package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This struct contains details of the CodeTable
 */
public final class CTNameDisplayNameDetails
  extends
    Struct<CTNameDisplayNameDetails> {

  /**
   * tableName, displayName, parentCodetable and displayNameId all use the CT_NAME domain, while
   * localeCode uses CT_CODE. Go by the domain, not the field name, when mapping values. Defaults
   * are empty strings, 0 and DateTime.kZeroDateTime.
   */
  public CTNameDisplayNameDetails() {
    super();
  };

  /**
   * Name of the code table.
   */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String tableName = "";

  /**
   * Code associated with the code table.
   */
  @DomainDefinitionAnnotation(
    main = "CT_CODE",
    base = "CT_CODE",
    mandatory = false)
  public String localeCode = "";

  /**
   * Name associated with the code table.
   */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String displayName = "";

  /**
   * Parent name
   */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String parentCodetable = "";

  /**
   * Time at which the CT entry was modified
   */
  @DomainDefinitionAnnotation(
    main = "CT_TIMESTAMP",
    base = "CT_TIMESTAMP",
    mandatory = false)
  public DateTime timestamp = DateTime.kZeroDateTime;

  /**
   * Version number for code table Note: This value should
   * always be zero for current version.
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NO",
    base = "VERSION_NO",
    mandatory = false)
  public int versionNo = 0;

  /**
   * Default code for Table
   */
  @DomainDefinitionAnnotation(
    main = "CT_CODE",
    base = "CT_CODE",
    mandatory = false)
  public String defaultCode = "";

  /**
   * Name of code
   */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String displayNameId = "";

  /**
   * Changing this value breaks deserialization of instances serialized before.
   */
  private static final long serialVersionUID = -178189311L;

}
