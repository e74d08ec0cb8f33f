/*
 * Checks the client model builders and the CodeSecurity helpers. Copying a field with an index
 * rewrites every path of the copy and leaves the source field as it was. A path text needs a value
 * accessor to render, and a literal text cannot be copied into a path text.
 */
package norvora.util.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import norvora.util.codesecurity.CodeSecurity;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.DefaultPath;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class ComponentModelTest {

  @Test
  void fieldCopyWithIndex() {
    FieldBuilder builder = ComponentBuilderFactory.createFieldBuilder();
    builder.setID("name");
    builder.setSourcePath("person", "name");
    builder.setTargetPath("person", "name");
    builder.setLinkTarget(new DefaultPath("page/Edit"));
    Field field = builder.getComponent();

    ComponentBuilder<Field> copier = ComponentBuilderFactory.getBuilder(field);
    // The index goes after the first step: person/name becomes person[3]/name, and the link
    // page/Edit becomes page[3]/Edit.
    copier.copy(field, 3);
    Field copy = copier.getComponent();
    assertEquals("name", copy.getID());
    assertEquals("person[3]/name", copy.getBinding().getSourcePath().toString());
    assertEquals("person[3]/name", copy.getBinding().getTargetPath().toString());
    assertEquals("page[3]/Edit", copy.getLink().getLinkTarget().toString());
    assertEquals("person/name", field.getBinding().getSourcePath().toString());

    // Copying an already indexed copy replaces its index, giving person[5]/name rather than two
    // indexes.
    copier.copy(copy, 5);
    assertEquals("person[5]/name",
        copier.getComponent().getBinding().getSourcePath().toString());
  }

  @Test
  void literalAndPathTexts() throws Exception {
    LiteralTextBuilder literal = TextBuilderFactory.createLiteralTextBuilder();
    literal.setText("Hello");
    assertEquals("Hello", literal.getText().toString(null, Locale.ENGLISH));

    PathTextBuilder pathBuilder = TextBuilderFactory.createPathTextBuilder();
    pathBuilder.setPath("person/name");
    Text path = pathBuilder.getText();
    // The accessor returns Ann only for the path person/name and null for any other path.
    assertEquals("Ann", path.toString(
        p -> new DefaultPath("person", "name").equals(p) ? "Ann" : null,
        Locale.ENGLISH));
    // Rendering a path text with no accessor fails with message ID -132000.
    DataAccessException noAccessor = assertThrows(DataAccessException.class,
        () -> path.toString(null, Locale.ENGLISH));
    assertEquals(-132000, noAccessor.getMessageObject().getMessageID());
    // a literal text cannot be copied into a path text
    assertThrows(DataAccessException.class,
        () -> TextBuilderFactory.createPathTextBuilder()
            .copy(TextBuilderFactory.createLiteralTextBuilder().getText()));
  }

  @Test
  void codeSecuritySanitizes() {
    // Each ".." and "." step is removed without dropping its parent: /opt/app/../etc/./x becomes
    // /opt/app/etc/x.
    assertEquals("/opt/app/etc/x",
        CodeSecurity.sanitizeFileSystemPath("/opt/app/../etc/./x"));
    assertEquals("logs/stats.xml",
        CodeSecurity.sanitizeFileSystemPath("logs/stats.xml"));
    assertNull(CodeSecurity.sanitizeFileSystemPath(null));
    assertEquals("x.do?a=\\'1\\'\\u0026b=\\u003ci\\u003e",
        CodeSecurity.sanitizeURLForJS("x.do?a='1'&b=<i>"));
  }
}
