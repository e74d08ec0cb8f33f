package norvora.util.internal.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * 
 * A class that represents the data in the XSLTEMPLATE table.
 *
 */
public final class XSLTemplateReadmultiKey1
  extends norvora.util.type.struct.Struct<XSLTemplateReadmultiKey1> {

  /**
   * Uses the domains of XSLTemplateDtls.templateType. Neither id nor locale is part of this key.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_TYPE",
    mandatory = false, base = "CT_CODE")
  public String templateType = "";

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = -1726826593L;
}
