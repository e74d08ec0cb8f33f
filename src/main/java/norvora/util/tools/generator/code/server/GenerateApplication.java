package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLWSInboundClass;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The code generator which controls all Java Application file generation.
 *
 *
 */
public final class GenerateApplication extends CodeGenerator {

  /**
   * The £...£ placeholders are taken from the shared token table, so each must be set before its
   * template is printed.
   */
  private static final String kTemplateFileHeader =
    "package £APPNAME££SUBPACKAGE£;\n\n£COPYRIGHT£\n";

  private static final String kTemplateBeginClass =
    "/**\n" +
    " * Prepares the list of operations that can be exposed to the client.\n" +
    " *\n *\n" +
    " */\n" +
    "@SuppressWarnings(\"all\")\n" +
    "public class Application implements norvora.util.internal.ServerApplication\n{\n";

  private static final String kTemplateMemberVariables =
    "  /** Transactional Flag. */\n" +
    "  private static final boolean TRANSACTIONAL = true;\n" +
    "  /** Audited Flag. */\n" +
    "  private static final boolean AUDITED = true;\n";

  private static final String kTemplateBizMethodsBegin =
    "  /** Business Methods Invocation. */\n" +
    "  public void bizMethods()\n  {\n";

  private static final String kTemplateBizMethodsEnd =
    "  }\n";

  /**
   * £TX£ and £AUDIT£ are "" or "!". For example, a non-transactional operation emits
   * !TRANSACTIONAL. The audit flag is only the default passed to the configuration lookup.
   */
  private static final String kTemplateBizMethodPut =
    "    norvora.util.internal.BizMethod.put(" +
    "\"£APPNAME£.£SUBPACKAGE£intf.£CLASSNAME£.£OPNAME£\", " +
    "£TX£TRANSACTIONAL, " +
    "norvora.util.resources.Configuration.getBooleanProperty(\"" +
    "norvora.audit.opaudittrail." +
    "£APPNAME£.£SUBPACKAGE££CLASSNAME£.£OPNAME£" +
    "\", £AUDIT£AUDITED" +
    "), " +
    "\"£BUSINESSDATEFIELD£\");";

  private static final String kTemplateEndClass =
    "}";

  private static final String kApplicationJavaFileName = "Application.java";

  /**
   * This token table is shared by every template here, so a token keeps its last value until it is
   * overwritten.
   */
  private static final TokenTable kTokens = TokenTable.getInstance();
  
  private static final String kTemplatePrivateBizMethodDecl = 
    "  /** Internal Business Methods Grouping. */\n" + 
    "  private void internalBizMethods£BMNUM£()\n" +
    "  {\n";
    
  private static final String kTemplatePrivateBizMethodEnd = 
    "  }\n\n";
  
  private static final String kTemplatePrivateBizMethodInvoke =
    "    internalBizMethods£BMNUM£();\n";
    
  /**
   * This caps the registrations counted per generated private method. For example, 2500 counted
   * operations give internalBizMethods1 to 3, holding 1000, 1000 and 500.
   */
  private static final int kNumberOfLinesPerMethod = 1000;
  

  /**
   * Constructor invoked by the factory method only.
   *
   * @param output The output to write to.
   */
  private GenerateApplication( CodeWriter output ) {
    super( output );
  }

  /**
   * Private factory method.
   *
   * @param output Where to send output to.
   */
  private static GenerateApplication createInstance( CodeWriter output ) {
    return new GenerateApplication( output );
  }

  /**
   * Return the relative path of the Application file for the package.
   *
   * @param codePackageName Where to find the output file (package).
   */
  private static String getFileName( String codePackageName ) {
    // For example, package "a.b" gives a/b/Application.java on a system that uses '/'.
    return codePackageName.replace( '.',  File.separatorChar ) +
                File.separator + kApplicationJavaFileName;
  }

  /**
   * Generate all the Application files for all packages in the design
   * model.
   *
   * @throws GeneratorException
   */
  public static void generateAllFiles()
    throws GeneratorException
  {
    String codePackageName;
    GenerateApplication generateApplication;
    UMLProcessClass[] processClassArray;
    CodeWriter output;
    // create map with package names as keys
    // and entries are ArrayLists of classes in that package.
    HashMap<String, ArrayList<UMLProcessClass>> packageAndClassHashtable = collectClassesForPackage();

    // Package order follows the HashMap, so the order in which files are written is not defined.
    Object[] packageNames = packageAndClassHashtable.keySet().toArray();

    for( int i = 0; i< packageNames.length ;i++ ) {
      codePackageName = packageNames[i].toString();
      ArrayList<UMLProcessClass> processClassesInThisCodePackageVector = 
          packageAndClassHashtable.get(codePackageName);

      // convert the list of classes back to an array
      processClassArray = 
          new UMLProcessClass[processClassesInThisCodePackageVector.size()];
      processClassesInThisCodePackageVector.toArray(processClassArray);

      // A package with no public registrable operation gets no Application file at all.
      if (callableBizMethods(processClassArray)) {
        output = CodeWriter.newCodeWriter( getFileName(codePackageName), null);
        generateApplication = createInstance( output );
        generateApplication.generate( codePackageName,  processClassArray);
        // close file
        output.doClose();
      }
    }
  }

  private void generateFileHeader(String codePackageName){

    String codePackage;

    // An empty package name adds nothing, while "x" becomes ".x", so no stray dot appears in the
    // package line.
    codePackage = (codePackageName.length()>0) ? "." + codePackageName : codePackageName;

    kTokens.putToken(Token.kSubPackage,codePackage);

    getOutput().print(kTemplateFileHeader);
  }

  private void generateBeginClass(){
    getOutput().print(kTemplateBeginClass);
  }

  private void processOneOperation (
      UMLInterfaceClass currentAssignedClass,
      UMLOperationExt currentOp){
    //If the method is not public, do not output it!
    if (!currentOp.isPublic()) {
      return;
    }
    if (currentOp.getOptionTransactional()) {
      kTokens.putToken(Token.kTransactional,"");
    }
    else {
      kTokens.putToken(Token.kTransactional,"!");
    }
    if (currentOp.getOptionAuditOperationCalls()) {
      kTokens.putToken(Token.kAudit,"");
    }
    else {
      kTokens.putToken(Token.kAudit,"!");
    }

    kTokens.putToken(Token.kClassName, currentAssignedClass.getName());
    kTokens.putToken(Token.kOpName,currentOp.getName());
    kTokens.putToken(Token.kSubPackage,
        CodeWriterTools.getSubpackageName(currentAssignedClass,".", false));
    
    // The token is reset for each operation so an earlier operation's business date field cannot
    // carry over through the shared table.
    kTokens.putToken(Token.kBusinessDateField, "");
    
    int indexOfParamIncludingBizDate = currentOp.getIndexOfParamIncludingBizDate();
    
    if  (indexOfParamIncludingBizDate != -1) {
        
        // The value is the parameter index joined to the field name, for example "2.bizDate".
        kTokens.put(Token.kBusinessDateField, 
                  indexOfParamIncludingBizDate + "." + currentOp.getNameOfBizDateField());
    }

    getOutput().println(kTemplateBizMethodPut);
  }

  private void generateClassBody( UMLProcessClass[] processClassesInThisCodePackage
                                ) throws GeneratorException {
    UMLOperationExt currentOp = null;
    UMLProcessClass currentClass = null;

    try {
      
      if (callableBizMethods(processClassesInThisCodePackage)) {
        getOutput().println(kTemplateMemberVariables);
      }

      int processClassesSize = processClassesInThisCodePackage.length;
      //split BizMethods to smaller sections
      int linesPrintedInMethod = 0;
      //sections are continued to number from 1 to n
      int numberOfPrivateMethods = 1; 
      // The first private method is always opened, so internalBizMethods1 exists even when it ends
      // up empty.
      kTokens.putToken(Token.kBizMethodNumber, Integer.toString(numberOfPrivateMethods));
      getOutput().print(kTemplatePrivateBizMethodDecl);
      
      for (int i=0;i<processClassesSize;i++){      
        currentClass = processClassesInThisCodePackage[i];
        // Add to application class if this belongs to a component or the design is a
        // web services design in which case there is no component
        boolean isClientVisible = currentClass.getAssignedServerComponent() != null || currentClass instanceof UMLWSInboundClass;
        UMLOperation[] operations = currentClass.getOwnAndInheritedOperationsDistinct();

        for (int j=0;j<operations.length;j++){
          currentOp = (UMLOperationExt)operations[j];
          // WMDP activity and batch operations are registered even when not client visible
          if (isClientVisible || currentOp.getStereotype().equalsIgnoreCase("wmdpactivity") ||
              currentOp.getStereotype().equalsIgnoreCase("batch")) {
            //we are about to  exceed the limit, so, generate
            //the new method and set the counts
            if (linesPrintedInMethod == kNumberOfLinesPerMethod) {
              numberOfPrivateMethods++;
              getOutput().print(kTemplatePrivateBizMethodEnd);
              kTokens.putToken(Token.kBizMethodNumber, Integer.toString(numberOfPrivateMethods));
              getOutput().print(kTemplatePrivateBizMethodDecl);
              linesPrintedInMethod = 0;
            }
            processOneOperation(currentClass, currentOp);
            // This counts every operation passed on, including non-public ones that print nothing,
            // so a method can hold fewer than 1000 lines.
            linesPrintedInMethod++;
          }
        }
      }
      getOutput().print(kTemplatePrivateBizMethodEnd);      
      getOutput().print(kTemplateBizMethodsBegin);
      //add invocation of each of the private methods
      for (int i = 1; i <= numberOfPrivateMethods; i++) {
        kTokens.putToken(Token.kBizMethodNumber, Integer.toString(i));
        getOutput().print(kTemplatePrivateBizMethodInvoke);
      }
      getOutput().println(kTemplateBizMethodsEnd);
    }
    catch(Exception e){
      // Failures are reported rather than rethrown. The reported class and operation are the last
      // ones reached, and either may still be null.
      e.printStackTrace(System.out);
      // report the class and operation that failed
      MsgFactory.msg ( 40260 ).arg ( currentClass ).arg ( currentOp ).report();
    }
  }

  /**
   * This uses the same visibility and stereotype filter as generateClassBody plus isPublic. The
   * two must stay in step, or files could be written with no registrations, or skipped when they
   * have some.
   */
  private static boolean callableBizMethods(
    UMLProcessClass[] processClassesInThisCodePackage) 
    throws GeneratorException {
    UMLOperationExt currentOp = null;
    UMLProcessClass currentClass = null;

    try {
      int processClassesSize = processClassesInThisCodePackage.length;
      for (int i=0;i<processClassesSize;i++){      
        currentClass = processClassesInThisCodePackage[i];
        // Add to application class if this belongs to a component or the design is a
        // web services design in which case there is no component
        boolean isClientVisible = currentClass.getAssignedServerComponent() != null
        || currentClass instanceof UMLWSInboundClass;
        UMLOperation[] operations = currentClass.getOwnAndInheritedOperationsDistinct();

        for (int j=0;j<operations.length;j++){
          currentOp = (UMLOperationExt)operations[j];
          // WMDP activity and batch operations are registered even when not client visible
          if (isClientVisible || currentOp.getStereotype().equalsIgnoreCase("wmdpactivity") ||
              currentOp.getStereotype().equalsIgnoreCase("batch")) {
            if (currentOp.isPublic()) {
              return true;
            }
          }
        }
      }
    }
    catch(Exception e){
      e.printStackTrace(System.out);
      // report the class and operation that failed
      MsgFactory.msg ( 40260 ).arg ( currentClass ).arg ( currentOp ).report();
    }
    // This is also reached after an exception, so a failing package produces no file.
    return false;
  }

  private void generateEndClass(){
    getOutput().print(kTemplateEndClass);
  }

  private void generate( String codePackageName, UMLProcessClass[] processClassesInThisCodePackage )
    throws GeneratorException
  {
    generateFileHeader(codePackageName);
    generateBeginClass();
    generateClassBody(processClassesInThisCodePackage);
    generateEndClass();
  }

  /**
   *
   * Groups the process classes of the model by code package.
   *
   * @return A map from each code package name to the process classes
   *         in that package
   */
  private static HashMap<String, ArrayList<UMLProcessClass>> collectClassesForPackage(){
    boolean isNewPackageFlag;
    UMLProcessClass[] processClasses;
    ArrayList<UMLProcessClass> classesInPackage;
    UMLProcessClass currentClass = null;
    String codePackageName;
    
    // Firstly, get all of the classes in the process model.
    processClasses= UMLModelExt.getDefaultModel().getSortedProcesses();

    HashMap<String, ArrayList<UMLProcessClass>> resultHashMap = new  HashMap<String, ArrayList<UMLProcessClass>> ();

    for (int i=0;i<processClasses.length;i++){
      currentClass = processClasses[i];
      codePackageName = currentClass.getOptionCodePackage();

      // add to the existing list of the package, or start a new one
      classesInPackage = resultHashMap.get(codePackageName);
      if (classesInPackage != null) {
        isNewPackageFlag = false;
      }
      else {
        classesInPackage = new  ArrayList<UMLProcessClass> ();
        isNewPackageFlag = true;
      }
      classesInPackage.add(currentClass);
      // A new list is put into the map only once. Later classes are appended to the same list
      // object.
      if (isNewPackageFlag) {
        resultHashMap.put(codePackageName,classesInPackage);
      }

    }
    
    return resultHashMap;
  }
}
