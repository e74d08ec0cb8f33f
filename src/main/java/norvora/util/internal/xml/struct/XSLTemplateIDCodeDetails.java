package norvora.util.internal.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Provide the ID code of the template.
 */
public final class XSLTemplateIDCodeDetails
  extends norvora.util.type.struct.Struct<XSLTemplateIDCodeDetails> {

  /**
   * Main domain XML_TEMPLATE_ID_CODE over base CT_CODE, the same as
   * XSLTemplateDtls.templateIDCode.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID_CODE",
    mandatory = false, base = "CT_CODE")
  public String templateIDCode = "";

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = -1726826593L;
}
