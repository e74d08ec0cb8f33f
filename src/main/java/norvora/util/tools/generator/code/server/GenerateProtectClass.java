package norvora.util.tools.generator.code.server;

import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.Element;
import norvora.common.util.xml.dom.output.Format;
import norvora.common.util.xml.dom.output.XMLOutputter;
import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.code.xml.DatabaseXMLTagConstants;
import norvora.util.tools.generator.code.xml.GenerateDatabaseXML;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class generates the base code.
 */
public class GenerateProtectClass extends CodeGenerator
{

  /////////////////////////////////////////////////////////////////////////////
  // Template file constant declarations.
  /////////////////////////////////////////////////////////////////////////////

  // Class constant declarations
  private static final String kTemplateFileHeader =
    "package \u00a3APPNAME\u00a3\u00a3SUBPACKAGE\u00a3.base;\n\n";

  private static final String kTemplateCopyrightNotice =
    "\u00a3COPYRIGHT\u00a3\n\n";

  private static final String kTemplateImplementBizinterface =
    "  implements \u00a3APPNAME\u00a3.\u00a3SUBPACKAGE1\u00a3intf.\u00a3CLASSNAME\u00a3";

  private static final String kTemplateExtendBizobject =
    "extends \u00a3APPNAME\u00a3.\u00a3SUBPACKAGEOFOTHERCLASS\u00a3impl.\u00a3SUPERCLASSNAME\u00a3\n";
  private static final String kTemplateExtendProtected =
    "extends \u00a3APPNAME\u00a3.\u00a3SUBPACKAGEOFOTHERCLASS\u00a3base.\u00a3SUPERCLASSNAME\u00a3\n";

  private static final String kTemplateBeginClass =
    "\u00a3CPPCLASSCOMMENTS\u00a3\u00a3DEPRECATED\u00a3\u00a3ANNOTATION\u00a3@SuppressWarnings(\"all\")\n"
    + "public abstract class \u00a3CLASSNAME\u00a3\n  "
    + "\u00a3IMPLEMENTS\u00a3 {\n\n";

  private static final String kMainProtectClassComment =
    "  /** This class implements the following methods. */";

  // Static attributes
  private final static TokenTable kTokens = TokenTable.getInstance();

  private static final String kTemplateEndClass = "}";

  private UMLInterfaceClass currentClass;
  
  /**
   * Both elements are static and live for the whole run. Calling generateAllFiles twice in one JVM
   * adds the comment again to the same root.
   */
  private static Element stRoot = new Element("root");

  private static Element stSqljEntries = new Element("sqljentries");

  // constructor
  GenerateProtectClass(CodeWriter output) {
    super(output);
  }
  
  /**
   * Returns the sqljentries element, which generateFile attaches under the root only if it has
   * content by then.
   */
  static Element getStRoot(){
    return stSqljEntries;
  }
  
  /**
   * Generates all process, entity and ws base java files.
   * @throws GeneratorException if process or entity code generation fails
   */
  public static void generateAllFiles() throws GeneratorException {
    // The comment is added before the entries are attached, so it comes first under the root.
    stRoot.addComment(DatabaseXMLTagConstants.kSQLJComment);
    processArrayOfClasses(UMLModelExt.getDefaultModel().getSortedProcesses());
    processArrayOfClasses(UMLModelExt.getDefaultModel().getSortedEntities());
    processArrayOfClasses(UMLModelExt.getDefaultModel().getSortedWebServiceConnectorClasses());
    // The file is written only after all three groups, so it holds every entry added to
    // sqljentries in the meantime.
    generateFile("_SQLJ.xml");
  }
    
  /**
   * Generate the xml file with the sqlj information. 
   * @param fileName the name of the file
   * @throws GeneratorException if the xml file cannot be written
   */
  private static void generateFile(String fileName)
  throws GeneratorException {
    // An empty sqljentries element is left out. The file is still written, with the root and its
    // comment.
    if (stSqljEntries.hasContent()){
      stRoot.addContent(stSqljEntries);
    }
    Document doc = new Document();
    doc.setRootElement(stRoot);
    try{
      XMLOutputter serializer = new XMLOutputter(Format.getPrettyFormat());
      // The application name is joined to fileName without a separator: root "gen" and application
      // "shop" give gen/ddl/shop_SQLJ.xml.
      File xmlFile = new File(CodeWriter.getRootDirName() + "/ddl/" + 
          UMLModelExt.getDefaultModel().getApplicationName()+ fileName);
      GenerateDatabaseXML.checkAndCreateDirectory(xmlFile);
      try (FileOutputStream xmlStream = new FileOutputStream(xmlFile)) {
        serializer.output(doc, xmlStream);
      }
    } catch (IOException e) {
      // A write failure is reported with the file name as message 40140 instead of being rethrown
      // from here.
      MsgFactory.msg(40140).arg(fileName).report();
    }
  }
  
  /**
   * createInstance is a factory method to return a new instance of this class
   * @return a new instance of this class
   */
  private static GenerateProtectClass createInstance(CodeWriter output) {
    return new GenerateProtectClass(output);
  }

  /**
   * Generates file header 
   */
  private void generateFileHeader() {
    
    // get subpackage name. And store it in the token table for later use.
    kTokens
    .putToken(Token.kSubPackage, CodeWriterTools.getSubpackageName(
                                   currentClass, ".", true));
    // Header
    getOutput().print(kTemplateFileHeader);

    // Copyright Notice
    getOutput().print(kTemplateCopyrightNotice);

  }

  /**
   * Generates begin class
   * @throws GeneratorException
   */
  private void generateBeginClass() throws GeneratorException {
    kTokens.putToken(Token.kClassName, currentClass.getName());
    String classComments = CodeWriterTools.formatComments(0,
                                 currentClass.getDocumentation());
    kTokens.putToken(Token.kCPPClassComments, classComments);
    String annotation = currentClass.getAnnotation();
    if (!StringUtil.isNullOrEmpty(annotation)) {
      // The annotation is trimmed and ends with a newline so it stands on its own line. The empty
      // value must be put explicitly, since kTokens is static and would otherwise keep the
      // previous class's annotation.
      kTokens.putToken(Token.kAnnotation, annotation.trim() + "\n");
    } else {
      kTokens.putToken(Token.kAnnotation, "");
    }
    String deprecated = currentClass.isDeprecated() ? "@Deprecated\n" : "";
    kTokens.putToken(Token.kDeprecated, deprecated);
    
    // Subpackage of the business interface implemented by this class.
    kTokens.putToken(Token.kSubPackage1,
                     CodeWriterTools.getSubpackageName(
                       currentClass, ".", false));

    // get the superclass
    UMLClass superclass = currentClass.getSuperclass();

    // handle the case where the class has a super class.
    if (null != superclass) {

      // get the subpackage name of the super class. This name will be used
      // in the extends clause of the base class.
      if (superclass instanceof UMLInterfaceClass) {
        // A superclass that is not a UMLInterfaceClass gets an empty subpackage, so the extends
        // clause reads "APPNAME.impl." followed by its name.
        kTokens.putToken(Token.kSubPackageOfOtherClass, CodeWriterTools.
                         getSubpackageName(superclass, ".", false));
      } else {
        kTokens.putToken(Token.kSubPackageOfOtherClass, "");
      }

      //Extend the base class directly in case of an entity without
      //handcrafted operations
      String extedsClass = kTemplateExtendBizobject;
      // An entity superclass without handcrafted operations is extended through its base class
      // rather than its impl class.
      if ((superclass instanceof UMLEntityClass) 
        && (!((UMLEntityClass) superclass).isHasHandcraftedOperations())) {
        extedsClass = kTemplateExtendProtected;
      }
      kTokens.putToken(Token.kSuperClassName, superclass.getName());
      // The clause is resolved here, once the superclass tokens are set, so kImplements holds
      // finished text. With application "acme", superclass "Order" and both subpackages "sales.",
      // it reads "extends acme.sales.impl.Order" followed by "  implements acme.sales.intf." and
      // the class name.
      kTokens.putToken(Token.kImplements, 
                       kTokens.replaceToken(extedsClass
                       + kTemplateImplementBizinterface));
    } else {
      
      // Without a superclass only the implements clause is emitted, and the superclass tokens are
      // not read.
      kTokens.putToken(Token.kImplements, 
                       kTokens.replaceToken(kTemplateImplementBizinterface));
    }
    
    // Begin Class
    getOutput().print(kTemplateBeginClass);

  }

  /**
   * Generates class body
   * @param umlInterfaceClass
   * @throws GeneratorException
   */
  private void generateClassBody(UMLInterfaceClass umlInterfaceClass)
    throws GeneratorException {
    // The body generators all write to this writer in this order, so their output appears in the
    // class in the same order.
    getOutput().println(kMainProtectClassComment);

    // Create Queue code generator.
    GenerateQueueCode generateQueueCode = GenerateQueueCode
      .createInstance(getOutput());
    generateQueueCode.generate(umlInterfaceClass);

    //Create Web service connector code generator.
    GenerateProtectClassForWebServiceConnector generateWSCode =
      GenerateProtectClassForWebServiceConnector.createInstance(getOutput());
    generateWSCode.generate(umlInterfaceClass); 
    
    // Create protected interface code generator.
    GenerateProtectInterface genProtectedInterface = GenerateProtectInterface
      .createInstance(getOutput());
    genProtectedInterface.generateClassBody(umlInterfaceClass);
    
    // Dataaccess code generator
    GenerateDataaccessEntity genDataaccessEntity = GenerateDataaccessEntity
      .createInstance(getOutput());
    genDataaccessEntity.generateClassBody(umlInterfaceClass);
  }

  /**
   * Generates end class.
   */
  private void generateEndClass() {

    // End Class
    getOutput().print(kTemplateEndClass);
  }

  /**
   * Receives an array of classes and starts the generation for each.
   * 
   * @param inputArray the array containing the classes that need code
   *          generation
   */
  private static void processArrayOfClasses(UMLInterfaceClass[] inputArray)
    throws GeneratorException {

    for (int i = 0; i < inputArray.length; i++) {
      UMLInterfaceClass currentInterfaceClass = inputArray[i];

      String fileName = getFileName(currentInterfaceClass);

      CodeWriter output = CodeWriter.newCodeWriter(fileName, 
                                        currentInterfaceClass.getComponent());

      GenerateProtectClass gen = GenerateProtectClass.createInstance(output);

      gen.generate(currentInterfaceClass);

      // Each class gets its own writer, closed once its file is generated.
      output.doClose();
    }
  }

  /**
   * Returns the file name of the base class
   * 
   * @param theClass the class the file name is built for
   * @return the relative file name of the base class
   */
  private static String getFileName(UMLInterfaceClass theClass) {

    // Package name must be translated to directory path name
    String relocationPackage = CodeWriterTools.getSubpackageName(
                                  theClass, File.separator, false);
    // With subpackage "sales/" on a '/' system and class "Customer", this gives
    // "/sales/base/Customer.java".
    return File.separator + relocationPackage + "base" + File.separator
      + theClass.getName() + ".java";
  }

  /**
   * generate base class.
   * @param theCurrentClass
   */
  private void generate(UMLInterfaceClass theCurrentClass)
    throws GeneratorException {
    try {
      // Set first, since every generate step reads currentClass.
      currentClass = theCurrentClass;

      generateFileHeader();
      generateBeginClass();
      generateClassBody(theCurrentClass);
      generateEndClass();
    } catch (GeneratorException g) {
      // A GeneratorException is passed on unchanged, so processArrayOfClasses skips doClose for
      // this writer and for all remaining classes.
      throw g;
    } catch (Exception e) {
      // Any other exception ends this class's output where it stopped and is reported as message
      // 40260. The caller still closes the writer and moves on to the next class.
      e.printStackTrace();
      MsgFactory.msg(40260).arg(theCurrentClass).report();
    }
  }

}
