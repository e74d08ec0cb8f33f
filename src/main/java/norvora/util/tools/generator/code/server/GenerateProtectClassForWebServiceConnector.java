package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.ext.UMLWebServiceConnectorClass;
import norvora.util.tools.generator.model.operation.OperationSignatureEJB;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Generate the protect subclass for WebService connector classes. Each
 * generated operation obtains the web service port from the generated service
 * locator, converts struct arguments to their WSDL classes, invokes the web
 * service and converts a struct result back to the Norvora struct.
 * <p>
 * The methods mapping structs to and from the WSDL classes are generated after
 * the operations.
 */
final class GenerateProtectClassForWebServiceConnector extends
  GenerateProtectClass {

  // ___________________________________________________________________________
  /**
   * The package of the classes generated from the WSDL.
   */
  private final static String kWebServicesPackage = "wsconnector";

  /**
   * Every class that represents a web service prefixes the service interface
   * name with this string -- we use it during generation to recover the WSDL
   * class name.
   */
  private final static String kWebServiceClassPrefix = "WSC";

  // ___________________________________________________________________________
  // Static code templates used during generation for this class.

  /**
   * Delimiter between methods in code.
   */
  private final static String kAsciiDelimiter =
    "  // ______________________________________________________________\n";

  /**
   * Declares the locator from the WSDL2Java generated classes.
   */
  private final static String kDeclareServiceLocator =
    "\n" + "  // The service locator for this web service:\n"
        + "  private final " + kWebServicesPackage + ".\u00A3WSSERVICENAME\u00A3"
        + "Locator serviceLocator =\n" + "    new " + kWebServicesPackage
        + ".\u00A3WSSERVICENAME\u00A3Locator();\n";

  /**
   * Declares the attribute used to represent the address for the web service end
   * point.
   */
  private final static String kDeclareServiceAddressURL =
    "  // The current port address defaults to value specified in WSDL.\n"
        + "  private String portAddress =\n"
        + "    serviceLocator.get\u00A3WSPORTNAME\u00A3Address();\n";

  /**
   * Setter and getter for the port URL of the service. The address itself is
   * held in string form and converted back to a URL by the getter.
   */
  private final static String kEndPointAccessors =
    kAsciiDelimiter + "  // Sets the port address for this service.\n"
        + "  public void setPortURL(final java.net.URL newPortAddress) {\n"
        + "    portAddress = newPortAddress.toString();\n" + "  }\n" + "\n"
        + kAsciiDelimiter
        + "  // Gets the port address for this service.\n"
        + "  public java.net.URL getPortURL() {\n" + "    try {\n"
        + "      return new java.net.URL(portAddress);\n"
        + "    } catch (java.net.MalformedURLException e) {\n"
        + "      // Should be impossible to get here, but for safety:\n"
        + "      throw new norvora.util.exception.AppRuntimeException(e);\n"
        + "    }\n" + "  }\n";

  /**
   * Template for the start of conversion methods mapping WSDL classes returned
   * from the web service to Norvora structs.
   */
  private final static String kTemplateBeginConversionMethodWSDLtoNorvora =
    kAsciiDelimiter + "  // WSDL --> Norvora\n"
        + "  private final \u00A3TARGETSTRUCT\u00A3\n"
        + "    mapStructFromWSDLtoNorvora(\n"
        + "      final \u00A3SOURCESTRUCT\u00A3 source) {\n"
        + "\n    // Instantiate the Norvora return struct:\n"
        + "    \u00A3TARGETSTRUCT\u00A3 target =\n"
        + "      new \u00A3TARGETSTRUCT\u00A3();\n";

  /**
   * Template for conversion methods adding each element of a WSDL struct array
   * to the corresponding list field of a Norvora struct.
   */
  private final static String kTemplateConversionMethodWSDLtoNorvoraMulti =
    kAsciiDelimiter + "  // WSDL --> Norvora (List wrapper)\n"
        + "  private final void mapListFromWSDLtoNorvora(\n"
        + "    final \u00A3TARGETSTRUCT\u00A3.List_\u00A3TARGETATTRIBUTE\u00A3 target,\n"
        + "    final \u00A3SOURCESTRUCT\u00A3 [] sourceArray) {\n\n"
        + "    for (int i = 0; i < sourceArray.length; i++) {\n"
        + "      target.addRef(mapStructFromWSDLtoNorvora(sourceArray[i]));\n"
        + "    }\n" + "  }\n";

  /**
   * Template for the start of conversion methods mapping Norvora structs passed to
   * operations on the connector to WSDL classes that can be passed to the web
   * service.
   */
  private final static String kTemplateBeginConversionMethodNorvoraToWSDL =
    kAsciiDelimiter + "  // Norvora --> WSDL\n"
        + "  private final \u00A3TARGETSTRUCT\u00A3\n"
        + "    mapStructFromNorvoraToWSDL(\n"
        + "      final \u00A3SOURCESTRUCT\u00A3 source) {\n"
        + "\n    // Instantiate the WSDL return struct:\n"
        + "    \u00A3TARGETSTRUCT\u00A3 target =\n"
        + "      new \u00A3TARGETSTRUCT\u00A3();\n";

  /**
   * The template for conversion method taking an array of norvora structs (e.g. an
   * aggregated list) and converting to a struct array which can be passed to
   * the WSDL layer.
   */
  private final static String kTemplateConversionMethodNorvoraToWSDLMulti =
    kAsciiDelimiter + "  // Norvora --> WSDL (List wrapper)\n"
        + "  private final \u00A3TARGETSTRUCT\u00A3 []\n"
        + "    mapStructFromNorvoraToWSDLArray(\n"
        + "      final \u00A3SOURCESTRUCT\u00A3 [] source) {\n\n"
        + "    // Instantiate the WSDL return struct array:\n"
        + "    \u00A3TARGETSTRUCT\u00A3 [] target =\n"
        + "      new \u00A3TARGETSTRUCT\u00A3[source.length];\n\n"
        + "    for (int i = 0; i < source.length; i++) {\n"
        + "      target[i] = mapStructFromNorvoraToWSDL(source[i]);\n"
        + "    }\n\n" + "    return target;\n  }\n\n";

  /**
   * Template for mapping one attribute from the Norvora struct we are converting
   * to the WSDL struct we are converting to. Hence the target is always WSDL.
   */
  private final static String kTemplateMapNorvoraFieldToWSDLField =
    "    target.set\u00A3TARGETATTRIBUTE\u00A3(\u00A3VALUE\u00A3);";

  /**
   * Template for mapping a singly aggregated attribute from one struct to
   * another.
   */
  private final static String kTemplateMapSingleAggregatedNorvoraFieldToWSDLField =
    "    target.set\u00A3TARGETATTRIBUTE\u00A3(mapStructFromNorvoraToWSDL(\u00A3VALUE\u00A3));";

  /**
   * Template for mapping a multiply aggregated attribute from one struct to
   * another.
   */
  private final static String kTemplateMapMultiAggregatedNorvoraFieldToWSDLField =
    "    target.set\u00A3TARGETATTRIBUTE\u00A3(mapStructFromNorvoraToWSDLArray(\u00A3VALUE\u00A3));";

  /**
   * Template for mapping one attribute from the WSDL struct we are converting
   * from to the Norvora struct we are converting to. Hence the target is always
   * Norvora.
   */
  private final static String kTemplateMapWSDLFieldToNorvoraField =
    "    target.\u00A3TARGETATTRIBUTE\u00A3 = \u00A3VALUE\u00A3;";

  /**
   * Template for mapping one aggregated attribute from the WSDL struct we are
   * converting from to the Norvora struct we are converting to. Hence the target
   * is always Norvora. The aggregate attribute refers to an aggregated struct
   * rather than a primitive field in the struct.
   */
  private final static String kTemplateMapWSDLFieldToAggregateNorvoraField =
    "    target.\u00A3TARGETATTRIBUTE\u00A3 = mapStructFromWSDLtoNorvora(\u00A3VALUE\u00A3);";

  /**
   * Template for mapping one attribute from a list of WSDL objects to the
   * corresponding list of Norvora qualified objects.
   */
  private final static String kTemplateMapWSDLFieldToNorvoraFieldList =
    "    mapListFromWSDLtoNorvora(target.\u00A3TARGETATTRIBUTE\u00A3, \u00A3VALUE\u00A3);";

  /**
   * Generates a getter call on the source struct which is suitable for WSDL
   * classes.
   */
  private final static String kTemplateGetWSDLFieldBasic =
    "source.\u00A3GETTERPREFIX\u00A3\u00A3SRCATTRIBUTE\u00A3()";

  /**
   * Generates the access to a field of the source Norvora struct.
   */
  private final static String kTemplateGetNorvoraFieldBasic =
    "source.\u00A3SRCATTRIBUTE\u00A3";

  /**
   * Generates the access to the items of a list field of the source Norvora
   * struct.
   */
  private final static String kTemplateGetNorvoraListFieldItems =
    "source.\u00A3SRCATTRIBUTE\u00A3.items()";

  /**
   * Ending a function mapping BMO data to corresponding WSDL data. Also used for
   * ending a function mapping WSDL structs to BMOs.
   */
  private final static String kTemplateEndConversionMethod = "\n    return target;\n  }\n\n";

  /**
   * Used to signal unexpected prefix during code generation.
   */
  private final static String kErrorUnexpectedPrefix = "*UNEXPECTED PREFIX* :";

  // ___________________________________________________________________________
  /**
   * Used to separate method arguments in a comma separated fashion.
   */
  private final static String kTemplateParameterListDelimiter = ", ";

  /**
   * Prefix of the names of the converted struct arguments passed to operations
   * on the WSDL classes, followed by the parameter position.
   */
  private final static String kWsdlParameterPrefix = "p";

  /**
   * Creates and populates a WSDL struct from a Norvora struct parameter prior to
   * invoking an operation on a WSDL class.
   */
  private final static String kTemplateCreateAndConvertOneParameterStruct =
    "    \u00A3STRUCTTYPE\u00A3 \u00A3WSPARAMNAME\u00A3 = mapStructFromNorvoraToWSDL(\u00A3PARAMNAME\u00A3);";

  /**
   * Code snippet obtaining the web service object from the service locator at
   * the start of an operation.
   */
  private final static String kMethodImplementation =
    "    // Use the locator to create the web service object:\n"
        + "    " + kWebServicesPackage + ".\u00A3WSCLASSNAME\u00A3" + " "
        + "webserviceObject = null;\n" + "    try {\n"
        + "      webserviceObject =\n"
        + "        serviceLocator.get\u00A3WSPORTNAME\u00A3(getPortURL());\n"
        + "    } catch (javax.xml.rpc.ServiceException se) {\n"
        + "      throw new norvora.util.exception.AppRuntimeException(\n"
        + "        norvora.util.message.INFRASTRUCTURE.RUN_ID_WS_SERVICE_EXCEPTION, se);\n"
        + "    }\n";

  /**
   * Declares the struct to hold the return value from the WSDL invocation for
   * the web serivce.
   */
  private final static String kTemplateDeclareWSReturnStruct =
    "    // Declare the struct to hold the return value.\n"
        + "    final \u00A3RETURNTYPE\u00A3 resultAsWSDL;\n";

  /**
   * The invocation of the web service is at the same level of indentation as
   * code which may have been generated to convert input arguments to structs.
   */
  private final static String kInvokeWebServiceNonVoid =
    "    // Invoke the web service (non-void):\n" + "    try {\n"
        + "      resultAsWSDL = webserviceObject.\u00A3OPNAME\u00A3(\u00A3ARGLIST\u00A3);\n"
        + "    } catch (java.rmi.RemoteException re) {\n"
        + "      throw new norvora.util.exception.AppRuntimeException(\n"
        + "        norvora.util.message.INFRASTRUCTURE.RUN_ID_WS_REMOTE_EXCEPTION, re);\n"
        + "    }";

  /**
   * The invocation of the web service is at the same level of indentation as
   * code which may have been generated to convert input arguments to structs.
   */
  private final static String kInvokeWebServiceVoid =
    "    // Invoke the web service (void):\n" + "    try {\n"
        + "      webserviceObject.\u00A3OPNAME\u00A3(\u00A3ARGLIST\u00A3);\n"
        + "    } catch (java.rmi.RemoteException re) {\n"
        + "      throw new norvora.util.exception.AppRuntimeException(\n"
        + "        norvora.util.message.INFRASTRUCTURE.RUN_ID_WS_REMOTE_EXCEPTION, re);\n"
        + "    }";

  /**
   * Template comment for operation generated.
   */
  private static final String kTemplateBeginFunctionBody =
    kAsciiDelimiter + "  \u00A3FULLOPSIGNATURE\u00A3 {\n";

  /**
   * Code template to return an operation result that is not a primitive. We have
   * to convert from the WSDL result Class and then return it.
   */
  private final static String kTemplateReturnStructResult =
    "\n    // Convert + return the operation result.\n"
        + "    \u00A3RESULTTYPE\u00A3 result =\n"
        + "      mapStructFromWSDLtoNorvora(resultAsWSDL);\n"
        + "    return result;\n";

  /**
   * Code template to return the operation result directly (no conversion
   * needed).
   */
  private final static String kTemplateReturnPrimitiveResult =
    "\n    // Return the operation result directly.\n"
        + "    return resultAsWSDL;\n";

  /**
   * Code template to end the operation body.
   */
  private final static String kTemplateEndFunctionBody = "\n  }\n";

  /**
   * A block of comment text used prior to the conversion of the various input
   * parameters for an operation before making a call to the web service.
   */
  private final static String kTemplateCommentBeginInputArgumentConversion =
    "    // Convert input arguments:";

  /**
   * A block of comment text used after the end of the operation code. Use to
   * signal the following code relates to mapping from one struct data to and
   * from another.
   */
  private final static String kTemplateCommentBeginMappingMethods =
    "  // ____________________________________________\n"
        + "  // Mappings for all structs used by this class.\n";

  /**
   * A block of comment text used prior to generation of code for attribute
   * mappings for primitives.
   */
  private final static String kTemplateCommentMapFlatFields =
    "    // Map flat attributes:";

  /**
   * A block of comment text used prior to generation of code for attribute
   * mappings for aggregation.
   */
  private final static String kTemplateCommentMapAggregatedFields =
    "    // Map aggregated attributes:";

  /**
   * Getter prefix used to read aggregated fields from WSDL structs.
   */
  private final static String kGetterPrefixForAggregatedFields = "get";

  // ___________________________________________________________________________
  // Class members.

  /**
   * The token table used to fill in the code templates.
   */
  private final TokenTable kTokenTable = TokenTable.getInstance();

  /**
   * Indexed by WSDL struct name. The Norvora structs for which a method
   * converting them to the WSDL struct has to be generated.
   */
  private final HashMap<String, UMLStructClass> conversionPairsNorvoraToWSDL =
    new HashMap<String, UMLStructClass>();

  /**
   * Indexed by WSDL struct name. The Norvora structs for which a method
   * converting a WSDL struct to them has to be generated. Each struct is
   * generated only once even if it appears in several signatures.
   */
  private final HashMap<String, UMLStructClass> conversionPairsWSDLtoNorvora =
    new HashMap<String, UMLStructClass>();

  /**
   * Indexed by WSDL struct name. If a struct is aggregated multiply, then we
   * need to construct an array of WSDL objects before calling the WSDL
   * interface. This map is a subset of conversionPairsNorvoraToWSDL containing
   * only the structs where such a conversion is necessary.
   */
  private final HashMap<String, UMLStructClass> conversionPairsNorvoraToWSDLMultiple =
    new HashMap<String, UMLStructClass>();

  /**
   * Indexed by the key of the conversion pair info. The multiply aggregated
   * structs whose WSDL arrays have to be added to the list field of the outer
   * Norvora struct.
   * <p>
   * When draining this we need to know the aggregation name since the list fields
   * are arrays rather than list (collections).
   */
  private final HashMap<String, ConversionPairInfo> conversionPairsWSDLtoNorvoraMultiple =
    new HashMap<String, ConversionPairInfo>();

  // ___________________________________________________________________________
  /**
   * Bottleneck for all instance creation for this type of code generator.
   */
  private GenerateProtectClassForWebServiceConnector(
    final CodeWriter newCodeWriter) {
    // Instances are created only through createInstance.
    super(newCodeWriter);
  }

  // ___________________________________________________________________________
  /**
   * Generates the protected class for the given web service connector class.
   *
   * @param currentClassAny
   *          The java.interface object to generate the Java class for.
   * @throws GeneratorException
   *           Generator exception.
   */
  void generate(final UMLInterfaceClass currentClassAny)
    throws GeneratorException {
    // Other interface classes produce no output at all.
    if (!(currentClassAny instanceof UMLWebServiceConnectorClass)) {

      // Only web service connector classes are handled here.
      return;
    }

    final UMLWebServiceConnectorClass currentClass =
      (UMLWebServiceConnectorClass) currentClassAny;

    final String currentClassName = currentClass.getName();

    final String currentServiceName = currentClass.getOptionConnectorService();

    // Setup the tokens used by the templates of this class.
    kTokenTable.putToken(Token.kClassName, currentClassName);
    // The prefix is stripped from the connector name, so WSCOrders becomes Orders. A name without
    // the prefix yields the error marker, which then appears in the generated source.
    kTokenTable.putToken(Token.kWsClassName,
      removeWSDLPrefixFromClassName(currentClassName));
    kTokenTable.putToken(Token.kWsServiceName, currentServiceName);
    // generateOneStructMapperWSDLtoNorvora replaces this token before every use of the getter
    // template.
    kTokenTable.putToken(Token.kGetterPrefix,
      currentClass.getOptionCodePackage());
    // The locator template printed next reads the service and port name tokens, so they have to be
    // set before it is printed.
    kTokenTable.putToken(Token.kWsPortName,
      currentClass.getOptionWebServicePortName());

    // Generated locator classes are specific to the service name.
    generateLocatorAndEndPointAccessors();

    // Handle the operations.
    final int operationCount = currentClass.getOperations().size();
    for (int i = 0; i < operationCount; i++) {
      // The cast requires every operation of a connector class to be a UMLOperationExt.
      final UMLOperationExt currentOperation = (UMLOperationExt) currentClass
        .getOperation(i);

      // The conversion maps are filled here and never cleared, so the mappers written afterwards
      // cover every operation handled by this instance.
      processOneWebServiceConnectorOperation(currentOperation);
    }

    // Generate the mappers collected while processing the operations.
    generateStructConversions();
  }

  // ___________________________________________________________________________
  /**
   * Create an instance of this class.
   *
   * @param newCodeWriter
   *          The writer for the generated code.
   * @return A new instance of the class.
   */
  static GenerateProtectClassForWebServiceConnector createInstance(
    final CodeWriter newCodeWriter) {
    final GenerateProtectClassForWebServiceConnector result =
      new GenerateProtectClassForWebServiceConnector(newCodeWriter);
    return result;
  }

  // ___________________________________________________________________________
  /**
   * Makes an implementation for the api operation passed and writes it out to
   * the source file.
   *
   * @param currentOperation
   *          semantic information about the operation signature.
   * @throws GeneratorException
   *           A problem occurred during analysis of the class.
   */
  private void processOneWebServiceConnectorOperation(
    final UMLOperationExt currentOperation) throws GeneratorException {
    // returnTypeClass
    final UMLClass operationTypeClass = currentOperation.getTypeClass();
    // A null type class marks a void operation. Only a void operation takes the invoke template
    // without a result variable.
    final boolean isVoid = null == operationTypeClass;
    final boolean isStructReturned =
      operationTypeClass instanceof UMLStructClass;

    kTokenTable.putToken(Token.kOpName, currentOperation.getName());

    // Generate the signature using the existing signature generator.
    kTokenTable.putToken(Token.kFullOpSignature,
      OperationSignatureEJB.getSignatureForDataaccess(currentOperation, true,
        false));
    getOutput().println(kTemplateBeginFunctionBody);

    // Obtain the web service object from the locator.
    getOutput().println(kMethodImplementation);

    // Generate // Convert input arguments line.
    getOutput().println(kTemplateCommentBeginInputArgumentConversion);
    // Collect the arguments passed to the web service.
    final StringBuffer webserviceArgumentsBuffer = new StringBuffer();

    final int parameterCount = currentOperation.getParameters().size();
    for (int i = 0; i < parameterCount; i++) {
      final UMLParameter currentParameter = currentOperation.getParameter(i);
      final UMLClass parameterTypeClass =
        currentParameter.getParameterTypeClass();

      final boolean isStructParameter =
        parameterTypeClass instanceof UMLStructClass;

      // A delimiter goes before every argument except the first, so three parameters give, for
      // example, "a, p1, c".
      if (i > 0) {
        webserviceArgumentsBuffer
          .append(kTemplateParameterListDelimiter);
      }

      // Struct parameters are converted to WSDL structs before being passed
      // to the web service.
      if (isStructParameter) {
        // The converted argument is named after the parameter position, so the struct in position
        // 1 becomes p1. Each struct parameter therefore gets its own local variable.
        final String argumentName = getWebserviceArgumentNameFor(i);
        webserviceArgumentsBuffer.append(argumentName);
        kTokenTable.putToken(Token.kWsParamName, argumentName);

        // norvora <==> WSDL obj. CONVERSION.

        final String wsdlStructTypeName =
          getWSDLClassNameForNorvoraClass(currentParameter.getParameterTypeName());
        kTokenTable.putToken(Token.kStructType, wsdlStructTypeName);
        kTokenTable.putToken(Token.kParamName, currentParameter.getName());
        getOutput().println(kTemplateCreateAndConvertOneParameterStruct);
        // Register the struct so that its conversion method gets generated.
        final UMLStructClass parameterStruct =
          (UMLStructClass) parameterTypeClass;
        // A top-level parameter is a single struct, so only the single-struct mapper is requested
        // for it. Array mappers come only from multiply aggregated structs nested inside it.
        addConversionPairNorvoraToWSDL(parameterStruct, false);

      } else {
        // Other parameters are passed on unchanged.
        webserviceArgumentsBuffer.append(currentParameter.getName());
      }
    }

    getOutput().println();

    // Call this the code template.
    String templateInvokeOperation;
    if (isVoid) {
      templateInvokeOperation = kInvokeWebServiceVoid;
    } else {
      // Determine the type of the result returned by the web service; a
      // struct result needs a conversion back from the WSDL struct.
      final String returnType;

      if (operationTypeClass instanceof UMLStructClass) {

        final UMLStructClass returnStruct =
          (UMLStructClass) currentOperation.getTypeClass();

        addConversionPairWSDLtoNorvora(returnStruct);

        // The declared WSDL return type is derived from the Norvora struct name, so WSCOrder
        // becomes wsconnector.Order.
        returnType =
          getWSDLClassNameForNorvoraClass(currentOperation.getTypeName());

      } else if (operationTypeClass instanceof UMLDomainClass) {

        final UMLDomainClass returnDomain =
          (UMLDomainClass) operationTypeClass;

        // A domain value is returned without conversion, so the WSDL call must return exactly this
        // Java mapping type.
        returnType = returnDomain.getJavaMapping();

      } else {

        // Any other class is used by its plain name, both as the WSDL result type and as the
        // returned value.
        returnType = operationTypeClass.getName();
      }

      kTokenTable.putToken(Token.kReturnType, returnType);

      templateInvokeOperation = kInvokeWebServiceNonVoid;

      // resultAsWSDL is declared final without an initializer. The generated try block assigns it,
      // and the catch always throws, so it is definitely assigned when the return code printed
      // below reads it.
      getOutput().println(
        "    // Declare the struct to hold the return value.\n"
            + "    final \u00A3RETURNTYPE\u00A3 resultAsWSDL;\n");
    }

    // The argument list is complete only after the loop, which is why the token is set here and
    // not inside it.
    kTokenTable.putToken(Token.kArgList,
      webserviceArgumentsBuffer.toString());

    getOutput().println(templateInvokeOperation);

    // Return the result, converting it first if it is a struct.
    if (!isVoid) {
      String templateReturnResult;
      if (isStructReturned) {

        // The converted result variable is declared with the fully qualified Norvora type.
        kTokenTable.putToken(Token.kResultType,
          currentOperation.getTypeFullQualifiedName());
        templateReturnResult = kTemplateReturnStructResult;
      } else {
        // All other return values.
        templateReturnResult = kTemplateReturnPrimitiveResult;
      }
      // print is used, not println, because both return templates already end with a newline.
      getOutput().print(templateReturnResult);
    }

    // Generate the last line template
    getOutput().println(kTemplateEndFunctionBody);
  }

  // ___________________________________________________________________________
  /**
   * A structure being passed to the web service. Add it and its aggregated
   * structs to the lists of structs we will need to have the ability to convert
   * to WSDL structs.
   *
   * @param struct
   *          structure class reference.
   * @param isMultipleAggregation
   *          true if we need to generate a suitable conversion to WSDL array.
   */
  private void addConversionPairNorvoraToWSDL(final UMLStructClass struct,
    final boolean isMultipleAggregation) {

    final String wsdlStructName =
      getWSDLClassNameForNorvoraClass(struct.getName());

    // Keyed by WSDL name, so a struct used by several parameters or aggregations gets exactly one
    // mapper. The recursion below ends only where the structs reached have no further
    // aggregations.
    conversionPairsNorvoraToWSDL.put(wsdlStructName, struct);
    if (isMultipleAggregation) {
      // Once a struct has been registered as multiply aggregated it stays in this map, even if it
      // is later reached again through a singular role.
      conversionPairsNorvoraToWSDLMultiple.put(wsdlStructName, struct);
    }

    final UMLAssociation aggregateAssociations[] =
      struct.getAggregateAssociations();

    for (int i = 0; i < aggregateAssociations.length; i++) {
      final UMLAssociation currentAssociation = aggregateAssociations[i];
      final UMLAssociationRole otherRole =
        currentAssociation.getOtherRole(struct);
      final UMLClass otherClass = otherRole.getRoleClass();
      // The cast requires every aggregated role class to be a UMLStructClass. A role that is not
      // singular marks the nested struct as needing the array mapper as well.
      addConversionPairNorvoraToWSDL((UMLStructClass) otherClass,
        !otherRole.isSingularCardinality());
    }
  }

  // ___________________________________________________________________________
  /**
   * A structure being returned from the web service. Add it and its aggregated
   * structs to the lists of structs we will need to have the ability to convert
   * from WSDL structs.
   *
   * @param structOuter
   *          structure class reference.
   */
  private void addConversionPairWSDLtoNorvora(final UMLStructClass structOuter) {
    // A top-level return struct has no outer struct and no role name, and is not a list element.
    // For that reason no list mapper is registered for it.
    addConversionPairWSDLtoNorvora(structOuter, null, null, false);
  }

  // ___________________________________________________________________________
  /**
   * Information about a struct aggregated within another struct that has to be
   * converted from WSDL.
   */
  private final static class ConversionPairInfo {
    /**
     * A fixed key delimiter used to construct internal map keys.
     */
    private final static String kInternalKeyDelimiter = "/";

    /**
     * The struct containing the aggregation.
     */
    private final UMLStructClass structOuter;

    /**
     * The struct object we are converting for. This is not necessarily the top
     * most object, and may be an inner object within it.
     */
    private final UMLStructClass structInner;

    /**
     * The name of the aggregation with respect to the parent struct containing
     * the struct passed.
     */
    private final String aggregationName;

    /**
     * Whether the struct is aggregated multiply.
     */
    private final boolean isMultipleAggregation;

    // _________________________________________________________________________
    /**
     * Constructor.
     */
    ConversionPairInfo(final UMLStructClass newStructInner,
      final UMLStructClass newStructOuter, final String newAggregationName,
      final boolean newIsMultipleAggregation) {
      // structOuter and aggregationName are null only for a top-level return struct, and such an
      // info object is never built, because isMultipleAggregation is false there. The key built
      // below therefore always has a non-null outer struct.
      structInner = newStructInner;
      structOuter = newStructOuter;
      aggregationName = newAggregationName;
      isMultipleAggregation = newIsMultipleAggregation;
    }

    // _________________________________________________________________________
    /**
     * Getter for key consistent to retrieve and encode this object within a map.
     */
    String getConversionPairInfoKey() {
      // The key is made up of both structs, the aggregation and its
      // multiplicity.
      final String result =
        structOuter.getFullName()
            + kInternalKeyDelimiter
            + structInner.getFullName()
            + kInternalKeyDelimiter
            + aggregationName
            + kInternalKeyDelimiter
            + isMultipleAggregation;
      // For example, outer a.Order, inner a.Line and role lines give "a.Order/a.Line/lines/true".
      // Infos are only created for multiple aggregations, so the last part is always "true".
      return result;
    }
  }

  // ___________________________________________________________________________
  /**
   * A structure being returned from the web service, possibly aggregated within
   * another struct. Add it and its aggregated structs to the lists of structs
   * we will need to have the ability to convert from WSDL structs.
   *
   * @param structInner
   *          structure class reference.
   * @param structOuter
   *          the struct aggregating structInner, or null.
   * @param aggregationName
   *          the name of the aggregation, or null.
   * @param isMultipleAggregation
   *          true if structInner is aggregated multiply.
   */
  private void addConversionPairWSDLtoNorvora(final UMLStructClass structInner,
    final UMLStructClass structOuter, final String aggregationName,
    final boolean isMultipleAggregation) {

    // New name WSDL class name representing the Java class.
    final String wsdlStructName =
      getWSDLClassNameForNorvoraClass(structInner.getName());

    // Keyed by WSDL name, so a struct returned by several operations or reached through several
    // aggregations is stored once and gets one mapper. A later put for the same name replaces the
    // value, which is the same struct.
    conversionPairsWSDLtoNorvora.put(wsdlStructName, structInner);
    if (isMultipleAggregation) {
      final ConversionPairInfo conversionPairInfo =
        new ConversionPairInfo(structInner, structOuter, aggregationName,
          isMultipleAggregation);
      // Only multiply aggregated structs are stored here, and they are keyed by outer struct,
      // inner struct and role name. If the same inner struct is listed in two outer structs, it
      // gets two list mappers. These do not clash, because each takes its own Outer.List_role type
      // as first parameter and so they are overloads.
      conversionPairsWSDLtoNorvoraMultiple.put(
        conversionPairInfo.getConversionPairInfoKey(), conversionPairInfo);
    }

    final UMLAssociation aggregateAssociations[] =
      structInner.getAggregateAssociations();

    for (int i = 0; i < aggregateAssociations.length; i++) {
      final UMLAssociation currentAssociation = aggregateAssociations[i];
      final UMLAssociationRole otherRole =
        currentAssociation.getOtherRole(structInner);
      // The cast requires every aggregated role class to be a UMLStructClass; any other class
      // raises ClassCastException.
      final UMLStructClass structWithinInner =
        (UMLStructClass) otherRole.getRoleClass();
      // Recurses through every aggregation of the inner struct, passing it as the outer struct and
      // the role name as the list field name. The descent ends only where the structs reached have
      // no further aggregations.
      addConversionPairWSDLtoNorvora(structWithinInner, structInner,
        otherRole.getName(), !otherRole.isSingularCardinality());
    }
  }

  // ___________________________________________________________________________
  /**
   * Names the converted struct arguments passed to operations on the web
   * service.
   *
   * @param parameterPosition
   *          The position of this parameter in the list of parameters for the
   *          method.
   * @return The argument name.
   */
  private String getWebserviceArgumentNameFor(final int parameterPosition) {
    // For example, position 0 gives "p0".
    return kWsdlParameterPrefix + parameterPosition;
  }

  // ___________________________________________________________________________
  /**
   * Gets the qualified WSDL class name for a Norvora class name carrying the web
   * service class prefix.
   *
   * @param norvoraClassName
   *          java class name, unqualified or fully qualified.
   * @return The qualified WSDL class name, or an error marker followed by the
   *         given name if the prefix is missing.
   */
  private String getWSDLClassNameForNorvoraClass(final String norvoraClassName) {
    // Only the unqualified part is checked for the prefix, so norvora.x.WSCOrder becomes
    // wsconnector.Order.
    int positionOfLastDot = norvoraClassName.lastIndexOf(".");
    final String classNameUnqualified = positionOfLastDot == -1 ? //
        norvoraClassName
        : //
        norvoraClassName.substring((positionOfLastDot + 1));
      if (!classNameUnqualified.startsWith(kWebServiceClassPrefix)) {
        // The marker is followed by the full name as given, not just the unqualified part.
        return kErrorUnexpectedPrefix + norvoraClassName;
      }
      final String result =
        kWebServicesPackage
            + "."
            + removeWSDLPrefixFromClassName(classNameUnqualified);
      return result;
  }

  // ___________________________________________________________________________
  /**
   * Removes the web service class prefix from a Norvora class name, giving the
   * unqualified WSDL class name.
   *
   * @param norvoraClassName
   *          Class name of connector service interface.
   * @return The class name without the prefix, or an error marker followed by
   *         the given name if the prefix is missing.
   */
  private String removeWSDLPrefixFromClassName(final String norvoraClassName) {
    if (!norvoraClassName.startsWith(kWebServiceClassPrefix)) {
      return kErrorUnexpectedPrefix + norvoraClassName;
    }
    // The three-character prefix is removed, so WSCOrder gives Order. A name that is exactly the
    // prefix gives an empty string.
    final String result =
      norvoraClassName.substring(kWebServiceClassPrefix.length());

    return result;
  }

  // ___________________________________________________________________________
  /**
   * Generates the code for easily accessing the web service locator and for
   * setting the service port for the service that the connector interacts with.
   */
  private void generateLocatorAndEndPointAccessors() {
    // Declare the locator:
    getOutput().println(kDeclareServiceLocator);

    // Declare a field to hold the URL value for the WSDL service.
    getOutput().println(kDeclareServiceAddressURL);

    // Declare the URL setter (and getter).
    getOutput().println(kEndPointAccessors);
  }

  // ___________________________________________________________________________
  /**
   * Generates the methods mapping the Norvora structs used by the operations to
   * and from the corresponding WSDL structs of the web service.
   */
  private void generateStructConversions() throws GeneratorException {

    // The four groups of mappers are written in a fixed order. Within each group the order follows
    // HashMap iteration, which is unspecified and can vary between runs.
    getOutput().println(kTemplateCommentBeginMappingMethods);
    // Firstly the single Norvora to WSDL struct conversions.
    Set<Map.Entry<String, UMLStructClass>> set =
      conversionPairsNorvoraToWSDL.entrySet();
    Iterator<Map.Entry<String, UMLStructClass>> iterator = set.iterator();
    while (iterator.hasNext()) {
      final Map.Entry<String, UMLStructClass> entryPair = iterator.next();

      generateOneStructMapperNorvoraToWSDL(entryPair.getKey(),
        entryPair.getValue());
    }
    // Next the Norvora to WSDL array conversions.
    set = conversionPairsNorvoraToWSDLMultiple.entrySet();
    iterator = set.iterator();
    while (iterator.hasNext()) {
      final Map.Entry<String, UMLStructClass> entryPair = iterator.next();

      generateOneStructMapperNorvoraToWSDLMultiple(entryPair.getKey(),
        entryPair.getValue());
    }

    // Then the single WSDL to Norvora struct conversions.
    set = conversionPairsWSDLtoNorvora.entrySet();
    iterator = set.iterator();
    while (iterator.hasNext()) {
      final Map.Entry<String, UMLStructClass> entryPair = iterator.next();

      // Key and value are in the opposite order to the Norvora to WSDL mapper, because this method
      // takes the Norvora target first and the WSDL source name second.
      generateOneStructMapperWSDLtoNorvora(entryPair.getValue(),
        entryPair.getKey());
    }

    // Lastly the WSDL array to Norvora list conversions.
    final Collection<ConversionPairInfo> values =
      conversionPairsWSDLtoNorvoraMultiple.values();
    final Iterator<ConversionPairInfo> conversionPairInfoIterator =
      values.iterator();
    while (conversionPairInfoIterator.hasNext()) {
      final ConversionPairInfo conversionPairInfo =
        conversionPairInfoIterator.next();

      generateOneStructMapperWSDLtoNorvoraMulti(conversionPairInfo);
    }
  }

  // ___________________________________________________________________________
  /**
   * Generates a method that adds a collection of returned WSDL structs to the
   * list field of a Norvora struct.
   *
   * @param conversionPairInfo
   *          Info object.
   */
  private void generateOneStructMapperWSDLtoNorvoraMulti(
    final ConversionPairInfo conversionPairInfo) {

    // The full name of the inner struct is passed in. getWSDLClassNameForNorvoraClass strips its
    // package before mapping it to the wsconnector class.
    kTokenTable.putToken(Token.kSourceStruct, getWSDLClassNameForNorvoraClass(
      conversionPairInfo.structInner.getFullName()));
    // The list mapper's first parameter is Outer.List_role, so the target is the outer struct, not
    // the inner one, and the role name fills TARGETATTRIBUTE.
    kTokenTable.putToken(Token.kTargetStruct,
      conversionPairInfo.structOuter.getQualifiedNameForOutput());
    kTokenTable.putToken(Token.kTargetAttribute,
      conversionPairInfo.aggregationName);

    getOutput().println(kTemplateConversionMethodWSDLtoNorvoraMulti);
  }

  // ___________________________________________________________________________
  /**
   * Generates a method converting a struct generated from the WSDL to the
   * corresponding Norvora struct.
   *
   * @param target
   *          Target norvora struct.
   * @param source
   *          Source struct.
   */
  private void generateOneStructMapperWSDLtoNorvora(
    final UMLStructClass target, final String source)
    throws GeneratorException {

    kTokenTable.putToken(Token.kTargetStruct,
      (target).getQualifiedNameForOutput());

    // Nothing to search for here since we print the fully qualified name.
    kTokenTable.putToken(Token.kSourceStruct, source);

    // Generate the start of the conversion method.
    getOutput().println(kTemplateBeginConversionMethodWSDLtoNorvora);

    // When there are no attributes the section comment is left out, and the method contains only
    // the instantiation and the return.
    int attributeCount = target.getAttributes().size();
    if (attributeCount > 0) {
      // Introduce the flat attribute mappings.
      getOutput().println(kTemplateCommentMapFlatFields);
    }

    for (int i = 0; i < attributeCount; i++) {
      final UMLAttribute currentAttribute = target.getAttribute(i);

      kTokenTable.putToken(Token.kTargetAttribute,
        (currentAttribute).getName());

      kTokenTable.putToken(Token.kSrcAttribute, formatAttributeNameForAccessor(
        (currentAttribute).getName()));

      // The attribute type will be a primitive (has to be to map into a norvora
      // struct - these are flat).
      final UMLDomainClass currentDomain =
        (currentAttribute).getTypeClass();
      final DataTypeMappings mappingClass =
        currentDomain.getDataTypeMappings();

      // We always set the getter prefix first because the next token inserted
      // relies on this being provided first;
      kTokenTable.putToken(Token.kGetterPrefix,
        mappingClass.getWsdlGetterPrefix());
      // For a prefix of "get" and attribute amount, this gives "source.getAmount()".
      final String valueGetter =
        kTokenTable.replaceToken(kTemplateGetWSDLFieldBasic);

      // Get the template for the mapping.
      final String templateForGetter = mappingClass.getMappingFromWebService();
      // A null template means the WSDL getter value is assigned to the Norvora field as it is.
      // Otherwise the getter expression is put into FIELDNAME and wrapped by the data type's
      // conversion template.
      if (null != templateForGetter) {
        // Wrap the getter in the conversion template of the data type.
        kTokenTable.putToken(Token.kFieldName, valueGetter);
        kTokenTable.putToken(Token.kValue,
          kTokenTable.replaceToken(templateForGetter));

      } else {
        kTokenTable.putToken(Token.kValue, valueGetter);
      }

      getOutput().println(kTemplateMapWSDLFieldToNorvoraField);
    }

    final UMLAssociation aggregateAssociations[] =
      target.getAggregateAssociations();

    final int associationsCount = aggregateAssociations.length;

    if (associationsCount > 0) {
      // Introduce the aggregated attribute mappings.
      getOutput().println(kTemplateCommentMapAggregatedFields);
    }

    for (int i = 0; i < associationsCount; i++) {
      final UMLAssociation currentAssociation = aggregateAssociations[i];
      final UMLAssociationRole otherRole =
        currentAssociation.getOtherRole(target);

      // The WSDL getter uses the capitalised role name.
      kTokenTable.putToken(Token.kSrcAttribute,
        formatAttributeNameForAccessor(
        otherRole.getName()));

      // Aggregated fields always use "get", whatever prefix the data type mapping gave. Resetting
      // the token is required, because it still holds the prefix of the last flat attribute.
      kTokenTable.putToken(Token.kGetterPrefix,
        kGetterPrefixForAggregatedFields);
      final String valueGetter =
        kTokenTable.replaceToken(kTemplateGetWSDLFieldBasic);
      // Now based on cardinality we do diff things.

      kTokenTable.putToken(Token.kValue, valueGetter);
      kTokenTable.putToken(Token.kTargetAttribute, otherRole.getName());

      // A singular role maps to mapStructFromWSDLtoNorvora. Any other role maps to
      // mapListFromWSDLtoNorvora, whose overloads are produced from
      // conversionPairsWSDLtoNorvoraMultiple.
      final String mappingTemplate =
        otherRole.isSingularCardinality() ? //
            kTemplateMapWSDLFieldToAggregateNorvoraField
            : //
            kTemplateMapWSDLFieldToNorvoraFieldList;

      getOutput().println(mappingTemplate);
    }

    getOutput().println(kTemplateEndConversionMethod);
  }

  // ___________________________________________________________________________
  /**
   * Generates a method converting a Norvora struct to the corresponding WSDL
   * struct passed to the web service.
   *
   * @param target
   *          Target class name.
   * @param source
   *          structure class reference.
   */
  private void generateOneStructMapperNorvoraToWSDL(final String target,
    final UMLStructClass source) throws GeneratorException {

    kTokenTable.putToken(Token.kTargetStruct, target);
    kTokenTable.putToken(Token.kSourceStruct, source.getQualifiedNameForOutput());

    getOutput().println(kTemplateBeginConversionMethodNorvoraToWSDL);
    final int attributeCount = source.getAttributes().size();

    if (attributeCount > 0) {
      // Introduce the flat attribute mappings.
      getOutput().println(kTemplateCommentMapFlatFields);
    }

    for (int i = 0; i < attributeCount; i++) {
      final UMLAttribute currentAttribute = source.getAttribute(i);
      final UMLDomainClass currentDomain =
        (currentAttribute).getTypeClass();
      final DataTypeMappings mappingClass =
        currentDomain.getDataTypeMappings();

      kTokenTable.putToken(Token.kTargetAttribute,
        formatAttributeNameForAccessor(
        (currentAttribute).getName()));

      // The Norvora side reads the field directly by its own name, while the WSDL side uses the
      // capitalised setter, so amount becomes target.setAmount(source.amount).
      kTokenTable.putToken(Token.kSrcAttribute, (currentAttribute).getName());

      final String valueGetter =
        kTokenTable.replaceToken(kTemplateGetNorvoraFieldBasic);

      // Get the template for the mapping.
      final String templateForGetter = mappingClass.getMappingToWebService();
      // A null template means the Norvora field is passed to the WSDL setter as it is. Otherwise
      // the field access is wrapped by the data type's conversion template.
      if (null != templateForGetter) {

        // Wrap the field access in the conversion template of the data type.
        kTokenTable.putToken(Token.kFieldName, valueGetter);
        final String sValue = kTokenTable.replaceToken(templateForGetter);
        kTokenTable.putToken(Token.kValue, sValue);

      } else {
        kTokenTable.putToken(Token.kValue, valueGetter);
      }
      getOutput().println(kTemplateMapNorvoraFieldToWSDLField);
    }

    final UMLAssociation aggregateAssociations[] =
      source.getAggregateAssociations();
    final int associationsCount = aggregateAssociations.length;

    if (associationsCount > 0) {
      // Introduce the aggregated attribute mappings.
      getOutput().println(kTemplateCommentMapAggregatedFields);
    }

    // Generate code mapping the aggregated fields as well as the above.
    for (int i = 0; i < associationsCount; i++) {

      final UMLAssociation currentAssociation = aggregateAssociations[i];
      final UMLAssociationRole otherRole =
        currentAssociation.getOtherRole(source);

      // The WSDL setter uses the capitalised role name.
      kTokenTable.putToken(Token.kTargetAttribute,
        formatAttributeNameForAccessor(
        otherRole.getName()));
      kTokenTable.putToken(Token.kValue, otherRole.getName());

      kTokenTable.putToken(Token.kSrcAttribute, otherRole.getName());

      // List fields are read through their items.
      final String getterTemplate =
      otherRole.isSingularCardinality() ? //
          kTemplateGetNorvoraFieldBasic
          : //
          kTemplateGetNorvoraListFieldItems;
      // A list field is read through items(), which yields the array that
      // mapStructFromNorvoraToWSDLArray takes as its source parameter.
      final String valueGetter = kTokenTable.replaceToken(getterTemplate);
      kTokenTable.putToken(Token.kValue, valueGetter);

      // singular is mapStructFromNorvoraToWSDL...
      // not singular is mapStructFromNorvoraToWSDLArray.
      final String fieldMapper =
        otherRole.isSingularCardinality() ? //
            kTemplateMapSingleAggregatedNorvoraFieldToWSDLField
            : //
            kTemplateMapMultiAggregatedNorvoraFieldToWSDLField;

      getOutput().println(fieldMapper);
    }

    getOutput().println(kTemplateEndConversionMethod);
  }

  // ___________________________________________________________________________
  /**
   * Specialisation of the routine before it to handle arrays.
   *
   * @param target
   *          Target class name.
   * @param source
   *          structure class reference.
   */
  private void generateOneStructMapperNorvoraToWSDLMultiple(
    final String target, final UMLStructClass source) {

    kTokenTable.putToken(Token.kTargetStruct, target);
    kTokenTable.putToken(Token.kSourceStruct, source.getQualifiedNameForOutput());

    // The array mapper is named mapStructFromNorvoraToWSDLArray for every struct. Generated copies
    // for different structs are distinguished only by their parameter types.
    getOutput().println(kTemplateConversionMethodNorvoraToWSDLMulti);
  }

  // ___________________________________________________________________________
  /**
   * Transforms a Norvora attribute name to a name suitable for accessing via a
   * getter or setter method by capitalising the first character of the name,
   * i.e. capsule => Capsule. An empty name is returned unchanged.
   *
   * @param attributeName
   *          the name of the attribute.
   * @return The string containing the attribute name formatted for use in a
   *         method name.
   */
  private String formatAttributeNameForAccessor(final String attributeName) {
    // An empty name is returned unchanged, which avoids the substring call below. A null name
    // throws NullPointerException.
    if (attributeName.length() < 1) {
      return attributeName;
    }
    // toUpperCase without an argument uses the default locale.
    final String firstLetter = attributeName.substring(0, 1).toUpperCase();
    final String restOfWord = attributeName.substring(1);
    return firstLetter + restOfWord;
  }
}
