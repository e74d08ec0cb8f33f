package norvora.util.common.util.xml;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

/**
 * A very basic HTML converter to plain text (ASCII).
 * <br>
 * (eg. useful for converting emails to a plain text view and tracking)
 * </br>
 * <br>
 * It tries to take into account:
 * <ul>
 * <li>new lines</li>
 * <li>href links</li>
 * <li>bullet list and tab/space indenting</li>
 * <li>table columns (approximately based on number of columns, the table width and a given max page width)</li>
 * <li>word wrapping tries (whole words) - approximately like most browsers</li>
 * </ul>
 * <br>
 * Not implemented:
 * <ul>
 * <li>Images (or alt tags) into plain text</li>
 * <li>Borders</li>
 * <li>Nested Tables</li>
 * </ul>
 */
public class HtmlToTextConverter {

  /**
   * Default page width.
   */
  private static final int DEFAULT_PAGE_WIDTH = 170;

  /**
   * This class converts HTML text to plain text.
   */
  private final class HtmlVisitor implements NodeVisitor {

    /**
     * Accumulated output for a single conversion.
     */
    private final StringBuilder htmlToTextSB = new StringBuilder();

    /**
     * Number of characters already written on the current output line.
     */
    private int width;

    /**
     * Must be set before traversal. At 0, every non-empty append takes the wrapping path.
     */
    private int pageWidth;

    /**
     * Stays -1 until a row with td children is seen. Text is padded only while this is positive,
     * and the value carries over to later rows and tables.
     */
    private double lastColWidth = -1;

    /**
     * Stays -1 until a table has a parseable width attribute. Later tables without one reuse the
     * previous value.
     */
    private int lastTableWidth = -1;

    public HtmlVisitor() {
    }

    // hit when the node is first seen
    public void head(Node node, int depth) {
      String name = node.nodeName();
      if (node instanceof TextNode) {
        String nodeText = ((TextNode) node).text();

        Node parentNode = node.parentNode();
        // Append the text into the column
        if (parentNode != null && parentNode.nodeName().equals("td")
            && lastColWidth > 0
            && ((TextNode) node).text().trim().length() > 0) {
          // Left-aligns the text to the column width. For example, 42.0 gives "%-42s". Longer text
          // is not truncated.
          String formatPattern = "%-" + (int) Math.round(lastColWidth) + "s";
          nodeText = String.format(formatPattern, nodeText);
        }
        // all other cases just append text normally
        this.append(nodeText);
      } else if (name.equals("li")) {
        this.append("\n * ");
      } else if (in(name, "p", "h1", "h2", "h3", "h4", "h5", "ol", "ul")) {
        this.append("\n");
      } else if (name.equals("table")) {
        String widthAttr = node.attributes().get("width");
        // For calculating widths of columns in the table later.
        if (!StringUtils.isEmpty(widthAttr)) {
          String widthValue = widthAttr.trim();
          // Keeps the leading digits, so "80%" gives "80" and "600px" gives "600". Without leading
          // digits the whole string is parsed and fails.
          String digits = widthValue.replaceFirst("^(\\d+).*$", "$1");
          try {
            int tableWidth = Integer.parseInt(digits);
            // A percentage is taken of the page width using integer math. For example, 50% of 170
            // gives 85.
            this.lastTableWidth = widthValue.endsWith("%") ? pageWidth * tableWidth / 100 : tableWidth;
          } catch (NumberFormatException e) {
            // width not usable as a number, keep the previous table width
          }
        }
      } else if (name.equals("tr")) {
        // Counts only direct td children, so th cells do not affect the column width.
        List<Node> trChildren = node.childNodes();
        int numberOfCols = 0;
        for (Node currentNode : trChildren) {
          if (currentNode.nodeName().equals("td")) {
            numberOfCols++;
          }
        }
        // Rough approximation of the column width
        if (numberOfCols > 0) {
          // Integer division happens before widening. For example, min(600, 170) / 4 gives 42.
          // With no table width, -1 / n gives 0 or -1, which disables padding.
          this.lastColWidth = Math.min(lastTableWidth, pageWidth)  / numberOfCols;
        }
        this.append("\n");
      }
    }

    // hit when all of the node's children (if any) have been visited
    public void tail(Node node, int depth) {
      String name = node.nodeName();
      // Headings and lists therefore get a newline both before and after their content.
      if (in(name, "br", "h1", "h2", "h3", "h4", "h5", "ol", "ul")) {
        this.append("\n");
      } else if (name.equals("a")) {
      // Pads the link to the column width
        String formatPattern;
        // lastColWidth persists after a table, so links outside tables can still be padded.
        if (Math.round(lastColWidth) > 0) {
          formatPattern = "%-" + (int) Math.round(lastColWidth) + "s";
        } else {
          formatPattern = "%s";
        }
        // With a body fragment parsed without a base URI, jsoup's absUrl yields "" for relative
        // hrefs, giving " []".
        this.append(String.format(formatPattern, " [" + node.absUrl("href") + "]"));
      }
      // Do nothing when a td tag is closed.
    }


    /**
     * Appends text to the text being extracted from HTML, but keeps the
     * appended text up to the page width limit. Will then write the
     * wrapped text into the text being extracted.
     * 
     * @param   text the intended text to append.
     */
    private void append(String text) {

      // Only chunks that begin with a newline reset the line width. Text from text nodes has its
      // whitespace normalized by jsoup.
      if (text.startsWith("\n")) {
        this.width = 0; // reset counter if starts with a newline. only from
      } // formats above, not in natural text
      // Don't have consecutive spaces or begin with a space.
      if (text.equals(" ") && 
          (this.htmlToTextSB.length() == 0 || in(this.htmlToTextSB.substring(this.htmlToTextSB.length() - 1), " ", "\n"))) {
        return; // don't accumulate long chains of spaces.
      }
      
      // Wraps at whole words and never splits a word. For example, at width 165 on a 170 page,
      // "hello world" puts "hello " on a new line (width 6) and then "world" (width 11).
      if (text.length() + this.width > this.pageWidth) { // not room for text
        String[] words = text.split("\\s+");
        for (int i = 0; i < words.length; i++) {
          String word = words[i];
          boolean last = i == words.length - 1;
          // The split removes the separators, so a space is restored after every word but the
          // last.
          if (!last) { // potentially a need to wrap words
            word = word + " ";
          }
          // Only set the width length to the word's length, as we'd have wrapped
          if (word.length() + this.width > this.pageWidth) { // wrap needed: implicit in can't fit + last word
            this.htmlToTextSB.append("\n").append(word);
            this.width = word.length();
          } else {
            this.htmlToTextSB.append(word);
            this.width += word.length();
          }
        }
      } else { // there's space for more words
        this.htmlToTextSB.append(text);
        this.width += text.length();
      }

    }

    /**
     * Exact, case-sensitive match. jsoup reports node names in lower case.
     */
    private boolean in(String needle, String... haystack) {
      int len = haystack.length;
      for (int i = 0; i < len; i++) {
        if (haystack[i].equals(needle)) {
          return true;
        }
      }
      return false;
    }

    @Override
    public String toString() {
      return htmlToTextSB.toString();
    }

    /**
     * Sets a particular page width for the text to be converted.
     * @param pageWidth
     */
    public void setPageWidth(int pageWidth) {
      this.pageWidth = pageWidth;
    }

  }

  /**
   * Attempts to convert an HTML string to plain text.
   * 
   * @param html text to be wrapped
   * @return The text converted to plain text if html document's body has
   *         content, otherwise returns empty string.
   */
  public String getPlainText(String html) {
    return getPlainText(html, DEFAULT_PAGE_WIDTH);
  }

  /**
   * Attempts to convert an HTML string to plain text based on the given page
   * width.
   * 
   * @param html
   *          text to be wrapped
   * @param pageWidth
   *          The maximum number of characters that will be converted to
   * (approximately this number, there may be a character or two off when
   * handling html about whitespace).
   * @return The text converted to plain text if html document's body has
   * content, otherwise returns empty string.
   */
  public String getPlainText(String html, int pageWidth) {
    // Null or empty input returns "" without parsing.
    if (StringUtils.isEmpty(html)) {
      return StringUtils.EMPTY;
    }
    // A fresh visitor per call keeps width state from leaking between conversions. The converter
    // itself holds no state.
    HtmlVisitor htmlVisitor = new HtmlToTextConverter.HtmlVisitor();
    // For handling nested tables another visitor instance
    // needs to be instantiated to handle those for example
    htmlVisitor.setPageWidth(pageWidth);
    // parseBodyFragment wraps the input in html and body elements, and the traversal covers the
    // whole document.
    NodeTraversor.traverse(htmlVisitor, // our visitor
        Jsoup.parseBodyFragment(html)); // parsed HTML
    return htmlVisitor.toString();
  }

}
