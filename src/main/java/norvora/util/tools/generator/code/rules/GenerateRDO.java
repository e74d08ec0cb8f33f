package norvora.util.tools.generator.code.rules;

import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.code.server.AssignableClassesProcessor;
import norvora.util.tools.generator.code.server.ConversionPair;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLDescriptionAttribute;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLListRdoClass;
import norvora.util.tools.generator.model.ext.UMLLoaderClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLRdoClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The class generates java classes representing RDO groups. The classes are
 * generated based on UMLRdoClass instances.
 */
public abstract class GenerateRDO extends CodeGenerator {

  /**
   * Written into the generated code just before an assignment whose fields differ in aggregation
   * or cardinality.
   */
  private static final String kTemplateIncorectAssignmentLine =
    "\n  // ***       THE LINE BELOW IS NOT CORRECT.         ***\n"
      + "  // EITHER AN AGGREGATED FIELD HAS BEEN PAIRED WITH A\n"
      + "  // NON-AGGREGATED FIELD or A MULTIPLE AGGREGATED FIELD \n"
      + "  // HAS BEEN PAIRED WITH A SINGULAR AGGREGATED FIELD.\n"
      + "  // ****************************************************\n";

  /**
   * Closes the assign method and returns the group itself.
   */
  private static final String kTemplateEndRDOStructAssignment =
    "\n£INDENT£  return this;\n£INDENT£}\n";

  private static final String kTemplateEmptyAssignment =
    "  // TODO: No data is transferred in this assignment.\n";

  /**
   * The return type joins the struct type, "Group" and the details postfix.
   * generateRulesAssignments and generateConversion set those tokens before this is printed.
   */
  private static final String kTemplateBeginRDOStructAssignment =
    "\n"
      + "£INDENT£/**\n"
      + "£INDENT£ * Copies some/all elements of the specified structure to this structure.\n"
      + "£INDENT£ * @param v Structure to assign\n"
      + "£INDENT£ * @return newly assigned structure\n"
      + "£INDENT£ */\n"
      + "£INDENT£public £STRUCTTYPE£Group£RDODETAILSPOSTFIX£ assign(final £OTHERSTRUCTTYPE£ v) {";

  private static final String kTemplateAssignSimpleRDOAttributes =
    "\n£INDENT£  £SRCATTRIBUTE£.setValue(v.£TARGETATTRIBUTE£);";

  /**
   * Generator.useEntityJavaDoc() is read only once, when this class is initialised, because the
   * template is a static final constant. Changing that setting later does not change the generated
   * class comment.
   */
  private static final String kTemplateBeginClass =
    "\n"
      + "/**\n"
      + " * This is a generated £CLASSNAME£Group class. It contains\n"
      + " * data items associated with £CLASSNAME£.\n"
      + " *\n"

      + (Generator.useEntityJavaDoc() ?

      " * @norvora.exclude\n"

        : "")

      + " */\n" + "£ANNOTATION£" + "@SuppressWarnings(\"all\")\n"
      + "public class £CLASSNAME£Group extends £EXTENDCLASS£ {\n";

  private static final String kTemplateFileHeader =
    "package £APPNAME£.rules.rdo;\n\n" + "£COPYRIGHT£\n";

  /**
   * The generated constructor passes the class name as the group name, together with the display
   * name token put in this class's constructor.
   */
  private static final String kTemplateInstantiateRDO =
    "  /**\n" + "   * Instantiate the £CLASSNAME£.\n" + "   */\n"
      + "  public £CLASSNAME£Group() {\n"
      + "    super(\"£CLASSNAME£\", \"£DISPLAYNAME£\");\n"
      + "£SETLOADER£  }\n";

  private static final String kTemplateGetInstance =
    "  /**\n" + "   * Get current instance of this group.\n" + "   *\n"
      + "   * @param dtls dynamic rules data\n"
      + "   * @return current instance of this group\n"
      + "   */\n"
      + "£ANNOTATION£  public static £CLASSNAME£Group getCurrentInstance(norvora.util.rules.RulesParameters dtls) {\n"
      + "    return (£CLASSNAME£Group) dtls.getRDO(\"£CLASSNAME£\");\n"
      + "  }\n";

  private static final String kTemplateDataItem =
    "\n£ATTRIBUTECOMMENTS£"
      + "£INDENT£private final £FIELDTYPE£ £FIELDNAME£ =\n"
      + "£INDENT£  new £FIELDTYPE£(\n"
      + "£INDENT£    \"£FIELDNAME£\",\n"
      + "£INDENT£    \"£CPPATTRIBUTECOMMENTS£\",\n"
      + "£INDENT£    \"£ELEMENTTYPENAME£\",\n"
      + "£INDENT£    Loaders.get£LOADERNAME£(),\n"
      + "£INDENT£    \"£CODETABLENAME£\",\n"
      + "£INDENT£    £USERVISIBLE£,\n"
      + "£INDENT£    £QUERYONASSESSMENT£,\n"
      + "£INDENT£    this);\n"
      + "\n"
      + "£INDENT£/**\n"
      + "£INDENT£ * Get item £FIELDNAME£.\n"
      + "£INDENT£ *\n"
      + "£INDENT£ * @return item £FIELDNAME£\n"
      + "£INDENT£ */\n"
      + "£INDENT£public £FIELDTYPE£ get£FIELDNAME£() {\n"
      + "\n"
      + "£INDENT£  return £FIELDNAME£;\n"
      + "£INDENT£}\n";

  private static final String kRules = "rules";

  private static final String kRdo = "rdo";

  private static final String kItem = "norvora.util.rules.Item";

  private static final String kItemVisible = "kItemVisible";

  private static final String kItemQuery = "kItemQuery";

  /**
   * These are emitted as Java expressions, so the generated class must be able to resolve
   * kItemVisible and kItemQuery.
   */
  private static final String kNotItemVisible = "!" + kItemVisible;

  private static final String kNotItemQuery = "!" + kItemQuery;

  private static final String kTemplateEndClass = "}";

  private static final String kListGroupDetailsPostfix = "Dtls";

  /**
   * processDataItems expands this for a description attribute and keeps the result in
   * setLoaderStatement.
   */
  private static final String kTemplateSetLoader =
    "    // List RDO has only one loader. We are using the loader\n"
      + "    // of the description data item £DESCITEMNAME£ on the list group.\n"
      + "    setLoader(Loaders.get£DESCITEMLOADER£());\n";

  private static final String kTemplateGetRDOGroup =
    "  /**\n"
      + "   * Get name of the group to which this RDO belongs. The generated classes\n"
      + "   * will usually have this method overridden so that this methods returns a\n"
      + "   * name of the Rose package containing the RDO definition.\n"
      + "   *\n"
      + "   * @return name of the group to which this RDO belongs.\n"
      + "   */\n"
      + "£ANNOTATION£  public String getRDOGroupName() {\n"
      + "    return \"£RDOGROUPNAME£\";\n" + "  }\n";

  private static final String kPackageNameSeparator = "::";

  /**
   * Create a new instance of sub-classes of GenerateRDO
   * 
   * @param output
   *          CodeWriter
   * @param rdoClass
   *          UMLClass represents a RDO-type class
   * 
   * @return generator for the specified UMLClass type or null, if the UMLClass
   * is not a handled, i.e. not a RDOGroup
   */
  private static GenerateRDO createInstance(final CodeWriter output,
    final UMLClass rdoClass) {
    // The list check comes first, so a UMLListRdoClass gets the list generator even though it also
    // matches the UMLRdoClass test.
    if (rdoClass instanceof UMLListRdoClass) {
      return GenerateListRDOGroup.createInstance(
        output, (UMLListRdoClass) rdoClass);
    } else if (rdoClass instanceof UMLRdoClass) {
      return GenerateRDOGroup.createInstance(
        output, (UMLRdoClass) rdoClass);
    }

    // Any class that is neither kind of RDO yields null.
    return null;
  }

  /**
   * static data for attribute LoaderDataItems
   */
  private static HashMap<String, Vector<UMLAttribute>> stLoaderDataItems =
    new HashMap<String, Vector<UMLAttribute>>();

  /**
   * Statement setting the loader of a list group
   */
  private String setLoaderStatement;

  /**
   * All code to declare data items
   */
  private String declareDataItems;

  /**
   * All tokens used for replacement
   */
  private final TokenTable tokens;

  /**
   * Number of spaces to indent comments
   */
  private int commentsIndent;

  /**
   * A reference to current RDO class
   */
  private final UMLRdoClass currentRDOClass;

  /**
   * storing the values in the constructor
   * 
   * @param output
   * @param rdoClass
   */
  GenerateRDO(norvora.util.tools.generator.code.CodeWriter output,
    UMLRdoClass rdoClass) {
    super(output);

    setLoaderStatement = "";

    declareDataItems = "";
    currentRDOClass = rdoClass;

    tokens = TokenTable.getInstance();
    // Token values stay in the table until overwritten, so each token must be put before the
    // template that reads it is expanded.
    tokens.putToken(Token.kDisplayName, rdoClass.getOptionDisplayName());

    // Example: package "Rules::Claims" gives the group name "Claims".
    String rdoGroupName = getShortPackageName(rdoClass);
    tokens.putToken(Token.kRDOGroupName, rdoGroupName);

    // This has to be called after the token has been added.
    processDataItems();
  }

  /**
   * Gets the name of the package containing the RDO, without anything up to
   * the last '::'.
   * 
   * @param rdoClass
   *          the RDO class
   * @return the short package name
   */
  private String getShortPackageName(UMLRdoClass rdoClass) {
    // TBD: A rule set RDO group name should be per Rose package and not per
    // component, as it is a logical grouping of RDOs.
    // Get package name and strip off anything before '::'
    String packageName = rdoClass.getParentPackage().getName();
    // Without a "::", the whole package name is the group name.
    if (packageName.lastIndexOf(kPackageNameSeparator) == -1) {
      return packageName;
    }

    // To understand the below calculation refer to the javadoc for
    // String.lastIndexOf API
    String rdoGroupName =
      packageName
        .substring(packageName.lastIndexOf(kPackageNameSeparator)
          + kPackageNameSeparator.length());
    // lastIndexOf gives the start of the last "::", and adding its length (2) skips past it, so
    // "A::B::C" yields "C".
    return rdoGroupName;
  }

  /**
   * Generates the rdo class
   */
  private void generate() {
    // Order matters. generateFileHeader puts the class-name token that every later template reads,
    // and generateEndClass must come last because it closes the class.
    generateFileHeader();
    generateBeginClass();
    generateClassBody();
    generateEndClass();
  }

  /**
   * Generate methods and data member declaration for this RDO.
   */
  private void generateClassBody() {
    // Constructor
    getOutput().println(kTemplateInstantiateRDO);

    // getCurrentInstance method
    setClassAnnotation(currentRDOClass);

    // The annotation token set above is also read by kTemplateGetRDOGroup, which is printed after
    // this.
    getOutput().println(kTemplateGetInstance);

    // The hooks below return empty text here, and subclasses supply the content. Data items and
    // assign methods are printed between the begin and end element hooks, so a subclass can wrap
    // them in an inner class.
    getOutput().print(getCreateNewElementInListRdo());

    getOutput().print(kTemplateGetRDOGroup);

    getOutput().print(getCurrentGroup());

    getOutput().print(getBeginClassRepresentingAnElementInListRDO());

    getOutput().print(declareDataItems);
    generateRulesAssignments(currentRDOClass);

    getOutput().print(getDescriptionItem());

    getOutput().print(getEndClassRepresentingAnElementInListRDO());
  }

  /**
   * The method iterates through all UMLClass and instantiates a new generator
   * per UMLClass and then generates the rdo class
   * The StringBuffer is appended with the names of all RDOGroups generated.
   * 
   * @throws GeneratorException
   */
  public static void generateAllFiles() throws GeneratorException {


    UMLClass[] rdoClasses =
      UMLModelExt.getDefaultModel().getSortedRules();

    // holds a reference of all RDOGroups generated so far
    StringBuffer rdoIndex = new StringBuffer();

    for (int i = 0, rdoClassesLength = rdoClasses.length; i < rdoClassesLength; i++) {
      final UMLClass rdoClass = rdoClasses[i];

      // Other rule classes in the sorted list are skipped and do not appear in the index.
      if (rdoClass instanceof UMLRdoClass) {
        CodeWriter output = CodeWriter.newCodeWriter(
          getFileName(rdoClass), rdoClass.getComponent());

        GenerateRDO generateRDO =
          GenerateRDO.createInstance(output, rdoClass);

        // createInstance cannot return null here, because only UMLRdoClass instances reach this
        // point.
        generateRDO.generate();
        output.doClose();
        // Each entry is the generated class's fully qualified name on its own line. For example,
        // project package "app" and class "Claim" give "app.rules.rdo.ClaimGroup".
        rdoIndex.append(Generator.getProjectPackageName());
        rdoIndex.append(".");
        rdoIndex.append(kRules);
        rdoIndex.append(".");
        rdoIndex.append(kRdo);
        rdoIndex.append(".");
        rdoIndex.append(rdoClass.getName());
        rdoIndex.append("Group");
        rdoIndex.append("\n");
      }
    }

    // Append the global item group to the above String buffer.
    rdoIndex.append("norvora.util.rules.ItemGroupGlobals");

    // The global group is appended last, with no trailing newline. The index is written to
    // rules/rdo/rdoindex.properties, with the parts joined by the platform file separator.
    String rdoIndexFile =
      File.separator + kRules + File.separator + kRdo + File.separator
        + "rdoindex" + "." + "properties";

    CodeWriter indexProp = CodeWriter.newCodeWriter(rdoIndexFile, null);

    indexProp.print(rdoIndex.toString());
    indexProp.doClose();
  }

  /**
   * for each assignable pair, generate their assignments.
   * 
   * @param rdoClass
   *          - current RDO class to be processed
   */
  private void generateRulesAssignments(UMLRdoClass rdoClass) {
    // The postfix must be set before any assign method is printed, because the return type is
    // built from it. For example, "Claim" gives ClaimGroupDtls for a list RDO and ClaimGroup
    // otherwise.
    if (rdoClass instanceof UMLListRdoClass) {
      tokens.putToken(
        Token.kRDODetailsPostfix, kListGroupDetailsPostfix);
    } else {
      tokens.putToken(Token.kRDODetailsPostfix, "");
    }

    HashMap<String, ConversionPair> assignableClassesHashMap =
      rdoClass.getConversionPairsMap();

    Collection<ConversionPair> conversionPairsList =
      assignableClassesHashMap.values();

    Iterator<ConversionPair> itConvPairs =
      conversionPairsList.iterator();

    // The pairs come from a HashMap, so the generated assign methods follow the map's iteration
    // order, not the order of the model.
    while (itConvPairs.hasNext()) {
      ConversionPair conversionPair = itConvPairs.next();
      String structA =
        conversionPair.getClassA().getFullName();
      String structB =
        conversionPair.getClassB().getFullName();

      String structCurr = rdoClass.getFullName();
      // A pair whose side A is this RDO yields an assign method taking B. It is skipped when both
      // sides carry the same name, which would make the class assign to itself.
      if (structA.equals(structCurr)
        && !structB.equals(structCurr)) {
        generateConversion(conversionPair, true);
      }

      // Here identity is compared, not names. A pair holding the same class object on both sides
      // yields no method at all. A pair whose side B is this RDO yields an assign method taking A.
      if (conversionPair.getClassA() != conversionPair
        .getClassB()) {
        if (structB.equals(structCurr)) {
          generateConversion(conversionPair, false);
        }
      }
    }
  }

  /**
   * Generates code representing assignments between two fields from the
   * conversionPair. convertAtoB specifies if the conversion should go from
   * classA to classB (if true) or from classB to classA (if false)
   * 
   * @param conversionPair
   *          - a pair of classes (represented as an assignable pair) which
   * have
   * rules or calculated fields associated with them. in other words, one of the
   * counter parts has a rule but has no corresponding counter parts, thus it
   * can not be generated for WIZARD assignments.
   * @param convertAtoB
   * conversion using either (assignment from classA to classB) or
   * (assignment from classB to classA).
   */
  private void generateConversion(
    ConversionPair conversionPair, boolean convertAtoB) {

    // After the swap, classA is always the class being generated (the return type) and classB the
    // parameter type, whichever direction was asked for.
    UMLClass classA =
      convertAtoB ? conversionPair.getClassA()
        : conversionPair.getClassB();

    UMLClass classB =
      convertAtoB ? conversionPair.getClassB()
        : conversionPair.getClassA();

    tokens.putToken(Token.kStructType, getClassQualifiedName(classA));
    tokens
      .putToken(Token.kOtherStructType, getClassQualifiedName(classB));
    // One deprecated side is enough to mark the assign method deprecated.
    String deprecated =
      classA.isDeprecated()
        || classB.isDeprecated() ? "  @Deprecated\n" : "";
    tokens.putToken(Token.kDeprecatedAssign, deprecated);
    // This is cleared first so the javadoc tag from an earlier deprecated pair does not carry over
    // to this one.
    tokens.putToken(Token.kDeprecatedAssignJavaDoc, "");
    // Example: "  @Deprecated\n" trimmed and lower-cased gives "   * @deprecated\n".
    if (!deprecated.equals("")) {
      tokens.putToken(
        Token.kDeprecatedAssignJavaDoc,
        "   * " + deprecated.trim().toLowerCase() + "\n");
    }
    getOutput().print(kTemplateBeginRDOStructAssignment);
    getOutput().print(getConversion(conversionPair, convertAtoB));
    getOutput().println(kTemplateEndRDOStructAssignment);
  }

  /**
   * returns a String containing the conversion between the pair of classes that
   * have calculated fields and/or rules. If one of the classes has a field
   * (attribute) but it does not exist in the counter part class, this attribute
   * will not participate in the conversion
   * 
   * @param conversionPair
   *          - a pair of classes (represented as an assignable pair) which
   * have
   * rules or calculated fields associated with them. in other words, one of the
   * counter parts has a rule but has no corresponding counter parts, thus it
   * can not be generated for WIZARD assignments.
   * @param convertAtoB
   * @return a String containing the assignment between ClassA and/or ClassB
   */
  private String getConversion(
    ConversionPair conversionPair, boolean convertAtoB) {

    // Determine what to print so attribute A is assigned to B.
    // Print the assignment to the file.
    StringBuffer conversion = new StringBuffer();

    AssignableClassesProcessor.CorrespondingFields[] correspondingFieldsArray =
      conversionPair.getCorrespondingFieldsArray();

    if (correspondingFieldsArray.length == 0) {
      conversion.append(tokens.replaceToken(kTemplateEmptyAssignment));
    }

    for (int i = 0; i < correspondingFieldsArray.length; i++) {

      AssignableClassesProcessor.CorrespondingFields currentCorrespondingFields =
        correspondingFieldsArray[i];

      AssignableClassesProcessor.AssignableField fieldA =
        convertAtoB ? currentCorrespondingFields.getFieldA()
          : currentCorrespondingFields.getFieldB();

      AssignableClassesProcessor.AssignableField fieldB =
        convertAtoB ? currentCorrespondingFields.getFieldB()
          : currentCorrespondingFields.getFieldA();

      tokens.putToken(Token.kSrcAttribute, fieldA.getName());
      tokens.putToken(Token.kTargetAttribute, fieldB.getName());

      // The warning goes into the generated source when the two fields differ in aggregation or
      // cardinality. It is emitted independently of the assignment check below.
      if (fieldA.isAggregated() != fieldB.isAggregated()
        || fieldA.isMultipleCardinality() != fieldB
          .isMultipleCardinality()) {
        conversion.append(tokens
          .replaceToken(kTemplateIncorectAssignmentLine));
      }

      // Only single, non-aggregated fields with non-blank names on both sides get a line. The line
      // sets this group's fieldA from v's fieldB.
      if (fieldA.getName().trim().length() != 0
        && fieldB.getName().trim().length() != 0
        && !fieldA.isMultipleCardinality()
        && !fieldA.isAggregated()) {
        // Attribute is a simple (just a "Value") Item.
        // do not generate any code for multiple cardinality.
        conversion.append(tokens
          .replaceToken(kTemplateAssignSimpleRDOAttributes));
      }
    }

    return conversion.toString();

  }

  /**
   * Iterates through all attribute and generate all necessary data (for all
   * data items) to be generated in the RDO. All generated code is stored in
   * declareDataItems. The loader of each data item comes from the attribute's
   * loader name option, EmptyLoader if none is set.
   */
  private void processDataItems() {

    // This runs from the constructor, so a subclass override executes before the subclass
    // constructor body and its field initialisers. commentsIndent must be set here, because
    // formatComments below reads it.
    setIdentation();

    // Iterate through all attributes.
    Vector<UMLAttribute> attributes = getCurrentRDOClass().getAttributes();

    for (int i = 0, attributesSize = attributes.size(); i < attributesSize; i++) {
      UMLAttribute attribute = attributes.elementAt(i);

      // Replace the field name in the kFieldName token
      getTokens().putToken(Token.kFieldName, attribute.getName());

      // Replace the field Type
      getTokens().putToken(
        Token.kFieldType, getFieldType(attribute.getTypeClass()));

      // Replace the field type Name
      getTokens().putToken(
        Token.kElementTypeName, attribute.getTypeName());

      // Read the loader name
      // TBD: Which constant should go here as default loader name?
      String loaderName = "EmptyLoader";

      // Attributes without a loader option get EmptyLoader in the generated item.
      if (attribute.getOptionLoaderName().length() > 0) {
        loaderName = attribute.getOptionLoaderName();
      }

      getTokens().putToken(Token.kLoaderName, loaderName);

      // Replace the Code Table name
      getTokens().putToken(
        Token.kCodeTableName, attribute.getEffectiveCodetableName());

      // Replace user options.
      String userVisible =
        attribute.getOptionUserVisible() ? kItemVisible
          : kNotItemVisible;
      getTokens().putToken(Token.kUserVisible, userVisible);

      String queryOnAssessment =
        attribute.getOptionQueryOnAssessment() ? kItemQuery
          : kNotItemQuery;
      getTokens().putToken(Token.kQueryOnAssessment, queryOnAssessment);

      getTokens().putToken(
        Token.kCPPAttributeComments, attribute.getOptionDisplayName());

      // include user's documentation
      String comments =
        attribute.getDocumentation() != null ? attribute
          .getDocumentation() : "";

      // Null documentation is treated as empty before formatting, using the indent chosen by
      // setIdentation.
      String javaDoc =
        CodeWriterTools.formatComments(commentsIndent, comments);

      getTokens().putToken(Token.kAttributeComments, javaDoc);

      // Format the token and set it in the declareDataItems string member
      // variable
      declareDataItems +=
        getTokens().replaceToken(kTemplateDataItem);

      // If several description attributes exist, the last one's loader statement wins, since
      // setLoaderStatement is overwritten each time.
      if (attribute instanceof UMLDescriptionAttribute) {
        getTokens().putToken(
          Token.kDescItemName, attribute.getName());

        getTokens().putToken(
          Token.kDescItemLoader, loaderName);

        setLoaderStatement =
          getTokens().replaceToken(kTemplateSetLoader);
      }

    }
  }

  /**
   * Gets the fully qualified name of an attribute's type.
   * For eg, norvora.util.rules.ItemString instead of CustomString
   * 
   * @param attrType
   *          the attribute's type class
   * @return the fully qualified type name corresponding to the attribute's
   * domain class type.
   */
  private String getFieldType(UMLClass attrType) {
    // Only domain classes map to an item type. For example, a domain type whose eventual name is
    // String gives norvora.util.rules.ItemString. Any other type yields an empty string.
    if (attrType instanceof UMLDomainClass) {
      String eventualTypeName =
        ((UMLDomainClass) attrType).getEventualTypeName();

      // append to norvora.util.rules.Item + Stripped Field Type Name
      return kItem
        + UMLModelExt.removeUMLLengthSpecifier(eventualTypeName);
    }

    return "";
  }

  /**
   * Each assessment has some assessment related code which needs to be inserted
   * at this place.
   * 
   * @return String containing assessment related code.
   */
  String getCreateNewElementInListRdo() {

    return "";
  }

  /**
   * Each assessment has some assessment related code which needs to be inserted
   * at this place.
   * 
   * @return String containing assessment related code.
   */
  String getBeginClassRepresentingAnElementInListRDO() {

    return "";
  }

  /**
   * Each assessment has some assessment related code which needs to be inserted
   * at this place.
   * 
   * @return String containing assessment related code.
   */
  String getEndClassRepresentingAnElementInListRDO() {

    return "";
  }

  /**
   * Each assessment has some assessment related code which needs to be inserted
   * at this place.
   * 
   * @return String containing assessment related code which overrides
   * RDO::getCurrentGroup(String rdoGroupName) to allow restoring the right
   * group on persistence re-instantiation
   */
  String getCurrentGroup() {

    return "";
  }

  /**
   * Gets the name of the java file to generate.
   * 
   * @param rdoClass
   *          a representation of the entity within the model
   * @return the name of the file to generate complete with path information
   */
  private static String getFileName(final UMLClass rdoClass) {
    // Example: on a system whose file separator is "/", class "Claim" gives
    // "/rules/rdo/ClaimGroup.java".
    return File.separator
      + kRules
      + File.separator
      + kRdo
      + File.separator
      + rdoClass.getName() + "Group" + "." + "java";
  }

  /**
   * Generate the end of the java file. This has to be the last step of the
   * generation.
   */
  private void generateEndClass() {
    getOutput().print(kTemplateEndClass);
  }

  private void generateFileHeader() {

    // This must precede every template that uses £CLASSNAME£.
    tokens.put(Token.kClassName, currentRDOClass.getName());

    getOutput().println(kTemplateFileHeader);

  }

  private void generateBeginClass() {

    setClassAnnotation(currentRDOClass);

    getOutput().println(kTemplateBeginClass);
  }

  /**
   * Return the table of tokens initialised in this class
   * 
   * @return all tokens used in this compilation unit
   */
  protected TokenTable getTokens() {
    return this.tokens;
  }

  /**
   * Returns the current Java entity within the model.
   * 
   * @return the entity representation
   */
  UMLRdoClass getCurrentRDOClass() {
    return this.currentRDOClass;
  }

  /**
   * Returns the SetLoader statement
   * 
   * @return a String containing the SetLoader statement
   */
  String getSetLoaderStatement() {
    return this.setLoaderStatement;
  }

  /**
   * Set the overall indentation of the RDO elements
   */
  void setIdentation() {
  }

  /**
   * Set the number of spaces to be used when formatting comments. In Java
   * comments are placed outside code indentation and are not counted here.
   * 
   * @param indent
   */
  void setCommentsIndentation(int indent) {
    this.commentsIndent = indent;
  }

  /**
   * collects all DataItems from all RDO classes
   * 
   * @param umlRDOClass
   *          model class for which to collect the DataItems
   * @throws GeneratorException
   */
  public static void collectLoaderDataItems(UMLClass umlRDOClass)
    throws GeneratorException {

    // Classes other than RDO classes contribute nothing.
    if (!(umlRDOClass instanceof UMLRdoClass)) {
      return;
    }

    UMLModelExt defaultModel = UMLModelExt.getDefaultModel();

    int attributesSize = umlRDOClass.getAttributes().size();

    for (int i = 0; i < attributesSize; i++) {

      UMLAttribute currentAttribute =
        (umlRDOClass.getAttribute(i));

      // Unlike processDataItems, an unset loader option is not replaced by EmptyLoader here, so it
      // is looked up under its own name.
      String loaderName = currentAttribute.getOptionLoaderName();

      // Gets rose model class for the loader.
      Vector<UMLClass> loaderClasses =
        defaultModel.getClassByName(loaderName);
      UMLLoaderClass loaderClass = null;

      // Only the first model class with this name is checked, and it counts only if it is a
      // UMLLoaderClass.
      if (loaderClasses.size() > 0) {
        UMLClass foundClass = loaderClasses.get(0);

        if (foundClass instanceof UMLLoaderClass) {
          loaderClass = (UMLLoaderClass) foundClass;
        }
      }

      // An unknown loader is reported and its attribute is not collected. EmptyLoader is accepted
      // even without a model class.
      if (loaderClass == null
        && !loaderName.equals("EmptyLoader")) {

        MsgFactory
          .msg(31490)
          .arg(loaderName)
          .arg(umlRDOClass.getName())
          .arg(currentAttribute.getName())
          .report();
      } else {
        // Hash map for the attribute.
        Vector<UMLAttribute> loaderDataItemsList;

        boolean newVectorCreated = false;

        // stLoaderDataItems is static and nothing in this class clears it, so items from every
        // call accumulate under each loader name.
        if (stLoaderDataItems.containsKey(loaderName)) {
          loaderDataItemsList = stLoaderDataItems.get(loaderName);
        } else {
          loaderDataItemsList = new Vector<UMLAttribute>();
          newVectorCreated = true;
        }

        // DataItem(attribute) added to the vector list.
        loaderDataItemsList.add(currentAttribute);

        if (newVectorCreated) {
          stLoaderDataItems.put(loaderName, loaderDataItemsList);
        }
      }
    }
  }

  /**
   * Gets the code for the description item of the group.
   * 
   * @return code for the description item, empty by default
   */
  String getDescriptionItem() {
    return "";
  }

  /**
   * return description data item vector
   * use for collecting all elements related to the loader
   * from stLoaderDataItems
   * 
   * @param loaderName
   *          a string with loader name
   * @return return a vector representing list of elements
   * relating to the loader
   */
  static Vector<UMLAttribute> getLoaderDataItems(final String loaderName) {
    // Returns null for a loader name with no collected items.
    return stLoaderDataItems.get(loaderName);
  }

  /**
   * Gets a theClass' qualified name
   * 
   * @param theClass
   *          a Class to get its qualified name
   * @return the qualified name of theClass
   */
  private String getClassQualifiedName(final UMLClass theClass) {
    if (theClass instanceof UMLStructClass) {
      return ((UMLStructClass) theClass).getQualifiedNameForOutput();
    } else {
      return theClass.getName();
    }
  }

  /**
   * Gets the annotation text of the key element being transformed, and sets it
   * as a token.
   * 
   * @param currentClass
   */
  private void setClassAnnotation(final UMLRdoClass currentClass) {
    // The trailing newline puts the annotation on its own line, ahead of the next template line.
    String annotation = currentClass.getAnnotation();
    if (!StringUtil.isNullOrEmpty(annotation)) {
      tokens.putToken(
        norvora.util.tools.generator.code.Token.kAnnotation,
        annotation.trim() + "\n");
    } else {
      // put the empty string to clear the previous annotation from the token
      tokens.putToken(Token.kAnnotation, "");
    }
  }

}
