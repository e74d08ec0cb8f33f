/*
 * Builds an InvocationDifferentiatorChain from a stream that names one differentiator class, then
 * checks how a call label is extended. A label is extended with a hyphen and the differentiator's
 * answer, and is left unchanged when the answer is null.
 */
package norvora.util.trace;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class InvocationDifferentiatorChainTest {

  /** Answers for tenant arguments only. */
  public static class TenantDifferentiator implements InvocationDifferentiator {
    @Override
    public String createDifferentiator(final String label,
        final Object... invocation) {
      // Answers with the first argument's text only when it starts with "tenant"; with no
      // arguments, or any other first argument, it answers null.
      return invocation.length > 0 && String.valueOf(invocation[0])
          .startsWith("tenant") ? String.valueOf(invocation[0]) : null;
    }
  }

  @Test
  void chainFromStreamLabelsACall() throws Exception {
    // Blank lines and the spaces around the class name are in the stream on purpose: the chain
    // must still find the one class name.
    final InvocationDifferentiatorChain chain =
        new InvocationDifferentiatorChain(new ByteArrayInputStream(
            ("\n  " + TenantDifferentiator.class.getName() + "  \n\n")
                .getBytes(StandardCharsets.ISO_8859_1)));
    assertEquals("Facade.read-tenantA",
        chain.applyDifferentiator("Facade.read", "tenantA"));
    // 42 is not a tenant argument, so the answer is null and the label stays as it was.
    assertEquals("Facade.read", chain.applyDifferentiator("Facade.read", 42));
  }

}
