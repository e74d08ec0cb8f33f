/*
 * Identifies a template by its ID and locale together as a Struct, with the ID starting at 0 and
 * the locale empty.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class XSLTemplateID extends Struct<XSLTemplateID> {
  
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID", mandatory = false, base = "XML_TEMPLATE_ID")
  public long templateID = 0L;
  
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String locale = "";
  private static final long serialVersionUID = 137040931L;
};
