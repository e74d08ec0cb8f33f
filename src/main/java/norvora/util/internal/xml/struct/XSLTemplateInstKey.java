package norvora.util.internal.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * 
 * A class that represents the data in the XSLTEMPLATEINST table.
 *
 */
public final class XSLTemplateInstKey
  extends norvora.util.type.struct.Struct<XSLTemplateInstKey> {

  /**
   * Adds templateVersion to the two fields of XSLTemplateKey, so rows are told apart by version as
   * well as by template and locale.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID",
    mandatory = false, base = "XML_TEMPLATE_ID")
  public long templateID = 0L;

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY",
    mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_VER",
    mandatory = false, base = "XML_TEMPLATE_VER")
  public int templateVersion = 0;

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = -1404564459L;
}
