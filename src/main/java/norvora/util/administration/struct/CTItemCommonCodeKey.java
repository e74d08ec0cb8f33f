package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class CTItemCommonCodeKey extends Struct<CTItemCommonCodeKey> {

  /**
   * Both code and tableName default to empty strings.
   */
  public CTItemCommonCodeKey() {
    super();
  };

  /**
   * Code of the Code Table to search
   */
  @DomainDefinitionAnnotation(
    main = "CT_CODE",
    base = "CT_CODE",
    mandatory = false)
  public String code = "";

  /**
   * Code Table Name
   */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String tableName = "";

  /**
   * Shared with CTTranslationSearchKey and CodeTableDataUniqueKey. The ID is checked per class, so
   * changing one leaves the others unaffected.
   */
  private static final long serialVersionUID = -552084634L;

}
