package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** 
 * This struct is used to store details about the CodeTable name and the associated
 * localized texts of the code table name in a specific locale.
 */
public final class CTDisplayNameDetails extends Struct<CTDisplayNameDetails> {

  /**
   * Holds one table name, locale and text. CTTranslationTextDetailsIn has the same domains but
   * names the locale localeCode.
   */
  public CTDisplayNameDetails() {
    super();
  };

  /** Name of the CodeTable */

  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String tableName = "";

  /** The locale identifier */

  @DomainDefinitionAnnotation(
    main = "CT_LANGCOUNTRY",
    base = "CT_LANGCOUNTRY",
    mandatory = false)
  public String localeIdentifier = "";

  /** The text value for the locale */

  @DomainDefinitionAnnotation(
    main = "CT_DISPLAY_NAME",
    base = "CT_DISPLAY_NAME",
    mandatory = false)
  public String text = "";

  /**
   * Same value as CTTranslationTextDetailsIn. The ID only needs to be stable per class, so neither
   * depends on the other.
   */
  private static final long serialVersionUID = -226424645L;

}
