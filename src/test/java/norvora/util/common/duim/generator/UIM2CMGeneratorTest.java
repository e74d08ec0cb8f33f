/*
 * Tests the path from a UIM page to a PIM. The readers load pages/Page1.uim into a DOM document,
 * and UIM2CMGenerator, initialised with pages/bmi.xml, turns that document into a PIM whose
 * display model comes from TestComponentModelParser. The tests also check the error IDs for a
 * missing page, a generator lacking init or a parser, and a page that fails the PIM schema. They
 * show that the mock store, byte array and classpath readers give equal documents, and that
 * NorvoraTransformer reports failing stylesheets with ID -120152.
 */
package norvora.util.common.duim.generator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.client.model.Component;
import norvora.util.client.model.Container;
import norvora.util.client.model.Field;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.pim.parser.CMID;
import norvora.util.common.pim.parser.PIM;
import norvora.util.common.resource.ApplicationResource;
import norvora.util.common.resource.store.MockResourceStore;
import norvora.util.common.uim.exception.PageTransformationException;
import norvora.util.common.uim.loader.ByteArrayUIMResourceReader;
import norvora.util.common.uim.loader.ClasspathUIMResourceReader;
import norvora.util.common.uim.loader.MockResourceStoreUIMResourceReader;
import norvora.util.common.uim.transformer.NorvoraTransformer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.transform.dom.DOMSource;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class UIM2CMGeneratorTest {

  private static final String PIM_NS =
      "http://www.curamsoftware.com/norvora/util/common/pim";

  /**
   * The classpath and mock store readers are given null content and find the page by name, while
   * the byte array reader reads the content passed in.
   */
  private static ApplicationResource resource(String name, Object content) {
    return new ApplicationResource(name, Locale.ENGLISH, true, content, null,
        null);
  }

  /**
   * Each call gets a new parser instance and the mock connection flag; the generator fails without
   * this parser entry.
   */
  private static Map<String, Object> params() {
    Map<String, Object> params = new HashMap<>();
    params.put(DUIMGeneratorConstants.COMPONENT_MODEL_PARSER,
        new TestComponentModelParser());
    params.put(DUIMGeneratorConstants.IS_MOCK_CONNECTION, Boolean.TRUE);
    return params;
  }

  private static ApplicationResource read(String name) throws Exception {
    return new ClasspathUIMResourceReader().readResource(
        resource(name, null), params());
  }

  private static int id(DataAccessException e) {
    return e.getMessageObject().getMessageID();
  }

  @Test
  void uimPageBecomesPim() throws Exception {
    ApplicationResource uim = read("pages/Page1.uim");
    Document doc = (Document) uim.getContent();
    Element model =
        (Element) doc.getElementsByTagNameNS(PIM_NS, "model").item(0);
    // The reader stamps the model element with its source file and a line number in the __file and
    // __line attributes.
    assertEquals("pages/Page1.uim", model.getAttribute("__file"));
    assertEquals("3", model.getAttribute("__line"));

    UIM2CMGenerator generator = new UIM2CMGenerator();
    generator.init("pages/bmi.xml");
    // Init must come first: a generator without it fails with -132000, as tested below.
    PIM pim = (PIM) generator.readResource(uim, params()).getContent();

    Container page = (Container) pim.getComponentModel(CMID.DISPLAY_MAIN);
    assertEquals("Page1", page.getID());
    // The first child of the page is the cluster, and the first child of the cluster is the field,
    // in document order.
    Container cluster = (Container) page.getComponents().get(0);
    assertEquals("Details", cluster.getTitle());
    Field field = (Field) cluster.getComponents().get(0);
    assertEquals("Name", field.getTitle());
    assertEquals("person/name", field.getBinding().getSourcePath().toString());
    // This page produces no action model, so that lookup is null.
    assertNull(pim.getComponentModel(CMID.ACTION));
  }

  @Test
  void readersAndGeneratorErrors() throws Exception {
    DataAccessException missing =
        assertThrows(DataAccessException.class, () -> read("pages/None.uim"));
    // A page missing from the classpath gives ID -121100.
    assertEquals(-121100, id(missing));

    ApplicationResource uim = read("pages/Page1.uim");
    assertEquals(-132000, id(assertThrows(DataAccessException.class,
        () -> new UIM2CMGenerator().readResource(uim, params()))));

    UIM2CMGenerator generator = new UIM2CMGenerator();
    generator.init("pages/bmi.xml");
    // Without a component model parser in the parameters, an initialised generator fails with the
    // same ID -132000.
    assertEquals(-132000, id(assertThrows(DataAccessException.class,
        () -> generator.readResource(read("pages/Page1.uim"),
            new HashMap<>()))));

    // a page that fails the PIM schema reports the schema's message
    DataAccessException bad = assertThrows(DataAccessException.class,
        () -> generator.readResource(read("pages/Bad.uim"), params()));
    assertEquals(-132000, id(bad));
    // The schema error is kept as the cause, and its message names the invalid model type.
    assertTrue(bad.getCause().getMessage().contains("NO_SUCH_MODEL"),
        bad.getCause().getMessage());
  }

  @Test
  void mockStoreAndByteArrayReadersGiveTheSamePage() throws Exception {
    try {
      MockResourceStore store = MockResourceStore.getInstance();
      // Loads the singleton store from pagelist.txt under pages/. Entries are keyed by "DUIM."
      // plus the path, and the file list key holds the names it loaded.
      store.loadResourceStoreFromConfigTextFile("pages/", "pagelist.txt");
      byte[] bytes;
      try (InputStream in = getClass().getClassLoader()
          .getResourceAsStream("pages/Page1.uim")) {
        bytes = in.readAllBytes();
      }
      assertArrayEquals(bytes, (byte[]) store.read("DUIM.pages/Page1.uim"));
      assertEquals("Page1.uim", store.read(MockResourceStore.DUIM_FILE_LIST_KEY));

      Document fromStore = (Document) new MockResourceStoreUIMResourceReader()
          .readResource(resource("pages/Page1.uim", null), params())
          .getContent();
      Document fromBytes = (Document) new ByteArrayUIMResourceReader()
          .readResource(resource("pages/Page1.uim", bytes), params())
          .getContent();
      // All three readers must yield the same DOM for the same page.
      assertTrue(fromStore.isEqualNode(fromBytes));
      assertTrue(fromStore.isEqualNode((Document) read("pages/Page1.uim").getContent()));
    } finally {
      // The store is a shared singleton, so it is reset even when an assertion fails.
      MockResourceStore.resetInstance();
    }
  }

  @Test
  void transformerRunsClasspathStylesheets() throws Exception {
    Document page = (Document) read("pages/Page1.uim").getContent();
    Document normalized = new NorvoraTransformer(
        "norvora/util/common/duim/generator/normalize.xsl")
        .transform(new DOMSource(page));
    // normalize.xsl leaves an already loaded page unchanged.
    assertTrue(normalized.isEqualNode(page));

    Document input = javax.xml.parsers.DocumentBuilderFactory.newInstance()
        .newDocumentBuilder().newDocument();
    Element person = input.createElement("person");
    person.setAttribute("name", "Ann");
    input.appendChild(person);
    Document out =
        new NorvoraTransformer("xsl/main.xsl").transform(new DOMSource(input));
    // main.xsl turns a person named Ann into the text "Hello Ann".
    assertEquals("Hello Ann", out.getDocumentElement().getTextContent());

    PageTransformationException broken =
        assertThrows(PageTransformationException.class,
            () -> new NorvoraTransformer("xsl/broken.xsl")
                .transform(new DOMSource(input)));
    // The failure message names the stylesheet that broke.
    assertEquals(-120152, broken.getMessageObject().getMessageID());
    assertTrue(broken.getMessage().contains("xsl/broken.xsl"),
        broken.getMessage());

    // a stylesheet that is not well-formed, on the interpreted path
    assertEquals(-120152, assertThrows(PageTransformationException.class,
        () -> new NorvoraTransformer("xsl/malformed.xsl")
            .transform(new DOMSource(input))).getMessageObject().getMessageID());
  }
}
