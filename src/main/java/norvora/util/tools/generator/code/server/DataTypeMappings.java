package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;

import java.util.HashMap;

/**
 * This class is responsible for mapping Norvora data types (SVR_STRING,
 * SVR_INT64, etc.) to Java data types (String, long, etc.)
 * 
 * 
 */
public final class DataTypeMappings {

  /*
   * ----------------- PRIVATE DATA MEMBERS --------------------------------
   */

  /**
   * Data Structure containing entries (keys = Norvora typenames, values = type
   * mappings)
   */
  private static HashMap<String, DataTypeMappings> stMappingsHashMap = new HashMap<>();

  /**
   * see {@link #getNorvoraDataTypeAsMethodElement()}
   */
  private final String norvoraDataTypeAsMethodElement;

  /**
   * see {@link #getBeanAccessorType()}
   */
  private final String beanAccessorType;

  /**
   * This is the expression that converts java native or user-defined object to
   * a corresponding WS form
   */
  private final String mappingToWebService;

  /**
   * This is the expression that converts back a WS object to a Java 
   * native or user-defined object
   */
  private final String mappingFromWebService;

  /**
   * This is the name of the Norvora data type
   */
  private final String norvoraDataType;

  /**
   * This is the name of the Java data type equivalent
   */
  private final String javaDataType;

  /**
   * Default initial value of this Java data type
   */
  private final String javaDataTypeInitialValue;

  /**
   * This is the name of the wrapper data type such as <code>java.lang.Integer</code>.
   */
  private final String javaPrimitiveTypeWrapper;

  /**
   * Precede the properties of the derivation record by this prefix (e.g.
   * <code>get</code> in <code>getXXX</code>)
   */
  private final String wsdlGetterPrefix;

  /**
   * Flag indicating that this mapping is treated as a <code>primitive</code>
   * type.
   */
  private final boolean isPrimitive;

  /**
   * Default getter prefix: Java programming convention
   */
  private static final String kWsdlGetterPrefixDefault = "get";

  /*
   * ------------------------- CONSTRUCTORS --------------------------------
   */

  /**
   * Constructor
   * 
   * @param norvoraDataType
   *          Norvora data type name
   * @param javaDataType
   *          java language's equivalent. Fully qualified class or Java primitive
   *          type name
   * @param javaDataTypeInitialValue
   *          Java initial value (String representation)
   * @param norvoraDataTypeAsMethodElement
   *          Norvora type as interface method element
   * @param xsdTypeMapping
   *          xsd type of the WS form of the data type
   * @param javaPrimitiveTypeWrapper
   *          Java wrapper class name for the primitive type, if any
   * @param beanAccessorType
   *          Java accessor type name, used in constructing the bean property of
   *          a Java class property
   * @param mappingToWebService
   *          String representation of the operation to perform on a Java
   *          native type variable to obtain an equivalent web service object.
   * @param mappingFromWebService
   *          This is the expression that converts back a WS object to its Java
   *          native or user-defined object counterpart
   * @param wsdlGetterPrefix
   *          This value is the Java prefix required to produce the JAXRPC
   *          expected getXXXX methods. Java convention dictates that boolean
   *          properties use <code>is</code> instead of the more conventional
   *          <code>get</code>. This attribute helps in creating a
   *          generalised TEMPLATE for both WSDLs and conventional Java
   *          classes.
   * @param isPrimitive
   *          Flag indicating that this mapping is treated as a
   *          <code>primitive</code> type
   */
  private DataTypeMappings(String norvoraDataType, String javaDataType,
      String javaDataTypeInitialValue, String norvoraDataTypeAsMethodElement,
      String xsdTypeMapping, String javaPrimitiveTypeWrapper,
      String beanAccessorType, String mappingToWebService,
      String mappingFromWebService, String wsdlGetterPrefix,
      boolean isPrimitive) {

    this.norvoraDataType = norvoraDataType;

    this.javaDataType = javaDataType;

    this.javaDataTypeInitialValue = javaDataTypeInitialValue;

    this.norvoraDataTypeAsMethodElement = norvoraDataTypeAsMethodElement;

    this.javaPrimitiveTypeWrapper = javaPrimitiveTypeWrapper;

    this.beanAccessorType = beanAccessorType;

    this.mappingToWebService = mappingToWebService;

    this.mappingFromWebService = mappingFromWebService;

    // Conventional Java bean getter prefix
    this.wsdlGetterPrefix = wsdlGetterPrefix;

    this.isPrimitive = isPrimitive;

  }// end constructor

  /*
   * ----------------- PUBLIC INTERFACE -------------------------------------
   */

  /**
   * Returns mapping info
   * 
   * @param domainClass
   *          the UMLDomainClass to retrieve the mapping for
   * @return mapping values
   */
  public static DataTypeMappings getDataTypeMappings(UMLDomainClass domainClass) {

    // Returns null when the type is not registered.
    DataTypeMappings result = getOneMapping(domainClass);

    return result;

  }

  /**
   * Retrieve the mapping information for the underlying Norvora document data
   * type name
   * 
   * @param domainClass
   *          the domain class whose eventual type name is looked up
   * @return the mapping object for the datatype, null otherwise
   */
  private static DataTypeMappings getOneMapping(UMLDomainClass domainClass) {

    // Start with a bare, unsubstitute Norvora data type
    String eventualType = domainClass.getEventualTypeName();

    // Always remove any length specifiers from the Norvora data type
    eventualType = UMLModelExt.removeUMLLengthSpecifier(eventualType);

    // Keys are bare Norvora type names, so a length-qualified type finds the same entry as its
    // bare form.
    DataTypeMappings result = stMappingsHashMap.get(eventualType);

    return result;
  }// end method

  /**
   * Method test to determine whether <code>dataTypeName</code> is a Norvora
   * type or not
   * 
   * @param dataTypeName
   *          Norvora data type name, such as <code>SVR_STRING</code>
   * @return <code>true</code> if <code>dataTypeName</code> is indeed a
   *         valid Norvora type name
   */
  public static boolean isNorvoraDataType(String dataTypeName) {

    // Always remove any length specifiers from the Norvora data type
    String eventualType = UMLModelExt.removeUMLLengthSpecifier(dataTypeName);

    // This uses the same length-specifier stripping as getOneMapping, so the two always agree on
    // which names are known.
    return stMappingsHashMap.containsKey(eventualType);
  }

  /**
   * Test to see if this is a Norvora-defined data type that can be mapped to a
   * primitive or String Java data type
   * 
   * @return <code>true</code> if this data type is a Norvora-defined one
   */
  public boolean isSupportedWebServiceType() {
    // Among the built-in entries only SVR_BLOB has a null prefix, so it is the only one reported
    // as unsupported.
    return getWsdlGetterPrefix() != null;
  }

  // Add a one-off mapping entry to the mapping's container
  private static void add(DataTypeMappings mappingEntry) {
    // This relies on stMappingsHashMap being declared above the static block. Static initialisers
    // run in textual order, so moving the block above the field would leave the map null here. A
    // second entry with the same name replaces the first.
    stMappingsHashMap.put(mappingEntry.norvoraDataType, mappingEntry);
  }

  /**
   * Registers the built-in mappings
   */
  static {

    // Initialise the HashMap for containment
    add(new DataTypeMappings("SVR_INT16", // <-- CnC Norvora data type
        "short", // <-- Java data type
        "0", // <-- Java data type initial value
        "SvrInt16", // <-- Norvora data type as interface method element
        "short", // <-- xsd type
        "java.lang.Short" // <-- Java wrapper for primitive
                          // <short>
      , "", // <-- Accessor type
        null, // <-- No mapping to a WS type (uses the Java
        // native type)
        null, // <-- No inverse mapping
        kWsdlGetterPrefixDefault, // <-- Typical prefix of all Norvora-JavaBean
                            // getters
        true));

    // The arguments follow the constructor order: Norvora type, Java type, initial value, method
    // element, xsd type, wrapper, accessor type, to-WS, from-WS, getter prefix, primitive flag.
    add(new DataTypeMappings("SVR_INT32", "int", "0", "SvrInt32", "int",
        "java.lang.Integer", "", null, null, kWsdlGetterPrefixDefault, true));

    add(new DataTypeMappings("SVR_FLOAT", "float", "0.0F", "SvrFloat", "float",
        "java.lang.Float", "", null, null, kWsdlGetterPrefixDefault, true));

    add(new DataTypeMappings("SVR_DOUBLE", "double", "0.0", "SvrDouble",
        "double", "java.lang.Double", "", null, null, kWsdlGetterPrefixDefault, true));

    // Boolean is the only entry whose getter prefix is "is", matching the JavaBean convention for
    // boolean properties.
    add(new DataTypeMappings("SVR_BOOLEAN", "boolean", "false", "SvrBoolean",
        "boolean", "java.lang.Boolean", "", null, null, "is", true));

    // The xsd type and accessor type are string, while the Java type stays char.
    add(new DataTypeMappings("SVR_CHAR", "char", "' '", "SvrChar", "string",
        "java.lang.Character", "String", null, null, kWsdlGetterPrefixDefault, true));

    add(new DataTypeMappings("SVR_INT8", "byte", "0", "SvrInt8", "byte",
        "java.lang.Byte", "", null, null, kWsdlGetterPrefixDefault, true));

    // Strings have no wrapper class and are not flagged primitive.
    add(new DataTypeMappings("SVR_STRING", "String", "\"\"", "SvrString",
        "string", null, "", null, null, kWsdlGetterPrefixDefault, false));

    add(new DataTypeMappings("SVR_UNBOUNDED_STRING", "String", "\"\"",
        "SvrUnboundedString", "string", null, "", null, null,
        kWsdlGetterPrefixDefault, false));

    // £FIELDNAME£ is a placeholder for the field expression. Outbound, the value goes through
    // asLong() into a java.util.Date; inbound, it is rebuilt with getFromJavaUtilDate.
    add(new DataTypeMappings("SVR_DATE", "norvora.util.type.Date",
        "norvora.util.type.Date.kZeroDate", "SvrDate", "string", null, "String",
        "new java.util.Date(£FIELDNAME£.asLong())",
        "norvora.util.type.Date.getFromJavaUtilDate(£FIELDNAME£)",
        kWsdlGetterPrefixDefault, false));

    // Money crosses the web service as a double in both directions and is flagged primitive with a
    // Double wrapper, although its Java type is a class.
    add(new DataTypeMappings("SVR_MONEY", "norvora.util.type.Money",
        "norvora.util.type.Money.kZeroMoney", "SvrMoney", "double",
        "java.lang.Double", "double", "(double) £FIELDNAME£"
            + ".getValue()", "new norvora.util.type.Money(£FIELDNAME£"
            + ")", kWsdlGetterPrefixDefault, true));

    // Outbound the value becomes a Calendar via getCalendar(). Inbound it is wrapped in a new
    // DateTime.
    add(new DataTypeMappings(
        "SVR_DATETIME",
        "norvora.util.type.DateTime",
        "norvora.util.type.DateTime.kZeroDateTime",
        "SvrDateTime",
        "string",
        null, 
        "String",
        "£FIELDNAME£.getCalendar()", // To WS transformation
        "new norvora.util.type.DateTime(£FIELDNAME£)", // From WS transformation
        kWsdlGetterPrefixDefault, false));

    add(new DataTypeMappings("SVR_INT64", "long", "0", "SvrInt64", "long",
        "java.lang.Long",
        "", null, null, kWsdlGetterPrefixDefault, false));


    // Declaration of Norvora data type as Java imported class (with initial
    //   value), not mapped to a web service type
    add(new DataTypeMappings("SVR_BLOB", "norvora.util.type.Blob",
        "norvora.util.type.Blob.kEmptyBlob", null, null, null, null, null,
        null, null, false));

  }// end static initialiser

  /*
   * ---------------- ACCESSORS -----------------------------------------
   */
  /**
   * The norvoraDataTypeAsMethodElement value
   * 
   * @return the value <code>norvoraDataTypeAsMethodElement</code> (null if not
   *         set)
   */
  /* default */String getNorvoraDataTypeAsMethodElement() {
    // This is null only for SVR_BLOB among the built-in entries.
    return this.norvoraDataTypeAsMethodElement;
  }

  /**
   * The <code>beanAccessorType</code> value
   * 
   * @return the value <code>beanAccessorType</code> (null if not set)
   */
  /* default */String getBeanAccessorType() {
    // The value is "" for most entries, "String" for char, date and datetime, "double" for money,
    // and null for SVR_BLOB.
    return this.beanAccessorType;
  }

  /**
   * The <code>mappingToWebService</code> value
   * 
   * @return the value <code>mappingToWebService</code> (null if none
   *         required)
   */
  /* default */String getMappingToWebService() {
    // This is null for every built-in entry except date, money and datetime.
    return this.mappingToWebService;
  }

  /**
   * This is the expression that converts back a WS object to a Java native or
   * user-defined object counterpart
   * 
   * @return an expression that converts back a WS object to a Java native or
   *         user-defined object
   */
  /* default */String getMappingFromWebService() {
    return this.mappingFromWebService;
  }

  /**
   * This value is the Java prefix required to produce the JAXRPC expected
   * <code>getXXXX</code> methods (or arbitrary called Java methods). Java
   * convention dictates that boolean properties use <code>is</code> instead
   * of the more conventional <code>get</code>. This attribute helps in
   * creating a generalised TEMPLATE for both WSDLs and conventional Java
   * classes.
   * 
   * <p>
   * For values that are not able to be mapped to a WSDL-style Java bean (such
   * as the <code>norvora.util.type.Blob</code>), the value is
   * <code>null</code>
   * </p>
   * 
   * @return the <code>wsdlGetterPrefix</code> value (null if not set)
   */
  /* default */String getWsdlGetterPrefix() {
    return this.wsdlGetterPrefix;
  }

  /**
   * The isPrimitive value
   * 
   * @return the <code>isPrimitive</code> value
   */
  public boolean isPrimitive() {
    return this.isPrimitive;
  }

  /**
   * This is the name of the Java data type equivalent
   * 
   * @return the <code>javaDataType</code> value (never null)
   */
  public String getJavaDataType() {
    // Every built-in entry sets this, so it is non-null for all registered types.
    return this.javaDataType;
  }

  /**
   * Default initial value for the Java data type
   * 
   * @return the <code>javaDataTypeInitialValue</code> value (never null)
   */
  public String getJavaDataTypeInitialValue() {
    return this.javaDataTypeInitialValue;
  }

  /**
   * This is the name of the wrapper data type such as <code>java.lang.Integer</code> for an underlying <code>int</code> value.
   * 
   * @return the <code>javaPrimitiveTypeWrapper</code> value
   */
  public String getJavaPrimitiveTypeWrapper() {
    // This is null for the string types, date, datetime and SVR_BLOB.
    return this.javaPrimitiveTypeWrapper;
  }

}// end class
