package norvora.util.tools.generator.client;

import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;

import java.util.HashMap;
import java.util.Map;

/**
 * A list of data type mappings from Norvora data types to Java types. Provides
 * utility methods to get executable code for a particular combination of
 * native type and wrapper object
 * 
 */
final class DataTypeMappings {

  /** A map with mappings of Norvora data types to Java types. */
  private static Map<String, DataTypeMappings> stMappings =
    new HashMap<String, DataTypeMappings>();

  /**
   * Appended to a type name to form a separate key for code-table typed domains, for example
   * "SVR_STRING" becomes "SVR_STRING<code-table>".
   */
  private static final String kCodeTableSuffix = "<code-table>";

  static {
    // add all information into the map
    add(new DataTypeMappings("SVR_INT16", "short", "Short",
        "Short.valueOf(£FIELDNAME£)", "((Short) £FIELDNAME£).shortValue()"));
    // Keys must be unique. add uses Map.put, so a later entry with the same type name replaces the
    // earlier one.
    add(new DataTypeMappings("SVR_INT32", "int", "Integer",
        "Integer.valueOf(£FIELDNAME£)", "((Integer) £FIELDNAME£).intValue()"));
    add(new DataTypeMappings("SVR_FLOAT", "float", "Float",
        "Float.valueOf(£FIELDNAME£)", "((Float) £FIELDNAME£).floatValue()"));
    add(new DataTypeMappings("SVR_DOUBLE", "double", "Double",
        "Double.valueOf(£FIELDNAME£)", "((Double) £FIELDNAME£).doubleValue()"));
    add(new DataTypeMappings("SVR_BOOLEAN", "boolean", "Boolean",
        "Boolean.valueOf(£FIELDNAME£)",
        "((Boolean) £FIELDNAME£).booleanValue()"));
    add(new DataTypeMappings("SVR_CHAR", "char", "Character",
        "new Character(£FIELDNAME£)",
        "((Character) £FIELDNAME£).charValue()"));
    add(new DataTypeMappings("SVR_INT8", "byte", "Byte",
        "new Byte(£FIELDNAME£)", "((Byte) £FIELDNAME£).byteValue()"));
    // The creation and get-value strings are code templates. £FIELDNAME£ and £FIELDINDEXCONSTANT£
    // are left in them as placeholders.
    add(new DataTypeMappings("SVR_STRING", "String", "String", "£FIELDNAME£",
        "(String) £FIELDNAME£"));
    // Only SVR_STRING has a code-table entry. Any other type with a code table gets the unknown
    // entry from get.
    add(new DataTypeMappings("SVR_STRING" + kCodeTableSuffix, "String",
        "norvora.util.common.util.CodeItem",
        "getCodeItem(£FIELDINDEXCONSTANT£, £FIELDNAME£)",
        "((norvora.util.common.util.CodeItem) £FIELDNAME£).getCode()"));
    // An unbounded string maps exactly like SVR_STRING.
    add(new DataTypeMappings("SVR_UNBOUNDED_STRING", "String", "String",
        "£FIELDNAME£", "(String) £FIELDNAME£"));
    add(new DataTypeMappings("SVR_DATE", "norvora.util.type.Date",
        "norvora.util.type.Date", "£FIELDNAME£",
        "(norvora.util.type.Date) £FIELDNAME£"));
    add(new DataTypeMappings("SVR_MONEY", "norvora.util.type.Money",
        "norvora.util.type.Money", "£FIELDNAME£",
        "(norvora.util.type.Money) £FIELDNAME£"));
    add(new DataTypeMappings("SVR_BLOB", "norvora.util.type.Blob",
        "norvora.util.type.Blob", "£FIELDNAME£",
        "(norvora.util.type.Blob) £FIELDNAME£"));
    add(new DataTypeMappings("SVR_DATETIME", "norvora.util.type.DateTime",
        "norvora.util.type.DateTime", "£FIELDNAME£",
        "(norvora.util.type.DateTime) £FIELDNAME£"));
    add(new DataTypeMappings("SVR_INT64", "long", "Long",
        "Long.valueOf(£FIELDNAME£)", "((Long) £FIELDNAME£).longValue()"));

  }

  /* fields */
  private final String norvoraDataType;

  private final String javaWrapperCreation;

  private final String javaWrapperGetValue;

  private final String nativeJavaMapping;

  private final String javaWrapper;

  /* methods */
  /**
   * Only Constructor.
   * 
   * @param norvoraDataTypePar
   *          Norvora Data Type represented by this entry
   * @param nativeJavaMappingPar
   *          Java native type (e.g. int, float, boolean, etc.) for this entry
   * @param javaWrapperPar
   *          Java Wrapper class (Float, Short, etc.)
   * @param javaWrapperCreationPar
   *          how to build the Java Wrapper object
   * @param javaWrapperGetValuePar
   *          How to get the value from the Java Wrapper object
   */
  private DataTypeMappings(String norvoraDataTypePar,
      String nativeJavaMappingPar, String javaWrapperPar,
      String javaWrapperCreationPar, String javaWrapperGetValuePar) {
    // set fields
    this.norvoraDataType = norvoraDataTypePar;
    this.nativeJavaMapping = nativeJavaMappingPar;
    this.javaWrapper = javaWrapperPar;
    this.javaWrapperCreation = javaWrapperCreationPar;
    this.javaWrapperGetValue = javaWrapperGetValuePar;
  }

  /**
   * Get entry which contains the java executable code for the given domainClass
   * 
   * @param domainClass
   *          from which we want to model
   * @return determined entry or an entry indicating an unknown mapping
   */
  static DataTypeMappings get(UMLDomainClass domainClass) {
    // The length specifier is removed so that sized variants of a type share one map entry.
    String eventualType =
      UMLModelExt.removeUMLLengthSpecifier(domainClass.getEventualTypeName());
    // Determine if this type has a code table defined
    if (domainClass.getEffectiveCodetableName() != null
        && domainClass.getEffectiveCodetableName().length() > 0) {
      // get the default code table entry for this type (if it exists)
      eventualType += kCodeTableSuffix;
    }
    // A code-table type is looked up only under its suffixed key. It never falls back to the plain
    // type's entry.
    DataTypeMappings result = stMappings.get(eventualType);
    // We didn't find anything, create empty entry indicating that we didn't
    // find anything
    if (null == result) {
      // Every field of the unknown entry holds this marker text, so an unmapped type shows up in
      // the generated output instead of failing here.
      final String msg = "<Unknown type '" + eventualType + "'>";
      // A new entry is built on each miss and is not stored in the map.
      result = new DataTypeMappings(msg, msg, msg, msg, msg);
    }
    return result;
  }

  /**
   * Add entry to map of mappings
   * 
   * @param mappingEntry -
   *          entry to be added
   */
  private static void add(DataTypeMappings mappingEntry) {
    // add entry to map of mappings
    stMappings.put(mappingEntry.getNorvoraDataType(), mappingEntry);
  }

  /**
   * Generate string containing all for fields
   * 
   * @return contents of all fields
   */
  @Override
  public String toString() {
    // The output has the form (type|native|getValue|creation). javaWrapper is not included.
    StringBuffer buffer = new StringBuffer();
    buffer.append("(");
    buffer.append(getNorvoraDataType());
    buffer.append("|");
    buffer.append(getNativeJavaMapping());
    buffer.append("|");
    buffer.append(getJavaWrapperGetValue());
    buffer.append("|");
    buffer.append(getJavaWrapperCreation());
    buffer.append(")");
    return buffer.toString();
  }

  // ___________________________________________________________________________
  /**
   * @return the norvoraDataType
   * 
   */
  private String getNorvoraDataType() {
    return this.norvoraDataType;
  }

  // ___________________________________________________________________________
  /**
   * @return the javaWrapperCreation
   */
  String getJavaWrapperCreation() {
    return this.javaWrapperCreation;
  }

  // ___________________________________________________________________________
  /**
   * @return the javaWrapperGetValue
   */
  String getJavaWrapperGetValue() {
    return this.javaWrapperGetValue;
  }

  // ___________________________________________________________________________
  /**
   * What is the native type for this mapping (Java primitive, String, Date, etc.)
   * 
   * @return Mapping to Java
   */
  String getNativeJavaMapping() {
    return this.nativeJavaMapping;
  }

  // ___________________________________________________________________________
  /**
   * What is the wrapper type for this mapping (Integer, Boolean, etc.)
   * 
   * @return Mapping to Java
   */
  String getJavaWrapper() {
    return this.javaWrapper;
  }

}
