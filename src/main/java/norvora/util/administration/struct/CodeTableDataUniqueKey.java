/*
 * Identifies a code table's data for one locale by table name plus locale. These are the first two
 * fields of CodeTableDataDetails, with the same domains, and both default to empty strings.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class CodeTableDataUniqueKey extends Struct<CodeTableDataUniqueKey> {

  public CodeTableDataUniqueKey() {
    super();
  };

  /** Name of the code table */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String tableName = "";

  /** Locale */
  @DomainDefinitionAnnotation(
    main = "CT_LANGCOUNTRY",
    base = "CT_LANGCOUNTRY",
    mandatory = false)
  public String locale = "";

  /**
   * Java serialization compares this value on read, so changing it breaks compatibility.
   */
  private static final long serialVersionUID = -552084634L;

}
