/*
 * Checks XMLParserCache against a document whose DOCTYPE declares an external SYSTEM entity. The
 * SAXBuilder that disallows all DTDs and checkForXXE must both reject it. The secure XMLReader
 * must parse it without putting any entity text into the content. The test also checks which of
 * the cache's getters return a shared instance.
 */
package norvora.util.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import norvora.common.util.xml.dom.DOMException;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

class XMLParserCacheTest {

  /**
   * If the entity were resolved, the contents of secret.txt would appear as the text of element r.
   */
  private static final String kXXE = "<?xml version='1.0'?><!DOCTYPE r [<!ENTITY e SYSTEM 'secret.txt'>]><r>&e;</r>";

  @Test
  void doctypeIsRefusedAndExternalEntitiesAreNotRead() throws Exception {
    final DOMException e = assertThrows(DOMException.class, () -> XMLParserCache
        .getSAXBuilderDisallowAllDTD().build(new StringReader(kXXE)));
    assertTrue(e.getMessage().contains("DOCTYPE is disallowed"), e.getMessage());
    assertThrows(DOMException.class, () -> XMLParserCache.checkForXXE(
        new ByteArrayInputStream(kXXE.getBytes(StandardCharsets.UTF_8))));
    // A document with no DOCTYPE passes checkForXXE without an exception.
    XMLParserCache.checkForXXE(new ByteArrayInputStream("<r/>".getBytes(StandardCharsets.UTF_8)));

    final StringBuilder text = new StringBuilder();
    final XMLReader reader = XMLParserCache.getSecureXMLReader();
    reader.setContentHandler(new DefaultHandler() {
      @Override
      public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
      }
    });
    reader.parse(new InputSource(new StringReader(kXXE)));
    // No character data at all shows that the entity was neither expanded nor read.
    assertEquals("", text.toString());

    // getDocumentBuilder hands back the same cached instance on each call, while
    // getDocBuilderFactory returns a new factory on each call.
    assertSame(XMLParserCache.getDocumentBuilder(), XMLParserCache.getDocumentBuilder());
    assertNotSame(XMLParserCache.getDocBuilderFactory(), XMLParserCache.getDocBuilderFactory());
  }
}
