package norvora.util.internal.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Stores the latest template version.
 */
public final class XSLTemplateVersionDetails
  extends norvora.util.type.struct.Struct<XSLTemplateVersionDetails> {

  /**
   * Starts at 0 and uses the same domain as XSLTemplateDtls.latestVersion.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_VER",
    mandatory = false, base = "XML_TEMPLATE_VER")
  public int latestVersion = 0;

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = 340908721L;
}
