package norvora.common.util.xml.dom;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;
import org.dom4j.tree.DefaultDocument;

/**
 * Dom4j implementation that fixes a couple of behaviours discrepencies
 * from DOM and Norvora DOM.
 */
public class Dom4jDocument extends DefaultDocument {

  private static final long serialVersionUID = 1L;

  /**
   * Base custructor as per DefaultDocument.
   */
  public Dom4jDocument() {
    super();
  }

  /**
   * Root element constructor.
   */
  public Dom4jDocument(final org.dom4j.Element rootElement) {

    super(rootElement);
    // The root element is announced only after the super constructor has run, matching what
    // setRootElement does below.
    rootElementAdded(rootElement);
  }

  /**
   * Fixes the following discrepency between Norvora DOM, and underlying DOM rep:
   * <ul>
   * <li>Shifting an element around in the DOM does not "childRemoved" the
   * comments for that element before shifting it around. The root element is
   * transient across the document so this forced this fix.
   * </ul>
   *
   * {@inheritDoc}
   */
  @Override
  public void setRootElement(final org.dom4j.Element rootElement) {

    // Notify removal of all non-comment document content before replacing
    // the root element.
    @SuppressWarnings({"unchecked"})
    final List<Node> content = contentList();

    // Every non-comment node is reported as removed, while comments stay in the document. The old
    // root is reported before it is removed below.
    for (Node node : content) {

      if(!(node instanceof org.dom4j.Comment)) {
        this.childRemoved(node);
      }
    }

    if (getRootElement() != null) {
      this.getDocument().remove(getRootElement());
    }

    // A null root only clears the old root and leaves the document without a root element.
    if (rootElement != null) {
      super.add(rootElement);
      this.rootElementAdded(rootElement);
    }
  }

  /**
   * Backward compatibility with earlier implementation.
   *
   * @param index
   * @param comment
   */
  public void addContent(int index, org.dom4j.Comment comment) {

    this.content().add(index, comment);
  }

  /**
   * Writes the document using new lines, the document encoding and the
   * system line separator.
   *
   * {@inheritDoc}
   */
  @Override
  public String asXML() {

    OutputFormat format = new OutputFormat();
    format.setNewlines(true);
    format.setEncoding(encoding);
    // The platform line separator is used, so this text differs between operating systems.
    format.setLineSeparator(System.getProperty("line.separator"));

    try {
      StringWriter out = new StringWriter();
      XMLWriter writer = new XMLWriter(out, format);
      writer.write(this);
      writer.flush();
      return out.toString();
    } catch (IOException e) {
      // A StringWriter does no real I/O, so this branch only wraps the checked exception.
      throw new RuntimeException(
        "IOException while generating textual representation: "
          + e.getMessage());
    }

  }
}
