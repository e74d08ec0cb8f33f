package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;

import java.io.File;

/**
 * This code generator generates the LayerModule class.
 * 
 * This class does the following:
 * o Defines all the factory bindings between superclass/subclass interface.
 * o This class extends AbstractModule.
 * 
 * Whereas GenerateFactoryInterface generates the 'fact' package classes,
 * this one configures a Guice module binding each replaced superclass
 * interface to its subclass interface.
 *
 */
public final class GenerateModule
  extends CodeGenerator {

  // constructor
  private GenerateModule(CodeWriter output) {

    super(output);
  }

  // The tokens
  private static final TokenTable kTokens = TokenTable.getInstance();

  /**
   * methods for creating instance of this class.
   * 
   * @param output - A codewriter reference
   * @return  a reference to this class type
   */
  private static GenerateModule createInstance(CodeWriter output) {

    return new GenerateModule(output);
  }

  // File header.
  private static final String kTemplateFileHeader =
    "package \u00A3APPNAME\u00A3\u00A3SUBPACKAGE\u00A3;\n\n" + "\u00A3COPYRIGHT\u00A3\n";

  // Begin of class template.
  private static final String kTemplateBeginClass =
    "/**\n"
      + " * Module/Layer-specific metadata.\n *\n */\n"
      + "@SuppressWarnings(\"all\")\n"
      + "public class LayerModule extends com.google.inject.AbstractModule {\n\n"
      + "  /** Initialization of Guice. */\n"
      + "  protected void configure() {\n\n"
      + "    final norvora.util.factory.FactoryBinder fb =\n"
      + "      norvora.util.factory.FactoryBinder.newInstance(binder());\n\n"
      + "    // Biz interfaces replaced by subclasses:\n";

  // For each replace by subclass.
  private static final String kTemplateBindSubclass =
    "    fb.bindSubclassWithReplacement(\n"
      + "      \u00A3APPNAME\u00A3.\u00A3SUBPACKAGE1\u00A3\u00A3SUPERCLASSNAME\u00A3.class,\n"
      + "      \u00A3APPNAME\u00A3.\u00A3SUBPACKAGE\u00A3\u00A3CLASSNAME\u00A3.class);\n";

  // End the configure method and this class
  private static final String kTemplateEnd = "  }\n}";

  // The name of the module java file name
  private static final String kModuleJavaFileName = "LayerModule.java";

  /**
   * Return file name of the design pattern "Module class".
   */
  private static String getFileName(String codePackageName) {

    // Dots become separators with no leading separator, e.g. "a.b" gives "a/b/LayerModule.java" on
    // Unix. An empty name gives "/LayerModule.java".
    return
      codePackageName.replace('.', File.separatorChar)
        + File.separator
      + kModuleJavaFileName;

  }

  private void generateFileHeader(String codePackageName) {

    String codePackage;

    // Before generating a file, we must set the following tokens:
    //  1) kSubPackage
    //  2) kCopyRight
    //

    // NOTE: The subpackage needs a . in front of
    // the string
    codePackage = codePackageName.length() > 0 ? ("." + codePackageName)
        : codePackageName;

    // "a.b" becomes ".a.b", so the package is £APPNAME£.a.b. An empty name leaves only £APPNAME£.
    kTokens.putToken(Token.kSubPackage, codePackage);

    getOutput().print(kTemplateFileHeader);
  }

  private void generateBeginClass() {

    getOutput().print(kTemplateBeginClass);
  }

  private void generateClassBody() throws GeneratorException {
    UMLInterfaceClass currentClass;

    // Iterating the sorted classes keeps the order of bindings stable between runs.
    for (final UMLClass clazz : UMLModelExt.getDefaultModel().getSortedClasses()) {

      if (clazz instanceof UMLInterfaceClass) {

        currentClass = (UMLInterfaceClass) clazz;

        if (currentClass.getOptionReplaceSuperclass()) {

          kTokens.putToken(Token.kClassName, currentClass.getName());
          // Both bound types are the "intf" interfaces, the same types the factories' newInstance
          // returns.
          kTokens.putToken(Token.kSubPackage,
            CodeWriterTools.getSubpackageName(currentClass, ".", false)
              + "intf.");

          UMLInterfaceClass superclass = currentClass.getSuperclass();

          // A class flagged to replace its superclass but having none produces no binding.
          if (superclass != null) {

            kTokens.putToken(Token.kSuperClassName, superclass.getName());

            kTokens.putToken(Token.kSubPackage1,
              CodeWriterTools.getSubpackageName(superclass, ".", false)
                + "intf.");

            // The superclass interface is bound to this subclass interface. println leaves a blank
            // line between binding calls.
            getOutput().println(kTemplateBindSubclass);
          }
        }
      }
    }
  }

  private void generateEndClass() {

    getOutput().print(kTemplateEnd);
  }

  /*
   * Generate the whole class file
   */
  private void generate(String codePackageName) throws GeneratorException {

    // The header must come first. It sets kSubPackage to the dotted package, and the body then
    // overwrites that token for every class.
    generateFileHeader(codePackageName);
    generateBeginClass();
    generateClassBody();
    generateEndClass();
  }

  public static boolean generateAllFile(String codePackageName)
    throws GeneratorException {

    // Get file name for class to generate.
    String fileName = getFileName(codePackageName);

    // CodeWriter instance.
    CodeWriter output = CodeWriter.newCodeWriter(fileName, null);

    // Create GenerateModule instance.
    GenerateModule gm = GenerateModule.createInstance(output);

    // Generate module class.
    gm.generate(codePackageName);

    // Close file.
    output.doClose();

    // This always returns true, and failures surface only as a thrown GeneratorException.
    return true;
  }
}
