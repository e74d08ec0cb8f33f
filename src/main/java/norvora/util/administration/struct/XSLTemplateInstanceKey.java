/*
 * Keys a template instance by template ID, version number and locale together, as a Struct, with
 * all three starting empty or at 0.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This struct holds key details of an XSL Template instance.
 *
 */
public final class XSLTemplateInstanceKey extends Struct<XSLTemplateInstanceKey> {
  
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID", mandatory = false, base = "XML_TEMPLATE_ID")
  public long templateID = 0L;
  
  /**
   * Uses the XML_TEMPLATE_VER domain, the same as the version fields in the other template
   * structs.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_VER", mandatory = false, base = "XML_TEMPLATE_VER")
  public int templateVersion = 0;
  
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String locale = "";
  private static final long serialVersionUID = -181136613L;
};
