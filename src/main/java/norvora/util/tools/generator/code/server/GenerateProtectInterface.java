package norvora.util.tools.generator.code.server;

import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;
import norvora.util.tools.generator.model.operation.OperationSignatureEJB;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

import java.io.File;
import java.util.Vector;

/**
 * This class generates the code for the protected interface. 
 * 
 */
public final class GenerateProtectInterface extends CodeGenerator {

  /////////////////////////////////////////////////////////////////////////////
  // Template file constant declarations.
  /////////////////////////////////////////////////////////////////////////////

  // Class constant declarations
  private static final String kTemplateFullImplClassName =
    "\u00a3APPNAME\u00a3.\u00a3SUBPACKAGE\u00a3impl.\u00a3CLASSNAME\u00a3";

  /**
   * The package is APPNAME.base with no subpackage, in line with getFileName.
   */
  private static final String kTemplateFileHeader =
    "package \u00a3APPNAME\u00a3.base;\n\n\u00a3COPYRIGHT\u00a3\n\n\n";

  private static final String kTemplateBeginClass =
    "\u00a3CPPCLASSCOMMENTS\u00a3\u00a3ANNOTATION\u00a3@SuppressWarnings(\"all\")\npublic abstract class "
    + "\u00a3CLASSNAME\u00a3\u00a3IMPLEMENTS\u00a3\n{\n";

  private static final String kTemplateImplementsBizinterface = "\n"
    + "  implements \u00a3APPNAME\u00a3.intf.\u00a3CLASSNAME\u00a3";

  private static final String kTemplateExtendsDataaccessInterface = "\n"
    + "  extends \u00a3APPNAME\u00a3.dataaccess.\u00a3CLASSNAME\u00a3";
  
  private static final String kTemplateExtendsBizobject = "\n"
    + "  extends \u00a3APPNAME\u00a3.impl.\u00a3SUBPACKAGE\u00a3\u00a3SUPERCLASSNAME\u00a3";

  private static final String kTemplateOperationSignature = 
    "\u00a3CPPOPERATIONCOMMENTS\u00a3  \u00a3DEPRECATED\u00a3\u00a3ANNOTATION\u00a3"
    + "\u00a3OPERATIONSIGNATURE\u00a3";

  private static final String kTemplateEndClass = "}";
  
  private final static TokenTable kTokens = TokenTable.getInstance();

  private UMLInterfaceClass currentClass;


  // Constructor
  private GenerateProtectInterface(CodeWriter output) {
    super(output);
  }
  /**
   * createInstance is a factory method to return a new instance of this class
   * 
   * @return a new instance of this class
   */
  static GenerateProtectInterface createInstance(CodeWriter output) {
    return new GenerateProtectInterface(output);
  }
  
  /**
   * getFileName returns the file name of the protected interface class
   * 
   * @param theClass the target file name
   * @return the full file name to the class
   */
  private static String getFileName(UMLInterfaceClass theClass) {

    // No subpackage is used: class "Customer" gives "/base/Customer.java" on a '/' system,
    // matching the package in kTemplateFileHeader.
    return(File.separator + "base"
      + File.separator + theClass.getName() + ".java");
  }


  /**
   * Generates all process, entity and ws protect intf java files.
   * @throws GeneratorException if process or entity code generation fails
   */
  public static void generateAllFiles() throws GeneratorException {

    processArrayOfClasses(UMLModelExt.getDefaultModel().getSortedProcesses());
    processArrayOfClasses(UMLModelExt.getDefaultModel().getSortedEntities());
    processArrayOfClasses(UMLModelExt.getDefaultModel().getSortedWebServiceConnectorClasses());
  }

  /**
   * processArrayOfClasses generates the protected interface class for each
   * class of an array.
   * 
   * @param inputArray the array containing the classes that needs a protect interface generation
   * @throws GeneratorException 
   */
  private static void processArrayOfClasses(UMLInterfaceClass[] inputArray) 
  throws GeneratorException {
    
    for (int i = 0; i < inputArray.length; i++) {
      UMLInterfaceClass currentClazz = inputArray[i];
      String fileName = getFileName(currentClazz);
      CodeWriter output = 
        CodeWriter.newCodeWriter(fileName, currentClazz.getComponent());
      
      GenerateProtectInterface gen = GenerateProtectInterface.createInstance(output);
      gen.generate(currentClazz);
      
      output.doClose();
      
    }
  }  
  
  /**
   * generate is a top level procedure for creating the protected interface
   * class
   * 
   * @param theCurrentClass the automated model class representing the java
   *          class to be generated
   * @throws GeneratorException a generation error occurred
   */
  private void generate(UMLInterfaceClass theCurrentClass)
    throws GeneratorException {

    currentClass = theCurrentClass;
    generateFileHeader();
    generateBeginClass();
    generateClassBody();
    generateEndClass();
  }

  /**
   * generateFileHeader generates the header for the generated class
   */
  private void generateFileHeader() {

    getOutput().print(kTemplateFileHeader);
  }
  
  /**
   * generateBeginClass generates the class definition for the generated 
   * interface
   */
  private void generateBeginClass() {

    kTokens.putToken(Token.kClassName, currentClass.getName());

    String classComments = CodeWriterTools.formatComments(0,
                                 currentClass.getDocumentation());
    kTokens.putToken(Token.kCPPClassComments, classComments);
    
    String annotation = currentClass.getAnnotation();
    if (!StringUtil.isNullOrEmpty(annotation)) {
      kTokens.putToken(Token.kAnnotation, annotation.trim() + "\n");
    } else {
      kTokens.putToken(Token.kAnnotation, "");
    }

    String templateImplements = "";
    if (currentClass.getInheritRelations().size() > 0) {
      if (currentClass instanceof UMLEntityClass) {
        // Entities extend their dataaccess interface whether or not they inherit. The inheritance
        // itself is not written for them.
        templateImplements = kTemplateExtendsDataaccessInterface;
      } else {
        // Only the first inherit relation is used, and its supplier must be a UMLProcessClass.
        UMLProcessClass supplierClass =
          (UMLProcessClass) currentClass.getInheritRelation(0).getSupplierClass();
        // The dot is added here so an empty package leaves no stray dot: "sales" gives
        // "acme.impl.sales.Order", and no package gives "acme.impl.Order".
        if (!supplierClass.getOptionCodePackage().equals("")) {
          kTokens.putToken(Token.kSubPackage, supplierClass.getOptionCodePackage() + ".");
        } else {
          kTokens.putToken(Token.kSubPackage, "");
        }
        kTokens.putToken(Token.kSuperClassName, supplierClass.getName());
        templateImplements = kTemplateExtendsBizobject
          + kTemplateImplementsBizinterface;
      }
    } else {
      // Without inheritance, entities extend the dataaccess interface and every other class
      // implements its business interface.
      templateImplements = currentClass instanceof UMLEntityClass
      ? kTemplateExtendsDataaccessInterface : kTemplateImplementsBizinterface;
    }

    // Resolved now, so kImplements holds finished text built from the tokens set above.
    kTokens.putToken(Token.kImplements, kTokens.replaceToken(templateImplements));
    
    getOutput().print(kTemplateBeginClass);
  }
 
  /**
   * Entry point for other generators, such as the base class generator, that write into their own
   * output. It sets currentClass because an instance from createInstance has none.
   */
  void generateClassBody(UMLInterfaceClass interfaceClass) throws GeneratorException {
    currentClass = interfaceClass;
    generateClassBody();
  }

  /**
   * generateClassBody generates the operations required by this interface
   * @throws GeneratorException 
   */
  private void generateClassBody() throws GeneratorException {
    
	// Only the class's own handcrafted methods are considered here. Its dataaccess methods are not
	// declared.
	Vector<UMLOperation> handcraftedMethods = UMLModelExt.getDefaultModel().getClassHandcraftedMethods(currentClass);
	for (int i = 0; i < handcraftedMethods.size(); i++) {
	  UMLOperationExt currentOp = (UMLOperationExt) handcraftedMethods.elementAt(i);

	  // Set before the ancestry check because both the XML entry and the printed declaration use
	  // it.
	  kTokens.putToken(Token.kOperationSignature,
	    OperationSignatureEJB.getSignatureForProtectedInterface(currentOp));

	  // If the method is in the super class then put it in the xml document
	  boolean isMethodInTheAncestry = isMethodInTheAncestry(currentClass, 
	                                                        currentOp);
	  // Handcrafted operations that an ancestor already has, of any visibility, are written to the
	  // overridden-methods XML under the full impl class name.
	  if (isMethodInTheAncestry) {
	    OverriddenMethodsCollector.putMethodToXML(
	      getFullClassName(currentClass), kTokens.replaceToken(
	        kTemplateOperationSignature));
	  }
	  // Only protected operations are printed. The XML entry above does not depend on visibility.
	  if (currentOp.getVisibility() == OperationVisibility.kProtected) {
		  
		  String comments = CodeWriterTools.formatComments(2,
			    currentOp.getDocumentation());
		  kTokens.putToken(Token.kCPPOperationComments, comments);
        
		  String annotation = currentClass.getAnnotation();
		  if (!StringUtil.isNullOrEmpty(annotation)) {
		    kTokens.putToken(Token.kAnnotation, annotation.trim() + "\n");
		  } else {
		    kTokens.putToken(Token.kAnnotation, "");
		  }
		  String deprecated = currentOp.isDeprecated() ? "@Deprecated\n  " : "";
	      kTokens.putToken(Token.kDeprecated, deprecated);
		  // Operations found in the ancestry are not declared again, so a protected method is
		  // printed only in the topmost class that has it.
		  if (false == isMethodInTheAncestry(currentClass, currentOp)) {
		       getOutput().println(kTemplateOperationSignature);
		     }
		  
	  }
	
	}
    
  }

  /**
   * Returns the full name of the supplied class
   * 
   * @param umlClass the current class
   * @return the value of the full name of the class
   */
  protected static String getFullClassName(UMLClass umlClass) {
    
    String strToPutInSubPackageToken = "";
    
    String codePackage = umlClass.getOptionCodePackage();
    
    if (!codePackage.equals("")) { 
      strToPutInSubPackageToken = codePackage + ".";
    } 
    // Side effect: kSubPackage is left set to this class's package for any later template. With
    // application "acme", code package "sales" gives "acme.sales.impl.Customer", and an empty
    // package gives "acme.impl.Customer".
    kTokens.putToken(Token.kSubPackage, strToPutInSubPackageToken);

    return kTokens.replaceToken(kTemplateFullImplClassName);
  }

  /**
   * Generates end class
   */
  private void generateEndClass() {

    // End Class
    getOutput().print(kTemplateEndClass);
  }

  /**
   * Checks if an operation is defined in the ancestry of the current class. If
   * it is, it returns true.
   * 
   * @param umlClass the current class
   * @param operation the current operation that is being checked for
   *          generation
   * @return true if the operation is in the supertypes
   * @throws GeneratorException if generator problem
   */
  protected static boolean isMethodInTheAncestry(UMLInterfaceClass umlClass,
    UMLOperationExt operation) throws GeneratorException {

    // Check if we have parent class
    UMLInterfaceClass superClass = umlClass.getSuperclass();

    // if the class does not have a parent then the method can not
    // be mentioned to one and hence it's not in the ancestry.
    if (null == superClass) {
      return false;
    }

    // The ancestor's candidates include its dataaccess operations without generated SQL, not only
    // its handcrafted ones.
    Vector<UMLOperationExt> handcraftedMethods = getMethods(superClass);

    int handcraftedMethodsSize  = handcraftedMethods.size();

    for (int i = 0; i < handcraftedMethodsSize; i++) {
      // A match needs the same name, full return type, parameter count and each parameter's full
      // type in order. Parameter names and visibility are ignored.
      UMLOperationExt method = handcraftedMethods.get(i);

      // check if this method has the same name and type in the ancestry
      if (method.getName().equals(operation.getName())
        && method.getFullTypeName().equals(operation.getFullTypeName())) {

        // get the number of ancestors parameters
        int paramSize = method.getParameters().size();

        // compare the parameter counts of the 2 methods
        if (paramSize == operation.getParameters().size()) {

          // true when both operations have no parameters
          if (paramSize == 0) {
            // Two parameterless operations with the same name and type match at once.
            return true;
          }
          int j = 0;
          while (j < paramSize) {
            // Parameters must have the same type.
            if (!method.getParameter(j).getParameterFullTypeName().equals(
              operation.getParameter(j).getParameterFullTypeName())) {
              // The first differing parameter type rules out this candidate, and the scan goes on
              // with the next method.
              break;
            }
            // Reaching the last index means every parameter type matched.
            if ((j + 1) == paramSize) {
              return true;
            }
            j++;
          }
        }
      }
    }
    
    // With no match at this level, the search climbs one superclass at a time until getSuperclass
    // returns null.
    return isMethodInTheAncestry(superClass, operation);
  }

  /**
   * Returns the handcrafted methods of a class together with its dataaccess
   * methods that have no generated SQL.
   * 
   * @param umlClass the class whose methods are collected
   * @return the collected methods
   */
  private static Vector<UMLOperationExt> getMethods(UMLInterfaceClass umlClass) {
    Vector<UMLOperationExt> resultMethods = new Vector<UMLOperationExt>();
    
    Vector<UMLOperation> methods = 
      UMLModelExt.getDefaultModel().getClassHandcraftedMethods(umlClass);
    
    int methodsSize = methods.size();
    for (int i = 0; i < methodsSize; i++) {      
      UMLOperationExt oper = (UMLOperationExt) methods.get(i);      
      resultMethods.add(oper);
    }
    
    Vector<UMLOperation> dataaccessMethods = 
      UMLModelExt.getDefaultModel().getClassDataaccessMethods(umlClass);
    
    int dataaccessMethodsSize = dataaccessMethods.size();
    
    for (int i = 0; i < dataaccessMethodsSize; i++) {      
      EntityBaseOperation oper = 
        (EntityBaseOperation) dataaccessMethods.get(i); 
      // Dataaccess operations whose SQL is generated are left out. Every dataaccess method is
      // assumed to be an EntityBaseOperation.
      if(oper.isNoGeneratedSQL()){
      resultMethods.add(oper);
      }
    }
    
    return resultMethods;
  }

}
