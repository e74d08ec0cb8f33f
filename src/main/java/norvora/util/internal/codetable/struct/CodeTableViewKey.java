package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 *  Key to a code table view
 */
public final class CodeTableViewKey extends Struct<CodeTableViewKey> {

  /**
   * Same fields as CodeTableViewDtls, without defaultCode. Keep this serialization ID fixed so
   * keys serialized earlier can still be read.
   */
  private static final long serialVersionUID = -552084634L;

  /** Code table name */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  /**
   * Code table view context e.g. logical entity cased version of implementing
   * class name.
   */
  @DomainDefinitionAnnotation(main = "CT_VIEW_CONTEXT", mandatory = false, base = "CT_CODE")
  public String context = "";

}
