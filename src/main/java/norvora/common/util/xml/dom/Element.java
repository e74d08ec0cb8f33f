package norvora.common.util.xml.dom;

import norvora.common.util.xml.dom.filter.Filter;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Node;
import org.dom4j.QName;

/**
 * Thin wrapper over a dom4j element. All state lives in the wrapped node, so any number of
 * wrappers over one node see and change the same tree. Accessors build a new wrapper on each call.
 */
public class Element extends Content {

  private final org.dom4j.Element elementObject;

  /**
   * Wraps the given node without copying it, so changes made here show up in that node's document.
   */
  public Element(final org.dom4j.Element element) {
    elementObject = element;

  }

  /**
   * Create a new <code>Element</code> instance named <code>name</code>.
   *
   * @param name
   * The name of the new element.
   */
  public Element(final String name) {

    elementObject = DocumentHelper.createElement(name);
  }

  /**
   * Argument order is local name, then prefix, then namespace URI.
   */
  public Element(final String name, final String prefix, final String uri) {

    elementObject = DocumentHelper.createElement(new QName(name,
      new org.dom4j.Namespace(prefix, uri)));
  }

  /**
   * Builds a new dom4j namespace from the prefix and URI of ns instead of reusing the node object
   * of ns.
   */
  public Element(final String name, final norvora.common.util.xml.dom.Namespace ns) {

    elementObject = DocumentHelper.createElement(new QName(name,
      new org.dom4j.Namespace(ns.getNodeObject().getPrefix(),
        ns.getNodeObject().getURI())));
  }

  /**
   * An empty prefix makes uri the default namespace, so the element is written unprefixed with
   * xmlns set to uri.
   */
  public Element(final String name, final String uri) {

    elementObject = DocumentHelper.createElement(new QName(name,
      new org.dom4j.Namespace("", uri)));

  }

  /**
   * Returns the value of the attribute with the <code>name</code> or null if no
   * such attribute is found.
   *
   * @param name
   * The name of the xml attribute to be matched.
   * @return The value of the first matched attribute.
   */
  public String getAttributeValue(final String name) {
    return elementObject.attributeValue(name);
  }

  /**
   * Sets the value of the attribute with <code>name</code> to
   * <code>value</code>
   *
   * @param name
   * The name of the attribute to be set.
   * @param value
   * The value to be set against the specified attribute.
   *
   * @return This.
   */
  public Element setAttribute(final String name, final String value) {
    // dom4j updates an existing attribute of this name in place instead of adding a second one. A
    // null value removes the attribute.
    elementObject.addAttribute(name, value);

    return this;

  }

  /**
   * Adds the <code>DocumentFragment</code> as children of this element.
   *
   * @param documentFragment the <code>DocumentFragment</code>.
   */
  public void addContent(final DocumentFragment documentFragment) {

    // dom4j refuses to add a node that still has a parent, so each node is detached first. The
    // fragment's nodes move here; they are not copied.
    for (final Content content : documentFragment.getContent()) {

      content.getNodeObject().detach();

      // The static type of content is Content, so this call resolves to addContent(Content) even
      // when the node is an Element.
      addContent(content);
    }
  }

  /**
   * Adds children to this node, can be of type
   * <code>Element</code>,<code>Text</code>,
   * <code>ProcessingInstruction</code>, <code>Namespace</code> and
   * <code>EntityReference</code>.
   *
   * @param node The <code>Content</code> to be added.
   *
   * @return This.
   */

  public Element addContent(final Content node) {
    // The node must not already have a parent, or dom4j rejects the add.
    elementObject.add(node.getNodeObject());

    return this;
  }

  /**
   * Adds another <code>Element</code> <code>e</code> as a child to this
   * element.
   *
   * @param e The <code>Element</code> to be added as a child.
   *
   * @return This.
   */
  public Element addContent(final Element e) {

    elementObject.add(e.elementObject);

    return this;
  }

  /**
   * Adds <code>textNode</code> as a text.
   *
   * @param textNode The <code>String</code> node to be added.
   *
   * @return This.
   */
  public Element addContent(final String textNode) {
    String check_textNode = textNode;

    // Null is treated as empty text, so callers may pass null without a check.
    if (textNode == null) {
      check_textNode = "";
    }

    elementObject.addText(check_textNode);

    return this;
  }

  /**
   * Returns the xml text of the child element specified by
   * <code>name</code> or null if the child is not found.
   *
   * @param name
   * The name of the child element to be matched.
   * @return The text value of the matched element.
   */

  public String getChildText(final String name) {
    // Only the first child with this name is read. Null means there is no such child.
    return elementObject.elementText(name);
  }

  /**
   * Returns all child elements of this element.
   *
   * @return A <code>List</code> of type <code>Element</code>.
   */

  public List<Element> getChildren() {
    // The list is a view over the list dom4j returns, not a copy. Each read from it builds a new
    // wrapper.
    return new ElementList(this, elementObject.elements());
  }

  /**
   * Returns all children of an element that are of a certain name, specified by
   * <code>name</code>.
   *
   * @param name
   * The name of the children to be matched.
   * @return If there are matches for this element, a <code>List</code> of
   * children of type <code>Element</code> is returned. If there are no matches
   * found for specified <code>name</code> an empty <code>List</code> is
   * returned.
   */
  public List<Element> getChildren(final String name) {

    return new ElementList(this, elementObject.elements(name));

  }

  /**
   * Returns all children of an element that are of a certain name, specified by
   * <code>name</code> and belong to a <code>Namespace ns</code>.
   *
   * @param name
   * The name of the child element to be matched.
   * @param ns
   * The <code>Namespace</code> of the child elements.
   *
   * @return If the specified child elements are found, a <code>List</code> of
   * children of type <code>Element</code> is returned. If no matches found for
   * specified <code>name</code> an empty <code>List</code> is returned.
   */
  public List<Element> getChildren(final String name,
    final norvora.common.util.xml.dom.Namespace ns) {

    // Children match on both the local name and the namespace URI of ns.
    final QName qname = new QName(name, ns.getNodeObject());

    return new ElementList(this, elementObject.elements(qname));
  }

  /**
   * Returns the trimmed text value of this element, that does not contain
   * any element tags.
   *
   * @return The <code>String</code> representing the trimmed text values.
   */
  public String getTextTrim() {

    // Only this element's direct text is included, not text inside child elements. Only the ends
    // are trimmed, so "  a  b " gives "a  b".
    return elementObject.getText().trim();
  }

  /**
   * Returns name of this element.
   *
   * @return The <code>String</code> representing the name of the element.
   */
  public String getName() {

    return elementObject.getName();

  }

  /**
   * Returns the <code>Namespace</code> of this element.
   *
   * @return The <code>Namespace</code> of this element.
   */
  public norvora.common.util.xml.dom.Namespace getNamespace() {

    return new norvora.common.util.xml.dom.Namespace(
      elementObject.getNamespace());
  }

  public String getText() {
    return elementObject.getText();
  }

  /**
   * Returns the child <code>Element</code> specified by <code>name</code>.
   *
   * @param name
   * The name of the child to be returned.
   *
   * @return If there is a match for this element, a child is returned of type
   * <code>Element</code>. If there are no matches found for the specified
   * <code>name</code> <code>null</code> is returned.
   */

  public Element getChild(final String name) {
    // Only the first child with this name is returned.
    if (elementObject.element(name) != null) {
      return new Element(elementObject.element(name));
    } else {
      return null;
    }

  }

  /**
   * Sets the value of the attribute with the specified name and
   * <code>Namespace</code> to the specified value.
   *
   * @param name
   * The name of the attribute to be set.
   * @param value
   * The value of the attribute to be set.
   * @param xmlns
   * the <code>Namespace</code> of the attribute.
   */

  public void setAttribute(final String name, final String value,
    final norvora.common.util.xml.dom.Namespace xmlns) {

    // Same replace-or-remove rule as the two-argument setAttribute, but keyed on the qualified
    // name.
    elementObject.addAttribute(new QName(name, new org.dom4j.Namespace(
      xmlns.getNodeObject().getPrefix(), xmlns.getNodeObject().getURI())),
      value);
  }

  /**
   * Adds the specified attribute to this element.
   *
   * @param A
   * The attribute to be set.
   */
  public void setAttribute(final Attribute A) {
    // The attribute must not already belong to another element.
    elementObject.add(A.getNodeObject());
  }

  /**
   * Sets the text inside the element.
   *
   * @param text
   * The text to be set to the element.
   */
  public void setText(final String text) {
    String check_text = text;

    if (text == null) {
      // Null clears the text instead of failing.
      check_text = "";
    }

    elementObject.setText(check_text);
  }

  /**
   * Adds a Comment node to this element
   */

  public void addComment(final Comment c) {
    elementObject.add(c.getNodeObject());
  }

  /**
   * Adds a Comment node <code>c</code> at a specified <code>index</code> to
   * this element.
   *
   * @param c The comment to be added to the element.
   * @param index The index that the comment will be inserted to the element.
   */
  public void addComment(final int index, final Comment c) {
    // The index counts every content node (text, comments, elements), not just child elements. An
    // index outside 0..size throws IndexOutOfBoundsException.
    elementObject.content().add(index, c.getNodeObject());
  }

  /**
   * Checks if the element has any content. If the element is empty this method
   * returns false; otherwise it returns true.
   *
   * @return True if element is not empty.
   */
  public boolean hasContent() {
    // Any child node counts as content, including whitespace-only text. Attributes do not count.
    return elementObject.hasContent();
  }

  /**
   * Clones an element, which contains all the original elements contents
   *
   * @return <code>Element</code> that is a copy of the original element
   */
  @Override
  public Element clone() {
    // dom4j makes a deep copy that has no parent and no document, so it can be added elsewhere.
    return new Element(elementObject.createCopy());
  }

  /**
   * Returns the qualified name of the element. Note that this include the
   * <code>Namespace</code> prefix.
   *
   * @return The qualified name of the element.
   */
  public String getQualifiedName() {
    return elementObject.getQualifiedName();
  }

  /**
   * Get the parent of this element.
   */
  @Override
  public Element getParentElement() {
    // Parent could be null
    if (elementObject.getParent() == null) {
      return null;
    }

    // The root element of a document has no parent element, so this returns null for it too.
    return new Element(elementObject.getParent());
  }

  /**
   * Detaches this element.
   *
   * @return A detached <code>Element</code> object which no longer has a parent
   * attached.
   */
  @Override
  public Element detach() {
    // The returned wrapper holds the same node, which now has no parent. This wrapper still refers
    // to that node as well.
    return new Element((org.dom4j.Element) elementObject.detach());
  }

  /**
   * Retrieves the first attribute with the specified name.
   *
   * @param attrName
   * - name of the attribute.
   *
   * @return The <code>Attribute</code> with the specified name.
   */
  public norvora.common.util.xml.dom.Attribute getAttribute(
    final String attrName) {

    if (elementObject.attribute(attrName) != null) {
      return new norvora.common.util.xml.dom.Attribute(
        elementObject.attribute(attrName));
    } else {
      return null;
    }
  }

  /**
   * Finds all children matching the specified name and removes them from the
   * parent.
   *
   * @param childName
   * - specified name of the child element.
   */
  public void removeChildren(final String childName) {
    // Create a list of all the children we want to detach.
    final List<org.dom4j.Element> childrenToRemove = elementObject
      .elements(childName);

    // Removal goes through the element, not through the collected list, so the loop never changes
    // the list it iterates.
    for (final org.dom4j.Element child : childrenToRemove) {
      // Detach the child from this element.
      elementObject.remove(child);
    }
  }

  /**
   * Retrieves the <code>Document</code> containing this element.
   *
   * @return The <code>Document</code> containing this element, or null if
   * there is none.
   */
  public Document getDocument() {
    if (elementObject.getDocument() != null) {
      return new Document(elementObject.getDocument());
    } else {
      return null;
    }
  }

  /**
   * Removes the first attribute with the specified name.
   *
   * @param attrName
   * The name of the attribute to be removed.
   */
  public void removeAttribute(final String attrName) {
    // Does nothing when no attribute of that name exists.
    if (elementObject.attribute(attrName) != null) {
      elementObject.remove(elementObject.attribute(attrName));
    }
  }

  /**
   * Removes the specified attribute <code>A</code>.
   *
   * @param A Attribute to be removed.
   */
  public void removeAttribute(final Attribute A) {
    elementObject.remove(A.getNodeObject());
  }

  /**
   * Removes a single node, detaching it and all of its children from this
   * element.
   *
   * @param node Content (element, text node, etc) to remove.
   */
  public void removeContent(final Content node) {
    elementObject.remove(node.getNodeObject());
  }

  /**
   * Removes a single child element matching the specified name. The element
   * will be both detached and removed from its parent.
   *
   * @param name name of the <code>Element</code> to be removed.
   */
  public void removeChild(final String name) {
    elementObject.remove(elementObject.element(name));
  }

  /**
   * Retrieves the set of attributes for this element
   *
   * @return A <code>List</code> of the attributes of this element.
   */
  public List<Attribute> getAttributes() {
    final List<Attribute> attributes = new ArrayList<Attribute>();
    // The result is a fresh list. Adding to it or removing from it does not change the element.
    for (final org.dom4j.Attribute a : (List<org.dom4j.Attribute>) elementObject
      .attributes()) {
      attributes.add(new Attribute(a));
    }
    return attributes;
  }

  /**
   * Returns the XPath string value of this node. If this element is empty, an
   * empty string will be returned. This method behaviour returns a string
   * containing the content of the XML file starting this node and includes all
   * textual elements found from this node to all leaf child elements.
   *
   * @return A String containing all the textual content found from this node
   * to it's children.
   */
  public String getValue() {
    // Element children add all of their descendant text. Text and CDATA children add their own
    // text. Comments, processing instructions and entity references are skipped. Example:
    // <a>x<b>y<c>z</c></b><!--n--></a> gives "xyz".
    final StringBuffer buffer = new StringBuffer();

    final Iterator itr = elementObject.content().iterator();
    while (itr.hasNext()) {
      final Object child = itr.next();
      if (child instanceof org.dom4j.Element) {
        buffer.append(((org.dom4j.Element) child).getStringValue());
      } else if (child instanceof org.dom4j.Text
        || child instanceof org.dom4j.CDATA) {
        buffer.append(((org.dom4j.Node) child).getText());
      }
    }

    return buffer.toString();
  }

  /**
   * Similar to {@link #getChildText(String)} but the returned text is
   * normalized using {@link Normalizer.Form#NFD} (canonical decomposition).
   *
   * @param name The name of the child element to be matched.
   *
   * @return The normalized text value of the matched element.
   */
  public String getChildTextNormalize(final String name) {
    // Null is passed through when the child is missing. NFD splits composed characters, so a
    // single "é" becomes "e" plus a combining accent, and the length goes from 1 to 2.
    final String text = elementObject.elementText(name);
    if (text == null) {
      return null;
    }
    return Normalizer.normalize(text, Normalizer.Form.NFD);
  }

  public List<Content> cloneContent() {
    return super.cloneContent(elementObject.content());
  }

  public void removeContent() {
    // Each node is removed from the wrapped dom4j element through removeContent, not only from the
    // iterated list.
    final Iterator<Content> contentIterator = getContent().iterator();
    while (contentIterator.hasNext()) {
      final Content current = contentIterator.next();
      contentIterator.remove();
      removeContent(current);
    }
  }

  public void removeContent(final Filter filter) {
    // The filter runs once, before anything is removed. The match below depends on equals
    // comparing wrapped nodes, so wrappers from the second getContent call still match those from
    // the first.
    final List<? extends Object> filtered = filter.filter(getContent());
    final Iterator<Content> contentIterator = getContent().iterator();
    while (contentIterator.hasNext()) {
      final Content current = contentIterator.next();
      if (filtered.contains(current)) {
        contentIterator.remove();
        removeContent(current);
      }
    }
  }

  public void addContent(final List<Content> contents) {
    for (int i = 0; i < contents.size(); i++) {
      // Nodes are appended in list order, and each one must not already have a parent.
      elementObject.add(contents.get(i).getNodeObject());
    }
  }

  public void addContent(final int index, final Content node) {

    // The index counts all content nodes, as in addComment(int, Comment).
    elementObject.content().add(index, node.getNodeObject());
  }

  public List<Content> getContent() {
    return super.getContent(elementObject.content());
  }

  public List<? extends Object> getContent(final Filter filter) {
    return super.getContent(elementObject.content(), filter);
  }

  @Override
  public org.dom4j.Element getNodeObject() {
    return elementObject;
  }

  /**
   * Static, so it gives the DOM node type constant for the class, not for an instance.
   */
  public static short getNodeType() {
    return Node.ELEMENT_NODE;
  }

  @Override
  public String toString() {
    // Serializes this element together with its attributes and all descendants.
    return elementObject.asXML();
  }

  @Override
  public boolean equals(final Object obj) {

    if (!(obj instanceof Element)) {
      return false;
    }

    // Equality goes by the wrapped node's own equals, not by name or content. hashCode follows the
    // same node, so the two stay consistent.
    return getNodeObject().equals(((Element) obj).getNodeObject());
  }

  @Override
  public int hashCode() {
    return getNodeObject().hashCode();
  }

  /**
   * Returns a list of the descendant elements of this element, each wrapped
   * as <code>Content</code>. A descendant is any element beneath this
   * element in the document.<br>
   * Attributes and namespaces are not considered to be descendants.
   *
   * @return a reference to a new List object containing the context node's
   * descendants
   */
  public List<Content> getDescendants() {

    final List<Content> descendentElements = new ArrayList<Content>();
    final List<Node> nodes = elementObject.selectNodes(".//*");
    for (final Node node : nodes) {
      descendentElements.add(DOMUtils.convertDom4jNodeToDOM(node));
    }

    return descendentElements;
  }

}
