package norvora.util.tools.generator.code.rules;

import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.model.ext.UMLRdoClass;

/**
 * This class takes information from the UML model and forwards it to the
 * appropriate generation scope. The code in this class generates the RDO Group
 * file for any RDO defined in the UML model.
 *
 */
public final class GenerateRDOGroup extends GenerateRDO {

  /**
   * Two spaces, because members are emitted directly in the top-level group class.
   */
  private static final String kIndentation =
    "  ";

  /**
   * Keep this equal to the length of kIndentation.
   */
  private static final int kCommentsIndentation = 2;

  // ___________________________________________________________________________
  /**
   * Constructor.
   *
   * @param output
   *          Code writer for writing the generated output.
   * @param rdoClass
   *          UML class representing the RDO.
   */
  private GenerateRDOGroup(CodeWriter output, UMLRdoClass rdoClass) {

    super(output, rdoClass);
    // Plain RDOs extend ItemGroup. List RDOs use ItemListGroup instead.
    getTokens().putToken(Token.kExtendClass, "norvora.util.rules.ItemGroup");
    // The override below is called even here in the constructor, so this token is always empty for
    // plain groups.
    getTokens().putToken(Token.kSetLoader, getSetLoaderStatement());
  }

  // ___________________________________________________________________________
  /**
   * Create an instance of this class.
   *
   * @param output
   *          Code writer for writing the generated output.
   * @param rdoClass
   *          UML class representing the RDO.
   *
   * @return An instance of this class.
   */
  static GenerateRDOGroup createInstance(CodeWriter output,
    UMLRdoClass rdoClass) {

    return new GenerateRDOGroup(output, rdoClass);

  }

  // ___________________________________________________________________________
  /**
   * @see norvora.util.tools.generator.code.rules.GenerateRDO
   * #getSetLoaderStatement()
   */
  @Override
  String getSetLoaderStatement() {

    // Empty, so plain group classes get no set-loader statement.
    return "";
  }

  // ___________________________________________________________________________
  /**
   * @see norvora.util.tools.generator.code.rules.GenerateRDO#setIdentation()
   */
  @Override
  void setIdentation() {

    getTokens().putToken(Token.kIndent, kIndentation);
    setCommentsIndentation(kCommentsIndentation);

  }

}
