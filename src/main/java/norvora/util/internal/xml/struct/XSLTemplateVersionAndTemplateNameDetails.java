package norvora.util.internal.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Provide the latest version and the name of the template.
 */
public final class XSLTemplateVersionAndTemplateNameDetails
  extends
    norvora.util.type.struct.Struct<XSLTemplateVersionAndTemplateNameDetails> {

  /**
   * Both fields use the same domains as the XSLTemplateDtls fields of the same names.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_VER",
    mandatory = false, base = "XML_TEMPLATE_VER")
  public int latestVersion = 0;

  @DomainDefinitionAnnotation(main = "XML_DOCUMENT_NAME",
    mandatory = false, base = "XML_DOCUMENT_NAME")
  public String templateName = "";

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = -480283684L;
}
