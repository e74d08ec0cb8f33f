package norvora.util.tools.generator.code.server;

import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLObject;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLRdoClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.ext.UMLWSInboundClass;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.CRC32;

/**
 * This class generates one UML modelled struct to a JAVA file.
 */
public final class GenerateStruct extends CodeGenerator {

  private static UMLStructClass[] stWebservicesStructArray;

  // indentation level needed to format comments correctly
  /** Indent level - use for Javadoc comments that follow intro code. */
  private static final int kAttributesCommentsIndent = 2;

  /** Code for the SUID for a class with no attributes/children */
  private static final String kSerialVersionUIDTemplate = "0x00000000";

  // Java elements generated from deprecated UML elements are marked as
  // deprecated, both with the @Deprecated annotation and in the Javadoc.
  /** Deprecated Javadoc tag */
  private static final String kJavaDocDeprecatedTag = "@deprecated";

  /** Marks the begining of a pharagraph in a Javadoc comment. */
  private static final String kJavaDocOpenPar = "\n<p>\n";

  /** Marks the end of a pharagraph in a Javadoc comment. */
  private static final String kJavaDocClosePar = "\n</p>\n";

  /**
   * Template
   * This text should be inserted before ValueList or ValueArray.
   */
  private static final String kRefToInternalDtlsStructure =
  "  /** Reference to internal details structure. */\n";

  /**
   * Template
   * This text should be inserted before ValueList or ValueArray.
   */
  private static final String kRefToInternalDtlsStructureWithDeprecated =
  "  /**\n" +
  "   * Reference to internal details structure.\n" +
  "   * @deprecated\n" +
  "   */\n" +
  "  @Deprecated\n";

  /** Template for an array attribute. */
  private static final String kTemplateArrayAttributeEnd =
  "\n" +
  "\u00a3DEPRECATEDINJAVADOC\u00a3  @SuppressWarnings(\"all\")\n" +
  "  public final norvora.util.type.ValueList<\u00a3FIELDTYPE\u00a3> \u00a3FIELDNAME\u00a3 =\n" +
  "    new norvora.util.type.ValueList<\u00a3FIELDTYPE\u00a3>\n" +
  "      (\u00a3FIELDTYPE\u00a3.class);\n";

  /** Template for an array attribute. */
  private static final String kTemplateArrayAccessor =
  "\n" +
  "  public \u00a3FIELDTYPE\u00a3[] get\u00a3DBFIELDNAME\u00a3() {\n" +
  "    return \u00a3FIELDNAME\u00a3.items();\n" +
  "  }\n" +
  "\n" +
  "  public void set\u00a3DBFIELDNAME\u00a3(\u00a3FIELDTYPE\u00a3[] v) {\n" +
  "    \u00a3FIELDNAME\u00a3.clear();\n" +
  "    \u00a3FIELDNAME\u00a3.addAll(java.util.Arrays.asList(v));\n" +
  "  }\n";

  /** Template struct assigments. */
  private static final String kTemplateBeginStructAssignment =
  "@norvora.util.type.struct.Assignable({";

  /** Template struct assigments. */
  private static final String kTemplateBodyStructAssignment =
  "\n  @norvora.util.type.struct.Association(roleA=\u00a3STRUCTTYPE\u00a3.class, roleB=\u00a3OTHERSTRUCTTYPE\u00a3.class, \n    keys={";

  /** Template struct assigments. */
  private static final String kTemplateEndKeysAssignment = "})\n";

  /** Template struct assigments. */
  private static final String kTemplateEndStructAssignment = "})\n";

  /** Template for an attribute of a struct. */
  private static final String kAttributeOfTheStruct =
  "\n" +
  "  /** Attribute of the struct. */\n";

  /** Template for an attribute of a struct. */
  private static final String kAttributeOfTheStructWithDeprecated =
  "\n" +
  "  /**\n" +
  "   * Attribute of the struct.\n" +
  "   * @deprecated\n" +
  "   */\n" +
  "  @Deprecated\n";

  /** Template for the file header. */
  private static final String kTemplateFileHeader =
  "package \u00a3APPNAME\u00a3\u00a3SUBPACKAGE\u00a3.struct;\n" +
  "\n" +
  "\u00a3COPYRIGHT\u00a3\n" +
  "\n";

  /** Template for the class javadoc. */
  private static final String kTemplateClassJavaDoc =
  "\u00a3CPPCLASSCOMMENTS\u00a3\u00a3DEPRECATED\u00a3\u00a3ANNOTATION\u00a3";

  /** Template for the class declaration. */
  private static final String kTemplateClassDeclaration =
  "public final class \u00a3CLASSNAME\u00a3 extends norvora.util.type.struct.Struct<\u00a3CLASSNAME\u00a3> {\n";

  /** Template for the footer information of class. */
  private static final String kTemplateClassFooter =
  "\n" +
  "  /** indicate compatibility with JDK 1.1.x version of class. */\n" +
  "  private static final long serialVersionUID = \u00a3INITVALUE\u00a3;\n" +
  "\n" +
  "}";

  /** Template for a attribute comment including CP++ comments. */
  private static final String kTemplateAttributeComments =
  "\n" +
  "\u00a3CPPATTRIBUTECOMMENTS\u00a3\u00a3DEPRECATED\u00a3";

  /** Template for an attribute. */
  private static final String kTemplateAttribute =
  "\u00a3DEPRECATEDINJAVADOC\u00a3  public \u00a3FIELDTYPE\u00a3 \u00a3FIELDNAME\u00a3 = new \u00a3FIELDTYPE\u00a3();\n";

  /** Template for a attribute declaration with initial value. */
  private static final String kTemplateAttributeDecl =
  "  public \u00a3FIELDTYPE\u00a3 \u00a3FIELDNAME\u00a3 = \u00a3INITVALUE\u00a3;\n";

  /** Annotation values */
  private static final String kTemplateAnnotation =
  "  @norvora.util.cdsl.DomainDefinitionAnnotation(main = \"£ANNOTATIONMAIN£\", " +
  "mandatory = £ANNOTATIONMANDATORY£,base = \"£ANNOTATIONBASE£\")\n";

  /** Template for accessor declarations for a typical field. */
  private static final String kTemplateAccessorDecl =
  "  public \u00a3FIELDTYPE\u00a3 get\u00a3DBFIELDNAME\u00a3() {return \u00a3FIELDNAME\u00a3;}\n" +
  "  public void set\u00a3DBFIELDNAME\u00a3(\u00a3FIELDTYPE\u00a3 v) {\u00a3FIELDNAME\u00a3 = v;}\n";

  /** Template for accessor declarations for a field which needs conversion. */
  private static final String kTemplateAccessorCvtDecl =
  "  public \u00a3FIELDTYPE\u00a3 get\u00a3DBFIELDNAME\u00a3() {return norvora.util.resources.WebServicesConverter.convertFrom\u00a3WEBTYPE\u00a3(\u00a3FIELDNAME\u00a3);}\n" +
  "  public void set\u00a3DBFIELDNAME\u00a3(\u00a3FIELDTYPE\u00a3 v) {\u00a3FIELDNAME\u00a3 = norvora.util.resources.WebServicesConverter.convertTo\u00a3WEBTYPE\u00a3(v);}\n";

  /**
   * Used to compute a CRC of all attribute fields and relationship types, which
   * will be used as the "serial version UID" for this struct class.
   */
  private final CRC32 crc = new CRC32();

  /** The current struct we are generating. */
  private UMLClass currentStructClass;

  /**
   * Symbol table of token evaluations.
   */
  private TokenTable tokens;

  /** Whether the assignments header has been written for the current struct. */
  private boolean assignmentsGenerated;

  /**
   * Returns a new instance of the struct generator.
   *
   * @param output
   * The writer used to output Java source code.
   * @param structClass
   * The struct which we are generating.
   */
  private GenerateStruct(CodeWriter output, UMLClass structClass) {
    // Tokens stay set between prints, so each template's tokens are set just before it is printed.
    super(output);
    tokens = TokenTable.getInstance();
    currentStructClass = structClass;
  }

  /**
   * Avoid instantiation.
   */
  private GenerateStruct() {
    super(null);
  }

  /**
   * Creates an instance of Struct generator.
   *
   * @param output
   * The writer used to output Java source code.
   * @param structClass
   * The struct which we are generating.
   */
  public static GenerateStruct createInstance(CodeWriter output,
    final UMLClass structClass) {
    return new GenerateStruct(output, structClass);
  }

  /**
   * Generates all struct files in the default UML model.
   *
   * @throws GeneratorException
   * An error occured during generation.
   */
  public static void generateAllFiles() throws GeneratorException {
    UMLStructClass structClasses[] =
      (UMLModelExt.getDefaultModel()).getSortedStructures();
    generateFiles(structClasses, true);
  }

  /**
   * Generates the files for the given structs.
   *
   * @param structClasses
   * The structs to generate.
   * @param genAssignments
   * Flag indicating whether assignments should be generated.
   *
   * @throws GeneratorException
   * An error occured during generation.
   */
  private static void generateFiles(UMLStructClass[] structClasses,
    boolean genAssignments) throws GeneratorException {
    for (int i = 0; i < structClasses.length; i++) {
      // Create a new code generator.
      final UMLStructClass structClass = structClasses[i];
      norvora.util.tools.generator.code.CodeWriter output =
        norvora.util.tools.generator.code.CodeWriter.newCodeWriter(
          getFileName(structClass), structClass.getComponent());
      final GenerateStruct gen =
        GenerateStruct.createInstance(output, structClass);
      // Normal struct files get assignments but no bean accessors; bean files get the reverse.
      gen.generate(genAssignments, false);
      output.doClose();
    }
  }

  /**
   * Initialize the file name for the given struct.
   *
   * @return
   * The absolute path to the struct.
   */
  private static String getFileName(UMLStructClass structClass) {
    final String relocationPackage =
      CodeWriterTools.getSubpackageName(structClass, File.separator,
        false);
    // The path joins the struct's subpackage, a "struct" directory and the class name.
    // getBeanFileName builds the same path, so a bean file differs only in the code writer that
    // receives it.
    return File.separator + relocationPackage + "struct" + File.separator +
      structClass.getName() + ".java";
  }

  /**
   * Generates a struct to JAVA source file.
   *
   * @throws GeneratorException
   * An error occured during generation.
   */
  private void generate(boolean genAssignments, boolean genBeanAccessors)
    throws GeneratorException {
    // Initialise the CRC
    this.crc.reset();
    // The CRC is reset before anything is written and read back only in the footer, so header,
    // body and footer must run in this order; everything hashed in between decides the serial
    // version UID.
    try {
      // Generate class file header.
      generateFileHeader();
      final boolean visibleJavaDoc = generateClassHeader(genAssignments);
      // Generate the body.
      generateClassBody(genBeanAccessors, visibleJavaDoc);
      // Generate the class footer (that is the closing of the class).
      generateClassFooter();
      // Close the file.
      getOutput().doClose();
    } catch (GeneratorException g) {
      // Generator errors propagate and stop the run. Any other exception is printed and reported
      // as message 40260 for this struct, and the caller moves on.
      throw g;
    } catch (Exception e) {
      e.printStackTrace();
      MsgFactory.msg(40260).arg(this.currentStructClass).report();
    }
  }

  /** Generates the file header for the struct. */
  private void generateFileHeader() {
    // The package name of the struct will be the same as the class it
    // refers to. I.e., the struct has been declared in the same package.
    // This will avoid conflicts when two structs from the same component (in
    // different packages) are being used in different components.
    final String subPackage = CodeWriterTools.getSubpackageName(
      this.currentStructClass, ".", true);
    // The subpackage is joined with "." and placed directly after the application name in the
    // package line.
    this.tokens.putToken(Token.kSubPackage, subPackage);
    getOutput().print(kTemplateFileHeader);
  }

  /**
   * Generates the class header of the current struct.
   *
   * @return Flag indicating whether entity Javadoc is to be used.
   */
  private boolean generateClassHeader(final boolean genAssignments) {

    // Generate the class javadoc.
    tokens.putToken(Token.kClassName, this.currentStructClass.getName());

    final String classComment =
      CodeWriterTools.formatComments(0, this.currentStructClass
        .getDocumentation());
    tokens.putToken(Token.kCPPClassComments, classComment);

    // The class-level annotation is unindented; the attribute-level one set later carries a
    // two-space indent.
    final String deprecated =
      (this.currentStructClass.isDeprecated()) ? "@Deprecated\n" : "";
    tokens.putToken(Token.kDeprecated, deprecated);

    // Get the annotation value
    String annotation = this.currentStructClass.getAnnotation();

    // A null or empty annotation clears the token, so no annotation from an earlier print is
    // repeated. A non-empty one is trimmed and given its own line.
    if (!StringUtil.isNullOrEmpty(annotation)) {
      // Add the new line for formatting purposes
      tokens.putToken(Token.kAnnotation, annotation.trim() + "\n");
    } else {
      // Empty the token
      tokens.putToken(Token.kAnnotation, "");

    }
    getOutput().print(kTemplateClassJavaDoc);

    if (genAssignments) {

      HashMap<String, ConversionPair> conversionPairs = null;

      if (this.currentStructClass instanceof UMLStructClass) {

        conversionPairs =
          ((UMLStructClass) this.currentStructClass).getConversionPairsMap();
      }

      generateAssignments(conversionPairs);
    }

    // class declaration
    getOutput().print(kTemplateClassDeclaration);

    // Tells the body whether entity Javadoc is in use.
    return (Generator.useEntityJavaDoc()) ? true : false;
  }

  /**
   * Generates the body of the struct.
   *
   * @throws GeneratorException
   * An error occurred during generation.
   */
  private void generateClassBody(boolean genBeanAccessors,
    boolean visibleJavaDoc) throws GeneratorException {
    // Generate the attributes.
    generateAttributes(genBeanAccessors);
    generateArrayAttributes(genBeanAccessors, visibleJavaDoc);
  }

  /**
   * Generates aggregated associations. Singular ones are generated as struct
   * fields, others as value lists.
   *
   * @param genBeanAccessors
   * @param visibleJavaDoc
   * @throws GeneratorException
   * An error occurred during generation.
   */
  private void generateArrayAttributes(boolean genBeanAccessors,
    boolean visibleJavaDoc) throws GeneratorException {
    final Map<String, UMLAssociationRole> roles =
      getClassesAssociatedWithStruct();

    // Generate all the remaining attributes.
    for (final Map.Entry<String, UMLAssociationRole> entry : roles.entrySet()) {
      final UMLAssociationRole otherRole =
        entry.getValue();
      final UMLClass otherRoleClass = otherRole.getRoleClass();

      final String qualifiedName =
        getClassQualifiedName(otherRoleClass);

      // kFieldType holds the qualified output name for structs, otherwise the simple class name.
      this.tokens.putToken(Token.kFieldType, qualifiedName);

      try {
        this.crc.update(qualifiedName.getBytes("UTF-8"));
      } catch (final UnsupportedEncodingException e) {
        e.printStackTrace();
        MsgFactory.msg(40260).arg(this.currentStructClass).report();
      }

      final String fieldName = otherRole.getName();
      this.tokens.putToken(Token.kFieldName, fieldName);
      this.tokens.putToken(Token.kDBFieldName, uppercaseFirstLetter(fieldName));

      // Set up single value attributes as structs.
      // Set up multiple values as value lists.
      if (otherRole.isSingularCardinality()) {

        // Singular roles become a field of the other class initialised with a new instance; all
        // other roles become a ValueList of that class.
        final String deprecated = this.currentStructClass.isDeprecated() ?
          kAttributeOfTheStructWithDeprecated : kAttributeOfTheStruct;
        this.tokens.putToken(Token.kDeprecatedInJavaDoc, deprecated);

        getOutput().print(kTemplateAttribute);

        if (genBeanAccessors) {
          getOutput().print(kTemplateAccessorDecl);
        }
      } else {
        try {
          // The "array" marker is hashed only for multi-valued roles, so switching a role between
          // singular and multiple changes the UID even when the class stays the same.
          this.crc.update("array".getBytes("UTF-8"));
        } catch (final UnsupportedEncodingException e) {
          e.printStackTrace();
          MsgFactory.msg(40260).arg(this.currentStructClass).report();
        }

        tokens.putToken(Token.kInitValue, getSerialVersionUIDValue());
        final String deprecated = this.currentStructClass.isDeprecated() ?
          kRefToInternalDtlsStructureWithDeprecated
          : kRefToInternalDtlsStructure;
        this.tokens.putToken(Token.kDeprecatedInJavaDoc, deprecated);

        getOutput().print(kTemplateArrayAttributeEnd);

        if (genBeanAccessors) {
          getOutput().print(kTemplateArrayAccessor);
        }
      }
    }

  }

  /**
   * Changes first letter of the given string to uppercase.
   *
   * @param expression
   * An expression that will have its first letter capitalised.
   *
   * @return The expression with the first letter capitalised.
   */
  private static String uppercaseFirstLetter(final String expression) {
    // null and "" come back unchanged. "amount" becomes "Amount" and "x" becomes "X".
    if (null == expression || 0 == expression.length()) {
      return expression;
    }

    final String firstLetter = expression.substring(0, 1).toUpperCase();
    final String remainder =
      (expression.length() > 1) ? expression.substring(1,
        expression.length()) : "";

    return firstLetter + remainder;
  }

  /**
   * Generate the type hierarchy for individual attribute in struct.
   *
   * @param attrType
   * Used with recursion to hold attribute type object.
   *
   * @param primitiveTypeName
   * Used with recursion to hold attribute type names
   *
   * @return The type hierarchy representation of the attribute domain type in struct
   */
  private String getAttributesTypeHierarchy(UMLDomainClass attrType, String primitiveTypeName) {

    // The recursion ends only at a primitive domain. If the attribute's own domain is primitive,
    // the result is just the Java mapping, giving "T -> long".
    if (attrType.isPrimitive()) {
      return primitiveTypeName;
    } else {
      // Each level prepends the name its domain unwinds to, so the name found deepest ends up
      // leftmost. For an attribute typed "T" whose domain unwinds to "N1", which unwinds to a
      // primitive "N2" mapped to "long", the full description becomes "T -> N2 -> N1 -> long".
      String altPrimitiveTypeName = attrType.getUnwoundTypeName() + " -> " + primitiveTypeName;
      return getAttributesTypeHierarchy(attrType.getUnwoundType(), altPrimitiveTypeName);
    }
  }


  /**
   * Generate the base domain -  individual attribute in struct.
   *
   * @param attrType
   * Used with recursion to hold attribute type object.
   *
   * @param previousTypeName
   * Used with recursion to hold previous root attribute type object
   *
   * @return The base domain representation of the attribute domain type in struct
   */
 private String getAttributesBaseDomain(UMLDomainClass attrType, String previousTypeName) {

    // Returns the type name under which the chain reaches its primitive domain. For the chain T ->
    // N1 -> N2 (primitive) that is "N2", and an attribute whose own domain is primitive gets its
    // own type name.
    if (attrType.isPrimitive()) {
      return previousTypeName;
    } else {
      String currentDomain = attrType.getUnwoundTypeName();

      return getAttributesBaseDomain(attrType.getUnwoundType(), currentDomain);
    }
  }

 /**
  * Generates the attributes and, optionally, their accessor methods.
  *
  * @param genBeanAccessors
  * @throws GeneratorException
  * An error occurred during generation.
  */

  private void generateAttributes( boolean genBeanAccessors ) throws GeneratorException {
    for ( int i=0; i < currentStructClass.getAttributes().size(); i++ ) {
      final UMLAttribute currentAttribute =
        (UMLAttribute) currentStructClass.getAttributes().get(i);

      final UMLDomainClass domain = currentAttribute.getTypeClass();
      final String primitiveType = domain.getJavaMapping();

      try {
        // Attribute Java mappings enter the CRC in attribute order, followed by associated role
        // classes in role-name order. Reordering attributes, changing a mapping, or changing an
        // associated class or its cardinality changes the serial version UID. Renaming alone does
        // not, unless it changes the role order.
        this.crc.update(primitiveType.getBytes("UTF-8"));
      } catch (final UnsupportedEncodingException e) {
        e.printStackTrace();
        MsgFactory.msg(40260).arg(this.currentStructClass).report();
      }

      String typeHierarchyDescr =
        currentAttribute.getTypeName() + " -> " + getAttributesTypeHierarchy(domain, primitiveType);

        // Build the attribute documentation
      final String attrDocumentation = currentAttribute.getDocumentation();

      // Documented attributes get the type hierarchy as a separate paragraph after their text.
      // Undocumented ones get only the bare hierarchy line. If the struct is deprecated, the
      // hierarchy is wrapped as a paragraph followed by @deprecated.
      if (null != attrDocumentation) {
        StringBuffer insertTypeDesc = new StringBuffer(kJavaDocOpenPar)
        .append(typeHierarchyDescr).append(kJavaDocClosePar);

        // Deprecation of every field follows the struct, not the attribute itself.
        if (this.currentStructClass.isDeprecated()) {
          // Add type hierarchy to the JavaDoc:
          typeHierarchyDescr =
            attrDocumentation + insertTypeDesc.toString() + kJavaDocDeprecatedTag;
        } else {
          typeHierarchyDescr =
            attrDocumentation + insertTypeDesc.toString();
        }
      } else {
        if (this.currentStructClass.isDeprecated()) {
          StringBuffer insertTypeDesc = new StringBuffer(kJavaDocOpenPar)
          .append(typeHierarchyDescr).append(kJavaDocClosePar);

          typeHierarchyDescr = insertTypeDesc.toString() + kJavaDocDeprecatedTag;
        }
      }

      this.tokens.putToken(Token.kCPPAttributeComments,
        CodeWriterTools.formatComments(kAttributesCommentsIndent, typeHierarchyDescr));

      this.tokens.putToken(Token.kFieldType, primitiveType);

      final String fieldName = currentAttribute.getName();
      this.tokens.putToken(Token.kFieldName, fieldName);
      // kDBFieldName is refreshed only when accessors are generated, because only the accessor
      // templates use it.
      if (genBeanAccessors) {
        this.tokens.putToken(Token.kDBFieldName,
          uppercaseFirstLetter(fieldName));
      }
      
      final String initialValue = domain.getJavaInitialValue();
      this.tokens.putToken(Token.kInitValue, initialValue);
      
      // Reuses kDeprecated, overwriting the class-level value, which the header has already
      // printed.
      final String deprecated = (this.currentStructClass.isDeprecated()) ?
        "  @Deprecated\n" : "";
      this.tokens.putToken(Token.kDeprecated, deprecated);

      getOutput().print(kTemplateAttributeComments);
      // Main is the attribute's type name, base is the name at which its domain chain reaches a
      // primitive, and mandatory is the domain option as text.
      this.tokens.put(Token.kAnnotationMain, currentAttribute.getTypeName());
      this.tokens.put(Token.kAnnotationBase, getAttributesBaseDomain(domain, currentAttribute.getTypeName()));
      this.tokens.put(Token.kAnnotationMandatory, domain.getOptionMandatory() + "");
      getOutput().print(kTemplateAnnotation);
      // The declaration is printed while kFieldType still holds the Java mapping. Only afterwards
      // may it be replaced by the bean accessor type, so this order must stay.
      getOutput().print(kTemplateAttributeDecl);

      if (genBeanAccessors) {
        final DataTypeMappings wsMappings = domain.getDataTypeMappings();

        // An unsupported web-service type is only reported; accessors are still generated for it.
        if (!wsMappings.isSupportedWebServiceType()) {
          MsgFactory.msg(31240)
            .arg(currentAttribute.getTypeClass().getEventualTypeName())
            .arg(currentAttribute.getTypeClass().getName())
            .arg(currentAttribute.getName())
            .arg(currentAttribute.getParentObjectName()).report();
        }

        final String accessorType = wsMappings.getBeanAccessorType();

        if (accessorType != null && accessorType.length() > 0) {
          // The bean accessors expose accessorType and convert to and from the stored field
          // through the converter methods named by the web type element.
          this.tokens.putToken(Token.kFieldType, accessorType);
          this.tokens.putToken(Token.kWebType,
            wsMappings.getNorvoraDataTypeAsMethodElement());

          getOutput().print(kTemplateAccessorCvtDecl);
        }
        else {
          getOutput().print(kTemplateAccessorDecl);
        }
      }
    }
  }

  /**
   * Generate assignments.
   *
   * @param conversionPairsMap Map of conversion pairs
   */
  private void generateAssignments(HashMap<String, ConversionPair> conversionPairsMap) {
    // The map must be non-null.
    Collection <ConversionPair> conversionPairsList = conversionPairsMap.values();

      Iterator<ConversionPair> itConvPairs = conversionPairsList.iterator();

      this.assignmentsGenerated = false;

      boolean moreThanOneAssociation = false;

      // Pairs are visited in the HashMap's iteration order, which is not sorted by key. This also
      // fixes the order of Association entries in the generated annotation.
      while (itConvPairs.hasNext()) {
        boolean moreThanOneKey = false;
        ConversionPair conversionPair = itConvPairs.next();

        String structA = conversionPair.getClassA().getFullName();
        String structB = conversionPair.getClassB().getFullName();
        String structCurr = this.currentStructClass.getFullName();

        // Apply structs only if the current struct is somewhere in the conversion pair
        if (structA.equals(structCurr) && !structB.equals(structCurr)) {
          final UMLClass classA = conversionPair.getClassA();
          final UMLClass classB = conversionPair.getClassB();

          // No need, Rdo assignments are not needed
          if (classB instanceof UMLRdoClass) {
            continue;
          }

          // Get qualified names
          String classAName = getClassQualifiedName(classA);
          String classBName = getClassQualifiedName(classB);

          tokens.putToken(Token.kStructType, classAName);
          tokens.putToken(Token.kOtherStructType, classBName);

          List<AssignableClassesProcessor.CorrespondingFields> explicitAssignments = conversionPair.getExplicitFieldsArray();

          // Pairs without explicit fields write nothing, so the Assignable header is opened
          // lazily. A struct with no qualifying pair gets no annotation at all, and the footer
          // then writes nothing either.
          if (explicitAssignments.size() > 0) {
            generateAssignmentHeader();

            // This comma separates Association entries across pairs, while moreThanOneKey restarts
            // at false for each pair.
            if (moreThanOneAssociation) {
              getOutput().print(",");
            }

            // With one pair and one key the output reads: Assignable({, a new line with
            // Association(roleA=A.class, roleB=B.class, a new line with keys={Key(...)}), and
            // finally }).
            getOutput().print(kTemplateBodyStructAssignment);

            for (AssignableClassesProcessor.CorrespondingFields field : explicitAssignments) {
              if (moreThanOneKey) {
                getOutput().print(",\n          ");
              }

              AssignableClassesProcessor.AssignableField fieldA = field.getFieldA();
              AssignableClassesProcessor.AssignableField fieldB = field.getFieldB();

              StringBuffer sb = new StringBuffer();

              // A key may name only one side. Fields "a" and "b" give Key(roleA="a", roleB="b"),
              // while a missing B side gives Key(roleA="a").
              if (fieldA != null) {
                sb.append("roleA=\"" + fieldA.getName() + "\"");
              }

              if (fieldA != null && fieldB != null) {
                sb.append(", ");
              }

              if (fieldB != null) {
                sb.append("roleB=\"" + fieldB.getName() + "\"");
              }
              getOutput().print("@norvora.util.type.struct.Key(" + sb.toString() + ")");

                moreThanOneKey = true;
              }

            moreThanOneAssociation = true;
            getOutput().print(kTemplateEndKeysAssignment);
          }
        }
      }

      generateAssignmentFooter();
  }

  /**
   * Get the roles of the classes aggregated by the current struct.
   *
   * @return The other roles of aggregate associations, keyed by role name.
   */
  private Map<String, UMLAssociationRole> getClassesAssociatedWithStruct() {
    // The TreeMap keyed by role name gives a sorted field order in the generated class and in the
    // CRC. Two roles with the same name keep only the last one.
    final Map<String, UMLAssociationRole> classesSequenceSingletonAttributes =
     new TreeMap<String, UMLAssociationRole>();
     for (final UMLAssociation assoc : this.currentStructClass
      .getAssociations()) {
      // Only keep aggregations whose role class has been initialised
      final UMLAssociationRole corresRole =
        assoc.getCorrespondingRole(this.currentStructClass);
      final UMLAssociationRole otherRole =
        assoc.getOtherRole(this.currentStructClass);
      final UMLClass otherRoleClass =
        assoc.getOtherRole(this.currentStructClass).getRoleClass();


      // Only associations aggregate on this struct's side and whose other role has a class become
      // fields.
      if (corresRole.isAggregate() && otherRoleClass != null) {
        classesSequenceSingletonAttributes.put(otherRole.getName(), otherRole);
      }
    }
    return classesSequenceSingletonAttributes;
  }

  /**
   * Generates the class footer.
   */
  private void generateClassFooter() {
    // Compute and generate the serial version UID for this struct class.
    this.tokens.putToken(Token.kInitValue, getSerialVersionUIDValue());
    getOutput().print(kTemplateClassFooter);
  }

  /**
   * Returns the allocation for the serial version ID.
   *
   * @return
   * The CRC as 8 hexadecimal characters with padding if necessary.
   */
  private String getSerialVersionUIDValue() {
    // A CRC32 value never exceeds 32 bits, so its hex form has at most 8 digits and always fits
    // the 8 zeros after "0x". For example a CRC of 0x1a2b gives "0x00001a2b", and a struct that
    // fed nothing into the CRC gives "0x00000000".
    final char[] hexUnpaddedArray =
      Long.toHexString(this.crc.getValue()).toCharArray();
    final char[] resultArray = GenerateStruct.kSerialVersionUIDTemplate.toCharArray();

    // j starts at the last template position and moves left with i, so digits are right-aligned
    // and the "0x" at positions 0 and 1 is never overwritten.
    for (int i = hexUnpaddedArray.length - 1, j = resultArray.length - 1;
      i >= 0; i--) {
      // Reverse the copy bytes
      resultArray[j--] = hexUnpaddedArray[i];
    }
    return new String(resultArray);
  }

  /**
   * Writes the opening of the assignments annotation, once per struct.
   */
  private void generateAssignmentHeader() {

    if (!assignmentsGenerated) {
      getOutput().print(kTemplateBeginStructAssignment);
      assignmentsGenerated = true;
    }
  }

  /**
   * Writes the closing of the assignments annotation if it was opened.
   */
  private void generateAssignmentFooter() {
    if (this.assignmentsGenerated) {
      getOutput().print(kTemplateEndStructAssignment);
    }
  }

  /**
   * Returns the class name for the UMLClass object provided.
   *
   * @param theClass The class to determine the name of.
   * @return The qualified output name if the class is a struct,
   * otherwise the simple name of the class.
   */
  private String getClassQualifiedName(UMLClass theClass) {
    if (theClass instanceof UMLStructClass) {
      return ((UMLStructClass) theClass).getQualifiedNameForOutput();
    }
    return theClass.getName();
  }

  /**
   * Initialize the bean file name for the given struct.
   *
   * @return
   * The absolute path to the struct.
   */
  private static String getBeanFileName(final UMLStructClass theClass) {
    final String relocationPackage =
      CodeWriterTools.getSubpackageName(theClass,
        File.separator, false);
    return File.separator + relocationPackage + "struct" + File.separator +
      theClass.getName() + ".java";
  }

  /**
   * Finds all the web services structs in the model.
   *
   * @return The array of all the web services structs.
   */
  private static UMLStructClass[] getWebServicesStructs()
    throws GeneratorException {
    // Keying by full name drops structs reached from several operations and returns them sorted,
    // even though the interfaces arrive in no set order.
    final Map<String, UMLStructClass> structList = new TreeMap<String, UMLStructClass>();

    // search through all inbound interfaces
    final UMLInterfaceClass[] webserviceClasses =
      getWebServiceClasses();
    final int webServiceObjectsSize = webserviceClasses.length;

    // Loop through the web services objects populating the structList array.
    for (int i = 0; i < webServiceObjectsSize ; i++) {
      // Own and inherited operations are scanned here, whereas getWebServiceStructs only scans the
      // interface's own operations.
      final UMLInterfaceClass webService = webserviceClasses[i];

      // Obtain this web services operations.
      final UMLOperation[] operations =
        webService.getOwnAndInheritedOperationsDistinct();

      // Loop through each operation which will contain the struct.
      for (int j = 0; j < operations.length; j++) {
        final UMLOperation currentOperation = operations[j];

        // Do we have a return type?
        if (currentOperation.getTypeClass() != null) {
          getWebServiceStructDependencies(structList,
            currentOperation.getTypeClass(), currentOperation);
        }

        // Loop through each of the parameters on that operation.
        final int numParams = currentOperation.getParameters().size();
        for (int k = 0; k < numParams; k++) {
          final UMLParameter currentParameter = currentOperation.getParameter(k);
          getWebServiceStructDependencies(structList,
            currentParameter.getParameterTypeClass(), currentParameter);
        }
      }
    }

    final UMLStructClass[] result = new UMLStructClass[structList.size()];
    structList.values().toArray(result);
    // The result is also kept for getWebservicesStructArray, which returns null until this has
    // run.
    stWebservicesStructArray = result;
    return result;
  }

  /**
   * Returns all the inbound web services in the model.
   *
   * @return All available web services in the model.
   */
  private static UMLInterfaceClass[] getWebServiceClasses() {

    // The HashSet drops the sorted order of the inbound classes, so the returned array has no
    // defined order.
    final Set<UMLInterfaceClass> resultSet = new HashSet<UMLInterfaceClass>();

    for (final UMLWSInboundClass cls : (UMLModelExt.getDefaultModel())
      .getSortedWSInboundClasses()) {
      resultSet.add(cls);
    }

    final UMLInterfaceClass[] result =
      new UMLInterfaceClass[resultSet.size()];
    resultSet.toArray(result);
    return result;
  }

  /**
   * Gets a list of WebServices Structs for a given interface.
   *
   * @return The array of all the WebServices structs in this
   * interface.
   */
  public static UMLStructClass[]
    getWebServiceStructs(
      final UMLInterfaceClass webService) throws GeneratorException {

    // Fill in this hash with unique structs that we find.
    final Map<String, UMLStructClass> structList =
      new HashMap<String, UMLStructClass>();

    // The HashMap collects each struct once but leaves the result in no defined order.
    final int numOperations = webService.getOperations().size();
    for (int j = 0; j < numOperations; j++) {
      final UMLOperation currentOperation = webService.getOperation(j);

      // Check the return type of the operation.
      if (currentOperation.getTypeClass() != null) {
        getWebServiceStructDependencies(structList,
          currentOperation.getTypeClass(), currentOperation);
      }

      // Loop through each of the parameters on that operation.
      final int numParams = currentOperation.getParameters().size();
      for (int k = 0; k < numParams; k++) {
        final UMLParameter currentParameter =
          currentOperation.getParameter(k);

        getWebServiceStructDependencies(structList,
          currentParameter.getParameterTypeClass(),
          currentParameter);
      }

    } // Operation loop ends

    final UMLStructClass[] result =
      new UMLStructClass[structList.size()];
    structList.values().toArray(result);
    return result;
  }

  /**
   * Populates the given map with the structs belonging to a WebService.
   *
   * @param structList
   * List of structs.
   * @param object
   * UML object to check the associations of.
   * @param context
   * The context of the object.
   *
   * @throws GeneratorException
   * An error has occurred finding the WebServices structs.
   */
  private static void getWebServiceStructDependencies(
    final Map<String, UMLStructClass> structList, final UMLClass object,
    final UMLObject context) throws GeneratorException {

    // Anything that is not a struct, including null, is ignored.
    if (!(object instanceof UMLStructClass)) {
      return;
    }

    final UMLStructClass struct = (UMLStructClass) object;

    // A struct is recorded before its associations are followed, and the full-name key keeps a
    // struct reached more than once to a single entry.
    structList.put(struct.getFullName(), struct);
    final int associationsCount = struct.getAssociations().size();

    // For each association, we need do the following:
    // Look at the role of the other class. If it is an aggregation, we want
    // to include the other class in our list and search for its associations.
    for (int i = 0; i < associationsCount; i++) {
      final UMLAssociation association = struct.getAssociation(i);
      final UMLAssociationRole correspondingRole =
        association.getCorrespondingRole(struct);
      final UMLAssociationRole otherRole = association.getOtherRole(struct);

      // Only associations aggregated by this struct are followed, recursively, so nested structs
      // at any depth are included.
      if (correspondingRole.isAggregate()) {
        final UMLClass otherRoleClass = otherRole.getRoleClass();
        getWebServiceStructDependencies(structList, otherRoleClass, context);
      }
    }
  }

  /**
   * Generates Bean structs for all web services types.
   *
   * @throws GeneratorException when the WebService structs cannot be
   * determined.
   */
  public static void generateAllStructBeanFiles()
    throws GeneratorException {
    final UMLStructClass[] structClasses = getWebServicesStructs();

    for (int i = 0, structClassLength = structClasses.length; i < structClassLength ; i++) {
      // Create a new generator to output the Bean struct.
      final UMLStructClass structClass = structClasses[i];
      final CodeWriter output =
        WebServicesCodeGenerator.getCodeWriter(getBeanFileName(structClass));

      final GenerateStruct genBean =
        GenerateStruct.createInstance(output, structClass);
      genBean.generate(false, true);
      output.doClose();
    }
  }

  /**
   * Return the structs in the WebServices Libraries
   *
   * @return Array of structs.
   */
  static UMLStructClass[] getWebservicesStructArray() {

    return stWebservicesStructArray;
  }

}
