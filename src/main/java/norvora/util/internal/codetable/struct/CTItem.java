/*
 * Holds one code table entry (its code, description, locale, enabled flag and sort order), with
 * each field tagged by its domain.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class CTItem extends norvora.util.type.struct.Struct<CTItem> {

  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String code = "";

  @DomainDefinitionAnnotation(main = "CT_DESCRIPTION", mandatory = false, base = "CT_DESCRIPTION")
  public String description = "";

  /**
   * Defaults to false, so a newly built item reads as disabled until the flag is set.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean isEnabled = false;

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String locale = "";

  /**
   * Integer in the CT_ORDER domain that defaults to 0.
   */
  @DomainDefinitionAnnotation(main = "CT_ORDER", mandatory = false, base = "CT_ORDER")
  public int sortOrder = 0;

  private static final long serialVersionUID = 1100358657;

}
