package norvora.util.tools.generator.code.server;

import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLAuditAttribute;
import norvora.util.tools.generator.model.ext.UMLAuditmappingsClassWrapper;
import norvora.util.tools.generator.model.ext.UMLDomainClass;

/**
 * Generator class for the AuditMappingsFactory class.<br>
 */
public class GenerateAuditMappingsBase extends CodeGenerator {
  // ___________________________________________________________________________
  /** Token table object to replace tokens in the templates. */
  final private static TokenTable kTokenTable = TokenTable.getInstance();

  // ___________________________________________________________________________
  /**
   * Name and path of the file we are creating.
   */
  private final static String kOutputFileName = "/fact/AuditMappingsFactory.java";

  // ___________________________________________________________________________
  /** Template definition of the start of the class. */
  private final static String kBeginClass = "package \u00a3APPNAME\u00a3.fact;\n\n"
      + "\u00a3COPYRIGHT\u00a3\n"
      + "import norvora.util.dataaccess.AuditMappingsHelper;\n\n"
      + "\u00a3ANNOTATION\u00a3@SuppressWarnings(\"all\")\n"
      + "public class AuditMappingsFactory extends AuditMappingsHelper {\n\n"
      + "  /**\n"
      + "   * A singleton instance of the audit mappings helper for one application.\n"
      + "   */\n"
      + "  private static final AuditMappingsFactory singleton =\n"
      + "    new AuditMappingsFactory();\n\n"
      + "  /**\n"
      + "   * Constructor which initializes a cache of set operations connected with\n"
      + "   * the audit mappings class.\n"
      + "   *\n"
      + "   */\n"
      + "  private AuditMappingsFactory() {\n"
      + "    super();\n\n"
      + "    // find and cache all the set operations in the class.\n"
      + "    initializeSetters(\u00a3APPNAME\u00a3.impl.AuditMappings.class);\n"
      + "  }\n\n"
      + "  /**\n"
      + "   * Gets the single instance of this helper class for this application. Each\n"
      + "   * application needs only one instance of the helper class which in turn\n"
      + "   * creates a new instance of the audit mappings class each time a database\n"
      + "   * call is made which uses audit mappings.\n"
      + "   *\n"
      + "   * @return A single global instance of this class.\n"
      + "   */\n"
      + "  public static AuditMappingsHelper getHelperInstance() {\n"
      + "    return singleton;\n"
      + "  }\n\n"
      + "  /**\n"
      + "   * Creates a new instance of the audit mappings class for this application.\n"
      + "   *\n"
      + "   * @return A new audit mappings class.\n"
      + "   */\n"
      + "  public Object createAuditMappingsInstance() {\n"
      + "    return new \u00a3APPNAME\u00a3.impl.AuditMappings();\n"
      + "  }\n\n\n";

  // ___________________________________________________________________________
  /** Template definition of the variable methods. */
  private final static String kVariableMethods = "\n"
      + "  /**\n"
      + "   * Gets the names of the fields in the audit mappings class.\n"
      + "   *\n"
      + "   * @return An array of field names.\n"
      + "   */\n"
      + "  public String[] getFieldNames() {\n\n"
      + "    final String [] result = {\n"
      + "      \u00a3ARGLIST\u00a3};\n"
      + "    return result;\n" + "  }\n\n";

  // ___________________________________________________________________________
  /**
   * Method to exclude one or more fields from SQL statements based on their
   * names.
   */
  private static final String kShouldExcludeFieldBegin = "  /**\n"
      + "   * Indicates whether a field should be excluded from an operation.\n"
      + "   *\n"
      + "   */\n"
      + "  public boolean shouldExcludeFieldFromStatement(final String fieldName,\n"
      + "    final boolean isInsert, final boolean isModify) {";

  /**
   * Starting the condition with false lets every appended clause begin with "||". With no fields
   * the test reads "isInsert && (false)", which compiles and never excludes anything.
   */
  private static final String kShouldExcludeIfInsert = "    if (isInsert && (false\n"
      + "\u00a3ARGLIST\u00a3      )) {\n      return true;\n    }\n";

  /**
   * Same pattern as the insert test: an empty list leaves "isModify && (false)", which is never
   * true.
   */
  private static final String kShouldExcludeIfModify = "\n"
      + "    if (isModify && (false\n"
      + "\u00a3ARGLIST\u00a3        )) {\n        return true;\n    }\n";

  /**
   * A field named in neither list, or a call with both flags false, falls through to here and is
   * included.
   */
  private static final String kShouldExcludeFieldEnd = "    // Default case: include the field.\n"
      + "    return false;\n  }\n\n";

  // ___________________________________________________________________________
  /** Template definition of the start of the type checker stub method. */
  private final static String kBeginTypeCheckerStubMethod = "  /**\n"
      + "   * This method does nothing except enable the compiler to verify\n"
      + "   * that all audit mappings fields are present in the implementation\n"
      + "   * class and of the correct type\n"
      + "   */\n"
      + "  @SuppressWarnings(\"unused\")\n"
      + "  private void exerciseAllAttributes () {\n\n"
      + "    final \u00a3APPNAME\u00a3.impl.AuditMappings dummy =\n"
      + "       new \u00a3APPNAME\u00a3.impl.AuditMappings();\n\n"
      + "    // The following public fields must be present in the audit mappings\n"
      + "    // class implementation.";

  // ___________________________________________________________________________
  /** Template definition of the end of the type checker stub method. */
  private final static String kEndTypeCheckerStubMethod = "\n"
      + "  }\n\n";

  // ___________________________________________________________________________
  /** Template definition for one field in the type checker stub method. */
  private final static String kTemplateDeclareOneDummyAttribute =
      "    final \u00a3FIELDTYPE\u00a3 \u00a3FIELDNAME\u00a3 = dummy.\u00a3FIELDNAME\u00a3;";

  // ___________________________________________________________________________
  /** Template definition for the last line of the generated class. */
  private final static String kEndClass = "}\n\n";

  // ___________________________________________________________________________
  /**
   * The string that comes in between successive fields of the audit mappings
   * class.
   */
  private final static String kCommaDelimiter = ", ";

  // ___________________________________________________________________________
  /**
   * A template for presenting one field name in quotes.
   */
  private final static String kOneQuotedFieldName = "\"\u00a3FIELDNAME\u00a3\"";

  // ___________________________________________________________________________
  /** A template for one clause of the shouldExcludeFieldFromStatement method. */
  private final static String kFieldNameInOrClause =
      "      || fieldName.equals(\"\u00a3FIELDNAME\u00a3\")\n";

  // ___________________________________________________________________________
  /**
   * Holds a comma delimited list of quoted field names to be embedded within an
   * array initializer expression.
   */
  private final StringBuffer commaDelimitedFieldsNames = new StringBuffer();

  /**
   * Collects the "|| fieldName.equals" clauses for fields excluded from modify; it is substituted
   * into the isModify test.
   */
  private final StringBuffer insertOnlyFieldForOrClause = new StringBuffer();

  /**
   * Collects the clauses for fields excluded from insert; it is substituted into the isInsert
   * test.
   */
  private final StringBuffer modifyOnlyFieldForOrClause = new StringBuffer();

  // ___________________________________________________________________________
  /**
   * Constructor called by the generate method of this class.
   *
   * @param codeWriter Destination for generated code.
   */
  GenerateAuditMappingsBase(final CodeWriter codeWriter) {

    super(codeWriter);
  }

  // ___________________________________________________________________________
  /**
   * Generates the AuditMappingsFactory class.
   *
   * @throws GeneratorException
   *           Thrown by CodeWriter
   */
  public static void generate() throws GeneratorException {

    final UMLAuditmappingsClassWrapper auditmappingsClassWrapper = UMLAuditmappingsClassWrapper.getInstance();

    // Return if there are no audit mappings fields requested
    if (!auditmappingsClassWrapper.isAuditMappingsAvailable()) {
      // No AuditMappingsFactory file is written when no audit mappings fields are requested.
      return;
    }

    final CodeWriter codeWriter = CodeWriter.newCodeWriter(kOutputFileName,
        null);

    final GenerateAuditMappingsBase gen = new GenerateAuditMappingsBase(
        codeWriter);

    gen.generateOutput(auditmappingsClassWrapper.getAuditMappings());

    // Closed only after the whole class, including the closing brace, has been printed.
    codeWriter.doClose();
  }

  // ___________________________________________________________________________
  /**
   * Generates the output associated with the <code>AuditMappings</code> class.
   *
   * @param auditMappingsClass
   *          The class whose entries are the fields of the
   *          <code>AuditMappings</code> class.
   */
  private void generateOutput(final UMLClass auditMappingsClass) {

    // The buffers are appended to and never cleared, so they must be filled exactly once, before
    // any template that reads them is printed. A fresh instance per generate call keeps that true.
    initializeCollections(auditMappingsClass);

    // The ANNOTATION token must be set before the class header that contains it is printed.
    setClassAnnotation(auditMappingsClass);

    // begin class
    getOutput().println(kBeginClass);

    // variable methods
    kTokenTable.putToken(Token.kArgList, commaDelimitedFieldsNames.toString());
    getOutput().println(kVariableMethods);

    // Should exclude field from statement method
    getOutput().println(kShouldExcludeFieldBegin);
    // Set each ARGLIST value just before the template that uses it, because the shared token table
    // holds one value per token. This buffer holds the fields excluded from modify, so it belongs
    // with the isModify test despite its name.
    kTokenTable.putToken(Token.kArgList, insertOnlyFieldForOrClause.toString());
    getOutput().println(kShouldExcludeIfModify);
    // This buffer holds the fields excluded from insert, so it fills the isInsert test printed
    // next. The modify test is printed before the insert test.
    kTokenTable.putToken(Token.kArgList, modifyOnlyFieldForOrClause.toString());
    getOutput().println(kShouldExcludeIfInsert);
    getOutput().println(kShouldExcludeFieldEnd);

    // generate stub to check correctness of the <code>AuditMappings</code>
    // class
    // definition
    generateTypeCheckerStub(auditMappingsClass);

    // write the end class
    getOutput().println(kEndClass);

  }

  // ___________________________________________________________________________
  /**
   * Generates a stub method whose purpose is to cause the compiler to check the
   * existence and types of the fields defined in the
   * <code>AuditMappings</code> class.
   *
   * @param auditMappingsClass
   *          The class whose entries are the fields of the
   *          <code>AuditMappings</code> class.
   */
  private void generateTypeCheckerStub(final UMLClass auditMappingsClass) {

    // The count is read once and attributes are fetched by index from zero up to it.
    final int numOfAttributes = auditMappingsClass.getAttributes().size();
    getOutput().println(kBeginTypeCheckerStubMethod);
    // iterate over the attributes field of this parent class
    for (int i = 0; i < numOfAttributes; i++) {
      // generate a test for each attribute and its associated type
      final UMLAttribute currentAttribute = auditMappingsClass.getAttribute(i);
      // FIELDNAME appears twice in the template, as the local name and as the field read from
      // dummy. For a field userId of Java type String this emits "final String userId =
      // dummy.userId;". The generated class then fails to compile if the field is missing or its
      // type differs.
      kTokenTable.putToken(Token.kFieldName, currentAttribute.getName());
      final UMLDomainClass domain = currentAttribute.getTypeClass();
      // The attribute's domain type supplies the Java type name written into the declaration.
      final String primitiveType = domain.getJavaMapping();
      kTokenTable.putToken(Token.kFieldType, primitiveType);
      getOutput().println(kTemplateDeclareOneDummyAttribute);

    }
    getOutput().println(kEndTypeCheckerStubMethod);
  }

  // ___________________________________________________________________________
  /**
   * Initializes all of the collections that will need to be used when
   * generating the various methods.
   *
   * @param auditMappingsClass
   *          The class whose fields derive the contents of the collections.
   */
  private void initializeCollections(final UMLClass auditMappingsClass) {

    final int numOfAttributes = auditMappingsClass.getAttributes().size();

    // Loop over each AuditMappings field
    for (int i = 0; i < numOfAttributes; i++) {
      final UMLAttribute currentAttribute = auditMappingsClass.getAttribute(i);

      // Separate each new field with a comma
      if (i > 0) {
        // The comma goes before every name except the first. For fields a, b, c this gives "a",
        // "b", "c". With no fields the generated array initializer is empty but still valid.
        commaDelimitedFieldsNames.append(kCommaDelimiter);
      }

      // Create a quoted field name and add it to the field names array
      kTokenTable.putToken(Token.kFieldName, currentAttribute.getName());
      // The FIELDNAME token set here is also what the clauses appended below expand to.
      commaDelimitedFieldsNames.append(kTokenTable.replaceToken(
          kOneQuotedFieldName));
      // Only UMLAuditAttribute carries exclude options. Other attributes appear in the field name
      // array only.
      if (currentAttribute instanceof UMLAuditAttribute) {
        final UMLAuditAttribute currentAttributeNarrowed = (UMLAuditAttribute) currentAttribute;

        // If the field should be excluded from updates, create a phrase in the
        // shouldExcludeFieldFromStatement method's or clause (plus 6 spaces).
        if (currentAttributeNarrowed.getOptionExcludeFromModify()) {
          // A field can carry both options and then lands in both lists.
          insertOnlyFieldForOrClause.append(kTokenTable.replaceToken(
              kFieldNameInOrClause));
        }

        // If the field should be excluded from inserts, create a phrase in the
        // shouldExcludeFieldFromStatement method's or clause.
        if (currentAttributeNarrowed.getOptionExcludeFromInsert()) {
          modifyOnlyFieldForOrClause.append(kTokenTable.replaceToken(
              kFieldNameInOrClause));
        }
      }
    }
  }

  // __________________________________________________________________________
  /**
   * Sets the class annotation into a token into the token table ready to be put
   * in the generated code.
   *
   * @param currentClass The UML class
   */
  private void setClassAnnotation(final UMLClass currentClass) {

    final String annotation = currentClass.getAnnotation();
    if (!StringUtil.isNullOrEmpty(annotation)) {
      // Trimming and adding a newline puts the annotation on its own line just above
      // @SuppressWarnings. For example, " @Foo " becomes "@Foo\n".
      kTokenTable.putToken(Token.kAnnotation, annotation.trim() + "\n");
    }
    else {
      // An empty value is stored rather than leaving the token unset, so no annotation from an
      // earlier use of the table is repeated here.
      kTokenTable.putToken(Token.kAnnotation, "");
    }
  }
}
