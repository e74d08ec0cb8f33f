/*
 * Checks how exceptions and message builders render catalog texts. PlugInException and
 * MessageException look up a numeric ID and fill in its arguments, and toString adds the ID in
 * parentheses. An AppException keeps its catalog message through Java serialization. MessageUtil
 * packs a category, an entry and arguments into one escaped string and unpacks it again, and
 * SimpleMessageBuilder rejects bad placeholders with distinct IDs.
 */
package norvora.util.common.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import norvora.util.common.plugin.PlugInException;
import norvora.util.common.util.MessageUtil;
import norvora.util.exception.AppException;
import norvora.util.exception.CatalogEntry;
import norvora.util.exception.LocalisableString;
import norvora.util.message.INFRASTRUCTURE;

import org.junit.jupiter.api.Test;

class MessagesTest {

  @Test
  void exceptionsRenderCatalogTextsWithArguments() throws Exception {
    final PlugInException e = new PlugInException(-135010, "tabs/tab", "x<y");
    // The argument x<y is rendered with < as the character reference &#60;.
    assertEquals("Element tabs/tab is missing the attribute x&#60;y.", e.getMessage());
    assertEquals(PlugInException.class.getName()
        + ": Element tabs/tab is missing the attribute x&#60;y. (-135010)", e.toString());
    assertEquals("Invalid error name: X", new MessageException(-131009, "X").getMessage());

    assertEquals("Result of query removed from the transaction SQL query cache: select 1 with parameters [a]",
        new LocalisableString(INFRASTRUCTURE.LOG_ID_INF_RESULT_OF_QUERY_REMOVED_FROM_TRANSACTION_SQL_QUERY_CACHE)
            .arg("select 1").arg("[a]").getMessage());
    final IllegalStateException cause = new IllegalStateException("x");
    final AppException app = new AppException(INFRASTRUCTURE.ID_UNHANDLED, cause);
    assertEquals(INFRASTRUCTURE.ID_UNHANDLED.getMessageText(), app.getMessage());
    assertSame(cause, app.getCause());

    // an AppException crosses a remote interface
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      // Serializing and reading back must keep the rendered message unchanged.
      out.writeObject(app);
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      assertEquals(app.getMessage(), ((AppException) in.readObject()).getMessage());
    }
  }

  @Test
  void messagesPackAndUnpackWithEscapes() {
    final String packed = MessageUtil.packMessage("cat", "ENTRY", List.of("a:1", "b|2", "(c)"));
    // Format: category:entry:(args joined by |), with each :, |, ( and ) inside an argument
    // escaped by a backslash.
    assertEquals("cat:ENTRY:(a\\:1|b\\|2|\\(c\\))", packed);
    final List<String> details = new ArrayList<String>();
    final List<String> args = new ArrayList<String>();
    // Unpacking fills the two lists it is given: the category and entry in one, the arguments in
    // the other.
    MessageUtil.unpackMessage(packed, details, args);
    assertEquals(List.of("cat", "ENTRY"), details);
    assertEquals(List.of("a:1", "b|2", "(c)"), args);
  }

  @Test
  void missingKeysAndBadPlaceholdersFailCleanly() throws Exception {
    final RuntimeException missing = assertThrows(RuntimeException.class,
        () -> new PlugInException(-999999).getMessage());
    assertInstanceOf(MessageCatalogException.class, missing.getCause());
    // An unknown ID fails only when the message is rendered. The cause carries its own ID -100002
    // and names the catalog for the default locale.
    assertEquals(MessageCatalogException.class.getName() + ": Message not found in catalog: "
        + "norvora.util.common.message.generated.RuntimeMessages_" + Locale.getDefault()
        + " -999999 (-100002)", missing.getMessage());
    // An unknown catalog key falls back to the text "class:key".
    assertEquals("norvora.util.message.INFRASTRUCTURE:NO_SUCH_KEY",
        new CatalogEntry("norvora.util.message.INFRASTRUCTURE", "NO_SUCH_KEY").getMessageText());

    final SimpleMessageBuilder builder = new SimpleMessageBuilder();
    // A % followed by a space is neither a placeholder nor escaped, which gives -131002.
    final MessageException stray = assertThrows(MessageException.class, () -> builder
        .substituteArguments(new DefaultLocalizedMessage(1, "100% sure", Locale.ENGLISH)));
    assertEquals(-131002, ((MessageException) stray.getCause()).getMessageObject().getMessageID());
    // %1d with a string argument is a type mismatch, which gives -131005.
    final MessageException type = assertThrows(MessageException.class, () -> builder
        .substituteArguments(new DefaultLocalizedMessage(1, new String[] {"a"}, "%1d", Locale.ENGLISH)));
    assertEquals(-131005, ((MessageException) type.getCause()).getMessageObject().getMessageID());
    // \% yields a literal percent sign, and %1s takes the first argument.
    assertEquals("50% of a", builder.substituteArguments(new DefaultLocalizedMessage(1,
        new String[] {"a"}, "50\\% of %1s", Locale.ENGLISH)).getMessage());
  }
}
