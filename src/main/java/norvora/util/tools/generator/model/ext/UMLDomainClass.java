package norvora.util.tools.generator.model.ext;

import norvora.util.resources.Configuration;
import norvora.util.tools.generator.Phase4ModelGen;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.code.server.DataTypeMappings;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLInheritRelation;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *  Represents a  UML Class that comes from a parsed string in a model.
 */
public class UMLDomainClass extends UMLClass {
  /**
   * Compared against the lower-cased file name in cameFromRoseModel, so these suffixes match in
   * any letter case.
   */
  private static final String kCatFileSuffix = ".cat";

  private static final String kMdlFileSuffix = ".mdl";

  /**
   * A table that defines mappings of javadata types to the data type helpers.
   * <ul>
   * <li>Key = Java type.</li>
   * <li>Data = Java type helper.</li>
   * </ul>
   */
  private final static Hashtable<String, String> kJavaParamJavaTypeHelperMappings = new Hashtable<String, String>();

  /**
   * Built on first use by getDDLResourceBundle and shared by all instances. It is keyed by ZOS,
   * DB2 and ORA.
   */
  private static HashMap<String, ResourceBundle> stDDLResourceBundlesMap;

  private static String stDefaultOptionCodeTableName = "";

  private static boolean stDefaultOptionIsCodeTableRoot = false;

  private static boolean stDefaultOptionCompress = false;

  /**
   * Never assigned in this class, so instances start with a null storage type unless the
   * storage_type option is set.
   */
  private static String stDefaultOptionStorageType;

  private static boolean stDefaultOptionUpper = false;

  private static boolean stDefaultOptionMandatory = false;

  private static String stDefaultOptionMaximum = "";

  private static String stDefaultOptionMinimum = "";

  private static String stDefaultOptionDefault = "";

  private static int stDefaultOptionMinchar = 0;

  private static String stDefaultOptionPattern = "";

  private static boolean stDefaultOptionLeading = false;

  private static boolean stDefaultOptionTrailing = false;

  private static String stDefaultOptionCustom = "";

  /**
   * Holds upper-cased option names. It stays empty until populateValidAppValidationsOptions runs,
   * and each run appends another copy of every name.
   */
  private static final Vector<String> kValidAppValidationsOptions = new Vector<String>();

  /**
   * Marks mySizeQualifier as not yet computed.
   */
  private static final int kSizeQualifierUninitialized = -1;

  /**
   * Takes its default here rather than in the constructor; the value is the same class-wide
   * default.
   */
  private String optionMaximum = stDefaultOptionMaximum;

  private String optionMultibyteExpansionFactor;

  private String optionCodeTableName;

  private boolean optionIsCodeTableRoot;

  private boolean optionCompress;

  private boolean optionUpper;

  private boolean optionMandatory;

  private String optionMinimum;

  private String optionDefault;

  private int optionMinchar;

  private String optionPattern;

  private boolean optionLeading;

  private boolean optionTrailing;

  private String optionCustom;

  private String optionStorageType;

  /**
   * Does this class reperesent a primitive type e.g. string, int ? 
   */
  private boolean primitive;

  private UMLDomainClass unwoundType;

  /**
   * Cached mapping class for performance
   */
  private DataTypeMappings cachedMappingClass;

  /**
   * Computed once on first use, so the type chain must be fully linked before then. Later changes
   * to it are not picked up.
   */
  private int mySizeQualifier = kSizeQualifierUninitialized;

  /**
   * UMLClass Constructor - with Strings
   * @param name 	The name that will be used for the class name(s)
   * @param stereotype	The stereotype of this class
   * @param documentation  Some documentation for this class
   * @param isGenerated  true if this class should be genereated
   * @param component  the (String) name of the Component of which this class is part
   * @param annotation the set of user specific annotations associated with the class
   * @throws GeneratorException exception
   */
  public UMLDomainClass(
    String name,
    String stereotype,
    String documentation,
    boolean isGenerated,
    String component,
    String annotation) throws GeneratorException {
    super(name, stereotype, documentation, isGenerated, component, annotation);
    // Every instance starts from the class-wide defaults. The multibyte expansion factor is not
    // defaulted and starts null.
    optionCodeTableName = stDefaultOptionCodeTableName;
    optionIsCodeTableRoot = stDefaultOptionIsCodeTableRoot;
    optionCompress = stDefaultOptionCompress;
    optionUpper = stDefaultOptionUpper;
    optionMandatory = stDefaultOptionMandatory;
    optionMinimum = stDefaultOptionMinimum;
    optionDefault = stDefaultOptionDefault;
    optionMinchar = stDefaultOptionMinchar;
    optionPattern = stDefaultOptionPattern;
    optionLeading = stDefaultOptionLeading;
    optionTrailing = stDefaultOptionTrailing;
    optionCustom = stDefaultOptionCustom;
    optionStorageType = stDefaultOptionStorageType;
  }

  /**
   * Gets the size qualifier.
   *
   * @return The size qualifier.
   */
  private int getSizeQualifier() {
    // A computed value that happens to equal the sentinel is recomputed on every call.
    if (mySizeQualifier == kSizeQualifierUninitialized) {
      final String eventualType = getEventualTypeName();
      mySizeQualifier = UMLModelExt.getStringLengthSpecifier(eventualType);
    }
    return mySizeQualifier;
  }

  /**
   * Check that the state of this object is valid
   * @return true if valid
   * @throws GeneratorException 
   */
  public boolean isValid() throws GeneratorException {
    try {
      // Only classes read from .cat or .mdl files are held to this name rule, and only under
      // strict validations.
      if (Phase4ModelGen.getEnableStrictValidations()
          && getName().equals("UNNAMED_CODETABLE_CODE")
          && cameFromRoseModel())
        MsgFactory.msg(21330).arg(getName()).report();

      if (getAttributes().size() != 1)
        MsgFactory.msg(40150).arg(getName()).arg(
          Integer.toString(getAttributes().size())).report();

      if (DataTypeMappings.isNorvoraDataType(getName()))
        MsgFactory.msg(40280).arg(getName()).arg(getName()).report();

      // Reads the single attribute checked above; its name must equal the domain name.
      final String domainAttrName = getAttribute(0).getName();
      if (!getName().equals(domainAttrName))
        MsgFactory.msg(40290).arg(domainAttrName).arg(getName()).report();

      // A bare type without length specifier is judged here: SVR_STRING is reported but passes,
      // while SVR_BLOB fails.
      final String typeName = getUnwoundTypeName();
      // report a domain that is defined directly on a primitive DB type.
      if (typeName.equals("SVR_STRING")) {
        MsgFactory.msg(20390).arg(getName()).report();
        return true;
      } else if (typeName.equals("SVR_BLOB")) {
        MsgFactory.msg(31020).arg(getName()).report();
        return false;
      }
      // Handles length-qualified forms, e.g. SVR_STRING20 gives SVR_STRING with length 20. A
      // length below 1 is reported but does not end validation.
      final String simpleTypeName = UMLModelExt.removeUMLLengthSpecifier(typeName);
      if ((simpleTypeName.equals("SVR_STRING"))
          || (simpleTypeName.equals("SVR_BLOB"))) {
        final int stringLength = UMLModelExt.getStringLengthSpecifier(typeName);
        if (stringLength < 1) {
          // error
          MsgFactory.msg(40250).arg(getName()).arg("" + stringLength).report();
        }
      }

      // An empty custom option means no custom validation. A set one must be a valid Java
      // identifier.
      if (optionCustom.equals(""))
        return true;
      final String customOptionValue = optionCustom;

      if (CodeWriterTools.isValidJavaIdentifier(customOptionValue))
        return true;
      MsgFactory.msg(31110).arg(customOptionValue).arg("custom").arg(getName()).report();

      return false;
    } catch (GeneratorException g) {
      // Rethrown unchanged so reports keep their own exception. Only other runtime failures reach
      // the handler below, which reports this domain and returns true.
      throw g;
    } catch (RuntimeException e) {
      e.printStackTrace();
      MsgFactory.msg(40260).arg(this).report();
      return true;
    }
  }

  /**
   * Determine if the UMLClass represents an UMLClasses which came from the rose model (mdl) file.
   * 
   * @return  Did UMLClasses come from Rose model?
   */
  private boolean cameFromRoseModel() {
    // A class with no file name is never treated as coming from a .cat or .mdl file.
    if (getFileName() == null)
      return false;

    final String fileNameLower = getFileName().toLowerCase();
    return fileNameLower.endsWith(kCatFileSuffix)
        || fileNameLower.endsWith(kMdlFileSuffix);
  }

  /**
   * Apply whatever talks place when you put the storage option on a class
   * @param umlTarget The class being annotated.
   * @param optionValue The value of the option. this should be a string.
   * @throws GeneratorException if a translation exception occurs
   */
  private void applyStorageTypeOption(UMLDomainClass umlTarget, String optionValue)
    throws GeneratorException {
    // Receives the translated value. The option is only changed when translation and check
    // succeed; otherwise the previous storage type stays.
    final StringBuffer storageTypeValue = new StringBuffer();
    // this check could be done earlier, but it's probably fairer to wait for the translation
    if (translateAndCheckStorageTypeOption(umlTarget.getName(), optionValue,
      storageTypeValue)) {
      umlTarget.setOptionStorageType(storageTypeValue.toString());
    }
  }

  /**
   * Return the UnwoundType.
   * @return The UnwoundType.
   */
  public UMLDomainClass getUnwoundType() {
    return unwoundType;
  }

  /**
   * Return the DB mapping class.
   * @return The DB mapping class.
   */
  public DataTypeMappings getDataTypeMappings() {
    // Resolved once and kept, so later changes to the type chain do not alter the mappings used.
    if (cachedMappingClass == null)
      cachedMappingClass = DataTypeMappings.getDataTypeMappings(this);

    return cachedMappingClass;
  }

  /**
   * Obtain the attribute which's structure this class implements
   * @return the attribute which's structure this class implements
   */
  public String getUnwoundTypeName() {
    /* each domain definition must have one attribute which contains one of the
     * names of the builtin datatypes */
    return getAttribute(0).getTypeName();
  }

  /**
   * Obtain the attribute which's structure this class implements
   * @param unWoundTypeName the attribute which's structure this class implements
   */
  public void setUnwoundTypeName(String unWoundTypeName) {
    /* each domain definition must have one attribute which contains one of the
     * names of the builtin datatypes */
    getAttribute(0).setTypeName(unWoundTypeName);
  }

  /**
   *
   * This method returns the 'fundamental' type that ultimately unwinds to
   * this domain definition. Where there are several layered domains, it
   * travels through all of them in order to extract the overlying type.
   * @return the 'fundamental' type that ultimately unwinds to this domain definition
   */
  public String getEventualTypeName() {
    // Follows the unwound chain down to the primitive domain. Example: A over B over SVR_STRING20
    // gives SVR_STRING20. A non-primitive domain must have its unwound type set, or this throws
    // NullPointerException.
    if (isPrimitive()) {
      return getUnwoundTypeName();
    }

    return getUnwoundType().getEventualTypeName();
  }

  /**
   * is this the primitive form of the unwound type?
   * @return is this the primitive form of the unwound type?
   */
  public boolean isPrimitive() {
    return primitive;
  }

  /**
   * set the primitive form field boolean; is this the primitive form of the unwound type?
   * @param primitiveValue the primitive form field
   */
  public void setPrimitive(boolean primitiveValue) {
    primitive = primitiveValue;
  }

  /**
   * set the unwound domain which is a UMLClass representation of the native
   * type unwound from the attributes.
   * This should be null for the case of a primitive domain.
   * @param domain e.g. a domain type 
   */
  public void setUnwoundType(UMLDomainClass domain) {
    unwoundType = domain;
  }

  /**
   * Report an error because domains can't inherit from UMLClasses
   * @param rel the rel to add
   * @throws GeneratorException exception
   */
  public void addInheritRelation(UMLInheritRelation rel)
    throws GeneratorException {
    // The relation is reported and never recorded, because a domain may not inherit.
    MsgFactory.msg(30240).arg(getName()).arg(getStereotype()).arg(
      rel.getSupplierClassName()).report();
  }

  /**
   * Return the java data type this UMLClass maps onto.
   * @return the java data type corresponding to the domain.
   */
  public String getJavaMapping() {
    // Example: a size qualifier of 20 is substituted for the size marker in the mapped type. A
    // type without the marker is returned as is.
    String javaTypeRaw = getDataTypeMappings().getJavaDataType();
    // substitute the size qualifier into the Java data type
    return returnMappingString(javaTypeRaw, getSizeQualifier());
  }

  /**
   * Return the initial value that a UMLClass Java type hould have when instantiated
   * @return the initial value that a UMLClass Java type hould have when instantiated
   */
  public String getJavaInitialValue() {
    String javaInitialValue = getDataTypeMappings().getJavaDataTypeInitialValue();
    // substitute the size qualifier into the initial value
    return returnMappingString(javaInitialValue, getSizeQualifier());
  }

  /**
   * Return the non primitive wrapper Java type that wraps the type
   * corresponding to this type.
   * @return non primitive Java mapping for this data type
   */
  public String getJavaPrimitiveTypeWrapper() {
    String javaPrimitiveType = getDataTypeMappings().getJavaPrimitiveTypeWrapper();
    // substitute the size qualifier into the wrapper type
    return returnMappingString(javaPrimitiveType, getSizeQualifier());
  }

  /**
   * works out the code_table name to be applied to this domain. If this domain
   * has no code table name of its own, the name is looked up recursively
   * on the unwound type, e.g. domain1.domain2.type
   * @return the code table name associated with this domain, or an empty
   * string if this is not a code table domain
   */
  public String getEffectiveCodetableName() {
    // The nearest set name wins. With A over B over a code table root, A's own name is used if
    // set, else B's. A root counts as a code table domain only if another root lies below it, so a
    // root's own name is not reached from above.
    if (!isCodeTableDomain())
      return "";

    if (!CodeWriterTools.isNullOrEmpty(optionCodeTableName))
      return optionCodeTableName;
    // recusively call the getEffectiveCodetableName on our unwound type
    final UMLDomainClass myType = getUnwoundType();
    if (myType == null)
      return "";
    return myType.getEffectiveCodetableName();
  }

  /**
   * Get any string maximum length specifiers and translates the datatype e.g. SVR_STRING into its
   * relevant type. This method will check the length of the string against
   * database specific thresholds.
   * If the string length is greater than the small threshold or a medium
   * storage type is requested then the _MEDIUM string type will be returned,
   * otherwise the _SMALL type will be used.
   *
   * If the string length is greater than the medium threshold or a large
   * storage type is requested, _LARGE is used.
   *
   * if there is no maximum length specifier then SVR_UNBOUNDED_STRING is
   * returned.
   *
   * @param fundamentalStringType e.g. SVR_STRING20
   * @param databaseType for checking
   * @return the string category e.g. SVR_STRING_MEDIUM200
   */
  private String getDatabaseStringCategory(String fundamentalStringType,
    String databaseType) {
    String databaseStringType;
    // Computed before the type test, so the length of a non-string type is ignored.
    final int stringLength = UMLModelExt.getStringLengthSpecifier(fundamentalStringType);

    // strip off the length qualifier so that we can do some string comparisions on the base type.
    final String simpleTypeName = UMLModelExt.removeUMLLengthSpecifier(fundamentalStringType);

    // Only SVR_STRING is categorised. Other types, SVR_BLOB included, pass through unchanged.
    if (!simpleTypeName.equals("SVR_STRING")) {
      // dont do any processing on interal typs such as SVR_DATE
      return fundamentalStringType;
    }

    // A zero length means unbounded and wins over any storage type request.
    if (0 == stringLength) {
      return "SVR_UNBOUNDED_STRING";
    }

    // Tested first, so a large request wins over any length. A medium request cannot lower a
    // string past the medium limit. If the limits were 100 and 1000, SVR_STRING300 would become
    // SVR_STRING_MEDIUM300 and SVR_STRING5000 would become SVR_STRING_LARGE5000.
    if ((stringLength > getMediumLengthLimitSpecifier(databaseType))
        || isLargeStorageTypeRequested()) {
      databaseStringType = "SVR_STRING_LARGE";
    } else {
      if ((stringLength > getSmallLengthLimitSpecifier(databaseType))
          || isMediumStorageTypeRequested()) {
        databaseStringType = "SVR_STRING_MEDIUM";
      } else {
        databaseStringType = "SVR_STRING_SMALL";
      }
    }

    return databaseStringType
        + UMLModelExt.createStringLengthSpecifier(stringLength);

  }

  private int getSmallLengthLimitSpecifier(String databaseType) {
    // The limit is read from the bundle for this database. A non-numeric value throws
    // NumberFormatException, and a missing key throws MissingResourceException.
    ResourceBundle rb = getDDLResourceBundle(databaseType);
    String sizeLimitString = rb.getString("stringSmallLengthLimitSpecifier");
    return Integer.parseInt(sizeLimitString);
  }

  private ResourceBundle getDDLResourceBundle(String databaseType) {
    if (stDDLResourceBundlesMap == null) {
      stDDLResourceBundlesMap = populateDDLResourceBundlesMap();
    }
    // Any database type other than ZOS, DB2 or ORA yields null here, and callers then fail on
    // getString.
    ResourceBundle result = stDDLResourceBundlesMap.get(databaseType);
    return result;
  }

  private int getMediumLengthLimitSpecifier(String databaseType) {
    ResourceBundle rb = getDDLResourceBundle(databaseType);
    String sizeLimitString = rb.getString("stringMediumLengthLimitSpecifier");
    return Integer.parseInt(sizeLimitString);
  }

  /**
   * work out the DDL mapping associated with the correct type.
   *
   * @param databaseType  The type of database (DB2/Oracle/Other etc)
   *
   * @return the correct mapping.
   *
   * @throws GeneratorException exception
   */
  public String getDDLMapping(String databaseType) throws GeneratorException {
    String databaseCategoryString;
    // The size comes from the eventual type, and the category from the database limits. Example:
    // SVR_STRING20 under a small limit of 100 gives key SVR_STRING_SMALL. Its mapping has the size
    // token replaced by 20 and the size-plus-terminator token by 21.
    final String eventualType = getEventualTypeName();
    final int variableSize = UMLModelExt.getStringLengthSpecifier(eventualType);

    databaseCategoryString = getDatabaseStringCategory(eventualType,
      databaseType);

    final ResourceBundle resourceBundleForThisDB = getDDLResourceBundle(databaseType);

    final String dataTypeWithoutLengthQualifier = UMLModelExt.removeUMLLengthSpecifier(databaseCategoryString);
    final String rawDDLString = resourceBundleForThisDB.getString(dataTypeWithoutLengthQualifier);
    final String rv = returnMappingString(rawDDLString, variableSize);
    return rv;
  }

  private static HashMap<String, ResourceBundle> populateDDLResourceBundlesMap() {
    HashMap<String, ResourceBundle> result = new HashMap<String, ResourceBundle>();
    // Read once, when the map is first built, so later property changes have no effect on it. When
    // the property is absent, ZOS uses the BIGINT mapping.
    boolean bZosBigint = Configuration.getBooleanProperty(
      "norvora.db.zos.usebigint", true);
    if (!bZosBigint) {
      // use the mapping from before the bigint mapping
      result.put("ZOS", ResourceBundle.getBundle(
        "norvora.util.tools.datamanager.DDLMappingsZOS"));
    } else {
      result.put("ZOS", ResourceBundle.getBundle(
        "norvora.util.tools.datamanager.DDLMappingsZOS-BIGINT"));
    }

    // All three bundles load together, so a missing one fails lookups for every database type.
    result.put("DB2", ResourceBundle.getBundle(
      "norvora.util.tools.datamanager.DDLMappingsDB2"));

    result.put("ORA", ResourceBundle.getBundle(
      "norvora.util.tools.datamanager.DDLMappingsORA"));

    return result;
  }

  /**
   * Return true if any of the parent classifiers are either CodeTableRootClass,
   * if there are non CodeTableDomain classes then we are certainly NOT
   * code table domain.
   *
   * This implementation tests all the way up to an ultimate attribute.
   * In all levels there is a single attribute.
   * @return true if any of the parent classifiers are either CodeTableRoot,
   */
  public boolean isCodeTableDomain() {
    // need to trawl up to our root type
    // we can't fail past the very top of the tree.
    final UMLDomainClass myType = getUnwoundType();
    // A primitive domain has no unwound type and ends the walk here. Only domains below this one
    // count; this domain's own root flag is not consulted.
    if (myType == null) // could be and IBaseType
      return false;
    return (myType.isCodeTableRoot() || myType.isCodeTableDomain());
  }

  /**
   * Return true if this domain is defined as a code table root.
   * @return true if this domain is defined as a code table root.
   */
  public boolean isCodeTableRoot() {
    return optionIsCodeTableRoot;
  }

  /**
   * Returns is option is valid for an application validation
   * @param optionName
   * @return true if the optionName is a valid option for an application validation
   */
  public boolean isValidAppValOption(String optionName) {
    // Matches ignoring case. It always returns false until the options have been populated.
    for (int i = 0; i < kValidAppValidationsOptions.size(); i++) {
      if (kValidAppValidationsOptions.get(i).equalsIgnoreCase(optionName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Populates the vector with valid application validations options.
   */
  public static void populateValidAppValidationsOptions() {
    kValidAppValidationsOptions.add("compress".toUpperCase());
    kValidAppValidationsOptions.add("upper".toUpperCase());
    kValidAppValidationsOptions.add("mandatory".toUpperCase());
    kValidAppValidationsOptions.add("maximum".toUpperCase());
    kValidAppValidationsOptions.add("minimum".toUpperCase());
    kValidAppValidationsOptions.add("minchar".toUpperCase());
    kValidAppValidationsOptions.add("pattern".toUpperCase());
    kValidAppValidationsOptions.add("leading".toUpperCase());
    kValidAppValidationsOptions.add("trailing".toUpperCase());
    kValidAppValidationsOptions.add("custom".toUpperCase());
    kValidAppValidationsOptions.add("default".toUpperCase());
  }

  /**
   * Returns true if large storage type is requested.
   *
   * @return true if large storage type is requested.
   */
  private boolean isLargeStorageTypeRequested() {
    // Null means no request. The text is compared ignoring case, so LARGE also matches.
    return getOptionStorageType() != null
        && "large".equalsIgnoreCase(getOptionStorageType());
  }

  /**
   * Returns true if medium storage type is requested.
   *
   * @return true if medium storage type is requested.
   */
  private boolean isMediumStorageTypeRequested() {
    // Null means no request. The text is compared ignoring case, so MEDIUM also matches.
    return getOptionStorageType() != null
        && "medium".equalsIgnoreCase(getOptionStorageType());
  }

  /**
   * Returns a mapping string which represents translation of the passed
   * raw DDL string.
   *
   * @param mappingString The string that contains custom mappings.
   * @param variableSize The variable size.
   *
   * @return the  mapped string
   */
  private String returnMappingString(String mappingString, int variableSize) {

    // A missing mapping stays null for the caller.
    if (mappingString == null) {
      return null;
    }

    // If there is no size token marker (the pound sign) then the mapping
    // string is returned unchanged.
    if (-1 == mappingString.indexOf(163)) {
      return mappingString;
    }
    final TokenTable tokens = TokenTable.getInstance();
    // Example: variableSize 20 sets the field size token to 20 and the size-plus-terminator token
    // to 21 before replacement.
    tokens.putToken(Token.kFieldSize, Integer.toString(variableSize));
    tokens.putToken(Token.kFieldSizePlusTerminator, Integer.toString(variableSize + 1));
    return tokens.replaceToken(mappingString);
  }

  /**
   * a routine to display the UMLClassesRef state in a human readable format
   * @return state of the UMLClassesRef in a string format
   */
  public String toString() {
    // An unset unwound type prints as null. A set one prints its whole chain through its own
    // toString.
    return getName() + " <" + this.getUnwoundType()
        + "> (Primitive: " + this.primitive + ")"
        + super.toString();
  }

  /**
   * Sets the Java parameter-Java type helper mappings to the mappings specified.
   * The mappings are in the form where the key (Java type) has an appropriate
   * data type helper.
   *
   * @param newMappingsHashmap The new translation Java type to Java type helper mappings to add
   * to the existing mappings.
   */
  public static void setParamJavaTypeHelperMappings(
    Hashtable<String, String> newMappingsHashmap) {
    // Adds to the existing mappings, and a key already present takes the new helper. Hashtable
    // rejects null keys and values.
    kJavaParamJavaTypeHelperMappings.putAll(newMappingsHashmap);
  }

  /**
   * If domain is direct from primitive then store type else ask unwound type.
   * @return the storage type for this domain definition - this is applicable for a domain
   * definition that was defined directly on a primitive
   */
  public String getStorageTypeForDomain() {
    // An own storage type wins. A non-primitive domain without one asks its unwound type, which
    // must then be set. A primitive returns its own value, possibly null.
    if (!isPrimitive() && optionStorageType == null) {
      return getUnwoundType().getStorageTypeForDomain();
    } else {
      return optionStorageType;
    }
  }

  /**
   * Set the value of the named option, using the value, if it is valid for the option.
   * @param optionName name
   * @param optionValue value
   * @throws GeneratorException exception
   */
  public void setOneOption(String optionName, String optionValue)
    throws GeneratorException {
    // Names match exactly and case-sensitively. Any other name goes to the superclass.
    if (optionName.equals("codetable_name")) {
      setOptionCodeTableName(optionValue);
      return;
    } else if (optionName.equals("is_code_table_root")) {
      setOptionIsCodeTableRoot(optionToBoolean(null, this, optionName,
        optionValue));
      return;
    } else if (optionName.equals("storage_type")) {
      // Goes through translation and check. An invalid value leaves the storage type unchanged.
      applyStorageTypeOption(this, optionValue);
      return;
    } else if (optionName.equals("compress")) {
      setOptionCompress(optionToBoolean(null, this, optionName, optionValue));
      return;
    } else if (optionName.equals("upper")) {
      setOptionUpper(optionToBoolean(null, this, optionName, optionValue));
      return;
    } else if (optionName.equals("mandatory")) {
      setOptionMandatory(optionToBoolean(null, this, optionName, optionValue));
      return;
    } else if (optionName.equals("maximum")) {
      setOptionMaximum(optionValue);
      return;
    } else if (optionName.equals("minimum")) {
      setOptionMinimum(optionValue);
      return;
    } else if (optionName.equals("default")) {
      setOptionDefault(optionValue);
      return;
    } else if (optionName.equals("minchar")) {
      setOptionMinchar(optionToInteger(null, this, optionName, optionValue));
      return;
    } else if (optionName.equals("pattern")) {
      setOptionPattern(optionValue);
      return;
    } else if (optionName.equals("leading")) {
      setOptionLeading(optionToBoolean(null, this, optionName, optionValue));
      return;
    } else if (optionName.equals("trailing")) {
      setOptionTrailing(optionToBoolean(null, this, optionName, optionValue));
      return;
    } else if (optionName.equals("custom")) {
      setOptionCustom(optionValue);
      return;
    } else if (optionName.equals("multibyte_expansion_factor")) {
      setOptionMultibyteExpansionFactor(optionValue);
      return;
    }
    super.setOneOption(optionName, optionValue);
  }

  public static String getOptionDefaultCodeTableName() {
    return stDefaultOptionCodeTableName;
  }

  public void setOptionCodeTableName(String codeTableName) {
    optionCodeTableName = codeTableName;
  }

  public String getOptionCodeTableName() {
    return optionCodeTableName;
  }

  public static boolean getOptionDefaultIsCodeTableRoot() {
    return stDefaultOptionIsCodeTableRoot;
  }

  public void setOptionIsCodeTableRoot(boolean isCodeTableRoot) {
    optionIsCodeTableRoot = isCodeTableRoot;
  }

  public boolean getOptionIsCodeTableRoot() {
    return optionIsCodeTableRoot;
  }

  public static boolean getOptionDefaultCompress() {
    return stDefaultOptionCompress;
  }

  public void setOptionCompress(boolean compress) {
    optionCompress = compress;
  }

  public boolean getOptionCompress() {
    return optionCompress;
  }

  public static boolean getOptionDefaultUpper() {
    return stDefaultOptionUpper;
  }

  public void setOptionUpper(boolean upper) {
    optionUpper = upper;
  }

  public boolean getOptionUpper() {
    return optionUpper;
  }

  public static boolean getOptionDefaultMandatory() {
    return stDefaultOptionMandatory;
  }

  public void setOptionMandatory(boolean mandatory) {
    optionMandatory = mandatory;
  }

  public boolean getOptionMandatory() {
    return optionMandatory;
  }

  public static String getOptionDefaultMaximum() {
    return stDefaultOptionMaximum;
  }

  public void setOptionMaximum(String maximum) {
    optionMaximum = maximum;
  }

  public void setOptionMultibyteExpansionFactor(String size)
    throws GeneratorException {
    // The value is stored whatever the check says, unless reporting throws.
    if (!isValidExpansionFactor(size)) {
      MsgFactory.msg(31590).arg(size).arg(getName()).report();
    }

    optionMultibyteExpansionFactor = size;
  }

  public String getOptionMaximum() {
    return optionMaximum;
  }

  public String getOptionMultibyteExpansionFactor() {
    return optionMultibyteExpansionFactor;
  }

  public static String getOptionDefaultMinimum() {
    return stDefaultOptionMinimum;
  }

  public void setOptionMinimum(String minimum) {
    optionMinimum = minimum;
  }

  public void setOptionDefault(String defaultValue) {
    optionDefault = defaultValue;
  }

  public String getOptionMinimum() {
    return optionMinimum;
  }

  public String getOptionDefault() {
    return optionDefault;
  }

  public static String getOptionDefaultDefault() {
    return stDefaultOptionDefault;
  }

  public static int getOptionDefaultMinchar() {
    return stDefaultOptionMinchar;
  }

  public void setOptionMinchar(int minChar) {
    optionMinchar = minChar;
  }

  public int getOptionMinchar() {
    return optionMinchar;
  }

  public static String getOptionDefaultPattern() {
    return stDefaultOptionPattern;
  }

  public void setOptionPattern(String pattern) {
    optionPattern = pattern;
  }

  public String getOptionPattern() {
    return optionPattern;
  }

  public static boolean getOptionDefaultLeading() {
    return stDefaultOptionLeading;
  }

  public void setOptionLeading(boolean leading) {
    optionLeading = leading;
  }

  public boolean getOptionLeading() {
    return optionLeading;
  }

  public static boolean getOptionDefaultTrailing() {
    return stDefaultOptionTrailing;
  }

  public void setOptionTrailing(boolean trailing) {
    optionTrailing = trailing;
  }

  public boolean getOptionTrailing() {
    return optionTrailing;
  }

  public static String getOptionDefaultCustom() {
    return stDefaultOptionCustom;
  }

  public void setOptionCustom(String custom) {
    optionCustom = custom;
  }

  public String getOptionCustom() {
    return optionCustom;
  }

  public String getOptionDefaultStorageType() {
    return stDefaultOptionStorageType;
  }

  public void setOptionStorageType(String storageType) {
    optionStorageType = storageType;
  }

  public String getOptionStorageType() {
    return optionStorageType;
  }
}
