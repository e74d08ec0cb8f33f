/*
 * Mutable record of one archived XML document: its own ID, the ID, locale and version of the
 * template it was built from, a name, and the document text. Each field is public, tagged with a
 * domain and marked not mandatory.
 */
package norvora.util.internal.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * CDSL xmlarchivedocument main detail data.
 */
public final class XMLArchiveDocDtls extends norvora.util.type.struct.Struct<XMLArchiveDocDtls> {

  /**
   * Defaults to 0L, so an ID that was never set cannot be told apart from an explicit zero by its
   * value alone.
   */
  @DomainDefinitionAnnotation(main = "XML_DOCUMENT_ID",
    mandatory = false, base = "XML_DOCUMENT_ID")
  public long documentID = 0L;

  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID",
    mandatory = false, base = "XML_TEMPLATE_ID")
  public long templateID = 0L;

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY",
    mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_VER",
    mandatory = false, base = "XML_TEMPLATE_VER")
  public int templateVersion = 0;

  @DomainDefinitionAnnotation(main = "XML_DOCUMENT_NAME",
    mandatory = false, base = "XML_DOCUMENT_NAME")
  public String documentName = "";

  @DomainDefinitionAnnotation(main = "XML_DOCUMENT",
    mandatory = false, base = "XML_DOCUMENT")
  public String document = "";

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = -737636678L;
}
