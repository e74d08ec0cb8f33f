package norvora.common.util.xml.dom;

import org.dom4j.DocumentHelper;

/**
 * Represents an xml comment.
 *
 * This class does not support DOM Level 2.0 or 3.0 specification.
 *
 * <pre>
 * Note:
 * Note that when parsing an XML document, SAX parsers are not required to pass comments to the application.
 * Therefore, comments in the XML document may not appear in the DOM tree.
 * </pre>
 *
 */
public class Comment extends norvora.common.util.xml.dom.Content {

  /**
   * Refers to the dom4j comment object backed by this class.
   */
  private final org.dom4j.Comment commentObj;

  /**
   * Constructor to create a comment.
   *
   * @param comment the string that will represent the comment text
   */
  public Comment(String comment) {

    // A null comment is stored as an empty comment, so the dom4j node always gets text.
    String checkedComment = comment;
    if (comment == null) {
      checkedComment = "";
    }
    commentObj = DocumentHelper.createComment(checkedComment);
  }

  /**
   * Constructor to create a comment wrapping the given dom4j comment object. This constructor is
   * used internally.
   *
   * @param comment the dom4j <code>Comment</code> object to be backed by this object
   */
  public Comment(org.dom4j.Comment comment) {

    // Only this constructor can leave commentObj null, which is why detach and getParentElement
    // test for it.
    commentObj = comment;
  }

  /**
   * Returns the text of the comment. Any blank spaces before and after the
   * comment will become a part of the comment itself. A comment thus has the
   * exact text as written in the XML document with the exclusion of the XML comment start and end markers.
   * Thus for a comment:-
   * <code>
   *  &lt;!-- This is a comment -- &gt;
   * </code>
   * <code>
   *  getText()
   * </code>
   * will return the string:-
   * <code>
   *  " This is a comment "
   * </code>
   * (note the spaces at the beginning and end).
   *
   * @see #setText(String)
   * @return the comment text.
   */
  public String getText() {
    return commentObj.getText();
  }

  /**
   * Sets the comment text. Once a comment has been set, any previous comment text will be replaced.
   *
   * @see #getText()
   *
   * @param text the string that will represent the comment text
   */
  public void setText(String text) {

    String checkedText = text;

    // Null text is stored as empty text, the same rule as the String constructor.
    if (text == null) {
      checkedText = "";
    }

    commentObj.setText(checkedText);
  }

  /**
   * Returns the XML string representation of the comment including the comment
   * start and end markers.
   *
   * @return the XML string representation of the comment including markers.
   */
  @Override
  public String toString() {
    // Unlike getText, this output includes the comment start and end markers.
    return commentObj.asXML();
  }

  /**
   * Returns the underlying comment object.
   *
   * @return Returns the underlying comment object.
   *
   */
  @Override
  public org.dom4j.Comment getNodeObject() {
    return commentObj;
  }

  /**
   * Returns the comment node type.
   *
   * @return the comment node type constant defined by {@link org.w3c.dom.Node#COMMENT_NODE}.
   */
  public static short getNodeType() {
    return org.w3c.dom.Node.COMMENT_NODE;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Comment detach() {

    if (commentObj != null) {
      // dom4j detach returns the removed node itself, so the new wrapper shares that comment node.
      return new Comment((org.dom4j.Comment)commentObj.detach());
    } else {
      return null;
    }
  }

  /**
   * Returns the parent Element.
   *
   * @see norvora.common.util.xml.dom.Content#getParentElement()
   */
  @Override
  public Element getParentElement() {

    // A new wrapper is returned on each call. The result is null when there is no parent.
    if ((commentObj != null) && (commentObj.getParent() != null)) {
      return new Element(commentObj.getParent());
    } else {
      return null;
    }
  }

  /**
   * Returns true if the object equal to this object or false otherwise. The
   * object being compared must be of type Comment.
   *
   * @return true if the object is equal to this object or false otherwise
   * @param o
   *        the object being compared.
   */
  @Override
  public boolean equals(Object o) {

    if (!(o instanceof Comment)) {
      return false;
    }

    // Equality and hashCode both follow the wrapped dom4j node.
    return commentObj.equals(((Comment)o).getNodeObject());
  }

  /**
   * Returns the hash code for this object. Hashcode returned is same as that
   * returned from hashCode() method of underlying dom4j Comment object.
   *
   * @return the hash code for this object.
   */
  @Override
  public int hashCode() {
    return commentObj.hashCode();
  }
}
