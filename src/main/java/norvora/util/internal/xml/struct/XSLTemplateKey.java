package norvora.util.internal.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * 
 * A class that represents the data in the XSLTEMPLATE table.
 *
 */
public final class XSLTemplateKey
  extends norvora.util.type.struct.Struct<XSLTemplateKey> {

  /**
   * Has the same fields as XSLTemplateInstReadmultiKey1, and the same serialVersionUID.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID",
    mandatory = false, base = "XML_TEMPLATE_ID")
  public long templateID = 0L;

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY",
    mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = 137040931L;
}
