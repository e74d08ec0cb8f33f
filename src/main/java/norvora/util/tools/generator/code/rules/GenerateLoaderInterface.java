package norvora.util.tools.generator.code.rules;

import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.ext.UMLDescriptionAttribute;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLLoaderClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLRdoClass;

import java.io.File;
import java.util.Vector;

/**
 * A class containing method which can be used to generate loader interface
 * classes.
 */
public final class GenerateLoaderInterface extends CodeGenerator {

  private static final String kRules = "rules";

  private static final String kLoaders = "loaders";

  private static final String kIntf = "intf";

  private static final String kJava = "java";

  /**
   * Parameterised template for interface corresponding to each loader.
   */
  private static final String kTemplateBeginClass =
    "\n/**\n" + " * This is a generated \u00a3CLASSNAME\u00a3 interface.\n *\n" + (
      Generator.useEntityJavaDoc() ? " * @norvora.exclude\n" : "") + " */\n" +
      "\u00a3CPPCLASSCOMMENTS\u00a3" + "\u00a3ANNOTATION\u00a3" +
        "@SuppressWarnings(\"all\")\n" + "public interface \u00a3CLASSNAME\u00a3 " +
        "\u00a3EXTENDCLASS\u00a3 {\n";

  /**
   * Loader interface package definition.
   */
  private static final String kLoadersIntfPackage =
    "rules.loaders.intf";

  /**
   * Template for extending a loader class from another class.
   */
  private static final String kTemplateExtendsClass = "\n  extends " +
    "\u00a3APPNAME\u00a3.rules.loaders.intf.\u00a3SUPERCLASSNAME\u00a3";

  /**
   * Template for the comment preceding each data item setter.
   */
  private static final String kTemplateMethodSignatureForDataItemComments =
    "\n  // method to set \u00a3FIELDNAME\u00a3 on \u00a3RDOGROUPNAME\u00a3";

  /**
   * Template for declaring setters for each data item in RDO.
   */
  private static final String kTemplateMethodSignatureForDataItem =
    "  public void set\u00a3FIELDNAME\u00a3On\u00a3RDOGROUPNAME\u00a3();";

  /**
   * Set loop size template for description data items.
   */
  private static final String kTemplateSetLoopSize =
    "\n  // set the loop size for the list RDO \u00a3RDOGROUPNAME\u00a3\n"
      + "  public void setLoopSizeOn\u00a3RDOGROUPNAME\u00a3();";

  /**
   * File header template.
   */
  private static final String kTemplateFileHeader =
    "package \u00a3APPNAME\u00a3.rules.loaders.intf;\n\n\u00a3COPYRIGHT\u00a3\n";

  /**
   * File ending template.
   */
  private static final String kTemplateEndClass = "\n}";

  /**
   * UML class representing a loader to be generated.
   */
  private final UMLLoaderClass currentLoaderClass;

  /**
   * Instance of TokenTable.
   */
  private final TokenTable tokens = TokenTable.getInstance();

  /**
   * Constructor.
   *
   * @param output
   *          Code writer for writing the generated output.
   * @param loaderClass
   *          UML class for which the output is to be generated.
   */
  private GenerateLoaderInterface(CodeWriter output,
    UMLLoaderClass loaderClass) {
    super(output);
    currentLoaderClass = loaderClass;
  }

  /**
   * Create an instance of this class.
   *
   * @param output
   *          Code writer for writing the generated output.
   * @param loaderClass
   *          UML class for which the output is to be generated.
   *
   * @return An instance of this class.
   */
  private static GenerateLoaderInterface createInstance(CodeWriter output,
    UMLLoaderClass loaderClass) {
    return new GenerateLoaderInterface(output, loaderClass);
  }

  /**
   * Generate file.
   *
   * @throws GeneratorException
   *           if a problem is encountered
   */

  private void generate() throws GeneratorException {

    // Start file generation from here
    generateFileHeader();

    // Start generating class contents from here
    generateBeginClass();
    // Order matters: the header sets the class name token that the begin-class template reads, and
    // the body must come between the opening and closing braces.
    generateClassBody();
    generateEndClass();

  }

  /**
   * Generate file body.
   *
   * The file body contains method signatures for the loader's data items.
   *
   */
  private void generateClassBody() {

    Vector<UMLAttribute> loaderDataItems =
      GenerateRDO.getLoaderDataItems(currentLoaderClass.getName());

    // A null list means the loader has no data items. The interface is still written, with an
    // empty body.
    if (loaderDataItems == null) {
      // Nothing to do
      return;
    }

    int loaderDataItemsSize = loaderDataItems.size();

    for (int i = 0; i < loaderDataItemsSize; i++) {

      UMLAttribute dataItem = loaderDataItems.elementAt(i);
      String dataItemName = dataItem.getName();
      // Assumes every loader data item belongs to an RDO class. Any other parent throws
      // ClassCastException.
      UMLRdoClass rdoClass = (UMLRdoClass) dataItem.getParentObject();

      // Both tokens are set before the comment line is printed, which uses the field name exactly
      // as modelled.
      tokens.putToken(Token.kFieldName, dataItemName);
      tokens.putToken(Token.kRDOGroupName, rdoClass.getName());

      // Generate method signatures for each data item
      getOutput()
        .println(kTemplateMethodSignatureForDataItemComments);
      // Overwrites the field token with its first letter upper-cased for the setter name, so
      // "amount" on RDO "Acct" gives setAmountOnAcct(). An empty name throws
      // StringIndexOutOfBoundsException. toUpperCase uses the default locale.
      tokens.putToken(Token.kFieldName,
        dataItemName.substring(0, 1).toUpperCase()
          + dataItemName.substring(1));
      getOutput()
        .println(kTemplateMethodSignatureForDataItem);

      // If this is desc data item then set loop size on the list RDO also
      if (dataItem instanceof UMLDescriptionAttribute) {
        // A description item also needs a loop-size setter on its list RDO. It reuses the RDO
        // group token set above.
        getOutput()
          .println(kTemplateSetLoopSize);
      }

    }

  }

  /**
   * Generate loader interfaces.
   *
   * @throws GeneratorException
   *           if a problem is encountered
   */
  public static void generateAllFiles() throws GeneratorException {
    // Sorted order keeps the generated files and their contents stable between runs.
    UMLLoaderClass loaderClasses[] =
      UMLModelExt.getDefaultModel().getSortedLoaders();

    int loaderClassesLength = loaderClasses.length;

    for (int i = 0; i < loaderClassesLength; i++) {

      UMLLoaderClass loaderClass = loaderClasses[i];

      // The loader's component is passed so that the file is written under that component's
      // output.
      CodeWriter output =
        CodeWriter.newCodeWriter(getFileName(loaderClass),
          loaderClass.getComponent());
      GenerateLoaderInterface generateLoaderInterface = createInstance(output,
        loaderClass);

      generateLoaderInterface.generate();
      output.doClose();

    }
  }

  /**
   * Return the fully qualified name for a loader interface.
   *
   * @param umlLoaderClass
   *          Loader for which the package path is being generated.
   *
   * @return Fully qualified path and name.
   */
  private static String getFileName(UMLLoaderClass umlLoaderClass) {
    // Gives, for example, "/rules/loaders/intf/MyLoader.java" when the separator is "/".
    return File.separator + kRules + File.separator + kLoaders + File.separator +
      kIntf + File.separator + umlLoaderClass.getName() + "." +
      kJava;
  }

  /**
   * Generate the end of the class.
   */
  private void generateEndClass() {
    getOutput()
      .print(kTemplateEndClass);
  }

  /**
   * This method generates header contents for a loader interface. It sets the
   * class name from the current loader being iterated over.
   */
  private void generateFileHeader() {

    tokens.put(Token.kClassName, currentLoaderClass.getName());

    getOutput()
      .println(kTemplateFileHeader);

  }

  /**
   * This method generates beginning of the interface declaration for the given
   * loader.
   *
   * @throws GeneratorException
   *           if a problem is encountered
   */
  private void generateBeginClass() throws GeneratorException {

    // Indentation is zero because the interface is a top-level type.
    String classComment = CodeWriterTools.formatComments(
      0,
      currentLoaderClass.getDocumentation());
    tokens.putToken(Token.kCPPClassComments, classComment);

    // TokenTable is a shared instance, so this reset stops the previous loader's extends clause
    // from carrying over to a loader without a superclass.
    tokens.putToken(Token.kExtendClass, "");

    UMLInterfaceClass superclass = currentLoaderClass.getSuperclass();

    if (null != superclass) {

      tokens.putToken(Token.kSuperClassName, superclass.getName());
      // Expanded now, so the token holds finished text such as "\n  extends
      // app.rules.loaders.intf.Base".
      tokens.putToken(Token.kExtendClass, tokens.replaceToken(kTemplateExtendsClass));
    }

    setClassAnnotation(currentLoaderClass);
    getOutput()
      .println(kTemplateBeginClass);

  }

  /**
   * Set class annotation if any.
   */
  private void setClassAnnotation(UMLLoaderClass currentClass) {

    String annotation = currentClass.getAnnotation();

    if (!StringUtil.isNullOrEmpty(annotation)) {
      // Trimmed and given a newline so the annotation sits on its own line before
      // @SuppressWarnings.
      tokens.putToken(Token.kAnnotation, annotation.trim() + "\n");
    } else {
      // Cleared explicitly so the previous loader's annotation is not reused from the shared
      // table.
      tokens.putToken(Token.kAnnotation, "");
    }

  }

}
