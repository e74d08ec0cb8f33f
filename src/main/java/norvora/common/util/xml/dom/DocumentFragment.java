package norvora.common.util.xml.dom;

import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Node;

/**
 * Represents a lightweight implementation of Document object. Backward
 * compatibility with previous norvora DOM implementation is being retained in
 * that this class mimics the dom4j element, not the DOM document.
 *
 *
 */
public class DocumentFragment extends Content {

  /**
   * The in-memory representation of the document fragment.
   */
  private final org.dom4j.Element fragment;

  /**
   * Creates a new DocumentFragment with a specified element as root element.
   * This method is typically called internally.
   *
   * @param element
   *        the element creating a new document fragment.
   */
  public DocumentFragment(org.dom4j.Element element) {

    // The element is wrapped as is, and its children form the fragment contents.
    this.fragment = element;
  }

  /**
   * Constructs a new document fragment backed by an empty "fragment" element.
   *
   */
  public DocumentFragment() {

    // The "fragment" element only holds the children. toString prints the children without this
    // wrapper element.
    fragment = DocumentHelper.createElement("fragment");
  }

  /**
   * Append a node (e.g. element) to this fragment.
   *
   * @param content
   *        The content to append to this document fragment.
   */
  public void appendChild(Content content) {
    // The content must have no parent. Otherwise it must be detached before it is appended.
    fragment.add(content.getNodeObject());
  }

  /**
   * Add the list of the specified content to the document fragment.
   *
   * @param contents
   *        List of content to add to the document fragment.
   *
   */
  public void addContent(List<Content> contents) {

    for (int i = 0; i < contents.size(); ++i) {
      // Nodes are added in list order. Each node must have no parent.
      fragment.add(contents.get(i).getNodeObject());
    }
  }

  /**
   * Returns the list of contents that constitute this document fragment. The contents will be provided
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
  @SuppressWarnings("unchecked")
  public List<Content> getContent() {
    return super.getContent(fragment.content());
  }

  /**
   * Returns a string representation of the document fragment.
   *
   * @return a string representation of the document
   *
   */
  @Override
  public String toString() {

    StringBuilder s = new StringBuilder();

    // Each child is printed in order and the results are concatenated with no separator.
    for (Content content : getContent()) {
      s.append(content.toString());
    }

    return s.toString();
  }

  /**
   * @return Returns the dom4j element which this class represents.
   */
  @Override
  public Node getNodeObject() {

    // This returns the holding element itself, not a document.
    return fragment;
  }
}
