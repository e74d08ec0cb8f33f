package norvora.util.tools.generator.code.server;

import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLModule;
import norvora.util.tools.generator.model.ext.UMLEJBComponent;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLWSInboundClass;

import java.util.List;
import java.util.Vector;

/**
 * User driven business objects will be generated as Java classes. This class
 * creates the parents for server artifacts like EJB businesses etc.
 */
public abstract class GenerateRemoteClass extends CodeGenerator {

  /** Template for the class footer. */
  private final static String kTemplateClassFooter = "}";

  /**
   * Contains a list of all user driven business objects for the EJBs inside the
   * model. This list is collected from the model and can be processed by the
   * generator later on.
   */
  private static Vector<UMLClass> stUserDrivenBusinessObjects =
      new Vector<UMLClass>();

  /** File header of the generated file. See also: setTemplateFileHeader. */
  private String templateFileHeader;

  /** Template for the class header, see also: setTemplateClassHeader. */
  private String templateClassHeader;

  /** Template if class extends an interface, see also: setTemplateExtendsInterface. */
  private String templateExtendsInterface = "";

  /** Template if class extends no other class, see also: setTemplateExtendsObject. */
  private String templateExtendsObject = "";

  /** User driven business object to be processed. */
  private final UMLInterfaceClass userDrivenBusinessObject;

  /** Table for replacing id with descriptions. */
  private final TokenTable tokens = TokenTable.getInstance();

  /**
   * Constructor is sub-class only available.
   * @param output where the generated stuff will be sent.
   * @param interfaceClass a single UMLInterfaceClass to process.
   */
  GenerateRemoteClass(final CodeWriter output,
    final UMLInterfaceClass interfaceClass) {
    super(output);
    userDrivenBusinessObject = interfaceClass;
  }

  /**
   * Generates the file header. Sets the sub package token for the
   * userDrivenBusinessObject and prints the file header template.
   */
  private void generateFileHeader() {

    // Must be set before the file header is printed, since the header template uses the sub
    // package.
    tokens.putToken(Token.kSubPackage, CodeWriterTools.getSubpackageName(
      userDrivenBusinessObject, ".", true)); // with dots
    getOutput().print(templateFileHeader);
  }

  /**
   * Creates the class header. Sets the class name, documentation and
   * annotation tokens. If the userDrivenBusinessObject extends a super class,
   * the extends clause is built from templateExtendsInterface with the super
   * class name and package, otherwise templateExtendsObject is used. Then the
   * class header template is printed.
   */
  private void generateClassHeader() throws GeneratorException {

    tokens.putToken(Token.kClassName, userDrivenBusinessObject.getName());

    // Despite its name this only fills the class comment token; the header printed below depends
    // on it.
    getClassDocumentation();
    setClassAnnotation(userDrivenBusinessObject);

    final UMLInterfaceClass superclass =
      userDrivenBusinessObject.getSuperclass();

    // generate a class header in which the object extends another class
    if (null != superclass) {

      tokens.putToken(Token.kSuperClassName, superclass.getName());
      tokens.putToken(Token.kSubPackageOfOtherClass,
        CodeWriterTools.getSubpackageName(superclass, ".", false)); // with dots
      // Resolved immediately, so the superclass tokens set just above are baked into the text. The
      // no-superclass branch stores its template unresolved.
      tokens.putToken(Token.kExtendClass,
        tokens.replaceToken(templateExtendsInterface));

    } else {
      // the current object does not extend another class
      tokens.putToken(Token.kExtendClass, templateExtendsObject);
    }

    getOutput().print(templateClassHeader);
  }

  private void getClassDocumentation() {

    final String classDocumentation = userDrivenBusinessObject.getDocumentation();
    if (null != classDocumentation) {
      // Escapes double quotes so the documentation can sit inside a string literal in the
      // generated code: He said "hi" becomes He said \"hi\". A null documentation yields an empty
      // token.
      tokens.putToken(Token.kCPPClassComments,
        StringUtil.replace(classDocumentation, "\"", "\\\""));
    } else {
      tokens.putToken(Token.kCPPClassComments, "");
    }
  }

  /**
   * Method of generating class specifics has to be implemented by child
   * classes.
   */
  void generateClassBody() {
  }

  /**
   * Creates the footer for the class definition. For remote classes this will
   * just be a closing curly brace.
   */
  private void generateClassFooter() {

    getOutput().print(kTemplateClassFooter);
  }

  /**
   * Collects the classes assigned to EJB server modules and the web service
   * inbound classes, each only once, so they can be generated later on.
   */
  static void collectUserDrivenBusinessObjects() {

    // The collected list is static and only grows here; repeated calls add only classes not
    // already present.
    final UMLModule[] serverModules =
        UMLModelExt.getDefaultModel().getServerModules();

    for (final UMLModule serverModule : serverModules) {
      final int assignedClassesSize = serverModule.getAssignedClasses().size();
      for (int iClass = 0; iClass < assignedClassesSize; iClass++) {
        // Modules other than UMLEJBComponent contribute no classes.
        if (serverModule instanceof UMLEJBComponent) {
          final UMLClass userDrivenBusinessObj =
            serverModule.getAssignedClass(iClass);

          // only add object if it is not already in the list.
          if (!stUserDrivenBusinessObjects.contains(userDrivenBusinessObj)) {
            stUserDrivenBusinessObjects.add(userDrivenBusinessObj);
          }
        }
      }
    }

    // Web service inbound classes follow the EJB classes, in the order the model returns them, and
    // are also added only once.
    addWsInboundClassesToList(stUserDrivenBusinessObjects);
  }

  private static void addWsInboundClassesToList(
      final List<UMLClass> classList) {

    final UMLWSInboundClass[] wsInboundClasses =
      UMLModelExt.getDefaultModel().getSortedWSInboundClasses();

    for (final UMLWSInboundClass cls : wsInboundClasses) {
      if (!classList.contains(cls)) {
        classList.add(cls);
      }
    }

  }

  /**
   * Generates source code for a class.
   */
  void generate() throws GeneratorException {

    // The four parts are printed in file order; each step sets its own tokens before printing.
    generateFileHeader();
    generateClassHeader();
    generateClassBody();
    generateClassFooter();
  }

  /**
   * Return vector of user driven business objects.
   */
  static Vector<UMLClass> getUserDrivenBusinessObjects() {
    // Returns the shared static vector itself, so changes by a caller are seen by later collection
    // and generation.
    return stUserDrivenBusinessObjects;
  }

  /**
   * Return tokens.
   */
  TokenTable getTokens() {
    return tokens;
  }

  /**
   * Set template for file header.
   */
  void setTemplateFileHeader(final String templateFileHeader) {
    // Has no default; it must be set before generate() prints the file header.
    this.templateFileHeader = templateFileHeader;
  }

  /**
   * Set template for class header.
   */
  void setTemplateClassHeader(final String templateClassHeader) {
    // Has no default; it must be set before generate() prints the class header.
    this.templateClassHeader = templateClassHeader;
  }

  /**
   * Set template for the case that class extends interface.
   */
  void setTemplateExtendsInterface(final String templateExtendsInterface) {
    // Defaults to an empty string; it may contain tokens that are resolved against the superclass.
    this.templateExtendsInterface = templateExtendsInterface;
  }

  /**
   * Return user drive business object.
   */
  UMLInterfaceClass getUserDrivenBusinessObject() {
    return userDrivenBusinessObject;
  }

  /**
   * Set template for object.
   */
  void setTemplateExtendsObject(final String templateExtendsObject) {
    this.templateExtendsObject = templateExtendsObject;
  }

  /**
   * Return template for extended object.
   */
  String getTemplateExtendsObject() {
    return templateExtendsObject;
  }

  private void setClassAnnotation(final UMLInterfaceClass currentClass) {

    final String annotation = currentClass.getAnnotation();
    // A null or empty annotation yields an empty token. Otherwise the annotation ends with a line
    // break so that whatever follows it starts on its own line.
    if (!StringUtil.isNullOrEmpty(annotation)) {
      // trim() removes leading and trailing whitespace to avoid printing unnecessary spaces
      tokens.putToken(Token.kAnnotation, annotation.trim()+ "\n");
    } else {
      tokens.putToken(Token.kAnnotation, "");
    }
  }
}
