/*
 * Captures the public id, system id, line and column of a parse position, copying them out of a
 * SAX Locator or a TrAX SourceLocator, or taking them as plain values. Because the values are
 * copied, the position stays as it was when the source locator later moves on. One object can be
 * handed to code expecting either interface.
 */
package norvora.util.common.util.xml;

import javax.xml.transform.SourceLocator;

import org.xml.sax.Locator;

/**
 * Helper class to record trace information during XML parsing.
 */
public class JDELocator implements Locator, SourceLocator {

  private final String publicID;
  private final String systemID;
  private final int lineNumber;
  private final int columnNumber;
  /**
   * Not final: these stay null unless the six-argument constructor sets them.
   */
  private String elementName;
  private String attributeName;

  /**
   * Constructor.
   * Extract context information from a SourceLocator.
   */
  public JDELocator(
    SourceLocator locator) {

    publicID = locator.getPublicId();
    systemID = locator.getSystemId();
    lineNumber = locator.getLineNumber();
    columnNumber = locator.getColumnNumber();
  }

  /**
   * Constructor.
   * Extract context information from a Locator.
   */
  public JDELocator(
    Locator locator) {

    publicID = locator.getPublicId();
    systemID = locator.getSystemId();
    lineNumber = locator.getLineNumber();
    columnNumber = locator.getColumnNumber();
  }

  /**
   * Constructor.
   * Create context information from attributes.
   */
  public JDELocator(
    String publicID,
    String systemID,
    String lineNumber,
    String columnNumber,
    String elementName,
    String attributeName) {

    this.publicID = publicID;
    this.systemID = systemID;
    // A null string becomes 0, so "12" gives 12. Text that is not an integer throws
    // NumberFormatException.
    this.lineNumber = (lineNumber == null) ? 0 : Integer.parseInt(lineNumber);
    this.columnNumber = (columnNumber == null) ? 0 : Integer.parseInt(columnNumber);
    this.elementName = elementName;
    this.attributeName = attributeName;
  }

  /**
   * Constructor.
   * Create context information from attributes.
   */
  public JDELocator(
    String publicID,
    String systemID,
    int lineNumber,
    int columnNumber) {

    // This form leaves the element and attribute names null.
    this.publicID = publicID;
    this.systemID = systemID;
    this.lineNumber = lineNumber;
    this.columnNumber = columnNumber;
  }

  public String getPublicId() {
    return publicID;
  }

  public String getSystemId() {
    return systemID;
  }

  public int getLineNumber() {
    return lineNumber;
  }

  public int getColumnNumber() {
    return columnNumber;
  }

  public String getAttributeName() {
    return attributeName;
  }

  public String getElementName() {
    return elementName;
  }
}
