package norvora.util.tools.generator.client;

import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLRestClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class GenerateServerAccessBeansXML extends CodeGenerator {

  private static final String kFileName = "ServerAccessBeans.xml";

  private static final String kBMIFileName = "bopi-model-interfaces.xml";

  // Begin template definition 
  private static final String kTemplateHeader =
    "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>\n";

  /**
   * The internal DTD declares the structure that the templates below write, so the two must be
   * changed together.
   */
  private static final String kTemplateDTD =
    "<!DOCTYPE SERVER_ACCESS_BEANS [\n"
      + "  <!ELEMENT SERVER_ACCESS_BEANS ((DOMAIN)*,(BEAN)*)>\n"
      + "  <!ELEMENT DOMAIN EMPTY>\n" + "  <!ATTLIST DOMAIN\n"
      + "    NAME  CDATA #REQUIRED\n" + "    NEXT  CDATA #REQUIRED\n"
      + "    LENGTH  CDATA #IMPLIED\n" + "    CODETABLE  CDATA #IMPLIED\n"
      + "  >\n" + "  <!ELEMENT BEAN (PROPERTY)*>\n" + "  <!ATTLIST BEAN\n"
      + "    INTERFACE  CDATA #REQUIRED\n"
      + "    INTERFACEDEPRECATED  CDATA #IMPLIED\n"
      + "    OPERATION  CDATA #REQUIRED\n"
      + "    OPERATIONDEPRECATED  CDATA #IMPLIED\n"
      + "  >\n" + "  <!ELEMENT PROPERTY EMPTY>\n"
      + "  <!ATTLIST PROPERTY\n" + "    NAME CDATA #REQUIRED\n"
      + "    DOMAIN CDATA #REQUIRED\n" + "    MODE CDATA #REQUIRED\n"
      + "    LIST CDATA #REQUIRED\n" + "  >\n" + "]>\n";

  private static final String kTemplateOpeningConstruct =
    "<SERVER_ACCESS_BEANS>";

  private static final String kTemplateDomainDef =
    "    <DOMAIN NAME=\"£DOMAINDEFINITION£\" NEXT=\"£UNWOUNDTYPE£\"";

  private static final String kTemplateDomainDefEnd = " />";

  private static final String kTemplateDomainDefCt =
    " CODETABLE=\"£CODETABLENAME£\"";

  private static final String kTemplateDomainDefLen =
    " LENGTH=\"£LENGTH£\"";

  /**
   * The £NAME£ placeholders correspond to the Token keys put into the TokenTable before each
   * print.
   */
  private static final String kTemplateBeginTexthelperBeanForOperation =
    "  <BEAN INTERFACE=\"£CLASSNAME£\" OPERATION=\"£OPNAME£\"£REST£>";

  private static final String kTemplateBeginTexthelperBeanForOperationDeprecated =
    "  <BEAN INTERFACE=\"£CLASSNAME£\" INTERFACEDEPRECATED=\"£CLASSDEPRECATED£\" OPERATION=\"£OPNAME£\" OPERATIONDEPRECATED=\"£OPDEPRECATED£\"£REST£>";

  private static final String kTemplatePropertyEntry =
    "    <PROPERTY NAME=\"£QUALIFIEDELEMENTNAME£\" DOMAIN=\"£ELEMENTTYPENAME£\" MODE=\"£DIRECTION£\" LIST=\"£LISTATTRNAME£\" />";

  private static final String kTemplateEndTexthelperBean = "  </BEAN>";

  private static final String kTemplateClosingConstruct =
    "</SERVER_ACCESS_BEANS>\n";

  /**
   * ElementPrefix is separating all individual attributes and associations from
   * each other and the parameter name.
   */
  private static final String kElemPrefix = "$";

  //  Used by the algorithm to determine the different parameter groups.
  private static int stListElementNumber = 0;

  /**
   * One flattened domain-typed field of a parameter, with its qualified name, domain name,
   * eventual type and list number. A list number of 0 means it belongs to no list.
   */
  private static class ParameterElement {
    private String qualifiedName = "";

    private String typeName = "";

    private String baseTypeName = "";

    private final int listElementNumber;

    protected ParameterElement(String qualifiedElementName,
      String elementTypeName, int listElementNum,
      String elementBaseTypeName) {

      qualifiedName = qualifiedElementName;
      typeName = elementTypeName;
      listElementNumber = listElementNum;
      baseTypeName = elementBaseTypeName;
    }

    protected String getQualifiedName() {
      return qualifiedName;
    }

    protected String getTypeName() {
      return typeName;
    }

    protected String getBaseTypeName() {
      return baseTypeName;
    }

    protected int getListElementNumber() {
      return listElementNumber;
    }
  }

  // Constructor
  private GenerateServerAccessBeansXML(final CodeWriter output) {

    super(output);
  }

  // Factory method.
  private static GenerateServerAccessBeansXML
    createInstance(final CodeWriter output) {

    return new GenerateServerAccessBeansXML(output);
  }

  private static final String kBMINS =
    "http://www.curamsoftware.com/norvora/util/common/interface-def";

  private static final String kElemIntfs = "interfaces";

  private static final String kElemIntf = "interface";

  private static final String kElemOp = "operation";

  private static final String kElemProp = "property";

  private static final String kElemList = "list";

  private static final String kAttrName = "name";

  private static final String kAttrDomain = "domain";

  private static final String kAttrIsCT = "is-code-table";

  /*
   * Generates an operation.
   * 
   * @param interfaceClass
   * The class that the operation comes from
   * @param operation
   * The operation to be generated
   * @param output
   * The output
   * @param interfaceElement
   * The interface element to which the operation element is appended
   * @param codeTableDomains
   * The names of the domains that act as code table domains
   */
  private void generateOperation(final UMLInterfaceClass interfaceClass,
    final UMLOperationExt operation, CodeWriter output,
    Element interfaceElement, Set<String> codeTableDomains) {

    UMLParameter[] params;
    TokenTable tokens = TokenTable.getInstance();
    boolean hasReturnType;
    UMLParameter ret;
    Set<String> mandatoryFields;
    List<ParameterElement> parameterElements;

    Map<Integer, List<ParameterElement>> groupedParams;
    tokens.putToken(Token.kClassName, interfaceClass.getName());
    tokens.putToken(Token.kOpName, operation.getName());

    // kRest is set on every call, so a REST value never carries over from a previous operation in
    // the shared TokenTable.
    if (interfaceClass instanceof UMLRestClass) {
      tokens.putToken(Token.kRest, " REST=\"Y\"");
    } else {
      tokens.putToken(Token.kRest, "");
    }

    // The deprecated template is used when either the operation or its interface is deprecated,
    // and it always writes both flags.
    if (!operation.isDeprecated() && !interfaceClass.isDeprecated()) {
      output.println(kTemplateBeginTexthelperBeanForOperation);
    } else {
      // Add the deprecated token from the operation and its parent class
      tokens.putToken(Token.kOpDeprecated,
        Boolean.toString(operation.isDeprecated()));
      tokens.putToken(Token.kClassDeprecated,
        Boolean.toString(interfaceClass.isDeprecated()));
      output.println(kTemplateBeginTexthelperBeanForOperationDeprecated);
    }

    // Add return type to the parameter list (if existing).
    int numParams = operation.getParameters().size();
    hasReturnType = false;
    ret = null;

    if (operation.getTypeClass() != null) {
      numParams++;
      hasReturnType = true;

      try {
        ret = new UMLParameter("result", "", operation.getTypeClass(),
          operation);
      } catch (final GeneratorException e) {
        // Only the message is kept. The original exception is not attached as the cause.
        throw new RuntimeException(e.getMessage());
      }
    }

    // Retrieve params.
    params = new UMLParameter[numParams];
    operation.getParameters().toArray(params);

    if (hasReturnType) {
      // toArray fills only the first slots from the declared parameters. The last slot, when a
      // return type exists, is filled here. outParam relies on the result being last.
      params[params.length - 1] = ret;
    }

    // Generate each parameter and the associated element properties.
    groupedParams = new HashMap<>();

    for (int k = 0; k < params.length; k++) {
      UMLParameter parameter = params[k];
      // Only the synthetic result parameter is "out". Mandatory marking applies only to input
      // parameters.
      boolean outParam = hasReturnType && (k == (params.length - 1));

      // Determine parameter elements from the top-level parameter
      parameterElements = getParameterElements(
        parameter.getParameterTypeClass(), parameter.getName());

      // Determine the mandatory fields for this parameter
      mandatoryFields = getMandatoryFields(parameter);

      for (ParameterElement parameterElement : parameterElements) {
        // Determine mandatory field status
        boolean isMandatory = !outParam
          && mandatoryFields.contains(parameterElement.getQualifiedName());

        // Use in_mandatory-ness if the field is mandatory
        tokens.putToken(Token.kDirection,
          (outParam ? "out" : isMandatory ? "in_mandatory" : "in"));

        tokens.putToken(Token.kQualifiedElementName,
          parameterElement.getQualifiedName());
        tokens.putToken(Token.kElementTypeName,
          parameterElement.getTypeName());
        tokens.putToken(Token.kListAttrName, String
          .valueOf(parameterElement.getListElementNumber()));

        String baseTypeName = parameterElement.getBaseTypeName();
        baseTypeName = escapeAngles(baseTypeName);
        tokens.putToken(Token.kElementBaseTypeName, baseTypeName);

        output.println(kTemplatePropertyEntry);

        // Add the element to its group
        addParameterToGroup(groupedParams, parameterElement);
      }
    }

    // Now we have the parameter elements grouped by the list to which their
    // parent belongs.  Add the properties.
    Element operationElement = appendOperation(interfaceElement,
      operation.getName());
    appendProperties(operationElement, groupedParams, codeTableDomains);

  }

  /**
   * This method generates the ServerAccessBeans.xml file that contains
   * information on the public operations in each helper class that are exposed
   * by BPO interfaces.
   */
  private Document generate() {

    UMLModelExt defaultModel;
    TokenTable tokens;
    CodeWriter output;
    UMLClass[] allClasses;
    UMLDomainClass[] domains;
    Map<String, UMLDomainClass> overridenDomains;
    UMLInterfaceClass interfaceClass;
    UMLOperationExt currentOperation;
    int len;
    String basicUnwound;
    Set<String> ctDomainNames;
    String aName;
    Document bmiDoc = null;

    defaultModel = UMLModelExt.getDefaultModel();

    tokens = TokenTable.getInstance();

    output = getOutput();
    try {
      bmiDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .newDocument();
    } catch (final ParserConfigurationException e) {
    }

    // The BMI root element is added only when a document builder could be created. Otherwise
    // bmiDoc stays null.
    if (bmiDoc != null) {
      bmiDoc.appendChild(bmiDoc.createElementNS(kBMINS, kElemIntfs));
    }

    // Add fileName token.
    tokens.putToken(Token.kFileName, kFileName);

    // Generate header assuming we have a model.
    output.println(kTemplateHeader);

    // Generate DTD
    output.println(kTemplateDTD);

    // Generate opening construct.
    output.println(kTemplateOpeningConstruct);

    // Domains are written before any BEAN. The DTD content model requires all DOMAIN elements to
    // come first.
    domains = defaultModel.getSortedDomains();
    overridenDomains = new HashMap<>();
    ctDomainNames = new HashSet<>();

    for (int j = 0; j < domains.length; j++) {
      final String testName = domains[j].getName();

      // A domain named "*X" overrides domain "X". Overrides are collected first because they can
      // sort anywhere relative to the domain they replace.
      if (testName.startsWith("*")) {
        overridenDomains.put(testName.substring(1), domains[j]);
      }
    }

    for (int i = 0; i < domains.length; i++) {
      // Check this domain is not overriden
      UMLDomainClass domain = domains[i];
      aName = domains[i].getName();

      // Starred domains are never written themselves. The unstarred name is written with the
      // overriding domain's type, length and code table.
      if (!aName.startsWith("*")) {
        if (overridenDomains.get(aName) != null) {
          domain = overridenDomains.get(aName);
        }

        String unwound = domain.getUnwoundTypeName();
        len = UMLModelExt.getStringLengthSpecifier(unwound);
        basicUnwound = UMLModelExt.removeUMLLengthSpecifier(unwound);

        tokens.putToken(Token.kDomainDefinition, aName);
        tokens.putToken(Token.kUnwoundType, basicUnwound);

        // The DOMAIN line is built in pieces: optional LENGTH, then optional CODETABLE, then "
        // />". The print order fixes the attribute order.
        output.print(kTemplateDomainDef);

        // LENGTH is written only for a positive length specifier.
        if (len > 0) {
          tokens.putToken(Token.kLength, String.valueOf(len));
          output.print(kTemplateDomainDefLen);
        }

        //  Remember the domains that act as code table domains.
        if (domain.isCodeTableDomain()) {
          // Code-table domains are recorded by their unstarred name. appendProperties matches them
          // against a property's domain name.
          ctDomainNames.add(aName);
        }

        String ct = domain.getEffectiveCodetableName();

        // CODETABLE is written only when the effective name is non-null and non-empty.
        if ((ct != null) && (ct.length() != 0)) {
          tokens.putToken(Token.kCodeTableName,
            domain.getEffectiveCodetableName());
          output.print(kTemplateDomainDefCt);
        }

        output.println(kTemplateDomainDefEnd);
      }
    }

    // Sort all classes by name.
    allClasses = UMLModelExt.getDefaultModel().getSortedClasses();

    // Output information on public operations from BPO interfaces.
    for (int i = 0; i < allClasses.length; i++) {
      if (allClasses[i] instanceof UMLInterfaceClass) {
        interfaceClass = (UMLInterfaceClass) allClasses[i];

        if (interfaceClass.generatesIDL()) {
          Element interfaceElement = null;

          if (bmiDoc != null) {
            interfaceElement = appendInterface(
              bmiDoc.getDocumentElement(), interfaceClass.getName());
          }

          // Handle all operations of the BPO.
          for (int j = 0; j < interfaceClass.getOperations().size(); j++) {
            currentOperation = (UMLOperationExt) interfaceClass
              .getOperation(j);

            // Handle only public operations and operations that have
            // parameters or return types that are not domain classes.
            if (currentOperation.isPublic()
              && (!currentOperation.usesPrimitiveTypes())
              // Skip operations excluded from the web client
              && (!currentOperation.getExcludeFromWebClient())) {
              generateOperation(interfaceClass, currentOperation, output,
                interfaceElement, ctDomainNames);

              // Closes the BEAN element that generateOperation opened. The two must stay paired.
              output.println(kTemplateEndTexthelperBean);
            }
          }
        }
      }
    }

    // Generate closing construct.
    output.println(kTemplateClosingConstruct);

    return bmiDoc;
  }

  /**
   * Adds a ParameterElement to the group of parameters of its list
   * element number.
   *
   * @param groups
   *          the groups of parameters
   * @param parameter
   *          the parameter
   */
  private void addParameterToGroup(
    Map<Integer, List<ParameterElement>> groups,
    ParameterElement parameter) {
    // Groups are keyed by list number, and elements keep their insertion order within a group.
    Integer listNum = parameter.getListElementNumber();

    List<ParameterElement> group = groups.get(listNum);

    if (group == null) {
      group = new ArrayList<>();
      groups.put(listNum, group);
    }
    group.add(parameter);
  }

  /**
   * Appends properties to a parent element.  Each child property has the
   * correct 'list' attribute to reflect the list to which it belongs.
   * @param parent The parent element (either an operation element or a
   * list element)
   * @param groups A map of lists to which the fields in the element belong
   * @param codeTableDomains the domains that act as code table domains
   *
   */
  private void appendProperties(Element parent,
    Map<Integer, List<ParameterElement>> groups,
    Set<String> codeTableDomains) {
    Element propParent;

    for (Map.Entry<Integer, List<ParameterElement>> entry : groups
      .entrySet()) {
      // Group 0 holds fields outside any list. Every other group gets its own list element. Groups
      // come from a HashMap, so list elements are not written in list-number order.
      if (entry.getKey() != 0) {
        propParent = appendList(parent);
      } else {
        propParent = parent;
      }
      for (ParameterElement param : entry.getValue()) {
        appendProperty(propParent, param.getQualifiedName(),
          param.getTypeName(),
          codeTableDomains.contains(param.getTypeName()));
      }
    }
  }

  /**
   * Appends an interface to the parent element.
   * @param parent The parent element
   * @param name The interface name
   * @return The newly created interface element
   */
  private Element appendInterface(Element parent, String name) {
    Element intf = parent.getOwnerDocument()
      .createElementNS(kBMINS, kElemIntf);
    intf.setAttribute(kAttrName, name);
    parent.appendChild(intf);
    return intf;
  }

  /**
   * Appends an operation to the parent element.
   * @param parent The parent element
   * @param name The operation name
   * @return The newly created operation element
   */
  private Element appendOperation(Element parent, String name) {
    Element op = parent.getOwnerDocument()
      .createElementNS(kBMINS, kElemOp);
    op.setAttribute(kAttrName, name);
    parent.appendChild(op);
    return op;
  }

  /**
   * Appends a list to the parent element, which must be an operation or
   * another list element
   * @param parent
   * @return The newly created list element
   */
  private Element appendList(Element parent) {
    Element list = parent.getOwnerDocument()
      .createElementNS(kBMINS, kElemList);
    parent.appendChild(list);
    return list;
  }

  /**
   * Appends a property element to a parent element, which must be an
   * operation or list element.
   * @param parent the parent element
   * @param name the property name
   * @param domain the property domain
   * @param isCodeTableDomain true if the property is a code table field
   * @return the newly created property element
   */
  private Element appendProperty(Element parent, String name,
    String domain, boolean isCodeTableDomain) {
    Element prop = parent.getOwnerDocument()
      .createElementNS(kBMINS, kElemProp);
    prop.setAttribute(kAttrName, name);
    prop.setAttribute(kAttrDomain, domain);
    // is-code-table is present only when true. Its absence means not a code table.
    if (isCodeTableDomain) {
      prop.setAttribute(kAttrIsCT, String.valueOf(isCodeTableDomain));
    }
    parent.appendChild(prop);
    return prop;
  }

  /**
   * This method must be called to begin the ServerAccessBeans.xml generation.
   *
   * @throws GeneratorException
   *           If a failure occurs during generation.
   */
  public static void generateSAB() throws GeneratorException {

    final String fileName = "client" + File.separator + kFileName;

    final CodeWriter output = CodeWriter.newCodeWriter(fileName, null);
    GenerateServerAccessBeansXML sabGenerator = createInstance(output);
    final Document bmiDoc = sabGenerator.generate();
    // The SAB writer is closed before the BMI file is written. Each file is written independently.
    output.doClose();
    generateBMI(bmiDoc, CodeWriter.getRootDirName());
  }

  private static void generateBMI(Document bmiDoc, String baseDirName)
    throws GeneratorException {

    OutputStream output = null;
    // The BMI file goes under the package path. For example, package "a.b" gives
    // <root>/a/b/bopi-model-interfaces.xml.
    File file = new File(baseDirName,
      Generator.getProjectPackageName().replace('.', File.separatorChar)
        + File.separator + kBMIFileName);

    try {
      Properties properties = new Properties();
      output = new BufferedOutputStream(new FileOutputStream(file));

      // Specify the output format
      properties.put(OutputKeys.METHOD, "xml");
      properties.put(OutputKeys.INDENT, "no");
      // The BMI file is written as UTF-8 and unindented. The SAB file declares ISO-8859-1 in its
      // header.
      properties.put(OutputKeys.ENCODING, "UTF-8");
      properties.put(OutputKeys.OMIT_XML_DECLARATION, "no");

      // Do the actual serialization
      Transformer serializer = TransformerFactory.newInstance()
        .newTransformer();
      serializer.setOutputProperties(properties);
      serializer.transform(new DOMSource(bmiDoc),
        new StreamResult(output));

    } catch (RuntimeException e) { // rethrow caught runtime exceptions.
      throw e;
    } catch (Exception e) { // report the failure to write the file
      MsgFactory.msg(40230)
        .arg(file.getPath()).report();
    } finally {
      // Errors on close are ignored, so a reported or propagated failure from above is not
      // replaced.
      if (output != null) { // swallow possible IOException
        try {
          output.close();
        } catch (IOException e) {
        }
      }
    }
  }

  /**
   * Method used to escape all angle brackets in a string. For use in Strings
   * that are to be used as the value for a tag's attribute.
   *
   * @param text
   *          String in which to escape all angle brackets.
   *
   * @return String with escaped angle brackets.
   */
  private static String escapeAngles(final String text) {

    int c;
    StringBuffer xml;

    if (text == null) {

      return null;
    }

    // Spare capacity is reserved for the longer escape sequences.
    xml = new StringBuffer(text.length() + 40);

    for (int i = 0; i < text.length(); i++) {

      c = text.charAt(i);

      switch (c) {

        case '<':
          xml.append("&lt;");

          break;

        case '>':
          xml.append("&gt;");

          break;

        default:
          xml.append((char) c);

          break;
      }
    }

    return xml.toString();
  }

  /*
   * Determines the flattened parameter elements of a top-level parameter,
   * resetting the list element numbering.
   * 
   * @param parameterTypeClass
   *          The type of the parameter
   * @param parameterName
   *          The parameter name
   */
  private List<ParameterElement>
    getParameterElements(final UMLClass parameterTypeClass,
      final String parameterName) {
    List<ParameterElement> result = new ArrayList<>();
    // List numbering is held in a static counter shared by every instance, so it is reset here for
    // each top-level parameter. List numbers therefore restart at 1 for every parameter of an
    // operation.
    stListElementNumber = 0;
    
    getParameterElements(result, parameterTypeClass, parameterName,
      kElemPrefix, false);
    return result;
  }

  /**
   * Recursive method that drills down into structs/bopis used as parameters.
   * 
   * @param parameterElements
   * The list of ParameterElement objects to be sent to the web client
   * @param parameterTypeClass
   * The UMLClass that is the type of the parameter
   * @param parameterName
   * The parameter name
   * @param prefix
   * The prefix to separate hierarchical parts of the name
   * @param isListElement
   * Whether the parameter is part of a list
   */
  private void getParameterElements(
    List<ParameterElement> parameterElements,
    final UMLClass parameterTypeClass, final String parameterName,
    final String prefix, final boolean isListElement) {

    // Only domain-typed leaves produce elements. Structs are flattened, and any other type
    // contributes nothing.
    if (parameterTypeClass instanceof UMLDomainClass) {
      // Fields outside any list get number 0. appendProperties puts these directly under the
      // operation element.
      int listNumber = isListElement ? stListElementNumber : 0;
      
      ParameterElement parameterElement = new ParameterElement(
        parameterName, parameterTypeClass.getName(), listNumber,
        ((UMLDomainClass) parameterTypeClass).getEventualTypeName());
      parameterElements.add(parameterElement);
    } else if (parameterTypeClass instanceof UMLStructClass) {

      // Attributes are visited before associations, so plain fields precede fields reached through
      // aggregations.
      for (int i = 0; i < parameterTypeClass.getAttributes().size(); i++) {
        UMLAttribute currentAttribute = parameterTypeClass
          .getAttribute(i);

        // Working with a struct now, pull out its parameters
        getParameterElements(parameterElements,
          currentAttribute.getTypeClass(),
          parameterName + prefix + currentAttribute.getName(), prefix, isListElement);
      }

      for (int i = 0; i < parameterTypeClass.getAssociations()
          .size(); i++) {
        UMLAssociation currentAssoc = parameterTypeClass.getAssociation(i);

        // Only associations where this class holds the aggregate role are followed. Other
        // associations are not part of the parameter's content.
        if (currentAssoc.getCorrespondingRole(parameterTypeClass)
            .isAggregate()) {
          UMLAssociationRole role = currentAssoc
              .getOtherRole(parameterTypeClass);
          // Once inside a list, everything beneath it counts as a list member, even through
          // single-valued roles. A multi-valued role also starts a list.
          boolean currentAssocIsList = (!role.isSingularCardinality() ||
                                        isListElement);

          // A new list number is taken only when a list starts from outside any list. Nested lists
          // reuse the enclosing number. For example, a struct with two multi-valued roles A and B
          // gives A's fields list 1 and B's fields list 2, and a list nested under A stays list 1.
          if (currentAssocIsList && !isListElement) {
            stListElementNumber++;
          }
          getParameterElements(
            parameterElements,
            role.getRoleClass(),
            parameterName + prefix + role.getName(),
            prefix, currentAssocIsList);
        }
      }

    }

  }

  /**
   * Returns a set of mandatory fields that correspond to the fields within
   * a parameter object, including the parameter name as a prefix.
   * @param parameter The parameter object
   * @return A set of mandatory fields, with the parameter name inserted.
   */
  private Set<String> getMandatoryFields(final UMLParameter parameter) {
    String[] oldFields = parameter.getMandatoryFields();
    Set<String> newFields = new HashSet<>();

    for (String oldField : oldFields) {
      // Append the old field name (which is separated by .'s) to the
      // parameter name and replace the .'s with the element prefix.
      newFields.add(parameter.getName() + kElemPrefix + oldField
        .replace('.', kElemPrefix.charAt(0)));
    }

    return newFields;
  }
}
