package norvora.util.tools.generator.client;

import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the text of the client TypeDefinitions.js file: one entry per domain
 * definition of the model with its unwound type, length and code table. The
 * text holds no per-run values, so an unchanged model gives the same file.
 */
final class GenerateTypedefs {

  /** The token table of the run (the writer substitutes the tokens). */
  private final TokenTable tokens;

  // ___________________________________________________________________________
  /**
   * Constructor.
   *
   * @param tokens
   *          the token table of the run.
   */
  GenerateTypedefs(final TokenTable tokens) {
    this.tokens = tokens;
  }

  // ___________________________________________________________________________
  /**
   * Returns the JavaScript text of the type definitions. A domain named
   * "*NAME" overrides the values of the domain NAME and gets no entry itself.
   *
   * @return the text.
   * @throws GeneratorException
   *           (provided for the callers)
   */
  String getTypedefs() throws GeneratorException {
    final UMLDomainClass[] domains =
      UMLModelExt.getDefaultModel().getSortedDomains();
    final Map<String, UMLDomainClass> overridden =
      new HashMap<String, UMLDomainClass>();
    for (UMLDomainClass domain : domains) {
      if (domain.getName().startsWith("*")) { //$NON-NLS-1$
        overridden.put(domain.getName().substring(1), domain);
      }
    }

    final StringBuilder result = new StringBuilder("var TypeDefinitions = {"); //$NON-NLS-1$
    String separator = "\n"; //$NON-NLS-1$
    for (UMLDomainClass domain : domains) {
      final String name = domain.getName();
      if (name.startsWith("*")) { //$NON-NLS-1$
        continue;
      }
      final UMLDomainClass effective =
        overridden.containsKey(name) ? overridden.get(name) : domain;
      final String unwound = effective.getUnwoundTypeName();
      final String codetable = effective.getEffectiveCodetableName();
      result.append(separator).append("  \"").append(name) //$NON-NLS-1$
        .append("\": {next: \"") //$NON-NLS-1$
        .append(UMLModelExt.removeUMLLengthSpecifier(unwound))
        .append("\", length: ") //$NON-NLS-1$
        .append(UMLModelExt.getStringLengthSpecifier(unwound))
        .append(", codetable: \"") //$NON-NLS-1$
        .append(codetable == null ? "" : codetable).append("\"}"); //$NON-NLS-1$ //$NON-NLS-2$
      separator = ",\n"; //$NON-NLS-1$
    }
    result.append("\n};\n"); //$NON-NLS-1$
    return result.toString();
  }
}
