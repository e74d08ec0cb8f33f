package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a code table item along with its display name.
 */
public final class CodeTableItemAndDisplayDtls extends Struct<CodeTableItemAndDisplayDtls> {

  /**
   * The annotation associated for the code table item.
   */

  @DomainDefinitionAnnotation(main = "ANNOTATION", mandatory=false, base = "ANNOTATION")
  public String annotation = "";

  /**
   * The code of the code table item.
   */
  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory=false, base ="CT_CODE")
  public String code = "";

  /**
   * The description of the code table item.
   */

  @DomainDefinitionAnnotation(main = "CT_DESCRIPTION", mandatory=false, base = "CT_DESCRIPTION")
  public String description = "";

  /**
   * Whether the code table item is enabled or not.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory=false, base ="BOOLEAN_TYPE")
  public boolean isEnabled = false;

  /**
   * The locale of the code table item.
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory=false, base = "CT_LANGCOUNTRY")
  public String locale = "";

  /**
   * The parent code table item code.
   */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory=false, base = "CT_NAME")
  public String parentCode = "";

  /**
   * The sort order of the code table item.
   */
  @DomainDefinitionAnnotation(main = "CT_ORDER", mandatory=false, base ="CT_ORDER")
  public int sortOrder = 0;

  /**
   * The table name that the code table item belongs to.
   */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory=false, base = "CT_NAME")
  public String tableName = "";

  /**
   * The concurrency control of the code table item.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory=false, base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * The display name of the code table item.
   */
   @DomainDefinitionAnnotation(main = "CT_DISPLAY_NAME", mandatory=false, base = "CT_DISPLAY_NAME")
   public String displayName = "";

  /**
   * Adds displayName to the fields of a code table item. Every field starts as an empty string,
   * zero or false rather than null, so a new record can be read before it is filled. Java
   * serialization compares this value when reading a stream back, so it must stay fixed while the
   * field set stays compatible, or earlier serialized copies will fail to load.
   */
  private static final long serialVersionUID = -422917127L;
}
