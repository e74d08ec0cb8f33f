package norvora.util.tools.generator.uml;

/**
 * Contains a list of XML processing and value constants specific to this
 * application
 */
public interface XMLConstants {

  /**
   * stereotype name identifying a queue connector operation.
   */
  public final static String kQConnectorStereotype = "qconnector";

  /**
   * option name used when processing options from the UML source
   */
  public final static String kOptionTransmitQueueJNDIName = "transmitqueuejndiname";

  /**
   * option name used when processing options from the UML source
   */
  public final static String kOptionReplyQueueJNDIName = "replyqueuejndiname";

  /**
   * option name used when processing options from the UML source
   */
  public final static String kOptionReplyMessageTimeout = "replymessagetimeout";

  /**
   * option name used when processing options from the UML source
   */
  public final static String kOptionQConnectionFactoryJNDIName = "qconnectionfactoryjndiname";

  /**
   * option name used when processing options from the UML source
   */
  public final static String kOptionIsXATransactional = "isxatransactional";

  /**
   * option name used when processing options from the UML source
   */
  public final static String kOptionAxisProviderName = "providername";

  /**
   * option name used when processing options from the UML source
   */
  public final static String kOptionCharacterSetName = "charsetname";

  /**
   * option name used when processing options from the UML source
   */
  public final static String kOptionJMSMessagetType = "messagetype";

  /**
   * option name used when processing options from the UML source
   */
  public final static String kOptionBusinessDateField = "business_date_field";

  /**
   * empty string
   */
  public final static String kEmptyString = "";

  /**
   * new line
   */
  public final static String kNewLine = "\n";

  /**
   * separates package elements in UML source
   */
  public final static String kPackageSeparator = "::";

  /**
   * separates segments of string relating to package
   */
  public final static String kScopeSeparatorDot = ".";

  /**
   * attribute name in xml document
   */
  public final static String kNameAttribute = "NAME";

  /**
   * attribute name in xml document
   */
  public final static String kStereotypeAttribute = "STEREOTYPE";

  /**
   * attribute name in xml document
   */
  public final static String kTypeAttribute = "TYPE";

  /**
   * attribute name in xml document
   */
  public final static String kQualifiedNameAttribute = "QUALIFIEDNAME";

  /**
   * attribute name in xml document
   */
  public final static String kComponent = "COMPONENT";

  /**
   * attribute name in xml document
   */
  public final static String kQuidAttribute = "QUID";

  /**
   * attribute name in xml document
   */
  public final static String kParentQuidAttribute = "PARENT_QUID";

  /**
   * attribute name in xml document
   */
  public final static String kQuidUAttribute = "QUIDU";

  /**
   * attribute name in xml document
   */
  public final static String kQualifiedClassAttribute = "QUALIFIEDCLASS";

  /**
   * attribute name in xml document
   */
  public final static String kValueAttribute = "VALUE";

  /**
   * attribute name in xml document
   */
  public final static String kCardinalityAttribute = "CARDINALITY";

  /**
   * attribute name in xml document
   */
  public final static String kAggregateAttribute = "AGGREGATE";

  /**
   * attribute name in xml document
   */
  public final static String kNavigableAttribute = "NAVIGABLE";

  /**
   * attribute name in xml document
   */
  public final static String kVisibilityOperation = "VISIBILITY";

  /**
   * attribute name in xml document
   */
  public final static String kClassAttribute = "CLASS";

  /**
   * attribute name in xml document
   */
  public final static String kClassDocumentationAttribute = "CLASS.DOCUMENTATION";

  /**
   * attribute name in xml document
   */
  public final static String kClassAnnotationAttribute = "CLASS.ANNOTATION";

  /**
   * attribute name in xml document
   */
  public final static String kClassOptionAttribute = "CLASS.OPTION";

  /**
   * attribute name in xml document
   */
  public final static String kClassInheritAttribute = "CLASS.INHERIT";

  /**
   * attribute name in xml document
   */
  public final static String kClassAttributeAttribute = "CLASS.ATTRIBUTE";

  /**
   * attribute name in xml document
   */
  public final static String kAttributeDocumentationAttribute = "CLASS.ATTRIBUTE.DOCUMENTATION";

  /**
   * attribute name in xml document
   */
  public final static String kAttributeAnnotationAttribute = "CLASS.ATTRIBUTE.ANNOTATION";

  /**
   * attribute name in xml document
   */
  public final static String kAttributeOptionAttribute = "CLASS.ATTRIBUTE.OPTION";

  /**
   * attribute name in xml document
   */
  public final static String kParameterDocumentationAttribute = "CLASS.OPERATION.PARAMETER.DOCUMENTATION";

  /**
   * attribute name in xml document
   */
  public final static String kParameterOptionAttribute = "CLASS.OPERATION.PARAMETER.OPTION";

  /**
   * attribute name in xml document
   */
  public final static String kClassOperationAttribute = "CLASS.OPERATION";

  /**
   * attribute name in xml document
   */
  public final static String kOperationDocumentationAttribute = "CLASS.OPERATION.DOCUMENTATION";

  /**
   * attribute name in xml document
   */
  public final static String kOperationAnnotationAttribute = "CLASS.OPERATION.ANNOTATION";

  /**
   * attribute name in xml document
   */
  public final static String kOperationOptionAttribute = "CLASS.OPERATION.OPTION";

  /**
   * attribute name in xml document
   */
  public final static String kOperationParameterAttribute = "CLASS.OPERATION.PARAMETER";

  /**
   * attribute name in xml document
   */
  public final static String kClassAssociationAttribute = "CLASS.ASSOCIATION";

  /**
   * attribute name in xml document
   */
  public final static String kAssociationRoleAttribute = "CLASS.ASSOCIATION.ROLE";

  /**
   * attribute name in xml document
   */
  public final static String kAssociationRoleKeyAttribute = "CLASS.ASSOCIATION.ROLE.KEY";
  // **************************************************************
  // UML Package level attributes
  // **************************************************************

  /**
   * attribute name in xml document
   */
  public final static String kModuleAttribute = "MODULE";

  /**
   * attribute name in xml document
   */
  public final static String kModuleOptionAttribute = "MODULE.OPTION";

  /**
   * attribute name in xml document
   */
  public final static String kModuleDocumentationAttribute = "MODULE.DOCUMENTATION";

  /**
   * attribute name in xml document
   */
  public final static String kModuleRealisesAttribute = "MODULE.REALISES";

  /**
   * attribute name in xml document
   */
  public final static String kPackageAttribute = "PACKAGE";

  /**
   * attribute name in xml document
   */
  public final static String kPackageOptionAttribute = "PACKAGE.OPTION";

  // **************************************************************
  // Known stereotype options (Class)- all lower case
  // **************************************************************
  /**
   * attribute name in xml document
   */
  public final static String kOptionAllowOptimisticLocking = "allow_optimistic_locking";

  /**
   * attribute name in xml document
   */
  public final static String kOptionAuditFields = "audit_fields";

  /**
   * attribute name in xml document
   */
  public final static String kOptionValidationExitPoint = "validation_exit_point";

  /**
   * attribute name in xml document
   */
  public final static String kOptionReplaceSuperclass = "replace_superclass";

  /**
   * attribute name in xml document
   */
  public final static String kOptionAbstract = "abstract";

  /**
   * attribute name in xml document
   */
  public final static String kOptionConnectorService = "connector_service";

  /**
   * attribute name in xml document
   */
  public final static String kOptionRequestHandlers = "requesthandlers";

  /**
   * attribute name in xml document
   */
  public final static String kOptionResponseHandlers = "responsehandlers";

  /**
   * attribute name in xml document
   */
  public final static String kOptionDocumentType = "document_type";

  /**
   * attribute name in xml document
   */
  public final static String kOptionXMLDocument = "xml_document";

  /**
   * attribute name in xml document
   */
  public final static String kOptionServiceName = "service_name";

  /**
   * attribute name in xml document
   */
  public final static String kOptionWSBindingStyle = "ws_binding_style";

  /**
   * attribute name in xml document
   */
  public final static String kOptionXMLSchema = "xml_schema";

  /**
   * attribute name in xml document
   */
  public final static String kOptionValidateRequest = "validate_request";

  /**
   * attribute name in xml document
   */
  public final static String kOptionWebServicePortName = "port_name";

  /**
   * attribute name in xml document
   */
  public final static String kOptionRDO = "rdo";

  /**
   * The attribute which specifies a field in the rdo class which records the time & date an entity was last updated
   *
   */
  public final static String kOptionLastUpdatedField = "last_updated_field";

  /**
   * stereotype of UML package
   */
  public final static String kOptionCodePackage = "CODE_PACKAGE";

  // **************************************************************
  // Known stereotype options (Attribute) - all lower-case
  // **************************************************************
  /**
   * attribute name in xml document
   */
  public final static String kOptionDisplayName = "display_name";

  /**
   * stereotype attribute.
   */
  public final static String kOptionLoader = "loader";

  /**
   * stereotype attribute
   */
  public final static String kOptionUserVisible = "user_visible";

  /**
   * stereotype attribute
   */
  public final static String kOptionQueryOnAssessment = "query_on_assessment";

  /**
   * stereotype attribute
   */
  public final static String kOptionNullsOk = "nulls_ok";

  /**
   * stereotype attribute
   */
  public final static String kOptionExcludeFromModify = "exclude_from_modify";

  /**
   * stereotype attribute
   */
  public final static String kOptionExcludeFromInsert = "exclude_from_insert";

  /**
   * description text of the nulls_ok option
   */
  public final static String kTextOptNullsOk = "Allow NULL's on this database field";

  /**
   * stereotype attribute
   */
  public final static String kOptionLeading = "leading";

  /**
   * stereotype attribute
   */
  public final static String kOptionTrailing = "trailing";

  /**
   * stereotype attribute
   */
  public final static String kOptionCompress = "compress";

  /*****************
   * VALIDATION
   *****************/
  /**
   * stereotype attribute
   */
  public final static String kOptionMandatory = "mandatory";

  /**
   * stereotype attribute
   */
  public final static String kOptionMinimum = "minimum";

  /**
   * stereotype attribute
   */
  public final static String kOptionMaximum = "maximum";

  /**
   * stereotype attribute
   */
  public final static String kOptionMultibyteExpansionFactor = "multibyte_expansion_factor";

  /**
   * stereotype attribute
   */
  public final static String kOptionDefault = "default";

   /**
   * stereotype attribute
   */
  public final static String kOptionMinchar = "minchar";

  /**
   * stereotype attribute
   */
  public final static String kOptionPattern = "pattern";

  /**
   * stereotype attribute
   */
  public final static String kOptionUpper = "upper";

  /*****************
   * CODETABLETYPE
   *****************/
  /**
   * stereotype attribute
   */
  public final static String kOptionIsCodeTableRoot = "is_code_table_root";

  /**
   * stereotype attribute
   */
  public final static String kOptionCodetableName = "codetable_name";

  /**
   * stereotype attribute
   */
  public final static String kOptionStorageType = "storage_type";

  /**
   * stereotype attribute
   */
  public final static String kOptionTranslatableContent = "contains_translatable_content";

  /**
   * stereotype attribute
   */
  public static final String kOptionStringStorageSmall = "small";

  /**
   * stereotype attribute
   */
  public static final String kOptionStringStorageMedium = "medium";

  /**
   * stereotype attribute
   */
  public static final String kOptionStringStorageLarge = "large";

  /**
   * stereotype attribute
   */
  public final static String kOptionCustomValidationFunctionName = "custom";

  /**
   * stereotype attribute
   */
  public final static String kOptionMaxcount = "auto_id";

  /**
   * stereotype attribute
   */
  public final static String kOptionMaxcountKey = "auto_id_key";

  /**
   * Optimistic Locking - for example row version on entity field
   */
  public final static String kOptionOptimisticLocking = "optimistic_locking";

  // **************************************************************
  // Known stereotype Options (Operation) - lower case
  // **************************************************************

  /**
   * Batch processing - limit on number of records read.
   */
  public final static String kOptionReadmultiLim = "readmulti_lim";

  /**
   * Batch processing - informational readmulti option.
   */
  public final static String kOptionReadmultiInformational ="readmulti_informational";

  /**
   * Operations source order
   */
  public final static String kOptionOrderBy = "order_by";

  /**
   * operation specific data.
   */
  public final static String kOptionSQL = "sql";

  /**
   * operation specific data.
   */
  public final static String kOptionTransactional = "transactional";

  /**
   * operation specific data.
   */
  public final static String kOptionPreDataAccess = "pre_data_access";

  /**
   * operation specific data.
   */
  public final static String kOptionPostDataAccess = "post_data_access";

  /**
   * operation specific data.
   */
  public final static String kOptionOnDataAccessFail = "on_data_access_fail";

  /**
   * operation specific data.
   */
  public final static String kOptionGenerateAudit = "generate_audit";

  /**
   * operation specific data.
   */
  public final static String kOptionGenerateSecurity = "generate_security";

  /**
   * operation specific data.
   */
  public final static String kOptionGenerateBIAudit = "generate_bi_audit";

  /**
   * operation specific data.
   */
  public final static String kOptionWhere = "where";

  /**
   * operation specific data.
   */
  public final static String kOptionNoSQL = "no_sql";

  /**
   * operation specific data.
   */
  public final static String kOptionOutputArgName = "output_arg_name";

  /**
   * operation specific data.
   */
  public final static String kOptionSecureFields = "secure_fields";

  /**
   * operation specific data.
   */
  public final static String kOptionServiceLayerMethodType = "service_layer_method_type";

  /**
   * operation specific data.
   */
  public final static String kOptionMandatoryFields = "mandatory_fields";

  // **************************************************************
  // Global parameters - lower case, generally used to configure
  // the Generator.
  // **************************************************************
  /**
   * either yes or no.
   */
  public final static String kOptionValueNo = "no";

  /**
   * either yes or no.
   */
  public final static String kOptionValueYes = "yes";

  /**
   * generator attribute vals
   */
  public final static String kBooleanValueTrue = "true";

  /**
   * generator attribute vals
   */
  public final static String kBooleanValueFalse = "false";

  /**
   * cardinality value
   */
  final static String kCardinalityValueZeroOrMore = "0..n";

  /**
   * cardinality value
   */
  final static String kCardinalityValueOne = "1";

  /**
   * cardinality value
   */
  final static String kCardinalityValueOneOrMore = "1..n";

  /**
   * cardinality value
   */
  final static String kCardinalityValueMany = "n";

  /**
   * cardinality value
   */
  final static String kCardinalityOneIsToOne = "1..1";

  /**
   * Globally accessible prefix to a package name.
   */
  public final static String kGlobalPackagePrefix = "$.";

  /**
   * stereotype attribute
   */
  public final static String kOptionGenerateFacade = "generate_facade_bean";

}
