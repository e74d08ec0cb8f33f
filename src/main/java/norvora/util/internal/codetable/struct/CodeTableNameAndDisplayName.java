package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Helper class to maintain the code table name and code table display name.
 */
public final class CodeTableNameAndDisplayName extends Struct<CodeTableNameAndDisplayName> {

  /**
   * Keep this serialization ID fixed. Changing it stops instances serialized earlier from being
   * read back.
   */
  private static final long serialVersionUID = -552084634L;

  /** Code table name */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  /** Code table display name */
  @DomainDefinitionAnnotation(main = "CT_DISPLAY_NAME", mandatory = false, base = "CT_DISPLAY_NAME")
  public String displayName = "";

}
