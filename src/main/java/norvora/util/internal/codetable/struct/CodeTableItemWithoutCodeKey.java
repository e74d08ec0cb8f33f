/*
 * Carries a code table name and a locale identifier as a Struct, with no item code field. Both
 * start as empty strings and are marked non-mandatory.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableItemWithoutCodeKey extends Struct<CodeTableItemWithoutCodeKey> {

  /**
   * This value is also used by several other structs here. Java pairs it with the class name, so
   * the match does not tie their serialized forms together.
   */
  private static final long serialVersionUID = -552084634L;

  /** Code table name */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  /**
   * Filter by locale identifier.
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

}
