package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** 
 * This struct contains all details about the translations of a code table's localized texts.
 */
public final class CTTranslationTextDetailsIn
  extends
    Struct<CTTranslationTextDetailsIn> {

  /**
   * Mirrors CTDisplayNameDetails field for field, with the locale named localeCode instead of
   * localeIdentifier. All three fields default to empty strings.
   */
  public CTTranslationTextDetailsIn() {
    super();
  };

  /** This instance's name of code table */

  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String tableName = "";

  /** Locale code */

  @DomainDefinitionAnnotation(
    main = "CT_LANGCOUNTRY",
    base = "CT_LANGCOUNTRY",
    mandatory = false)
  public String localeCode = "";

  /** The value of the text for the given locale */

  @DomainDefinitionAnnotation(
    main = "CT_DISPLAY_NAME",
    base = "CT_DISPLAY_NAME",
    mandatory = false)
  public String text = "";

  /**
   * Shared with CTDisplayNameDetails. Serialization checks the ID per class, so the two can change
   * independently.
   */
  private static final long serialVersionUID = -226424645L;

}
