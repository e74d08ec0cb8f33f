package norvora.common.util.xml.dom;

import org.dom4j.DocumentFactory;
import org.dom4j.DocumentType;

/**
 * This class represents an XML document type declaration within a document.
 *
 * This class does not support DOM levels 2 &amp; 3.
 *
 */
public class DocType extends Content {

  /**
   * Refers to the dom4j docType object corresponding to this object.
   */
  private final DocumentType documentTypeObj;

  /**
   * Constructor to create a document type object with a specified
   * element name, public ID and system ID.
   *
   * @param elementName Fully qualified element name
   * @param publicID Public ID
   * @param systemID System ID URI
   */
  public DocType(String elementName, String publicID, String systemID) {
    // The document type is created standalone and is attached only through Document.setDocType.
    documentTypeObj = DocumentFactory.getInstance().createDocType(elementName,
      publicID, systemID);
  }

  /**
   * Constructor to create a document type object with a given element name.
   *
   * @param elementName
   */
  public DocType(String elementName) {
    // Empty public and system IDs are passed rather than null.
    documentTypeObj = DocumentFactory.getInstance().createDocType(elementName,
      "", "");
  }

  /**
   * Constructor to create a document from specified dom4j DocumentType object.
   *
   * @param docType
   */
  public DocType(DocumentType docType) {
    // The argument is wrapped as is. Document.getDocType passes null when no DOCTYPE exists, and
    // toString and hashCode then throw.
    documentTypeObj = docType;
  }

  /**
   * Returns the wrapped dom4j <code>DocumentType</code> object.
   *
   * @return the wrapped dom4j document type
   */
  @Override
  public DocumentType getNodeObject() {
    return documentTypeObj;
  }

  /**
   * Returns the doctype node type constant as defined in
   * {@link org.w3c.dom.Node#DOCUMENT_TYPE_NODE}.
   *
   * @return the doctype node type constant as defined in
   *         {@link org.w3c.dom.Node#DOCUMENT_TYPE_NODE}.
   */
  public static short getNodeType() {
    return org.w3c.dom.Node.DOCUMENT_TYPE_NODE;
  }

  /**
   * Returns a string representation of this node of the form &lt;DOCTYPE
   * ....&gt;
   *
   * @return a string representation of this node
   *
   */
  @Override
  public String toString() {
    return documentTypeObj.asXML();
  }

  /**
   * Returns true if the object equal to this object or false otherwise. The
   * object being compared must be of type DocType.
   *
   * @return true if the object is equal to this object or false otherwise
   * @param o
   *        the object being compared.
   */
  @Override
  public boolean equals(Object o) {

    if (!(o instanceof DocType)) {
      return false;
    }

    // Comparison is by the wrapped dom4j node, matching hashCode.
    return documentTypeObj.equals(((DocType)o).getNodeObject());
  }

  /**
   * Returns the hash code for this object. Hashcode returned is same as that
   * returned from hashCode() method of underlying dom4j DocumentType object.
   *
   * @return the hash code for this object.
   */
  @Override
  public int hashCode() {
    return documentTypeObj.hashCode();
  }
}
