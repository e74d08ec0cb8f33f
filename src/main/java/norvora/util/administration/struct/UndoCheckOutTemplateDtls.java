/*
 * Groups a template ID, an override flag and a locale into one Struct, with each field bound to
 * its domain and none marked mandatory.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UndoCheckOutTemplateDtls extends Struct<UndoCheckOutTemplateDtls> {
  
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID", mandatory = false, base = "XML_TEMPLATE_ID")
  public long templateID = 0L;
  
  /**
   * Starts false, so the flag is off unless set.
   */
  @DomainDefinitionAnnotation(main = "XML_OVERRIDE", mandatory = false, base = "XML_OVERRIDE")
  public boolean override = false;
  
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String locale = "";
  private static final long serialVersionUID = 462816006L;
};
