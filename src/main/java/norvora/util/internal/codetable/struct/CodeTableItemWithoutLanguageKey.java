/*
 * Holds a code table name and an item code as a Struct, with no locale identifier.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Both fields start as empty strings, not null, so reading an unset field never yields null until
 * it is assigned.
 */
public final class CodeTableItemWithoutLanguageKey extends Struct<CodeTableItemWithoutLanguageKey> {

  private static final long serialVersionUID = -552084634L;

  /** Code table name */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  /** Code table item code */
  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String code = "";

}
