package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Helper class to maintain the code table code information.
 */
public final class CodeTableViewCodeDtls extends Struct<CodeTableViewCodeDtls> {

  /**
   * context uses main domain CT_VIEW_CONTEXT but base CT_CODE, so it is built on the same base
   * domain as code.
   */
  private static final long serialVersionUID = -226424645L;

  /** Code table name */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  /** Code table item code */
  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String code = "";

  /**
   * Code table view context e.g. logical entity cased version of implementing
   * class name.
   */
  @DomainDefinitionAnnotation(main = "CT_VIEW_CONTEXT", mandatory = false, base = "CT_CODE")
  public String context = "";

}
