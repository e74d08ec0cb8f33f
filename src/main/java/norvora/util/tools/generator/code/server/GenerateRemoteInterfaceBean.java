package norvora.util.tools.generator.code.server;

import norvora.util.resources.StringUtil;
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
 * Provides the code generation side of remote interface implementation
 * creation.
 */
public final class GenerateRemoteInterfaceBean extends GenerateRemoteClass {
  /**
   * Prefix for the £RESULTOBJECT£ token. Only message-style operations and operations with a
   * return type capture the invoke result; otherwise the token is empty and the result is
   * discarded.
   */
  private static final String kObjectResult = "final Object result = "//$NON-NLS-1$
    ; //$NON-NLS-1$
  private static final String kRemote = "remote"; //$NON-NLS-1$
  private static final String kBean = "Bean"; //$NON-NLS-1$
  private static final String kJava = "java"; //$NON-NLS-1$

  // ___________________________________________________________________________
  // Template for the bean's initialisation method, which looks up the
  // interface methods by name and caches their method information.
  private static final String kTemplateSetSessionContext = //
    "  /**\n" //$NON-NLS-1$
    + "   * Create method this facade instance.\n" //$NON-NLS-1$
    + "   */\n" //$NON-NLS-1$
    + "£ANNOTATION£" // Add ejb3 annotation. //$NON-NLS-1$
    + "  @javax.annotation.PostConstruct\n" //$NON-NLS-1$
    + "  private void initBean() {\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "£SETSESSIONCONTEXT£\n" //$NON-NLS-1$
    + "    // Cache all the methods. Method names are unique i.e. no overloading.\n" //$NON-NLS-1$
    + "    final Class interfaceClass =\n" //$NON-NLS-1$
    + "      £APPNAME££SUBPACKAGE£.intf.£CLASSNAME£.class;\n" //$NON-NLS-1$
    + "    final java.lang.reflect.Method[] allMethods = interfaceClass.getMethods();\n" //$NON-NLS-1$
    + "    final java.lang.reflect.Method[] ownMethods = interfaceClass.getDeclaredMethods();\n" //$NON-NLS-1$
    + "    final int numberOfAllMethods = allMethods.length;\n" //$NON-NLS-1$
    + "    final int numberOfOwnMethods = ownMethods.length;\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "    // Store methods temporarily in HashMap so they can be looked up by name.\n" //$NON-NLS-1$
    + "    final java.util.HashMap methodsMap = new java.util.HashMap(numberOfAllMethods);\n" //$NON-NLS-1$
    + "    // First process non-inherited methods\n" //$NON-NLS-1$
    + "    for (int i = 0; i < numberOfOwnMethods; i++) {\n" //$NON-NLS-1$
    + "      methodsMap.put(ownMethods[i].getName(), ownMethods[i]);\n" //$NON-NLS-1$
    + "    }\n" //$NON-NLS-1$
    + "    \n" //$NON-NLS-1$
    + "    // ensure that own methods retain precedence over inherited methods:\n" //$NON-NLS-1$
    + "    for (int i = 0; i < numberOfAllMethods; i++) {\n" //$NON-NLS-1$
    + "      final String methodName = allMethods[i].getName();\n" //$NON-NLS-1$
    + "      if (!methodsMap.containsKey(methodName)) {\n" //$NON-NLS-1$
    + "        methodsMap.put(methodName, allMethods[i]);\n" //$NON-NLS-1$
    + "      }\n" //$NON-NLS-1$
    + "    }\n" //$NON-NLS-1$
    + "    \n" //$NON-NLS-1$
    + "£METHODINFOCACHE£\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "  }\n"; //$NON-NLS-1$

  // ___________________________________________________________________________
  private static final String kTemplateCacheMethodInfo =
    "    methodInfo_£OPNAME£ = new norvora.util.internal.MethodInfo((java.lang.reflect.Method) methodsMap.get(\"£OPNAME£\"), £TX£, £AUDIT£);\n";//$NON-NLS-1$

  // ___________________________________________________________________________
  private static final String kTemplateDeclareOneMethodInfo =
    "  norvora.util.internal.MethodInfo methodInfo_£OPNAME£;\n"; //$NON-NLS-1$

  // ___________________________________________________________________________
  private static boolean stIsFacadeGenerationEnabled;

  // ___________________________________________________________________________
  // hold the Xerces document type string
  private static final String kXercesDocument =
    "org.w3c.dom.Document"; //$NON-NLS-1$

  // The format of the parameter list for message style web service
  private static final String kParamListMsgStyle =
    "org.w3c.dom.Document xmlMessage"; //$NON-NLS-1$
  /**
   * Argument passed to invoke in message style. It must match the parameter name declared in
   * kParamListMsgStyle.
   */
  private static final String kParamNameListMsgStyle = "xmlMessage"; //$NON-NLS-1$

  private static final String kTemplateReturnDocumentTypeObject =
    "return (org.w3c.dom.Document) result;"; //$NON-NLS-1$

  // ___________________________________________________________________________
  private static final String kTemplateClassMethod = //
    "  /**\n" //$NON-NLS-1$
    + "   * @ejb.interface-method view-type=\"remote\"\n" //$NON-NLS-1$
    + "   * @ejb.permission role-name=\"everyone\"\n" //$NON-NLS-1$
    + "   */\n" //
    + "£OPERATIONANNOTATION£" // Add ejb3 annotation. //$NON-NLS-1$
    + "  @javax.annotation.security.RolesAllowed(value = \"everyone\")\n" //$NON-NLS-1$
    + "  public £RETURNTYPE£ £OPNAME£(£ARGLIST£)\n" //$NON-NLS-1$
    + "    throws norvora.util.exception.AppException, norvora.util.exception.SvrRemoteException {\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "    £RESULTOBJECT£super.invoke(£APPNAME££SUBPACKAGE£.fact.£CLASSNAME£Factory.newInstance(),\n" //$NON-NLS-1$
    + "      new Object[] { £ARGNAMELIST£ },\n" //$NON-NLS-1$
    + "      methodInfo_£OPNAME£);\n" //$NON-NLS-1$
    + "    £RETN£\n" //$NON-NLS-1$
    + "  }\n"; //$NON-NLS-1$

  // ___________________________________________________________________________
  private static final String kTemplateReturnStructTypeObject =
    "return (£DBTYPECAST£) result;"; //$NON-NLS-1$

  // ___________________________________________________________________________
  private static final String kTemplateReturnDomainTypeObject =
    "return ((£DBTYPECAST£) result) £TYPEVALUE£;"; //$NON-NLS-1$

  // ___________________________________________________________________________
  private static final String kTemplateReturnValue =
    ".£INITVALUE£Value()"; //$NON-NLS-1$

  // ___________________________________________________________________________
  private static final String kTemplateArgForJavaType =
    "new £INITVALUE£(£PARAMNAME£)"; //$NON-NLS-1$

  // ___________________________________________________________________________
  private String paramList = ""; //$NON-NLS-1$

  // ___________________________________________________________________________
  private String paramNameList = ""; //$NON-NLS-1$

  // ___________________________________________________________________________
  /**
   * hold whether it is a web service
   */
  private final boolean isMsgStyleWebService;

  // ___________________________________________________________________________
  private GenerateRemoteInterfaceBean(final CodeWriter output,
    final UMLInterfaceClass interfaceClass) {

    // Initialize base class
    super(output, interfaceClass);

    // Setup the tokens for the file header
    setTemplateFileHeader("package £APPNAME££SUBPACKAGE£.remote;\n\n£COPYRIGHT£\n\n");//$NON-NLS-1$

    // User token for class header
    setTemplateClassHeader("/**\n" //$NON-NLS-1$
      + " * @ejb.bean name=\"£CLASSNAME£\"\n" //$NON-NLS-1$
      + " *           description=\"£CPPCLASSCOMMENTS£\"\n" //$NON-NLS-1$
      + " *           jndi-name=\"curamejb/£CLASSNAME£Home\"\n" //$NON-NLS-1$
      + " *           local-jndi-name=\"curamejb/£CLASSNAME£LocalHome\"\n" //$NON-NLS-1$
      + " *           type=\"Stateless\"\n" //$NON-NLS-1$
      + " *           display-name=\"£CLASSNAME£\"\n" //$NON-NLS-1$
      + " *           transaction-type=\"Bean\"\n" //$NON-NLS-1$
      + " *\n" //$NON-NLS-1$
      + " * @ejb.resource-ref res-auth=\"Application\"\n" //$NON-NLS-1$
      + " *                   res-name=\"jdbc/curamdb\"\n" //$NON-NLS-1$
      + " *                   jndi-name=\"jdbc/curamdb\"\n" //$NON-NLS-1$
      + " *                   res-type=\"javax.sql.DataSource\"\n" //$NON-NLS-1$
      + " * \n" //$NON-NLS-1$
      + " * @ejb.resource-ref res-auth=\"Application\"\n" //$NON-NLS-1$
      + " *                   res-name=\"jms/NorvoraQueueConnectionFactory\"\n" //$NON-NLS-1$
      + " *                   jndi-name=\"jms/NorvoraQueueConnectionFactory\"\n" //$NON-NLS-1$
      + " *                   res-type=\"javax.jms.QueueConnectionFactory\"\n" //$NON-NLS-1$
      + " * \n" //$NON-NLS-1$
      + " * @ejb.resource-ref res-auth=\"Application\"\n" //$NON-NLS-1$
      + " *                   res-name=\"jms/NorvoraTopicConnectionFactory\"\n" //$NON-NLS-1$
      + " *                   jndi-name=\"jms/NorvoraTopicConnectionFactory\"\n" //$NON-NLS-1$
      + " *                   res-type=\"javax.jms.TopicConnectionFactory\"\n" //$NON-NLS-1$
      + " *\n" //$NON-NLS-1$
      + " * @ejb.security-role-ref role-name=\"everyone\"\n" //$NON-NLS-1$
      + " *                        role-link=\"everyone\"\n" //$NON-NLS-1$
      + " *\n" //$NON-NLS-1$
      + " * @weblogic.pool initial-beans-in-free-pool=\"10\"\n" //$NON-NLS-1$
      + " *                max-beans-in-free-pool=\"100\"\n" //$NON-NLS-1$
      + " */\n" //$NON-NLS-1$
      + "@SuppressWarnings(\"all\")\n" //$NON-NLS-1$
      + "£ANNOTATION£" // Add ejb3 annotation. //$NON-NLS-1$
      + "@javax.ejb.Stateless(\n" //$NON-NLS-1$
      + "  name = \"£CLASSNAME£\")\n" //$NON-NLS-1$
      + "@javax.ejb.Remote(£CLASSNAME£.class)\n" //$NON-NLS-1$
      + "@javax.ejb.TransactionManagement(javax.ejb.TransactionManagementType.BEAN)\n" //$NON-NLS-1$
      + "@javax.annotation.security.DeclareRoles(value = \"everyone\")\n" //$NON-NLS-1$
      + "public class £CLASSNAME£Bean\n" //$NON-NLS-1$
      + "  extends £EXTENDCLASS£\n" //$NON-NLS-1$
      + "  implements £CLASSNAME£\n" + "{\n");//$NON-NLS-1$

    // Set token for extends class
    setTemplateExtendsObject("norvora.util.internal.NorvoraFacade"); //$NON-NLS-1$

    // Set token for extends interface
    setTemplateExtendsInterface(getTemplateExtendsObject());

    // Read once per class. When set, every public operation takes and returns a Document.
    isMsgStyleWebService = interfaceClass.getOptionXMLDocument();
  }

  // ___________________________________________________________________________
  /**
   * Instantiates a new generate remote interface bean instance.
   *
   * @param output The output stream to write the class data to.
   * @param interfaceClass The interface class to write.
   * @return Completed remote method signature instance.
   */
  private static GenerateRemoteInterfaceBean createInstance(
    final CodeWriter output, final UMLInterfaceClass interfaceClass) {
    return new GenerateRemoteInterfaceBean(output, interfaceClass);
  }

  // ___________________________________________________________________________
  /**
   * Generates the class body.
   */
  @Override
  void generateClassBody() {

    // Both strings collect one entry per public operation. They are written only after all method
    // bodies, so the generated class has the methods first, then initBean, then the methodInfo
    // fields.
    String cacheMethods = "";
    String cachedMethodDeclarations = "";

    final UMLOperation[] callableOperations =
      getUserDrivenBusinessObject().getOwnAndInheritedOperationsDistinct();
    final int operationsSize = callableOperations.length;
    // one method, one cache entry and one declaration per public operation
    for (int i = 0; i < operationsSize; i++) {

      final UMLOperationExt currentOperation =
        (UMLOperationExt) callableOperations[i];

      if (currentOperation.isPublic()) {

        final UMLClass typeClass = currentOperation.getTypeClass();

        String typeName;

        // Message style takes precedence over the modelled return type.
        if (isMsgStyleWebService) {
          typeName = kXercesDocument;
        } else if (typeClass instanceof UMLDomainClass) {
          typeName = ((UMLDomainClass) typeClass).getJavaMapping();
        } else {
          typeName = currentOperation.getTypeFullQualifiedName();
        }

        getTokens().putToken(Token.kReturnType, typeName);
        getTokens().putToken(Token.kOpName, currentOperation.getName());

        // Add ejb3 annotations
        setOperationAnnotation(currentOperation);

        // The £TX£ and £AUDIT£ tokens are used by the cache line built further down, not by the
        // method template. Both are set to "true" or "false" every time, so no value carries over
        // from the previous operation.
        if (currentOperation.getOptionTransactional()) {
          getTokens().putToken(Token.kTransactional, "true");
        } else {
          getTokens().putToken(Token.kTransactional, "false");
        }

        if (currentOperation.getOptionAuditOperationCalls()) {
          getTokens().putToken(Token.kAudit, "true");
        } else {
          getTokens().putToken(Token.kAudit, "false");
        }

        // produce the parameter list
        getParamList(currentOperation);
        // getParamList has just refreshed both fields. Argument names can differ from parameter
        // names because primitive domain values are boxed.
        getTokens().putToken(Token.kArgList, paramList);
        getTokens().putToken(Token.kArgNameList, paramNameList);

        // Stays empty for an operation with no return type, which leaves the £RETN£ line blank.
        String retn = ""; //$NON-NLS-1$

        // Message-style results are always cast to Document, whatever the modelled type.
        if (isMsgStyleWebService) {
          getTokens().putToken(Token.kResultObject, kObjectResult);
          retn = kTemplateReturnDocumentTypeObject;
        } else if (typeClass != null) {
          getTokens().putToken(Token.kResultObject, kObjectResult);
          retn = "return"; //$NON-NLS-1$

          if (typeClass instanceof UMLDomainClass) {
            // If it is a UMLDomain class then we need to add access
            // to the value of the type.
            final String typeJavaParamType =
              ((UMLDomainClass) typeClass).getJavaMapping();
            // A null wrapper means no unboxing is needed. Otherwise the result is cast to the
            // wrapper and unwrapped: wrapper java.lang.Integer with mapping int yields "return
            // ((java.lang.Integer) result) .intValue();".
            final String typeJavaType =
              ((UMLDomainClass) typeClass).getJavaPrimitiveTypeWrapper();

            // note: if the type is of type String which for us would be a
            // UMLDomainClass then we don't add ".<type>Value()" to it - we
            // just cast it to a string and get the result.
            //
            if (typeJavaType == null) {
              getTokens().putToken(Token.kDBTypeCast, typeJavaParamType);
              // Cleared explicitly, or a .xxxValue() suffix from an earlier operation would be
              // appended.
              getTokens().putToken(Token.kTypeValue, ""); //$NON-NLS-1$
            } else {
              // £INITVALUE£ must be set before kTemplateReturnValue is expanded. getParamList also
              // uses this token for the wrapper name, so it is always set right before each
              // expansion.
              getTokens().putToken(Token.kInitValue, typeJavaParamType);
              getTokens().putToken(Token.kTypeValue,
                getTokens().replaceToken(kTemplateReturnValue));
              getTokens().putToken(Token.kDBTypeCast, typeJavaType);
            }

            retn = getTokens().replaceToken(kTemplateReturnDomainTypeObject);

          } else {
            // Non-domain types are returned with a plain cast to their fully qualified name.
            getTokens().putToken(Token.kDBTypeCast,
              currentOperation.getTypeFullQualifiedName());
            retn =
              getTokens().replaceToken(kTemplateReturnStructTypeObject);
          }
        } else {
          // No return type, so the invoke result is not assigned to a variable.
          getTokens().putToken(Token.kResultObject, "");
        }

        getTokens().putToken(Token.kReturn, retn);

        getOutput().println(kTemplateClassMethod);
        // Expanded after the method is written but with the same tokens, so the cache line carries
        // this operation's name, transaction flag and audit flag.
        cacheMethods +=
          getTokens().replaceToken(kTemplateCacheMethodInfo);

        // Each operation gets a field named methodInfo_<name>, so operation names must be unique.
        // Two operations with the same name would give duplicate fields and share one map entry in
        // initBean.
        cachedMethodDeclarations +=
          getTokens().replaceToken(kTemplateDeclareOneMethodInfo);

      }
    }

    getTokens().putToken(Token.kMethodInfoCache, cacheMethods);
    // initBean is written once, after all methods, with the collected cache lines. In the
    // generated code, own interface methods are stored first and inherited ones only when the name
    // is absent, so an own method wins over an inherited one of the same name.
    getOutput().println(kTemplateSetSessionContext);
    // print rather than println, because each declaration already ends in a newline.
    getOutput().print(cachedMethodDeclarations);

  }

  /**
   * Get the operation's parameter list for use in a java method declaration
   * (types followed by names) and the list of argument expressions passed on
   * to the invocation.
   *
   * @param operation The operation to generate the parameter list for.
   */
  private void getParamList(final UMLOperationExt operation) {
    // Both fields outlive each call and are reset for every operation.
    paramList = ""; //$NON-NLS-1$
    paramNameList = ""; //$NON-NLS-1$

    if (isMsgStyleWebService) {
      paramList = kParamListMsgStyle;
      paramNameList = kParamNameListMsgStyle;

      return;
    }

    final int parametersSize = operation.getParameters().size();

    for (int i = 0; i < parametersSize; i++) {
      final UMLParameter currentParameter = operation.getParameter(i);
      final UMLClass paramTypeClass =
        currentParameter.getParameterTypeClass();

      // Both lists get the same separator, which keeps declared parameters and passed arguments
      // aligned one to one.
      if (i > 0) {
        paramList = paramList + ", "; //$NON-NLS-1$
        paramNameList = paramNameList + ", "; //$NON-NLS-1$
      }

      String argName = currentParameter.getName();
      String typeName;

      if (paramTypeClass instanceof UMLDomainClass) {
        typeName = ((UMLDomainClass) paramTypeClass).getJavaMapping();

        // Primitive domain values are boxed for the Object[] passed to invoke. Wrapper
        // java.lang.Integer and parameter count give the argument "new java.lang.Integer(count)",
        // while the declaration keeps the mapped type.
        final String typeJavaType =
          ((UMLDomainClass) paramTypeClass).getJavaPrimitiveTypeWrapper();

        // modify the value to the java representation of the parameter
        // if the value is not a string (which we return as javatype
        // null).
        if (typeJavaType != null) {
          getTokens().putToken(Token.kInitValue, typeJavaType);
          getTokens().putToken(Token.kParamName, argName);
          argName =
            getTokens().replaceToken(kTemplateArgForJavaType);
        }

      } else {
        typeName = currentParameter.getTypeFullQualifiedName();
      }

      // The declaration always uses the plain parameter name, never the boxed expression.
      paramList +=
        typeName + " " + currentParameter.getName(); //$NON-NLS-1$
      paramNameList += argName;
    }
  }

  // ___________________________________________________________________________
  // Get the expanded file name (with complete path) for later use in
  // redirecting the output.

  private static String getFileName(final UMLInterfaceClass interfaceClass) {
    // Now account for any sub-packages.
    final String relocationPackage =
      CodeWriterTools.getSubpackageName(interfaceClass, File.separator, false);

    // Same location as the remote interface plus a Bean suffix, matching the £CLASSNAME£Bean class
    // in the header template. Class Foo in subpackage "x/" gives "/x/remote/FooBean.java".
    return File.separator + relocationPackage + kRemote + File.separator
      + interfaceClass.getName() + kBean + "." + kJava; //$NON-NLS-1$
  }

  // ___________________________________________________________________________
  // Finds all the classes which need their interface implementation
  // generated and generates them.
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
      if (stIsFacadeGenerationEnabled) {
        generateThisFacade = true;
      } else {
        generateThisFacade =
          userDrivenBusinessObject.getOptionGenerateFacadeBean();
      }

      if (generateThisFacade) {

        final CodeWriter output =
          CodeWriter.newCodeWriter(getFileName(userDrivenBusinessObject), null);

        final GenerateRemoteInterfaceBean gen =
          GenerateRemoteInterfaceBean
            .createInstance(output, userDrivenBusinessObject);

        gen.generate();
        // Each class gets its own writer, which is closed once its file has been generated.
        output.doClose();
      }

    }

  }

  /**
   * Set flag to determine if facades will be generated for all interface
   * classes regardless of whether facadeGeneration option is set.
   *
   * @param enableFacadesFlag True to generate facades for all interface
   * classes.
   */
  public static void setEnableFacadeGeneration(
    final boolean enableFacadesFlag) {
    // The flag is static and shared: GenerateRemoteInterface reads it as well, so it must be set
    // before either generator's generateAllFiles runs.
    stIsFacadeGenerationEnabled = enableFacadesFlag;
  }

  /**
   * Retrieve facade generation enable flag.
   *
   * @return True if facade generation is enabled.
   */
  public static boolean isEnableFacadeGeneration() {
    return stIsFacadeGenerationEnabled;
  }

  // ___________________________________________________________________________
  /**
   * Adds the operation's annotations of ejb3 to the generated code.
   *
   * @param operation The given operation.
   */
  private void setOperationAnnotation(final UMLOperationExt operation) {

    final String annotation = operation.getAnnotation();

    // A non-empty annotation is trimmed and given its own line. Otherwise the token is reset to
    // empty, so an earlier operation's annotation does not carry over.
    if (!StringUtil.isNullOrEmpty(annotation)) {
      getTokens().putToken(Token.kOperationAnnotation,
        annotation.trim() + "\n");
    } else {
      getTokens().putToken(Token.kOperationAnnotation, "");
    }
  }

}
