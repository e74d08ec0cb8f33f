package norvora.util.tools.generator.code.server;

import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.Element;
import norvora.common.util.xml.dom.output.Format;
import norvora.common.util.xml.dom.output.XMLOutputter;
import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Stores all implemented protected methods from extensions and implementation
 * modules and stores these methods in a xml file for further checks.
 *
 */

public final class OverriddenMethodsCollector {

  // _______________________________________________________________________
  // Constants

  public static final String kRootTagName = "root";
  public static final String kClassTagName = "class";
  public static final String kClassSubTagNameClassname = "classname";

  public static final String kMethodTagName = "method";
  public static final String kMethodSubTagNameMethodname = "methodname";
  public static final String kMethodSubTagNameMethodtype = "methodtype";

  public static final String kParameterTagName = "param";
  public static final String kParameterSubTagNameTypename = "paramtype";

  public static final String kOverriddenMethodsXml =
    "overriddenmethods.xml";

  // _______________________________________________________________________
  // Member Fields

  private final static Element kRoot = new Element(kRootTagName);

  // _______________________________________________________________________
  // Construction methods

  /**
   * Prevents instantiation; all members are static.
   */
  private OverriddenMethodsCollector() {

  }

  /**
   * Method stores extracted methods to a XML
   *
   * @param className
   *          The class name.
   * @param methodSignature
   *          The method signatur string.
   */
  public static void putMethodToXML(String className,
    String methodSignature) {

    // With the check disabled nothing is added, and kRoot stays empty for the whole run.
    if (!Generator.isCheckOverriddenProtectedMethodsImpl()) {
      // Abort the function, because the check of overridden protected methods
      // is not enabled.
      return;
    }
    final Element classTag = new Element(kClassTagName);
    classTag.setAttribute(kClassSubTagNameClassname, className);

    // Drops everything up to and including the first "abstract". For example, "protected abstract
    // void foo(int a, String b);" becomes "void foo(int a, String b);".
    final String method =
      methodSignature.substring(
        methodSignature.indexOf("abstract") + "abstract".length()).trim();

    // Determine the method Type(e.g. void,int,...) and the methodname.
    final String methodType =
      method.substring(0, method.indexOf(" ")).trim();
    // Needs a space after the return type and a "(" in the signature, or substring throws. With
    // the example above, methodType is "void" and methodName is "foo".
    final String methodName =
      method.substring(methodType.length(), method.indexOf("(")).trim();

    final Element methodTag = new Element(kMethodTagName);
    methodTag.setAttribute(kMethodSubTagNameMethodname, methodName);
    methodTag.setAttribute(kMethodSubTagNameMethodtype, methodType);

    // The text between the first "(" and the first ")": "int a, String b" in the example.
    final String commaSeparatedParamTypes =
      method.substring(method.indexOf("(") + "(".length(),
        method.indexOf(")"));

    final ArrayList<String> parameterTypes = new ArrayList<>();

    // This returns the same list that was passed in, now filled.
    final ArrayList<String> paramTypes =
      getParameterTypes(parameterTypes, commaSeparatedParamTypes);

    final int paramTypesSize = paramTypes.size();

    for (int i = 0; i < paramTypesSize; i++) {

      final String paramType = paramTypes.get(i);

      final Element paramTypeTag = new Element(kParameterTagName);
      paramTypeTag.setAttribute(kParameterSubTagNameTypename, paramType);
      methodTag.addContent(paramTypeTag);
    }

    classTag.addContent(methodTag);
    // kRoot is static and collects entries across every call. A class with several methods gets
    // one class element per method.
    kRoot.addContent(classTag);
  }

  /**
   * Breaks down the parameter information and adds it to the parametertypes
   * array.
   * @param parameterTypes The array to store the parameter types in.
   * @param commaSeparatedParamTypes
   *          The information beforehand already seperated from Strings like:
   *          paramtype paramname.
   * @return array of the parameter types.
   */
  private static ArrayList<String> getParameterTypes(
    ArrayList<String> parameterTypes, String commaSeparatedParamTypes) {

    final String types = commaSeparatedParamTypes.trim();

    // An empty parameter list adds no param elements.
    if (types.length() == 0) {

      return parameterTypes;
    }

    // This handles the last or only parameter. Its type is the text before the first space, so
    // "int a" gives "int".
    if (types.indexOf(",") == -1 && types.length() != 0) {

      parameterTypes.add(types.substring(0, types.indexOf(" ")).trim());
      return parameterTypes;
    }

    // Takes the first parameter and recurses on the rest past the comma. For example, "int a,
    // String b" adds "int" and then recurses on " String b".
    final String type = types.substring(0, types.indexOf(",")).trim();
    parameterTypes.add(type.substring(0, type.indexOf(" ")).trim());
    return getParameterTypes(parameterTypes,
      types.substring(type.length() + 1));
  }

  /**
   * Methods writes the overridden methods information into a file into the
   * project.root-folder.
   * @throws GeneratorException
   *           if some input/output exception occurs while trying to write to
   *           a stream.
   */
  public static void writeOverriddenMethodsToFile()
    throws GeneratorException {

    // Create doc object that will be written to the XML file
    final Document doc = new Document();

    // Writes whatever kRoot has collected so far in the run.
    doc.setRootElement(kRoot);

    // Output the file to the root directory in project.root
    final String fileName =
      CodeWriter.getRootDirName() + kOverriddenMethodsXml;

    try {

      // Create serializer that will write the XML data to the file
      final XMLOutputter serializer =
        new XMLOutputter(Format.getPrettyFormat());

      final File xmlFile = new File(fileName);

      // Output the XML to the file
      try (FileOutputStream stream = new FileOutputStream(xmlFile)) {
        serializer.output(doc, stream);
      }
    } catch (final IOException e) {
      // An IOException is not rethrown here; it is reported through the message factory with the
      // file name.
      MsgFactory.msg(40140).arg(fileName)
        .report();
    }
  }
}
