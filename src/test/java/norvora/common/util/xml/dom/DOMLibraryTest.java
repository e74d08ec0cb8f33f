/*
 * Exercises the XML document library end to end. It parses text with SAXBuilder, edits the element
 * tree, and evaluates one XPath against both the library's own document and its W3C conversion. It
 * also formats output and converts W3C nodes and fragments back into library objects. Typed
 * attribute reads must fail on bad text, and a filtered child list must write its changes through
 * to the parent. Each test builds its own input, so no state is shared between them.
 */
package norvora.common.util.xml.dom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import norvora.common.util.xml.dom.input.SAXBuilder;
import norvora.common.util.xml.dom.output.Format;
import norvora.common.util.xml.dom.output.XMLOutputter;
import norvora.common.util.xml.dom.xpath.XPath;

import org.junit.jupiter.api.Test;

class DOMLibraryTest {

  @Test
  void parseEditOutputAndXPathOverTwoNamespaces() throws Exception {
    final Document doc = new SAXBuilder().build(new StringReader(
        "<r xmlns:p='urn:p' xmlns:q='urn:q'><p:a n='1'/><q:b/><p:a n='2'/></r>"));
    final Element root = doc.getRootElement();
    // The input has no whitespace between tags, so the count is just the three elements: two p:a
    // and one q:b.
    assertEquals(3, root.getChildren().size());
    assertNull(doc.getDocType());
    // Filtering by name and namespace keeps the two p:a elements and skips q:b, even though the
    // list mixes both prefixes.
    assertEquals(2, root.getChildren("a", new Namespace("p", "urn:p")).size());
    // The new c element has no namespace. It shows up in the output below but not in the XPath
    // count, because the union selects only p:a and q:b.
    root.addContent(new Element("c").setAttribute("k", "v"));

    // Prefixes in the expression resolve only through addNamespace, so both must be registered
    // before valueOf. The count is 2 p:a plus 1 q:b, which is 3, returned as the string "3".
    final XPath xp = new XPath("count(/r/p:a | /r/q:b)");
    xp.addNamespace("p", "urn:p");
    xp.addNamespace("q", "urn:q");
    assertEquals("3", xp.valueOf(doc));
    // The same XPath object works on the converted W3C tree and gives the same count.
    assertEquals("3", xp.valueOf(DOMUtils.convertDocumentToW3C(doc)));

    // Compact format with the declaration omitted gives one line with no XML header, and the
    // namespace declarations stay on the root.
    final Format format = Format.getCompactFormat();
    format.setOmitDeclaration(true);
    assertEquals("<r xmlns:p=\"urn:p\" xmlns:q=\"urn:q\"><p:a n=\"1\"/><q:b/><p:a n=\"2\"/><c k=\"v\"/></r>",
        new XMLOutputter(format).outputString(doc));
  }

  @Test
  void writerIsFlushedFragmentsConvertAndBadNumbersThrow() throws Exception {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The bytes are read without closing or flushing the writer, so the passing check shows that
    // output flushes it. Raw format keeps the declaration, and trim drops the trailing newline.
    new XMLOutputter(Format.getRawFormat()).output(new Document(new Element("r")),
        new OutputStreamWriter(bytes, "UTF-8"));
    assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<r/>", bytes.toString("UTF-8").trim());

    final org.w3c.dom.Document w3c = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    final org.w3c.dom.DocumentFragment fragment = w3c.createDocumentFragment();
    fragment.appendChild(w3c.createElement("x"));
    fragment.appendChild(w3c.createTextNode("t"));
    fragment.appendChild(w3c.createElement("y"));
    // A converted fragment is wrapped in a document-fragment element, and its element and text
    // children keep their order.
    assertEquals("<document-fragment><x/>t<y/></document-fragment>",
        DOMUtils.convertFragmentToDOM(fragment).getNodeObject().asXML());
    // a whole document converts to its root element, an attribute to an attribute
    final org.w3c.dom.Element root = w3c.createElement("r");
    root.setAttribute("k", "v");
    w3c.appendChild(root);
    assertEquals("r", ((Element) DOMUtils.convertNodeToDOM(w3c)).getName());
    assertEquals("v", ((Attribute) DOMUtils.convertNodeToDOM(root.getAttributeNode("k"))).getValue());

    final DataConversionException e = assertThrows(DataConversionException.class,
        () -> new Element("t").setAttribute("size", "x").getAttribute("size").getIntValue());
    assertEquals("For input string: \"x\"", e.getMessage());
    assertThrows(DataConversionException.class,
        () -> new Element("t").setAttribute("b", "maybe").getAttribute("b").getBooleanValue());
  }

  @Test
  void retainAllOnNamedChildrenKeepsTheOthersAndValueReadsCData() throws Exception {
    final Element root = new SAXBuilder().build(new StringReader(
        "<r><a>1</a><b/><a>2<![CDATA[<3>]]></a></r>")).getRootElement();
    final List<Element> named = root.getChildren("a");
    // The named list is live: retaining only the second a removes the first a from root, so root
    // goes from 3 children to 2 (b and the second a).
    named.retainAll(List.of(named.get(1)));
    assertEquals(2, root.getChildren().size());
    // getValue joins the plain text and the CDATA content, giving "2" followed by "<3>", not the
    // text alone.
    assertEquals("2<3>", root.getChild("a").getValue());
  }
}
