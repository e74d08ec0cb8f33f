package norvora.util.tools.generator.code.server;

import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLWebServiceConnectorClass;

import java.io.File;

/**
 * Generates the Java factory class for each non-abstract process, entity and
 * web service connector class.
 */
public final class GenerateFactoryInterface extends CodeGenerator {

  // constructor
  private GenerateFactoryInterface(CodeWriter output){

    super(output);
  }

  static GenerateFactoryInterface createInstance(CodeWriter output){

    return new GenerateFactoryInterface(output);
  }


  // File header and footer for class file.
  private static final String kTemplateFileHeader =
    "package \u00A3APPNAME\u00A3\u00A3SUBPACKAGE\u00A3.fact;\n\n" +
    "\u00A3COPYRIGHT\u00A3\n\n";

  // Begin of class template.
  private static final String kTemplateBeginClass =
    "\u00A3CPPCLASSCOMMENTS\u00A3" +
    "\u00A3DEPRECATED\u00A3" +
    "\u00A3ANNOTATION\u00A3" +
    "@SuppressWarnings(\"all\")\n" +
    "public final class \u00A3CLASSNAME\u00A3Factory extends \u00A3APPNAME\u00A3.\u00A3SUBPACKAGE\u00A3impl.\u00A3CLASSNAME\u00A3\n" +
    "{\n";

    private static final String kTemplateBeginClassExtendProtected =
    "\u00A3CPPCLASSCOMMENTS\u00A3" +
    "\u00A3DEPRECATED\u00A3" +
    "\u00A3ANNOTATION\u00A3" +
    "@SuppressWarnings(\"all\")\n" +
    "public final class \u00A3CLASSNAME\u00A3Factory\n" +
    "extends \u00A3APPNAME\u00A3.\u00A3SUBPACKAGE\u00A3base.\u00A3CLASSNAME\u00A3 {\n";

  private static final String kTemplateDeprecatedInJavaDoc =
    "   *\n"
      + "   * @deprecated\n";

  /**
   * The generated newInstance first asks ProcessFactory.getInstance for the intf type. Only on
   * null does it pass a new factory instance to ProcessFactory.useInstance and return that result.
   */
  private static final String kTemplateBody =
    "  /** Private constructor prevents this from being instantiated directly. */\n"
      + "  private \u00A3CLASSNAME\u00A3Factory() {\n"
      + "    super();\n"
      + "  }\n\n"
      + "  /**\n"
      + "   * Creates an appropriate instance of this class.\n"
      + "   *\n"
      + "   * @return A new instance of this class.\n"
      + "\u00A3DEPRECATEDINJAVADOC\u00A3"
      + "   */\n"
      + "\u00A3DEPRECATED\u00A3"
      + "\u00A3ANNOTATION\u00A3"
      + "  public static \u00A3APPNAME\u00A3.\u00A3SUBPACKAGE\u00A3intf.\u00A3CLASSNAME\u00A3 newInstance() {\n"
      + "    \u00A3APPNAME\u00A3.\u00A3SUBPACKAGE\u00A3intf.\u00A3CLASSNAME\u00A3 result =\n"
      + "      norvora.util.internal.ProcessFactory.getInstance(\u00A3APPNAME\u00A3.\u00A3SUBPACKAGE\u00A3intf.\u00A3CLASSNAME\u00A3.class);\n"
      + "    if (result == null) {\n"
      + "      result = norvora.util.internal.ProcessFactory.useInstance(new \u00A3CLASSNAME\u00A3Factory());\n"
      + "    }\n"
      + "    return result;\n"
      + "  }\n";

  // The generation template
  private static final String kTemplateReturn =
    "result = new \u00A3REPLACEBYCLASS\u00A3Factory();";

  /**
   * £SUBPACKAGE1£ is the subpackage of the replacing class, not of the class being generated.
   */
  private static final String kTemplateReplaceByClass =
    "result = \u00A3APPNAME\u00A3.\u00A3SUBPACKAGE1\u00A3fact.\u00A3REPLACEBYCLASS\u00A3Factory.newInstance();";

  // The end of a class in Java
  private static final String kTemplateEndClass = "}";

  // The tokens
  private static final TokenTable kTokens = TokenTable.getInstance();

  // The class being processed
  private UMLInterfaceClass currentClass;

  /**
   * Get file name of the design pattern "Factory class".
   */
  static String getFileName(UMLInterfaceClass theClass) {

    // The false flag gives a subpackage with no leading separator, so the path is File.separator,
    // the subpackage, then "fact". The templates add "impl" and "intf" straight after
    // £SUBPACKAGE£, so a non-empty subpackage is expected to end in the separator.
    String relocationPackage = CodeWriterTools.getSubpackageName(theClass, File.separator, false);
    return
      File.separator +
      relocationPackage +
      "fact" +
      File.separator +
      theClass.getName() +
      "Factory.java";

  }

  public static void generateAllFiles() throws GeneratorException {

    // Processes, then entities, then web service connectors. Each non-abstract class gets its own
    // file, writer and generator instance.
    processArrayOfClasses(UMLModelExt.getDefaultModel().getSortedProcesses());
    processArrayOfClasses(UMLModelExt.getDefaultModel().getSortedEntities());
    processArrayOfClasses(UMLModelExt.getDefaultModel().getSortedWebServiceConnectorClasses());


  }

  private void generateFileHeader() {

    // Before generating a file, we must set the following tokens:
    //  1) kSubPackage
    //  2) kCopyRight
    //

    // NOTE: The subpackage needs a . in front of the string
    kTokens.putToken(Token.kSubPackage, CodeWriterTools.getSubpackageName(currentClass, ".", true));

    // Tokens are expanded when printed from the shared table, so kSubPackage must be set first.
    // The leading-dot form set here is overwritten by generateBeginClass, so the header must be
    // printed before it.
    getOutput().print(kTemplateFileHeader);
  }

  private void generateBeginClass() {

    // Before generating a file, we must set the following tokens:
    //  1) kClassName
    //  2) kSubPackage
    //  3) kDeprecatedInJavaDoc
    //  4) kCPPClassComments
    //  5) kDeprecated
    //  6) kAnnotation
    //

    kTokens.putToken(Token.kClassName, currentClass.getName());
    kTokens.putToken(Token.kSubPackage, CodeWriterTools.getSubpackageName(currentClass, ".", false));

    // See if we need to add @deprecated comment
    String tmpClassDocumentation = "";
    String tmpDeprecatedComments = "";

    tmpClassDocumentation = currentClass.getDocumentation();
    if (tmpClassDocumentation != null) {
      // The search ignores case. Everything from the tag to the end of the documentation is copied
      // into the factory's Javadoc.
      int deprecatedPos = tmpClassDocumentation.toLowerCase().indexOf("@deprecated");
      if (deprecatedPos != -1) {
        tmpDeprecatedComments = CodeWriterTools
            .formatComments(0, tmpClassDocumentation.substring(deprecatedPos), false);
      }
    }

    // This must be set before the class comment below is expanded. The class comment is expanded
    // now because generateClassBody reuses this token for the method Javadoc.
    kTokens.put(Token.kDeprecatedInJavaDoc, tmpDeprecatedComments);

    // Class comment of the factory class
    String cppClassComments =
      kTokens
          .replaceToken(
            "/**\n"
          + " * Factory class to create an instance of {@link \u00A3APPNAME\u00A3.\u00A3SUBPACKAGE\u00A3intf.\u00A3CLASSNAME\u00A3 \u00A3CLASSNAME\u00A3}\n"
          + " * class, one of its subclasses, a proxy for it or a mock object for it.\n"
          + "\u00A3DEPRECATEDINJAVADOC\u00A3"
          + " */\n");

    kTokens.putToken(Token.kCPPClassComments, cppClassComments);

    // Deprecation annotation
    String deprecatedComments ="";
    // This is the class-level annotation and has no indent. The method-level one in
    // generateClassBody is indented two spaces.
    if (currentClass.isDeprecated()) {
      deprecatedComments = "@Deprecated\n";

    }
    kTokens.putToken(Token.kDeprecated, deprecatedComments);

    setAnnotation(currentClass);

    // The template to be used depends on the class being generated; for
    // example, if we generate a web service, or an entity class then
    // these being generated with a super class that is protected
    boolean extendsProtectedClass = currentClass instanceof
      UMLWebServiceConnectorClass || (currentClass instanceof UMLEntityClass
      && !((UMLEntityClass)currentClass).isHasHandcraftedOperations());

    // Write Begin class template.
    String templateBeginClass = extendsProtectedClass ?
      kTemplateBeginClassExtendProtected :kTemplateBeginClass;

    // Web service connectors always extend the "base" class. Entities do too, unless they have
    // handcrafted operations. All other classes extend the "impl" class.
    getOutput().print(templateBeginClass);


  }

  /**
   * This sets currentClass because the private overload reads it. kClassName is not set on this
   * path, so the body uses whatever the shared token table already holds.
   */
  void generateClassBody(UMLInterfaceClass theClass) throws GeneratorException {

    currentClass = theClass;
    generateClassBody();


  }

  private void generateClassBody() throws GeneratorException {

    // Before generating a file, we must set the following tokens:
    //  1) SuperClassName
    //  2) ClassName
    //  3) SubPackage
    //  4) SubPackage1
    //  5) DeprecatedInJavaDoc
    //  6) Deprecated
    //  7) Annotation
    //

    if (currentClass.getInheritRelations().size() > 0) {
      // A class with inherit relations uses its ultimate superclass name, and a class without them
      // uses its own name.
      UMLClass baseClass = currentClass;
      String currentClassName = baseClass.getUltimateSuperClass().getName();

      kTokens.putToken(Token.kSuperClassName, currentClassName);
    } else {
      kTokens.putToken(Token.kSuperClassName, currentClass.getName());
    }

    // A null lookup means no replacement is mapped, and the factory creates an instance of its own
    // class.
    UMLInterfaceClass replaceByClass = (UMLInterfaceClass) UMLModelExt.getDefaultModel()
        .getClassesWhichNeedToBeReplaced().get(currentClass);

    if (replaceByClass == null) { // use this class
      replaceByClass = currentClass;
    }

    // NOTE: The subpackage must have no "." in front of the string
    kTokens.putToken(Token.kSubPackage, CodeWriterTools.getSubpackageName(currentClass, ".", false));

    // The template to be used for the return statement is dependent
    // on what replacement strategy we use
    String retn = kTemplateReturn;
    // This is a reference comparison, which works because replaceByClass is either the mapped
    // class or currentClass itself.
    if (currentClass != replaceByClass) { // use the other class
      kTokens.putToken(Token.kSubPackage1, CodeWriterTools.getSubpackageName(replaceByClass, ".", false));

      // This delegates to the replacing class's own factory. kSubPackage1 holds that class's
      // subpackage, which may differ from this one.
      retn = kTemplateReplaceByClass;
    }

    kTokens.putToken(Token.kReplaceByClass, replaceByClass.getName());

    // See if we need to add @deprecated comments
    String tmpDeprecatedComments = "";
    String tmpJavaDocDeprecated = "";
    if (currentClass.isDeprecated()) {
      tmpDeprecatedComments = "  @Deprecated\n";

      tmpJavaDocDeprecated = kTemplateDeprecatedInJavaDoc;
    }
    kTokens.putToken(Token.kDeprecated, tmpDeprecatedComments);

    kTokens.putToken(Token.kDeprecatedInJavaDoc, tmpJavaDocDeprecated);

    setAnnotation(currentClass);

    // Write the factory method template to the output file
    kTokens.putToken(Token.kReturn, kTokens.replaceToken(retn));

    // println ends the body with a newline before the closing brace from generateEndClass.
    getOutput().println(kTemplateBody);

  }

  // Generate one file
  private void generate(UMLInterfaceClass theCurrentClass) throws GeneratorException {

    try {

      // Set current class.
      currentClass = theCurrentClass;

      // Generate all the file parts.
      generateFileHeader();
      generateBeginClass();
      generateClassBody();
      generateEndClass();
    } catch (GeneratorException g) {
      // Generator errors propagate unchanged and stop the remaining classes.
      throw g;
    } catch (Exception e) {
      // Any other failure is printed and reported as message 40260, and generation continues with
      // the next class. The caller still closes the partly written file.
      e.printStackTrace();
      MsgFactory.msg(40260).arg(theCurrentClass).report();
    }

  }

  private static void processArrayOfClasses(UMLInterfaceClass[] inputArray)
    throws GeneratorException {

    for (int i = 0; i < inputArray.length; i++) {
      UMLInterfaceClass currentClazz = inputArray[i];

      // Abstract classes get no factory.
      if (!currentClazz.getOptionAbstract()) {

        // Get file name for class to generate.
        String fileName = getFileName(currentClazz);

        // CodeWriter instance.
        CodeWriter output = CodeWriter.newCodeWriter(fileName, currentClazz.getComponent());

        // Create GenerateFactoryInterface instance.
        GenerateFactoryInterface gen = GenerateFactoryInterface.createInstance(output);

        // Generate factory class.
        gen.generate(currentClazz);

        // Close file.
        output.doClose();
      }

    }

  }

  private void generateEndClass() {

    getOutput().print(kTemplateEndClass);
  }

  private void setAnnotation(UMLInterfaceClass currentClass) {
    String annotation = currentClass.getAnnotation();
    if (!StringUtil.isNullOrEmpty(annotation)) {
      // The annotation is trimmed and ended with one newline. A null or empty annotation yields an
      // empty token, so the template gets no blank line.
      kTokens.putToken(Token.kAnnotation, annotation.trim() + "\n");
    } else {
      kTokens.putToken(Token.kAnnotation, "");
    }
  }
}
