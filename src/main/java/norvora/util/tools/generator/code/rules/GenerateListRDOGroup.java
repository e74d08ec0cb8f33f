/*
 * Generates the group file for a list RDO by specialising GenerateRDO: the constructor sets the
 * extend-class token to ItemListGroup and stores the set-loader statement, and the overrides hand
 * back fixed templates plus a four-space indentation. The templates describe a nested
 * £CLASSNAME£GroupDtls element class and the list methods that create and return it, with the
 * £...£ placeholders filled from the shared token table.
 */
package norvora.util.tools.generator.code.rules;

import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.model.ext.UMLListRdoClass;

/**
 * This class takes information from the UML model and forwards it to the
 * appropriate generation scope. The code in this class generates the ListRDO
 * Group file for any ListRDO defined in the UML model.
 */
final class GenerateListRDOGroup extends GenerateRDO {

  /**
   * Written with four-space indentation so it sits inside the nested GroupDtls class;
   * £DESCITEMNAME£ must be set in the token table before this template is emitted.
   */
  private final static String kTemplateGetDescriptionItem =
    "    /**\n" +
      "     * Return the item describing this element.\n" +
      "     */\n" +
      "    public norvora.util.rules.ItemBase getDescItem() {\n" +
      "     return \u00a3DESCITEMNAME\u00a3;\n" +
      "    }\n";

  private final static String kBeginClassRepresentingAnElementInListRDO =
    "  /**\n" +
      "   * This class represents an element in the \u00a3CLASSNAME\u00a3.\n" +
      "   *\n" +
      (Generator.useEntityJavaDoc() ? "   * @norvora.exclude\n" : "") +
      "   */\n" +
      "  public static class \u00a3CLASSNAME\u00a3GroupDtls extends " +
      "norvora.util.rules.ItemListGroupDtls" +
      " {\n\n" +
      "    /**\n" +
      "     * Create a new element.\n" +
      "     */\n" +
      "\u00a3ANNOTATION\u00a3" +
      "    public \u00a3CLASSNAME\u00a3GroupDtls() {\n" +
      "      super(\"" + "\u00a3CLASSNAME\u00a3" + "\", \"" + "\u00a3DISPLAYNAME\u00a3" + "\");\n" +
      "    }\n";

  /**
   * Supplies only the closing brace, at two-space indentation, for the class opened by
   * kBeginClassRepresentingAnElementInListRDO.
   */
  private final static String kEndClassRepresentingAnElementInListRDO =
    "  }\n";

  /**
   * The returned type name must match the £CLASSNAME£GroupDtls declared in
   * kBeginClassRepresentingAnElementInListRDO, or the generated code will not compile.
   */
  private final static String kTemplateCreateNewElement =
    "  /**\n" +
      "   * Create a new element in \u00a3CLASSNAME\u00a3.\n" +
    "   *\n" +
      "   * @return the new element\n" +
    "   */\n" +
      "\u00a3ANNOTATION\u00a3" +
    "  protected norvora.util.rules.ItemListGroupDtls newDtlsInstance() {\n" +
    "    return new \u00a3CLASSNAME\u00a3GroupDtls();\n" +
    "  }\n\n";

  /**
   * The cast in the generated current() matches the type that the newDtlsInstance template
   * creates.
   */
  private final static String kTemplateGetCurrentGroup =
    "  /**\n" +
      "   * Get current group.\n" +
    "   *\n" +
      "   * @return current element in the \u00a3CLASSNAME\u00a3.\n" +
    "   */\n" +
      "\u00a3ANNOTATION\u00a3" +
    "  public \u00a3CLASSNAME\u00a3GroupDtls current() {\n" +
    "    return (\u00a3CLASSNAME\u00a3GroupDtls) getCurrentGroup();\n" +
    "  }\n\n";

  /**
   * Four spaces, one level deeper than the two used by GenerateRDOGroup, because element members
   * are nested inside GroupDtls.
   */
  private static final String kIndentation =
    "    ";

  /**
   * Kept equal to the length of kIndentation so that comments line up with the code.
   */
  private static final int kCommentsIndentation = 4;

  // ___________________________________________________________________________
  /**
   * Constructor.
   *
   * @param output
   *          Code writer for writing the generated output.
   * @param listRdoClass
   *          UML class representing the ListRDO.
   */
  private GenerateListRDOGroup(CodeWriter output, UMLListRdoClass listRdoClass) {

    super(output, listRdoClass);
    // Runs after super, so it replaces any kExtendClass value set during base construction.
    getTokens().putToken(Token.kExtendClass, "norvora.util.rules.ItemListGroup");
    // Uses the inherited getSetLoaderStatement(); GenerateRDOGroup overrides it to return an empty
    // string.
    getTokens().putToken(Token.kSetLoader, getSetLoaderStatement());

  }

  // ___________________________________________________________________________
  /**
   * Create an instance of this class.
   *
   * @param output
   *          Code writer for writing the generated output.
   * @param listRdoClass
   *          UML class representing the ListRDO.
   *
   * @return An instance of this class.
   */
  static GenerateListRDOGroup createInstance(CodeWriter output,
    UMLListRdoClass listRdoClass) {

    return new GenerateListRDOGroup(output, listRdoClass);

  }

  // ___________________________________________________________________________
  /**
   * @see norvora.util.tools.generator.code.rules.GenerateRDO#setIdentation()
   */
  @Override
  void setIdentation() {

    getTokens().putToken(Token.kIndent, kIndentation);
    // For example, a comment emitted here is indented by 4 spaces, matching the 4-space kIndent
    // token.
    setCommentsIndentation(kCommentsIndentation);

  }

  // ___________________________________________________________________________
  /**
   * @see norvora.util.tools.generator.code.rules.GenerateRDO#getCreateNewElementInListRdo()
   */
  @Override
  String getCreateNewElementInListRdo() {

    return this.kTemplateCreateNewElement;

  }

  // ___________________________________________________________________________
  /**
   * @see norvora.util.tools.generator.code.rules.GenerateRDO#getCurrentGroup()
   */
  @Override
  String getCurrentGroup() {

    return this.kTemplateGetCurrentGroup;

  }

  // ___________________________________________________________________________
  /**
   * @see norvora.util.tools.generator.code.rules.GenerateRDO#
   * getBeginClassRepresentingAnElementInListRDO()
   */
  @Override
  String getBeginClassRepresentingAnElementInListRDO() {

    return this.kBeginClassRepresentingAnElementInListRDO;

  }

  // ___________________________________________________________________________
  /**
   * @see norvora.util.tools.generator.code.rules.GenerateRDO#
   * getEndClassRepresentingAnElementInListRDO()
   */
  @Override
  String getEndClassRepresentingAnElementInListRDO() {

    return this.kEndClassRepresentingAnElementInListRDO;

  }

  // ___________________________________________________________________________
  /**
   * @see norvora.util.tools.generator.code.rules.GenerateRDO#
   * getDescriptionItem()
   */
  @Override
  String getDescriptionItem() {

    return this.kTemplateGetDescriptionItem;

  }
}
