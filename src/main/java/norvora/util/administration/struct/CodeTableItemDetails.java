package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a code table item.
 */
public final class CodeTableItemDetails extends Struct<CodeTableItemDetails> {

  /**
   * The table name that the code table item belongs to.
   */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory=false, base = "CT_NAME")
  public String tableName = "";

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
   * The annotation associated for the code table item.
   */

  @DomainDefinitionAnnotation(main = "ANNOTATION", mandatory=false, base = "ANNOTATION")
  public String annotation = "";

  /**
   * Whether the code table item is enabled or not.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory=false, base ="BOOLEAN_TYPE")
  public boolean isEnabled = false;

  /**
   * The sort order of the code table item.
   */
  @DomainDefinitionAnnotation(main = "CT_ORDER", mandatory=false, base ="CT_ORDER")
  public int sortOrder = 0;

  /**
   * The locale of the code table item.
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory=false, base = "CT_LANGCOUNTRY")
  public String locale = "";

  /**
   * The concurrency control of the code table item.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory=false, base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * The parent code table item code.
   */
  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory=false, base = "CT_CODE")
  public String parentCode = "";


  /**
   * tableName, code and locale carry the same domains as in CodeTableItemUniqueKey. Strings start
   * empty, and sortOrder and versionNo start at zero. Java serialization checks this value when
   * reading a stream back, so it must stay fixed while the fields stay compatible.
   */
  private static final long serialVersionUID = 670546665L;
}
