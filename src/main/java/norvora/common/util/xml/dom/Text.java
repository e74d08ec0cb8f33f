/*
 * Wraps a dom4j Text node, either new from a string or around an existing node, so it can be
 * handled as Content.
 */
package norvora.common.util.xml.dom;

import org.dom4j.Node;
import org.dom4j.tree.DefaultText;

public class Text extends Content {

  private final org.dom4j.Text textObject;

  public Text(final String text) {
    textObject = new DefaultText(text);

  }

  public Text(final org.dom4j.Text text) {

    this.textObject = text;
  }

  public String getText() {
    return textObject.getText();
  }

  @Override
  public org.dom4j.Text getNodeObject() {
    return textObject;
  }

  public static short getNodeType() {
    return Node.TEXT_NODE;
  }

  @Override
  public String toString() {
    return textObject.getText();
  }

  @Override
  public Text detach() {

    // Returns a new wrapper around the node dom4j hands back, not this instance.
    return new Text((org.dom4j.Text) textObject.detach());
  }

  @Override
  public Element getParentElement() {

    // Null may be returned if a text exists without a parent
    if (textObject != null && textObject.getParent() != null) {
      // A wrapper built with a null node also yields null here, as does a text without a parent.
      return new Element(textObject.getParent());
    } else {
      return null;
    }

  }

  @Override
  public boolean equals(final Object obj) {

    if (!(obj instanceof Text)) {
      return false;
    }

    return getNodeObject().equals(((Text) obj).getNodeObject());
  }

  @Override
  public int hashCode() {
    return getNodeObject().hashCode();
  }

}
