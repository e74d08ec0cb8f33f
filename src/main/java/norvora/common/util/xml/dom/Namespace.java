package norvora.common.util.xml.dom;

import org.dom4j.Node;

/**
 * Wraps a dom4j namespace. It extends Content so it can be passed wherever content nodes are
 * accepted.
 */
public class Namespace extends Content {

  private final org.dom4j.Namespace namespaceObj;

  public Namespace(final String prefix, final String uri) {
    namespaceObj = new org.dom4j.Namespace(prefix, uri);
  }

  public Namespace(final String uri) {
    // An empty prefix makes this a default namespace declaration.
    namespaceObj = new org.dom4j.Namespace("", uri);
  }

  /**
   * Holds the given node as is, without copying it.
   */
  public Namespace(final org.dom4j.Namespace ns) {
    namespaceObj = ns;
  }

  /**
   * Returns the prefix of the <code>Namespace</code> set by the user.
   *
   * @return The <code>String</code> of the <code>Namespace</code> prefix.
   */

  public String getPrefix() {
    return namespaceObj.getPrefix();
  }

  @Override
  public org.dom4j.Namespace getNodeObject() {
    return namespaceObj;
  }

  public static short getNodeType() {
    return Node.NAMESPACE_NODE;
  }

}
