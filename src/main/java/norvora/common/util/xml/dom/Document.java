package norvora.common.util.xml.dom;

import norvora.common.util.xml.dom.filter.Filter;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Node;

/**
 * This class represents an XML document. It wraps the functionality of dom4j
 * Document class, and many of its methods are thin wrappers around the
 * corresponding methods in the dom4j API.
 *
 * This class does not support DOM level 2 or 3 specifications.
 *
 * @see org.dom4j.Document
 *
 *
 */
public class Document extends Content {

  /**
   * Refers to the document object. This implementation simply wraps the
   * functionality provided in DOM4J.
   */
  private final org.dom4j.Document documentObj;

  /**
   * Stores the base URI. Will be <code>null</code> if not set.
   */
  private String baseURI;

  /**
   * Creates a document object with no root element, docType element and no content.
   */
  public Document() {
    this.documentObj = new Dom4jDocument();
  }

  /**
   * Constructor to create a document from specified dom4j Document object.
   *
   * @param dom4jDoc the dom4j document object that will be wrapped by this class.
   */
  public Document(org.dom4j.Document dom4jDoc) {
    this.documentObj = dom4jDoc;
  }

  /**
   * Creates a document object with the specified root element.
   *
   * @param root - The root element
   */
  public Document(Element root) {
    this.documentObj = new Dom4jDocument(root.getNodeObject());
  }

  /**
   * Constructor to create a document from specified dom4j Document object and
   * base URI.
   *
   * @param dom4jDoc the dom4j document object that this will wrap
   * @param uri
   */
  public Document(org.dom4j.Document dom4jDoc,
    String uri) {
    this.documentObj = dom4jDoc;
    baseURI = uri;
  }

  /**
   * Returns the root element of the underlying document object, wrapped in a
   * new element object.
   *
   * @return the root element
   */
  public Element getRootElement() {

    return new Element(documentObj.getRootElement());
  }

  /**
   * Sets the DocType property for this node type.
   *
   * @param docType
   */
  public void setDocType(DocType docType) {

    documentObj.setDocType(docType.getNodeObject());
  }

  /**
   * Replaces the current root element, with a specified root element.
   *
   * @param rootElement the new root element
   */
  public void setRootElement(Element rootElement) {

    documentObj.setRootElement(rootElement.getNodeObject());
  }

  /**
   * Detaches the root element, i.e. removes the root element from the document.
   *
   * @return the detached root element
   */
  public Element detachRootElement() {
    return new Element((org.dom4j.Element)documentObj.getRootElement().detach());
  }

  /**
   * Returns the base URI which this document represents.
   *
   * @return the base URI of document, or <code>null</code> if not set
   */
  public String getBaseURI() {
    return baseURI;
  }

  /**
   * Sets the base URI to be used in case subclasses are unable to provide the base URI
   * correctly.
   *
   * @param uri the base Uri
   *
   */
  public void setBaseURI(String uri) {
    baseURI = uri;
  }

  /**
   * Adds an element node to the document. The node being added must not have
   * a parent, otherwise an exception will be thrown.
   *
   * @param element the node being added
   */
  public void addContent(Element element) {

    documentObj.add(element.getNodeObject());
  }

  /**
   * Adds a document fragment node to the document.
   *
   * @param fragment the node to add;
   */
  public void addContent(DocumentFragment fragment) {

    for (Content content : fragment.getContent()) {
      content.getNodeObject().detach();
      getRootElement().addContent(content);
    }
  }

  /**
   * Adds a comment at the end of the document. The node being added must not
   * have a parent, otherwise an exception will be thrown.
   *
   * @param comment the comment node
   */
  public void addContent(Comment comment) {

    documentObj.add(comment.getNodeObject());
  }

  /**
   * Inserts a comment node at a given index location in the document content.
   *
   * @param index the index where the comment node will be inserted
   * @param comment the comment being added
   */
  public void addContent(int index, Comment comment) {

    documentObj.content().add(index, comment.getNodeObject());
  }

  /**
   * Adds a processing instruction node to the document at the end of the list
   * of processing instructions.
   *
   * @param processingInstruction the node to add;
   */
  public void addProcessingInstruction(
    ProcessingInstruction processingInstruction) {

    documentObj.addProcessingInstruction(processingInstruction.getTarget(),
      processingInstruction.getValues());
  }

  /**
   * Clones the document including all children.
   *
   * @return the copied document
   */
  @Override
  public Document clone() {

    return new Document((org.dom4j.Document)documentObj.clone());
  }

  /**
   * Returns the list of cloned contents (<em>children</em>) constituting this document.
   *
   * @return the cloned content
   */
  public List<Content> cloneContent() {

    return super.cloneContent(documentObj.content());
  }

  /**
   * Returns the list of contents that constitute this document. The contents will be provided
   * in their original order, i.e. as entered into this document or as they were read from the XML
   * document. The list of returned contents: comment, processing instruction, element, etc
   * is mutable and changing it's contents will not affect its original list.
   *
   * A document's "contents" are those nodes that hang directly off the this document. These include:
   * <ul>
   * <li>Comments,</li>
   * <li>Document types,</li>
   * <li>Processing instructions,</li>
   * <li>The root element.</li>
   * </ul>
   *
   * @return a list of the contents that constitute this document.
   */
  public List<Content> getContent() {
    return super.getContent(documentObj.content());
  }

  /**
   * Returns the list of contents that constitute this document and perform a
   * filtering.
   *
   * The list of returned contents is mutable and changing it's contents will
   * not affect its original list.
   *
   * @param filter
   *        Content filter to apply.
   *
   * @return a list of the contents that constitute this document filtered using
   *         the supplied filter.
   */
  public List<?> getContent(Filter filter) {
    return super.getContent(documentObj.content(), filter);
  }

  /**
   * Returns the DOCTYPE declaration of the document.
   *
   * @return the DOCTYPE, or null if the document has none
   */
  public DocType getDocType() {
    return documentObj.getDocType() == null ? null
      : new DocType(documentObj.getDocType());
  }

  /**
   * Returns the underlying dom4j document object.
   *
   * @return the underlying dom4j document object.
   *
   */
  @Override
  public org.dom4j.Document getNodeObject() {
    return documentObj;
  }

  /**
   * Returns the DOM representation of the type of this node
   * as defined by {@link org.w3c.dom.Node#DOCUMENT_NODE}.
   *
   * @return the DOM representation of the type of this node.
   */
  public static short getNodeType() {
    return org.w3c.dom.Node.DOCUMENT_NODE;
  }

  /**
   * Returns all element descendants of the document.
   *
   * @return a list of all Element nodes contained in the document.
   *
   */
  public List<Element> getAllElements() {

    List<Element> descendentElements = new ArrayList();
    List<Node> nodes = documentObj.selectNodes(".//*");

    for (Node node : nodes) {

      if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
        descendentElements
          .add(new Element((org.dom4j.Element)node));
      }
    }

    return descendentElements;
  }

  /**
   * Returns the Element(s) that match the specified name string.
   *
   * @param elementName
   *        String containing the name of the Element(s) required.
   *
   * @return List containing the matching elements. Will be empty if no match
   *         found.
   */
  public List<Element> getElements(String elementName) {

    List<Element> descendentElements = new ArrayList<Element>();

    @SuppressWarnings("unchecked")
    List<Node> nodes = documentObj.selectNodes(".//" + elementName);

    for (Node node : nodes) {

      if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
        descendentElements
          .add(new Element((org.dom4j.Element)node));
      }
    }

    return descendentElements;
  }

  /**
   * Returns a string representation of the document.
   *
   * @return a string representation of the document
   *
   */
  @Override
  public String toString() {
    return documentObj.asXML();
  }

  /**
   * Returns true if the object equal to this object or false otherwise.
   *
   * @return true if the object is equal to this object or false otherwise
   * @param o the object
   *
   */
  @Override
  public boolean equals(Object o) {

    if (!(o instanceof Document)) {
      return false;
    }

    return getNodeObject().equals(
      ((Document)o).getNodeObject());
  }

  /**
   * Returns the hash code for this object. Hashcode returned is same as that
   * returned from hashCode() method of underlying dom4j document object.
   *
   * @return the hash code for this object.
   *
   */
  @Override
  public int hashCode() {
    return getNodeObject().hashCode();
  }

  /**
   * Removes a document content from the list of document contents.
   *
   * @param content
   *        The content to remove.
   */
  public void removeContent(Content content) {
    documentObj.remove(content.getNodeObject());
  }
}
