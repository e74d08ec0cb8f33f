/*
 * Builds one XML document describing the client-visible server interfaces, writes it to
 * Texthelpers.xml under the client directory, then writes the TypeDefinitions.js file.
 * generateAllClasses first lets the inherited collectDependenciesForOneModule gather interfaces
 * from every server module, then calls generateOneInterfaceClass for each one. That method calls
 * generateOneTextHelper per qualifying operation, which describes the return type and calls
 * collectParamMetaData; both use processStructClass for struct types and DataTypeMappings for
 * domain types. The static stRoot collects every interface element, while the fields
 * interfaceClassElement and operationElement hold the element being filled, so the calls must nest
 * in this order.
 */
package norvora.util.tools.generator.client;

import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.Element;
import norvora.common.util.xml.dom.output.Format;
import norvora.common.util.xml.dom.output.XMLOutputter;
import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.code.xml.GenerateDatabaseXML;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLModule;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLRestClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class generates the TypeDefinitions.js and the helper XML file used by the
 * common dialog pop-up
 *
 */

public final class GenerateBOPI extends GenerateServerModules {

  /**
   * Attribute on the root element that carries the project package name.
   */
  public static final String kAppName = "appname";
  /**
   * Subdirectory that both generated client files are written to.
   */
  public static final String kClientDir = "client";

  // Tags in the text helper XML file
  public static final String kInterfaceClass = "interfaceclass";
  public static final String kSubpackage = "subpackage";
  public static final String kDeprecated = "deprecated";
  public static final String kOperation = "operation";
  public static final String kName = "name";
  public static final String kParameter = "parameter";
  public static final String kDirection = "direction";
  public static final String kReturn = "return";
  public static final String kIn = "in";
  /**
   * Attribute whose value is kDomain for domain types or kStruct for struct types.
   */
  public static final String kParamType = "paramtype";
  public static final String kType = "type";
  public static final String kDomain = "domain";
  public static final String kStruct = "struct";
  public static final String kMandatoryFields = "mandatoryfields";
  public static final String kField = "field";
  /**
   * These three attribute names carry the code snippets and wrapper name taken from
   * DataTypeMappings for each struct field.
   */
  public static final String kJavaWrapperGetValue = "javawrappergetvalue";
  public static final String kJavaWrapperCreation = "javawrappercreation";
  public static final String kJavaWrapper = "javawrapper";
  public static final String kAggregation = "aggregation";
  public static final String kCardinality = "cardinality";

  // Description field associated with elements
  public static final String kDescription = "description";

  // RESTful client stereotype
  public static final String kStereotype = "stereotype";

  /**
   * Static root shared by the whole run; each interfaceclass element is appended here, and
   * generateAllClasses serializes it.
   */
  private static Element stRoot = new Element("root");

  /**
   * Element of the interface being processed; generateOneTextHelper appends operations to whatever
   * this holds when it is called.
   */
  private Element interfaceClassElement;

  /**
   * Element of the operation being processed; collectParamMetaData receives it as an argument and
   * appends parameters to it.
   */
  private Element operationElement;

  // ___________________________________________________________________________
  /** Constructor. */
  private GenerateBOPI() {

    super(null);
  }

  /**
   * Generates the TypeDefinitions.js and XML file for Common Dialogs.
   *
   * @throws GeneratorException
   *
   */
  public static void generateAllClasses() throws GeneratorException {

    // An instance is needed because the collected interfaces and the current-element fields are
    // instance state.
    GenerateBOPI gen = new GenerateBOPI();

    stRoot.setAttribute(kAppName, Generator.getProjectPackageName());

    // Collect the interfaces of every server module
    for (UMLModule module : UMLModelExt.getDefaultModel().getServerModules()) {
      // Every module is collected before any interface is generated, since the next loop reads the
      // complete interfaces vector.
      gen.collectDependenciesForOneModule(module);
    }

    // Generate the metadata for every collected interface
    for (UMLClass oneInterface : gen.getInterfacesVector()) {
      gen.generateOneInterfaceClass(oneInterface);
    }

    Document doc = new Document();
    doc.setRootElement(stRoot);

    // The root directory name is concatenated as is, so the result is that name followed by
    // client, a separator and Texthelpers.xml.
    String fileName =
      CodeWriter.getRootDirName() + kClientDir + File.separator
          + "Texthelpers.xml";

    try {
      // Implement the output to a file.
      // Create an output format
      XMLOutputter serializer = new XMLOutputter(Format.getPrettyFormat());

      File xmlFile = new File(fileName);
      GenerateDatabaseXML.checkAndCreateDirectory(xmlFile);
      // try-with-resources closes the stream even when serialization throws.
      try (FileOutputStream outputStream = new FileOutputStream(xmlFile)) {
        serializer.output(doc, outputStream);
      }
    } catch (IOException e) {
      // A write failure is reported through message 40140 with the file name rather than rethrown
      // as IOException.
      MsgFactory.msg(40140)
          .arg(fileName)
          .report();

    }

    // The JavaScript type definitions are written after the XML file.
    generateTypedefsJava();

  }

  /**
   * Generate a JS file containing the client types.
   *
   * @throws GeneratorException
   */
  private static void generateTypedefsJava() throws GeneratorException {
    // This path is relative and is handed to CodeWriter, unlike the XML path built from the root
    // directory name.
    String fileName = kClientDir + File.separator + "TypeDefinitions.js";

    CodeWriter output = CodeWriter.newCodeWriter(fileName, null);

    output.setSuppressJavaDirectories(true);

    GenerateTypedefs typedefs =
      new GenerateTypedefs(TokenTable.getInstance());

    String result = typedefs.getTypedefs();

    output.print(result);

    output.doClose();

  }

  /**
   * Generates the interface client metadata for a single interface.
   *
   * @param interfaceClass
   * @throws GeneratorException
   */
  private void generateOneInterfaceClass(UMLClass interfaceClass)
      throws GeneratorException {

    // create the interface class element
    interfaceClassElement = new Element(kInterfaceClass);
    // The element is named before the IDL check; when the method returns early it is never added
    // to stRoot and is discarded.
    interfaceClassElement.setAttribute(kName, interfaceClass.getName());

    // Interface classes which do not generate IDL are skipped
    if (interfaceClass instanceof UMLInterfaceClass) {
      // Only UMLInterfaceClass instances are checked here and get a subpackage attribute; other
      // classes skip straight to their operations.
      if (!((UMLInterfaceClass) interfaceClass).generatesIDL()) {
        return; // leaving early, as no IDL needs generation.
      }

      final String subPackage = interfaceClass.getOptionCodePackage();

      interfaceClassElement.setAttribute(kSubpackage, subPackage);
    }

    for (UMLOperation operation : interfaceClass
        .getOwnAndInheritedOperationsDistinct()) {

      // An operation is described only when it is public, uses no primitive types and is not
      // excluded from the web client.
      if (operation.isPublic() && !operation.usesPrimitiveTypes()
          && !operation.getExcludeFromWebClient()) {
        generateOneTextHelper(operation);
      }
    }

    if (interfaceClass.isDeprecated()) {
      interfaceClassElement.setAttribute(kDeprecated, "true");
    }

    // The stereotype attribute is set only for REST classes.
    if(interfaceClass instanceof UMLRestClass) {
      interfaceClassElement.setAttribute(kStereotype, interfaceClass.getStereotype());
    }

    String description = interfaceClass.getDocumentation();
    if (description != null) {
      interfaceClassElement.setAttribute(kDescription, description);
    }

    // Added last, after all of its operations have been attached.
    stRoot.addContent(interfaceClassElement);
  }

  /**
   * Adds the text helper metadata of one operation to the current interface
   * class element.
   *
   * @param op
   * @throws GeneratorException
   */
  private void generateOneTextHelper(UMLOperation op)
      throws GeneratorException {
    // A null return type produces no return element, so such an operation lists only its input
    // parameters.
    UMLClass returnType = op.getTypeClass();
    // create the operation element
    operationElement = new Element(kOperation);
    operationElement.setAttribute(kName, op.getName());
    String description = op.getDocumentation();
    if (description != null) {
      operationElement.setAttribute(kDescription, description);
    }
    // process return
    if (null != returnType) {
      Element returnElement = new Element(kParameter);
      returnElement.setAttribute(kDirection, kReturn);
      // For the return element the name attribute holds the type name, whereas input parameters
      // use the parameter name.
      returnElement.setAttribute(kName, returnType.getName());

      if (returnType instanceof UMLStructClass) {
        processStructClass(returnElement, returnType);
      } else {
        // must be an domain class type
        returnElement.setAttribute(kParamType, kDomain);
        // Any non-struct return type is cast to UMLDomainClass; its native Java mapping becomes
        // the type, for example SVR_INT32 gives int, and an unmapped type gives the text <Unknown
        // type '...'>.
        returnElement
            .setAttribute(kType,
                DataTypeMappings.get((UMLDomainClass) returnType)
                    .getNativeJavaMapping());
      }
      operationElement.addContent(returnElement);
    }
    // check parameters
    collectParamMetaData(op, operationElement);

    if (op.isDeprecated()) {
      operationElement.setAttribute(kDeprecated, "true");
    }

    // Appended to the interface element set by the calling generateOneInterfaceClass.
    interfaceClassElement.addContent(operationElement);
  }

  /**
   * Adds a parameter element for every input parameter of the operation.
   *
   * @param op
   * @param operationElement
   * @throws GeneratorException
   */
  private void collectParamMetaData(UMLOperation op, Element operationElement)
      throws GeneratorException {

    // Every parameter is given direction in, whatever its declared direction.
    for (UMLParameter param : op.getParameters()) {

      Element paramElement = new Element(kParameter);
      paramElement.setAttribute(kDirection, kIn);
      paramElement.setAttribute(kName, param.getName());
      final UMLClass paramTypeClass = param.getParameterTypeClass();

      if (paramTypeClass instanceof UMLStructClass) {
        processStructClass(paramElement, paramTypeClass);
      } else {
        // must be a domain class type
        paramElement.setAttribute(kParamType, kDomain);
        // Same domain lookup as for return types; a code-table SVR_STRING still maps to String.
        paramElement
            .setAttribute(kType,
                DataTypeMappings.get((UMLDomainClass) paramTypeClass)
                    .getNativeJavaMapping());
      }

      // The mandatory-fields option of the parameter is copied as given.
      paramElement.setAttribute(kMandatoryFields,
          param.getOptionMandatoryFields());
      operationElement.addContent(paramElement);

      String description = param.getDocumentation();
      if (description != null) {
        paramElement.setAttribute(kDescription, description);
      }
    }
  }

  /**
   * Describes a struct on the given element: its fields and, recursively,
   * its aggregated structs.
   *
   * @param parentElement
   * @param struct
   */
  private void processStructClass(Element parentElement, UMLClass struct) {
    // processes the entity and calcuated attributes in this struct
    parentElement.setAttribute(kParamType, kStruct);
    parentElement.setAttribute(kType, struct.getName());
    parentElement.setAttribute(kSubpackage, struct.getOptionCodePackage());
    String description = struct.getDocumentation();
    if (description != null) {
      parentElement.setAttribute(kDescription, description);
    }
    // Each attribute yields a field element carrying its type name plus three strings from one
    // DataTypeMappings entry.
    for (UMLAttribute attribute : struct.getAttributes()) {
      Element fieldElement = new Element(kField);
      fieldElement.setAttribute(kName, attribute.getName());
      fieldElement.setAttribute(kType, attribute.getTypeName());
      // For a field typed SVR_INT16 these three lookups give ((Short) £FIELDNAME£).shortValue(),
      // Short.valueOf(£FIELDNAME£) and Short; the placeholders are left unreplaced in the XML.
      fieldElement.setAttribute(kJavaWrapperGetValue,
          DataTypeMappings.get(attribute.getTypeClass()).getJavaWrapperGetValue());
      fieldElement.setAttribute(kJavaWrapperCreation,
          DataTypeMappings.get(
              attribute.getTypeClass()).getJavaWrapperCreation());
      fieldElement.setAttribute(kJavaWrapper,
          DataTypeMappings.get(attribute.getTypeClass()).getJavaWrapper());
      String description2 = attribute.getDocumentation();
      if (description2 != null) {
        fieldElement.setAttribute(kDescription, description2);
      }
      parentElement.addContent(fieldElement);
    }

    // Only associations in which this struct's role is aggregate produce an aggregation element.
    for (UMLAssociation assoc : struct.getAssociations()) {
      final UMLAssociationRole thisRole =
        assoc.getCorrespondingRole(struct);
      final UMLAssociationRole otherRole = assoc.getOtherRole(struct);
      if (thisRole.isAggregate()) {
        Element subStructElement = new Element(kAggregation);
        subStructElement.setAttribute(kName, otherRole.getName());
        // Cardinality is the text true when the other role is singular and false otherwise.
        subStructElement.setAttribute(kCardinality,
            String.valueOf(otherRole.isSingularCardinality()));
        // Recursion fills the aggregation element with the other class's struct attributes, fields
        // and its own aggregations.
        processStructClass(subStructElement, otherRole.getRoleClass());
        parentElement.addContent(subStructElement);
      }
    }
  }
}
