package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

import java.io.File;

/**
 * Provides the code generation side of remote interface definition creation.
 */
public final class GenerateRemoteInterface extends GenerateRemoteClass {

  private static final String kRemote =
    "remote"; //$NON-NLS-1$

  private static final String kJava =
    "java"; //$NON-NLS-1$

  // ___________________________________________________________________________
  private static final String kTemplateClassMethod =
    "  public £RETURNTYPE£ £OPNAME£(£ARGLIST£)\n" //$NON-NLS-1$
    + "    throws norvora.util.exception.AppException, norvora.util.exception.SvrRemoteException;\n";//$NON-NLS-1$

  // ___________________________________________________________________________
  private String paramList = ""; //$NON-NLS-1$

  // ___________________________________________________________________________
  private GenerateRemoteInterface(final CodeWriter output,
    final UMLInterfaceClass interfaceClass) {
    // Initialize base class
    super(output, interfaceClass);

    // Setup the tokens for the file header
    setTemplateFileHeader("package £APPNAME££SUBPACKAGE£.remote;\n\n£COPYRIGHT£\n\n");//$NON-NLS-1$

    // User token for class header
    setTemplateClassHeader("public interface £CLASSNAME£\n{\n");//$NON-NLS-1$

    // Set token for extends class
    setTemplateExtendsObject("norvora.util.internal.NorvoraFacade"); //$NON-NLS-1$

    // Set token for extends interface
    setTemplateExtendsInterface(getTemplateExtendsObject());

    // Read once per class. When set, every public operation is declared with an
    // org.w3c.dom.Document return type and a single Document parameter, whatever its modelled
    // types.
    isMsgStyleWebService = interfaceClass.getOptionXMLDocument();

  }

  /** hold the Xerces document type string */
  private static final String kXercesDocument =
    "org.w3c.dom.Document"; //$NON-NLS-1$

  /** whether it is a web service */
  private final boolean isMsgStyleWebService;

  /** The format of the parameter list for message style web service */
  private static final String kParamListMsgStyle =
    "org.w3c.dom.Document xmlMessage"; //$NON-NLS-1$

  // ___________________________________________________________________________
  /**
   * Instantiates a new generate remote interface instance.
   *
   * @param output The output stream to write the class data to.
   * @param interfaceClass The interface class to write.
   * @return Completed remote method signature instance.
   */
  private static GenerateRemoteInterface createInstance(
    final CodeWriter output, final UMLInterfaceClass interfaceClass) {
    return new GenerateRemoteInterface(output, interfaceClass);
  }

  /**
   * Generates the class body.
   */
  @Override
  void generateClassBody() {

    // Inherited operations are included, so the remote interface declares everything callable on
    // the class, not just its own operations.
    final UMLOperation[] callableOperations =
      getUserDrivenBusinessObject().getOwnAndInheritedOperationsDistinct();
    // Number of operations
    final int operationsSize = callableOperations.length;

    // one method declaration is written for each public operation
    for (int i = 0; i < operationsSize; i++) {

      final UMLOperationExt currentOperation =
        (UMLOperationExt) callableOperations[i];

      // Non-public operations get no remote declaration.
      if (currentOperation.isPublic()) {

        final UMLClass typeClass = currentOperation.getTypeClass();

        // add the function declaration
        String typeName;
        // Message style takes precedence over the modelled type, so even an operation with a
        // domain return type is declared as returning a Document.
        if (isMsgStyleWebService) {
          typeName = kXercesDocument;
        } else if (typeClass instanceof UMLDomainClass) {
          typeName = ((UMLDomainClass) typeClass).getJavaMapping();
        } else {
          typeName = currentOperation.getTypeFullQualifiedName();
        }

        getTokens().putToken(Token.kReturnType, typeName);
        getTokens().putToken(Token.kOpName, currentOperation.getName());
        // produce the parameter list
        getParamList(currentOperation);
        // getParamList fills the paramList field as a side effect. It has to run before this token
        // is set, or the previous operation's list would be used.
        getTokens().putToken(Token.kArgList, paramList);

        getOutput().println(kTemplateClassMethod);

      }

    }
  }

  /**
   * Get the operation's parameter list for use in a java method interface
   * declaration - each parameter's type followed by its name.
   *
   * @param operation The operation to generate the parameter list for.
   */
  private void getParamList(final UMLOperationExt operation) {
    // The field outlives each call, so it is reset before the list for the next operation is
    // built.
    paramList = ""; //$NON-NLS-1$

    if (isMsgStyleWebService) {
      paramList = kParamListMsgStyle;

      return;
    }

    final int parametersSize = operation.getParameters().size();

    for (int i = 0; i < parametersSize; i++) {
      final UMLParameter currentParameter = operation.getParameter(i);
      final UMLClass paramTypeClass =
        currentParameter.getParameterTypeClass();

      // The separator goes before every parameter but the first. Parameters a of type T1 and b of
      // type T2 give "T1 a, T2 b", and no parameters give an empty list.
      if (i > 0) {
        paramList = paramList + ", "; //$NON-NLS-1$
      }

      String typeName;
      if (paramTypeClass instanceof UMLDomainClass) {
        typeName = ((UMLDomainClass) paramTypeClass).getJavaMapping();
      } else {
        typeName = currentParameter.getTypeFullQualifiedName();
      }

      paramList +=
        typeName + " " + currentParameter.getName(); //$NON-NLS-1$
    }
  }

  /**
   * Get the expanded file name (with complete path) for later use in
   * redirecting the output.
   *
   * @param interfaceClass Class to generate the file name for.
   * @return The full file name (including path) of the file to contain the
   * generated code.
   */
  private static String getFileName(final UMLInterfaceClass interfaceClass) {
    // Now account for any sub-packages.
    final String relocationPackage =
      CodeWriterTools.getSubpackageName(interfaceClass, File.separator, false);

    // relocationPackage is joined without a separator of its own, so it has to be empty or end in
    // File.separator. A subpackage "x/" and class Foo give "/x/remote/Foo.java".
    return File.separator + relocationPackage + kRemote + File.separator
      + interfaceClass.getName() + "." + kJava; //$NON-NLS-1$
  }

  /**
   * Generates all the remote interface files.
   * @throws GeneratorException
   */
  public static void generateAllFiles() throws GeneratorException {

    // collect all the user defined bos for processing.
    GenerateRemoteClass.collectUserDrivenBusinessObjects();

    final int userDrivenBusinessObjectsSize =
      getUserDrivenBusinessObjects().size();
    UMLInterfaceClass userDrivenBusinessObject;
    boolean generateThisFacade;

    for (int i = 0; i < userDrivenBusinessObjectsSize; i++) {

      userDrivenBusinessObject =
        (UMLInterfaceClass) getUserDrivenBusinessObjects().elementAt(i);

      // generate for every class when enabled globally, otherwise per option
      if (GenerateRemoteInterfaceBean.isEnableFacadeGeneration()) {
        // The global switch is held by GenerateRemoteInterfaceBean, so interface and bean files
        // are generated for the same set of classes.
        generateThisFacade = true;
      } else {
        generateThisFacade =
          userDrivenBusinessObject.getOptionGenerateFacadeBean();
      }

      if (generateThisFacade) {

        final CodeWriter output =
          CodeWriter.newCodeWriter(getFileName(userDrivenBusinessObject), null);

        final GenerateRemoteInterface gen =
          GenerateRemoteInterface.createInstance(output,
            userDrivenBusinessObject);

        gen.generate();

        // Each class gets its own writer, which is closed once its file has been generated.
        output.doClose();
      }
    }
  }
}
