package norvora.util.tools.generator.code.rules;

import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLLoaderClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;

import java.io.File;

/**
 * A class containing method which can be used to generate the Loaders
 * class.
 */
public final class GenerateLoaders extends CodeGenerator {

  /**
   * Class definition template.
   */
  private static final String kTemplateBeginClass =
    "\n/**\n" + " * Loaders class contains instances of each loader.\n *\n" +
      (Generator.useEntityJavaDoc() ? " * @norvora.exclude\n" : "") + " */\n" +
      "@SuppressWarnings(\"all\")\n" + "public final class Loaders {\n\n" +
      "  /**\n" +
      "   * HashMap stores loader names and objects. \n" +
      "   */\n" +
      "  private static final java.util.HashMap<String, norvora.util.rules.Loader>\n" +
      "    stLoadersMap = new java.util.HashMap<String, norvora.util.rules.Loader>();\n\n" +
      "  /**\n" +
      "   * Private constructor ensures that this class cannot be instantiated.\n" +
      "   */\n" + "  private Loaders() {\n" + "    super();\n" + "  }\n\n" +
      "  /**\n" + "   * Returns the Loader object based on the given name.\n" +
      "   *\n" + "   * @param loaderName Loader name.\n" +
      "   *\n" + "   * @return an empty loader.\n" +
      "   */\n" + "  public static norvora.util.rules.Loader " +
      "getLoader" +
      "(final String loaderName) {\n" +
      "    norvora.util.rules.Loader loader =\n" +
      "      stLoadersMap.get(loaderName);\n" + "    if (loader == null) {\n" +
      "      return getEmptyLoader();\n" + "    }\n" + "    return loader;\n" +
      "  }\n\n" + "  /**\n" + "   * Get an empty loader which does not load any data items.\n" +
      "   * It can be used for the data items which do not require retrieval of\n" +
      "   * external data.\n" + "   *\n" + "   * <p> Empty loader is usually used by the data items which are used\n" +
      "   * in data item assignments or global items as the values for these\n" +
      "   * are set at the beginning of rules execution.\n" + "   *\n" +
      "   * @return an empty loader\n" + "   */\n  public static " +
      "norvora.util.rules.Loader" +
      " getEmptyLoader() {\n" +
      "    return norvora.util.rules.ItemGroupGlobals.getEmptyLoader();\n  }\n";


  /**
   * Class definition ending template.
   */
  private static final String kTemplateEndClass = "}";

  /**
   * Parameterized file header template.
   */
  private static final String kTemplateFileHeader =
    "package \u00a3APPNAME\u00a3.rules.rdo;\n\n\u00a3COPYRIGHT\u00a3\n";

  /**
   * Loader declaration template.
   */
  private static final String kTemplateLoader =
    "  /**\n" + "   * Constant containing the \u00a3LOADERNAME\u00a3 name.\n" +
      "   */\n" +
      "  private static final norvora.util.rules.Loader k\u00a3LOADERNAME\u00a3 =\n" +
      "    new \u00a3APPNAME\u00a3.rules.loaders.\u00a3SUBLOADERNAME\u00a3();\n" + "\n" +
      "  /**\n" + "   * Get \u00a3LOADERNAME\u00a3 loader.\n" + "   *\n" +
      "   * @return \u00a3LOADERNAME\u00a3 loader\n" + "   */\n" +
      "\u00a3OPERATIONANNOTATION\u00a3" +
      "  public static norvora.util.rules.Loader get\u00a3LOADERNAME\u00a3() {\n\n" +
      "    return k\u00a3LOADERNAME\u00a3;\n" + "  }\n";

  /**
   * Code to be added to the static initialiser to automatically set the loader
   * name.
   */
  private static final String kStaticInitialiserHeader =
    "  /**\n" +
    "   * Automatically set the loader name during the construction of \n" +
    "   * this loader. \n" +
    "   */\n" +
    "  static { \n";

  /**
   * static initialiser code to automatically set the loader name. This template
   * must be called for each individual loader.
   */
  private static final String kTemplateSetLoaderNames =
    "    get\u00a3LOADERNAME\u00a3().setName(\"\u00a3LOADERNAME\u00a3\");\n" +
    "    stLoadersMap.put(\"\u00a3LOADERNAME\u00a3\", get\u00a3LOADERNAME\u00a3());\n";

  /**
   * Code to be added at the end of the static initialiser.
   */
  private static final String kStaticInitialiserFooter =
    "  }\n";

  /**
   * Together these give "/rules/rdo/Loaders.java", which matches the rules.rdo package written in
   * the header.
   */
  private static final String kRules = "rules";

  private static final String kRdo = "rdo";

  private static final String kFileName = "Loaders.java";

  /**
   * Instance of TokenTable.
   */
  private final TokenTable tokens = TokenTable.getInstance();

  /**
   * Constructor generating the Loaders class.
   *
   * @param output
   *          Code writer for writing the generated output.
   */
  private GenerateLoaders(CodeWriter output) {

    super(output);

  }

  /**
   * Generate the contents of the Loaders file.
   */
  private void generate() {

    // Start file generation from here
    generateFileHeader();

    // Start generating class contents from here
    generateBeginClass();
    generateClassBody();
    generateEndClass();

  }

  private void generateFileHeader() {

    getOutput()
      .println(kTemplateFileHeader);

  }

  /**
   * Generate the loader declarations and the static initialiser.
   */
  private void generateClassBody() {

    // Sorted order keeps the constants and map entries in a stable sequence.
    UMLLoaderClass loaders[] =
      UMLModelExt.getDefaultModel().getSortedLoaders();

    // variable to hold the loader name initialisation static code block
    StringBuffer setLoaderNames = new StringBuffer();

    int loadersSize = loaders.length;

    for (int i = 0; i < loadersSize; i++) {

      UMLLoaderClass loader = loaders[i];

      // When a replacement exists, the constant keeps the original loader name but instantiates
      // the replacing class. So loader "A" replaced by "B" yields kA = new app.rules.loaders.B(),
      // and both getA() and getLoader("A") return it.
      UMLInterfaceClass replaceByLoader =
        (UMLInterfaceClass) UMLModelExt.getDefaultModel().getClassesWhichNeedToBeReplaced()
          .get(loader);

      String loaderName = loader.getName();
      String subLoaderName =
        (replaceByLoader == null) ? loaderName : replaceByLoader.getName();

      tokens.putToken(Token.kLoaderName, loaderName);
      tokens.putToken(Token.kSubLoaderName, subLoaderName);

      setOperationAnnotation(loader);

      // Constants and getters are printed straight away, while the map registrations are
      // collected. The static block must come after every constant: static initialisers run in
      // textual order, and an earlier block would see the constants still null.
      getOutput()
        .println(kTemplateLoader);

      // append the loader name to the map for static loader name
      // initialisations
      setLoaderNames.append(tokens.replaceToken(kTemplateSetLoaderNames));

    }

    // now check if we have some initialisation for loaders.
    if (setLoaderNames.toString()
      .length() != 0) {

      // Written only when at least one loader exists. With no loaders the class has no static
      // block, and getLoader always returns the empty loader.
      getOutput()
        .println(kStaticInitialiserHeader);
      getOutput()
        .println(setLoaderNames.toString());
      getOutput()
        .println(kStaticInitialiserFooter);
    }

  }

  /**
   * Generate the end of the class.
   */
  private void generateEndClass() {
    getOutput()
      .print(kTemplateEndClass);
  }

  /**
   * Generate the class declaration for the Loaders class.
   */
  private void generateBeginClass() {

    getOutput()
      .println(kTemplateBeginClass);

  }

  /**
   * Generates the Loaders file.
   *
   * @throws GeneratorException
   *           if a problem is encountered
   */
  public static void generateFile() throws GeneratorException {

    // Generate the fully qualified path to the file being generated
    String fileName = getFileName();

    // Instantiate the code writer
    CodeWriter output = CodeWriter.newCodeWriter(fileName, null);

    // Construct the major code gen domain objects with the
    // relevant information
    GenerateLoaders gen = new GenerateLoaders(output);

    // Begin generation
    gen.generate();

    // Closed only after the whole class has been generated.
    output.doClose();

  }

  /**
   * Generate the fully qualified name for the class being generated.
   *
   * @return Fully qualified output path and file name.
   */
  private static String getFileName() {
    return File.separator +
	  kRules +
	  File.separator +
      kRdo +
      File.separator +
      kFileName;
  }

  /**
   * Set operation annotation if any.
   */
  private void setOperationAnnotation(UMLLoaderClass operation) {

    String annotation = operation.getAnnotation();

    if (!StringUtil.isNullOrEmpty(annotation)) {
      // Trimmed and given a newline so the annotation gets its own line.
      tokens.putToken(Token.kAnnotation, annotation.trim() + "\n");
    } else {
      // Cleared so the previous loader's annotation is not carried over through the shared token
      // table.
      tokens.putToken(Token.kAnnotation, "");
    }

  }

}
