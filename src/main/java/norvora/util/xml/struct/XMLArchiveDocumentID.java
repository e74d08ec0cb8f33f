/*
 * Carries only a document ID, marked not mandatory, with the same domain as the documentID field
 * in XMLArchiveDocDetails.
 */
package norvora.util.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class XMLArchiveDocumentID extends Struct<XMLArchiveDocumentID> {

  /**
   * <pre>
   * ID of the document
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "XML_DOCUMENT_ID", mandatory = false, base = "XML_DOCUMENT_ID")
  public long documentID = 0L;
  
  /**
   * Changing this value stops instances serialized earlier from deserializing.
   */
  static private final long serialVersionUID = 999795048L;
}
