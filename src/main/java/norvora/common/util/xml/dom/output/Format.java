package norvora.common.util.xml.dom.output;

import org.dom4j.io.OutputFormat;

/**
 * This wrapper class <code>Format</code> defines a set of common formats for
 * printing XML elements. This is handled by the <code>XMLOutputter</code>.
 */
public final class Format {

  /**
   * Setters change this object in place. Each factory creates a new OutputFormat, so separate
   * Format instances never share settings.
   */
  private final OutputFormat outputFormat;
  
  /**
   * Constructor.
   * @param outputFormat
   */
  private Format(OutputFormat outputFormat) {
    super();
    this.outputFormat = outputFormat;
  }

  /**
   * Accessor method for property 'outputFormat'.
   *
   * @return Value for property 'outputFormat'.
   */
  public OutputFormat getOutputFormat() {
    // Returns the live object, so changes made to it alter this Format.
    return outputFormat;
  }

  /**
   * Create a <code>Format</code> with the default DOM4J output settings.
   * 
   * @return Format the new Format instance.
   */
  public static Format getRawFormat() {
    return new Format(new OutputFormat());
  }

  /**
   * Create a <code>Format</code> object that outputs a pretty format, with
   * structural whitespace, indenting, and new lines.
   * 
   * @return Format the new Format instance.
   */
  public static Format getPrettyFormat() {
    return new Format(OutputFormat.createPrettyPrint());
  }

  /**
   * Create a <code>Format</code> that suppresses extra whitespace.
   * 
   * @return Format the new Format instance.
   */
  public static Format getCompactFormat() {
    return new Format(OutputFormat.createCompactFormat());
  }

  /**
   * This sets the encoding format.
   * <p>
   * The default encoding is UTF-8.
   * 
   * @param encoding
   *          the new encoding of this format.
   */
  public void setEncoding(String encoding) {
    // No check is made here. An unsupported name may later make XMLOutputter.setFormat fall back
    // to a default writer.
    outputFormat.setEncoding(encoding);
  }

  /**
   * Sets the <code>TextMode</code> to be used.
   * 
   * @param mode the text format mode.
   * @return this format.
   */
  public Format setTextMode(TextMode mode) {
    // TextMode has only these two constants, so a null mode is the one case that leaves trimming
    // unchanged.
    if (mode == TextMode.TRIM) {
      outputFormat.setTrimText(true);
    }
    
    if(mode == TextMode.PRESERVE) {
      outputFormat.setTrimText(false);
    }
    
    // Returns this for chaining, unlike the void setters in this class.
    return this;
  }
  
  /**
   * Sets whether the XML declaration should be omitted.
   * 
   * @param suppressDeclaration
   *          the new omitDeclaration value of this format.
   */
  public void setOmitDeclaration(boolean suppressDeclaration) {
    // true omits the leading XML declaration line.
    this.outputFormat.setSuppressDeclaration(suppressDeclaration);
  }
  
  /**
   * This will set the line separator used by the XMLOutputter.
   * 
   * @param lineSeparator
   *          the new lineSeparator value of this format.
   */
  public void setLineSeparator(String lineSeparator) {
    this.outputFormat.setLineSeparator(lineSeparator);
  }
  
  /**
   * Expand empty elements
   * 
   * @param expand
   */
  public void setExpandEmptyElements(boolean expand) {
    this.outputFormat.setExpandEmptyElements(expand);
  }

  /**
   * Enforce newlines
   * 
   * @param newLines
   */
  public void setNewLines(boolean newLines) {
    this.outputFormat.setNewlines(newLines);
  }
  
  /**
   * Formatting for the whitespace-handling of <code>PCDATA</code> content.
   */
  public static final class TextMode {

    /** Preserve all existing whitespace */
    public static final TextMode PRESERVE = new TextMode("PRESERVE");

    /** Trim the whitespace of text content. */
    public static final TextMode TRIM = new TextMode("TRIM");

    /**
     * The name is only stored; setTextMode compares modes by identity, not by name.
     */
    private final String name;

    private TextMode(String name) {
      this.name = name;
    }
  }
}
