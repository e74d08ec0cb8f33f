package norvora.util.internal.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Provide the key information for the template. Namely key and template version
 * contained therein.
 */
public final class XSLTemplateIDAndVersionDetails
  extends norvora.util.type.struct.Struct<XSLTemplateIDAndVersionDetails> {

  /**
   * These fields match XSLTemplateDtls by name and domain, and the version is latestVersion, not
   * templateVersion.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID",
    mandatory = false, base = "XML_TEMPLATE_ID")
  public long templateID = 0L;

  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_VER",
    mandatory = false, base = "XML_TEMPLATE_VER")
  public int latestVersion = 0;

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY",
    mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = -181136613L;
}
