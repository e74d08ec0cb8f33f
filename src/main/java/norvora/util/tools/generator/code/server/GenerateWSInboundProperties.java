package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLWSInboundClass;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The GenerateWSInboundProperties class generates the
 * ws_inbound.xml file for each web service inbound class in the UML model.
 *
 */
public final class GenerateWSInboundProperties extends CodeGenerator {
  // _______________________________________________________________________
  // Member Fields

  /** The name of the class being created */
  private static final String kTemplateClassName =
    "\u00a3APPNAME\u00a3\u00a3SUBPACKAGE\u00a3.remote.\u00a3CLASSNAME\u00a3";

  /** The token table */
  private static final TokenTable kTokens = TokenTable.getInstance();

  /** The class we are currently generating */
  private final UMLWSInboundClass currentClass;

  // _______________________________________________________________________
  // Construction methods

  /**
   * Constructs a new generator, with the specified code writer and class.
   * @param c  The code writer to write output to.
   * @param cls  The web service inbound class to generate for.
   */
  private GenerateWSInboundProperties(CodeWriter c, UMLWSInboundClass cls) {

    super(c);
    currentClass = cls;
  }

  // _______________________________________________________________________
  // Public methods

  /**
   * This is the MAIN METHOD for the class. The method generates ws_inbound.xml
   * files for each web service inbound class in the UML model.
   * @throws GeneratorException
   */
  static public void generateFiles() throws GeneratorException {

    // Get each WS inbound class and generate its properties file.
    UMLWSInboundClass[] classes = UMLModelExt.getDefaultModel()
      .getSortedWSInboundClasses();

    // Each class gets its own writer and generator instance, and the writer is closed before the
    // next class starts.
    for (UMLWSInboundClass cls : classes) {

      // For a class named Foo this gives wsc2/Foo/ws_inbound.xml, using the platform separator.
      String fileName = getFileName(cls);
      CodeWriter output = CodeWriter.newCodeWriter(fileName, null);
      GenerateWSInboundProperties gen =
        new GenerateWSInboundProperties(output, cls);
      gen.generateOneClass();
      output.doClose();
    }
  }

  // _______________________________________________________________________
  // Private methods

  /**
   * The generateOneClass method generates the contents of the ws_inbound.xml
   * files. One will be generated for each web service class in the UML model.
   *
   * @throws GeneratorException
   */
  private void generateOneClass() throws GeneratorException {

    // Set sub-package information
    kTokens.putToken(Token.kSubPackage,
      CodeWriterTools.getSubpackageName(currentClass, ".", true));

    // Set class name in token table
    kTokens.putToken(Token.kClassName, currentClass.getName());

    // Output XML file header
    getOutput().println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    getOutput().println("<norvora_ws_inbound>");

    // Output class name in tag
    getOutput().print("  <classname>");
    // The template is printed with its £-delimited placeholders. The sub-package and class name
    // tokens are put into the shared token table at the top of this method, and the next class
    // overwrites them.
    getOutput().print(kTemplateClassName);
    getOutput().println("</classname>");

    String bindingStyle =
      currentClass.getOptionWSBindingStyle();

    // The element is left out when no binding style is set. The value is lowercased, so "DOCUMENT"
    // is written as "document".
    if (bindingStyle != null) {
      getOutput().println("  <ws_binding_style>" +
        bindingStyle.toLowerCase() + "</ws_binding_style>");
    }

    // This element is written only when the option is true; there is no explicit false form.
    if (currentClass.getOptionXMLDocument()) {
      getOutput().println(
        "  <ws_is_xml_document>true</ws_is_xml_document>");
    }

    getOutput().println("</norvora_ws_inbound>");
    getOutput().println();
  }

  // .......................................................................
  // UTILITY methods

  /**
   * Returns the name of the ws_inbound.xml file to generate for
   * the inbound WS class.
   *
   * @param cls  The inbound WS class.
   * @return  The file name to use.
   */
  static private String getFileName(UMLWSInboundClass cls) {

    String result =
      "wsc2" + File.separator +
      cls.getName() + File.separator +
      "ws_inbound.xml";
    return result;
  }

  // PRIVATE methods
  /**
   * Returns a (sorted) list of InboundWS classes.
   * @return The sorted list of inbound WS classes in the model.
   */
  static private UMLWSInboundClass[] getSortedWSInboundClasses() {

    // The order of the sorted processes is kept, so the result stays sorted.
    UMLProcessClass[] sortedProcesses =
      UMLModelExt.getDefaultModel().getSortedProcesses();

    List<UMLWSInboundClass> resultList =
      new ArrayList<UMLWSInboundClass>(sortedProcesses.length);

    for (UMLProcessClass proc : sortedProcesses) {

      // Processes of any other kind are skipped.
      if (proc instanceof UMLWSInboundClass) {

        resultList.add((UMLWSInboundClass) proc);
      }
    }

    // The array is sized to the exact count, so toArray fills it without allocating a new one.
    UMLWSInboundClass[] result =
      new UMLWSInboundClass[resultList.size()];
    resultList.toArray(result);

    return result;
  }
}
