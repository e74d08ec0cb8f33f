package norvora.util.tools.generator.model.ext;

/**
 * This interface hold macros to be used by the model classes.
 */
public interface UMLModelConstants {

  // --------------------------------------------------------------------------
  // General symbols.
  // --------------------------------------------------------------------------
  String kComma = ","; // symbol
  /**
   * Interface fields are implicitly public static final. These String values are compile-time
   * constants that get inlined into the classes that use them, so changing a value means
   * rebuilding those classes too.
   */
  String kDot = "."; // symbol
  /**
   * These are the same text as the Java boolean literals and Boolean.toString output. Comparison
   * with equals is case-sensitive, so "True" does not match.
   */
  String kJavaTrue = "true"; // Java true
  String kJavaFalse = "false"; // Java false

  // --------------------------------------------------------------------------
  // Constants used in db.stf and in the backenddatatypeoptions attributes
  // --------------------------------------------------------------------------

  String kOracleFlavor = "ORA"; // this is a code table entry for Oracle, is used
                                // to set the string length
  String kDB2Flavor = "DB2"; // this is a code table entry for DB2,,is used to
                             // set the string length
  String kDB2OnZOSFlavor = "ZOS";

  /** DB2 string length for media description types */
  int kDB2DBMappingTypeStringMedium = 32768;

  /** DB2 string length for small description types */
  int kDB2DBMappingTypeStringSmall = 254;

  /** Oracle string length for medium description types */
  int kOracleDBMappingTypeStringMedium = 2000;

  /** Oracle string length for small description types */
  int kOracleDBMappingTypeStringSmall = 255;

  // --------------------------------------------------------------------------
  // Constants that represent stereotypes in the model.
  // --------------------------------------------------------------------------
  /** The struct stereotype */
  String kStructStereotype = "struct";

  /** The shadow stereotype. */
  String kShadowStereotype = "shadow";

  /** The Domain definition */
  String kDomainStereotype = "domain definition";

  /** The entity stereotype */
  String kEntityStereotype = "entity";

  /** The process stereotype */
  String kProcessStereotype = "process";

  /** The web service stereotype for inbound operations */
  String kWSInboundStereotype = "wsinbound";

  /** The rest web service stereotype for inbound operations */
  String kRestStereotype = "rest";

  /** The web service connector stereotype */
  String kWSConnectorStereotype = "wsconnector";

  /** The Read data object stereotype */
  String kRDOStereotype = "rdo";

  /** The loader facade stereotype */
  String kLoaderStereotype = "loader";

  /** The default name for loader "facades */
  String kEmptyLoaderName = "EmptyLoader";

  /** The IRLClass stereotype for Business Logic classes. */
  String kIRLStereotype = "rule";

  /** The Insert stereotype */
  String kInsertStereotype = "Insert";

  /** The NsInsert stereotype */
  String kNsInsertStereotype = "NsInsert";

  /** The BatchInsert stereotype */
  String kBatchInsertStereotype = "BatchInsert";

  /** The BatchModify stereotype */
  String kBatchModifyStereotype = "BatchModify";

  /** The Read stereotype */
  String kReadStereotype = "Read";

  /** The NsRead stereotype */
  String kNsReadStereotype = "NsRead";

  /** The NkRead stereotype */
  String kNkReadStereotype = "NkRead";

  /** The Modify stereotype */
  String kModifyStereotype = "Modify";

  /** The NkModify stereotype */
  String kNkModifyStereotype = "NkModify";

  /** The NsModify stereotype */
  String kNsModifyStereotype = "NsModify";

  /** The Remove stereotype */
  String kRemoveStereotype = "Remove";

  /** The NkRemove stereotype */
  String kNkRemoveStereotype = "NkRemove";

  /** The NsRemove stereotype */
  String kNsRemoveStereotype = "NsRemove";

  /** The Readmulti stereotype */
  String kReadmultiStereotype = "Readmulti";

  /** The NsReadmulti stereotype */
  String kNsReadmultiStereotype = "NsReadmulti";

  /** The NkReadmulti stereotype */
  String kNkReadmultiStereotype = "NkReadmulti";

  /** The NsMulti stereotype */
  String kNsMultiStereotype = "NsMulti";

  /**
   * Each Ns stereotype above, such as NsInsert or NsReadmulti, starts with this value.
   */
  String kNsStereotype = "Ns";

  /** Key stereotype */
  String kKeyStereotype = "key";

  /** Details stereotype */
  String kDetailsStereotype = "details";

  /** Key suffix */
  String kKeySuffix = "Key";

  /** Details suffix */
  String kDetailsSuffix = "Dtls";

  /** List suffix */
  String kListSuffix = "List";

  /** Shadow suffix */
  String kShadowSuffix = "/Shadow";

  /** Key param name */
  String kKeyParam = "key";

  /** Details param name */
  String kDetailsParam = "details";

  /** List param name */
  String kListParam = "list";

  /** Fundamental String type */
  String kFundamentalStringType = "SVR_STRING";

  /* CPP setup fields ******************************************************** */

  /** IDL opening brace string <b>- to be removed from IDL in setup fields.</b> */
  String kIDLOpeningBraceString = "<";

  /** C++ opening brace string <b>- to be removed from C++ in setup fields.</b> */
  String kCPPOpeningBraceString = "[";

  /* IRL Stereotypes ********************************************************* */
  /** The assignable stereotype. */
  String kAssignableStereotype = "assignable";

  /** The extension stereotype. */
  String kExtensionStereotype = "extension";

  /** The EJB stereotype for a business logic stereotype. */
  String kEjbStereotype = "ejb";

  /** Name of the auditmappings class in the audit component */
  String kAuditMappingsClassName = "AuditMappings";

  /** Autovalidate stereotype. */
  String kAutoValidate = "autovalidate";

  /**
   * Batch stereotype.
   */
  String kBatchStereotype = "batch";

  String kDescriptionStereotype = "description";

  String kDtlsParam = "dtls";

  String kForeignkeyStereotype = "foreignkey";

  String kFundamentalBlobType = "SVR_BLOB";

  String kFundamentalBooleanType = "SVR_BOOLEAN";

  String kFundamentalCharType = "SVR_CHAR";

  /**
   * This has the same value as kLastUpdatedDomainDefinition, but the two are declared separately,
   * so changing one leaves the other as it is.
   */
  String kFundamentalDatetimeType = "SVR_DATETIME";

  String kFundamentalDateType = "SVR_DATE";

  String kFundamentalDoubleType = "SVR_DOUBLE";

  String kFundamentalFloatType = "SVR_FLOAT";

  String kFundamentalFrequencyType = "SVR_FREQUENCY";

  String kFundamentalLongType = "SVR_LONG";

  String kFundamentalMoneyType = "SVR_MONEY";

  String kFundamentalOctetType = "SVR_OCTET";

  String kFundamentalShortType = "SVR_SHORT";

  /** Large  String type */
  String kFundamentalStringTypeLarge = "SVR_STRING_LARGE";

  /** Medium String type */
  String kFundamentalStringTypeMedium = "SVR_STRING_MEDIUM";

  /** Small String type */
  String kFundamentalStringTypeSmall = "SVR_STRING_SMALL";

  String kFundamentalUboundedStringType = "SVR_UNBOUNDED_STRING";

  String kFundamentalULongType = "SVR_ULONG";

  String kFundamentalUniqueIdType = "SVR_UNIQUE_ID";

  String kFundamentalUShortType = "SVR_USHORT";

  /**
   * The code for a codetable if a user has not explicitly defined a code - eg.
   * use of <<code>code</code>> only without <<code>code=XXXX</code>> is
   * allowed
   */
  String kUnnamedCodetableCode = "UNNAMED_CODETABLE_CODE";

  String kIndexStereotype = "index";

  String kUniqueIndexStereotype = "uniqueindex";

  /** The IRLAttribute stereotype. */
  String kIRLAttributeStereotype = "irl";

  String kListrdoStereotype = "listrdo";

  /**
   * The value ends with "::" so a class name can be appended directly. For example, appending
   * "Foo" gives "Logical View::MetaModel::Foo".
   */
  String kMetamodelQualifiedName = "Logical View::MetaModel::";

  // Number of parameters
  int kNsInsertNumParams = 1;

  /**
   * These are expected parameter counts: BatchModify and NsModify take two, and the others take
   * one.
   */
  int kBatchInsertNumParams = 1;

  int kBatchModifyNumParams = 2;

  int kNsModifyNumParams = 2;

  int kNsMultiBNumParams = 1;

  int kNsReadmultiNumParams = 1;

  int kNsReadNumParams = 1;

  int kNsRemoveNumParams = 1;

  /**
   * kOnFail and kOnfailStereotype differ only in letter case, so with equals they are not
   * interchangeable.
   */
  String kOnFail = "onFail";

  String kOnfailStereotype = "onfail";

  String kOperationVisibilityProtected = "protected";

  String kOperationVisibilityPublic = "public";

  String kParameterModeIn = "in";

  String kParameterModeOut = "out";

  String kPost = "post";

  String kPostdataaccessStereotype = "postdataacess";

  String kPre = "pre";

  String kPredataaccessStereotype = "predataacess";

  int kReadmultiNumParams = 1;

  String kResultVoid = "void";

  String kServerExceptionParam = "e";

  /**
   * The scope is separated with "::", not with the Java dot.
   */
  String kServerExceptionType = "SVR::Exception";

  String kSuffixGroup = "Group";

  String kUmlClosingBraceString = ">";

  /**
   * This has the same value as kIDLOpeningBraceString but is a separate constant, so changing one
   * leaves the other as it is.
   */
  String kUmlOpeningBraceString = "<";

  String kValidateStereotype = "validate";

  /**
   * This will be the name of the attribute for the Version number of
   * <code>struct</code>s with the new <code>key</code> stereotype.
   */
  String kVersionNoAttributeName = "versionNo";

  /**
   * The domain definition of the Version number attribute.
   */
  String kVersionNoDomainDefinition = "VERSION_NO";

  /**
   * stereotype of a workmanager activity. These attributes shall be used to
   * create the attribute list of a shadow of WfmActivityProcessor
   */
  String kWmActivityStereotype = "wmdpactivity";

  /**
   * The name of the data transfer class used to pass assignment data
   */
  String kWmAssignmentDataClassName = "WMAssignmentData";

  /**
   * Return Keyword.
   */
  String kKeywordReturn = "return";

  /**
   * Exclamation Keyword.
   */
  String kKeywordExclamation = "!";

  /**
   * abstract Keyword.
   */
  String kKeywordAbstract = "abstract";

  /**
   * "Result" Keyword.
   */
  String kKeywordResult = "result";

  /**
   * The empty string
   */
  String kEmptyString = "";

  /**
   * ************************************************************************
   * MODEL REQUIREMENTS
   * ************************************************************************
   */

  /**
   * Last Updated Field name.
   */
  String kLastUpdatedField = "lastWritten";

  /**
   * Type used for last updated fields.
   */
  String kLastUpdatedDomainDefinition = "SVR_DATETIME";

  /**
   * Internal option constant, used for bizinterface configuration.
   */
  int kBizinterfaceDataaccessProtectBizobjFactory = 1;

  /**
   * Together with kBizinterfaceDataaccessProtectBizobjFactory these form the codes 1, 2 and 3, and
   * they must stay distinct to be told apart.
   */
  int kBizinterfaceFactoryBizobj = 2;

  int kBizinterfaceProtectedBizobjectFactory = 3;

  /**
   * Internal option constants for Java option defaults.
   */
  String kStaticDefaultFieldPrefix = "stDefaultOption";

  /**
   * These prefixes match member names in UMLInterfaceClass. "stDefaultOption" + "Abstract" gives
   * the field stDefaultOptionAbstract, and "setOptionDefault" + "Abstract" gives its setter.
   * Renaming either side breaks that match.
   */
  String kSetOptionDefaultMethodPrefix = "setOptionDefault";

  /**
   * "getOptionDefault" + "ReplaceSuperclass" gives getOptionDefaultReplaceSuperclass.
   */
  String kGetOptionDefaultMethodPrefix = "getOptionDefault";

  String kOptionCodePackageName = "CodePackage";

  /**
   * This is the Java annotation spelling with a capital D. kDeprecatedLowerCase below is the
   * Javadoc tag, and the two only match case-sensitively.
   */
  String kDeprecated = "@Deprecated";

  String kDeprecatedLowerCase = "@deprecated";
}
