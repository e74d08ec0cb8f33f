package norvora.util.internal.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * CDSL xmlarchivedocument key data.
 */
public final class XMLArchiveDocKey extends norvora.util.type.struct.Struct<XMLArchiveDocKey> {

  /**
   * This is the only key field, and it uses the same domain as XMLArchiveDocDtls.documentID.
   */
  @DomainDefinitionAnnotation(main = "XML_DOCUMENT_ID",
    mandatory = false, base = "XML_DOCUMENT_ID")
  public long documentID = 0L;

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = 999795048L;
}
