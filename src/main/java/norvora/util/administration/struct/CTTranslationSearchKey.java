package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** 
 * This struct contains the search criteria for the CTText.search..
 */
public final class CTTranslationSearchKey
  extends
    Struct<CTTranslationSearchKey> {

  /**
   * Both criteria default to empty strings and are declared with mandatory = false.
   */
  public CTTranslationSearchKey() {
    super();
  };

  /** Name of the table for which translations are to be found  */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String tableName = "";

  /** Locale of the translations to be returned.
   *  Blank or null TableText items must be also retrieved
   */
  @DomainDefinitionAnnotation(
    main = "CT_LANGCOUNTRY",
    base = "CT_LANGCOUNTRY",
    mandatory = false)
  public String localeId = "";

  /**
   * Same value as CTItemCommonCodeKey and CodeTableDataUniqueKey. Each class is checked on its
   * own, so they need not change together.
   */
  private static final long serialVersionUID = -552084634L;

}
