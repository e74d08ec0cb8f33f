package norvora.util.common.message.generated;

/**
 * Message Identifier interface for bundle: RuntimeMessages.xml. This interface
 * is used to identify messages that the <code>Message</code> class can use.
 */
public interface RuntimeMessages {

  /** TEXT HELPER ERROR MESSAGES */
  public static final int ERR_TXTHLP_NO_NAME                             = -110000;

  /** {1} {2} does not have the field {3} */
  public static final int ERR_TXTHLP_NOT_FOUND                           = -110001;

  /** {1} {2} field {3} could not be read or set */
  public static final int ERR_TXTHLP_FIELD_ACCESS                        = -110002;

  /** {1} {2} field {3} cannot be assigned more than once */
  public static final int ERR_TXTHLP_MULTIPLE_ASSIGN                     = -110003;

  /** Could not find XML parse class: {1} */
  public static final int ERR_TXTHLP_NO_CLASS                            = -110004;

  /** {1} does not have default instantiation constructor */
  public static final int ERR_TXTHLP_NEW_INST_FAIL                       = -110005;

  /** {1} {2} does not have field: {3} */
  public static final int ERR_TXTHLP_FIELD_NOT_FOUND                     = -110007;

  /** {1} {2} field {3} has not been assigned a value */
  public static final int ERR_TXTHLP_MANDATORY_FIELD_EMPTY               = -110008;

  /** {1} {2} field {3} does not support list field access */
  public static final int ERR_TXTHLP_BAD_LIST_FIELD_ACCESS               = -110010;

  /** Format not yet supported: {1} {2} */
  public static final int ERR_TXTHLP_UNRECOGNISED_FORMAT                 = -110011;

  /** {1} {2} field {3} does not support single field access */
  public static final int ERR_TXTHLP_BAD_SINGLE_FIELD_ACCESS             = -110012;

  /** TAG HELPER ERROR MESSAGES */
  public static final int ERR_TAG_NO_SRC_BF                              = -111000;

  /** norvora:setfields tag could not find selected source */
  public static final int ERR_TAG_NO_SEL_SRC_BF                          = -111001;

  /** norvora:setfields tag could not find target BF */
  public static final int ERR_TAG_NO_TRG_BF                              = -111002;

  /** loopfields tag needs to be enclosed in data attribute type tag. Alternatively, use source tag. */
  public static final int ERR_TAG_NOT_ENCLOSED                           = -111003;

  /** Internal error applying loopfields indices */
  public static final int ERR_TAG_BAD_LOOP_IND                           = -111004;

  /** Unrecognised scope: {1} */
  public static final int ERR_TAG_BAD_SCOPE                              = -111005;

  /** Cannot evaluate instanceReference tag, name not found: {1} */
  public static final int ERR_TAG_NO_NAME                                = -111006;

  /** Unable to access resource bundle {1} using locale {2} */
  public static final int ERR_TAG_RESOURCE_ACCESS                        = -111007;

  /** Cannot evaluate printWindow tag, no url specified */
  public static final int ERR_TAG_NO_URL                                 = -111008;

  /** Invalid data format found in initial values dynamic data: {1} */
  public static final int ERR_TAG_BAD_DATA_FORMAT                        = -111009;

  /** Unable to determine source data for tag {1} */
  public static final int ERR_TAG_NO_SRC                                 = -111010;

  /** Source data for tag {1} is NULL: {2} */
  public static final int ERR_TAG_SRC_NULL                               = -111011;

  /** {1} tag needs to be enclosed in a PatTag with the appropriate {2} attribute */
  public static final int ERR_TAG_WITH_NAME_NOT_ENCLOSED                 = -111012;

  /** Unknown error while evaluating tag: {1}. Nested exception: {2} */
  public static final int ERR_TAG_UNKNOWN                                = -111013;

  /** Internal error using statement source for {1} */
  public static final int ERR_TAG_INTERNAL                               = -111014;

  /** SetField tag does not have a target or defaultValue. */
  public static final int ERR_TAG_NO_SRC_PARAM                           = -111015;

  /** Missing attribute for {1} tag */
  public static final int ERR_TAG_MISSING_ATTRIB                         = -111016;

  /** Cannot evaluate setSort tag, no sort field specified */
  public static final int ERR_TAG_NO_SORTFIELD                           = -111017;

  /** Cannot determine locale to use for rendering page: {1} */
  public static final int ERR_TAG_NO_PAGE_LOCALE                         = -111018;

  /** No content business framework found for convertContent tag */
  public static final int ERR_TAG_NO_CONTENT_BF                          = -111019;

  /** No content meta dataBusiness Framework found for convertContent tag */
  public static final int ERR_TAG_NO_META_DATA_BF                        = -111020;

  /** No details business framework found for convertContent tag */
  public static final int ERR_TAG_NO_DETAILS_BF                          = -111021;

  /** Error while processing image map: {1} - nested exception: {2} */
  public static final int ERR_TAG_IMAGE_MAP                              = -111022;

  /** Cannot determine image map domain, no domain specified. */
  public static final int ERR_TAG_IMAGE_MAP_NO_DOMAIN                    = -111023;

  /** Cannot determine image map locale, no locale available */
  public static final int ERR_TAG_IMAGE_MAP_NO_LOCALE                    = -111024;

  /** Image map has no associated mappings: {1} */
  public static final int ERR_TAG_IMAGE_MAP_NO_MAPPING                   = -111025;

  /** Agenda tag failed to load configuration: {1} */
  public static final int ERR_TAG_AGENDA_CONFIG                          = -111027;

  /** No agenda configuration found in server configuration */
  public static final int ERR_TAG_NO_CONFIG                              = -111028;

  /** Invalid PersonalizedHomepageCreator operation */
  public static final int ERR_TAG_PH_INVALID_OP                          = -111029;

  /** Calendar entry tag type attribute not set */
  public static final int ERR_TAG_CAL_NO_TYPE_ATTR                       = -111030;

  /** Cannot determine calendar entry tag type {1} */
  public static final int ERR_TAG_CAL_BAD_TYPE_ATTR                      = -111031;

  /** Failed to parse calendar entry tag string: {1} */
  public static final int ERR_TAG_CAL_PARSE_FAILED                       = -111032;

  /** Workflow tag finds valid statistics parameter not found: {1} */
  public static final int ERR_TAG_WKFLOW_NO_PARAM                        = -111033;

  /** Workflow tag finds no match for statistics parameter: {1} / {2} */
  public static final int ERR_TAG_WKFLOW_NO_MATCH                        = -111034;

  /** Unable to obtain the user interactive actions . Internal error parsing the decision matrix : {1} . Nested exception: {2} */
  public static final int ERR_TAG_INVALID_DECISION_MATRIX_XML_DATA       = -111035;

  /** Business Framework not found when rendering a content item: {1} */
  public static final int ERR_TAG_NO_SOURCE_PATH                         = -111036;

  /** Fatal error when writing page content using the norvora:pageContent tag, this is an unrecoverable error: {1} */
  public static final int ERR_TAG_PAGE_CONTENT_WRITE_FAILED              = -111500;

  /** Fatal error when writing content rendered by the norvora:renderedOutput tag */
  public static final int ERR_TAG_RENDERED_OUTPUT_WRITE_FAILED           = -111501;

  /** Failed to render field {1} {2} */
  public static final int ERR_TAG_FIELD_RENDER_FAILED                    = -111502;

  /** Failed to fetch source data: field not found: {1} */
  public static final int ERR_TAG_GET_SRC_FAILED                         = -111503;

  /** Failed to store target data: no instance for field {1} */
  public static final int ERR_TAG_SET_TGT_FAILED                         = -111504;

  /** SEC SESSION ERROR MESSAGES */
  public static final int ERR_SEC_AR_CACHE_NOT_FOUND                     = -112001;

  /** Security access rights failure: {1} */
  public static final int ERR_SEC_NO_ACCESS_RIGHTS                       = -112002;

  /** Data rights access failure: {1} */
  public static final int ERR_SEC_NO_DATA_RIGHTS                         = -112012;

  /** Cannot determine session user name */
  public static final int ERR_SEC_NO_USERNAME                            = -112003;

  /** Cannot determine update class name for field: {1} {2} {3} */
  public static final int ERR_SEC_AR_NO_CLASS_NAME                       = -112005;

  /** PATFLOWTAG ERROR MESSAGES */
  public static final int ERR_FLOW_NO_LINK_TAG                           = -115000;

  /** Loop size is not specified in the PatLoopTag. Please check the JSP. */
  public static final int ERR_FLOW_NO_LOOP_SIZE                          = -115001;

  /** SERVER CONNECTION ERROR MESSAGES */
  public static final int ERR_SVR_NO_CONNECTION_SPECIFIED                = -116001;

  /** Unrecognised connection type: {1} */
  public static final int ERR_SVR_BAD_CONNECTION_TYPE                    = -116002;

  /** Cannot access connection class: {1} */
  public static final int ERR_SVR_CONNECTION_CLASS_FAIL                  = -116003;

  /** Unable to access server proxy */
  public static final int ERR_SVR_GET_PROXY_FAIL                         = -116004;

  /** Cannot initialise server proxy */
  public static final int ERR_SVR_INIT_FAIL                              = -116005;

  /** Cannot establish SAP connection */
  public static final int ERR_SAP_CONN_FAIL                              = -116007;

  /** JSON command not supported: {1} */
  public static final int ERR_JSON_CMD_UNSUPPORTED                       = -116008;

  /** AJAX processing of {1} failed */
  public static final int ERR_AJAX_PROCESSING_FAIL                       = -116009;

  /** WIDGETS ERROR MESSAGES */
  public static final int ERR_WDGT_POPUP_RM_NO_TRG                       = -117001;

  /** Invalid parameters in assessment widget tag */
  public static final int ERR_WDGT_ASSESS_BAD_PARAMS                     = -117005;

  /** Unrecognised node type: {1} */
  public static final int ERR_WDGT_UNKNOWN_NODE_TYPE                     = -117006;

  /** Parameter not found: {1} */
  public static final int ERR_WDGT_CONFIG_NOT_FOUND                      = -117007;

  /** Parameter value: {1} */
  public static final int ERR_WDGT_WRONG_DATA                            = -117008;

  /** Tree duplicated parameters in the widget configuration */
  public static final int ERR_TREE_BAD_DATA                              = -117009;

  /** Tree widget has wrong configuration structure */
  public static final int ERR_TREE_BAD_STRUCT                            = -117010;

  /** Tree widget configuration parameters are incomplete */
  public static final int ERR_TREE_INCOMPLETE                            = -117011;

  /** Duplicate tree widget parameters found: {1}. */
  public static final int ERR_TREE_DUPLICATED_PARAMS                     = -117012;

  /** WDGT_TREE_missing_type */
  public static final int ERR_TREE_MISSING_TYPE                          = -117013;

  /** Missing configuration parameters for the widget tree. */
  public static final int ERR_TREE_BAD_CONFIG                            = -117014;

  /** Unknown error occurred during request processing. It was unable to handle the request in SecurityWebRequestAction.execute(...). ####Nested Exception#### {1} */
  public static final int ERR_REQUEST_UNKNOWN                            = -117500;

  /** The merge of the form param {1} and the parsed form bean {2} failed. ####Nested Exception#### {3} */
  public static final int ERR_REQUEST_MERGE_PARAM                        = -117501;

  /** The creation of an item of class {1} failed. */
  public static final int ERR_REQUEST_ITEM_CREATION_FAILED               = -117502;

  /** An exception occurred forwarding a re-execute request. Exception: {1} */
  public static final int ERR_REQUEST_HANDLING_FAILED                    = -117503;

  /** The item {1} was not an instance of the class {2} */
  public static final int ERR_REQUEST_WRONG_ITEM_CLASS                   = -117504;

  /** Parameter name {1} is either too short or too long */
  public static final int ERR_REQUEST_PARAMETER_BAD_NAME                 = -117505;

  /** Input transaction handle name not found. Name: {1} */
  public static final int ERR_REQUEST_TH_NO_INSTANCE_NAME                = -117506;

  /** An expired request of type {1} was made. */
  public static final int ERR_REQUEST_EXPIRED                            = -117507;

  /** An unknown action with name {1} was specified for request event {2}. */
  public static final int ERR_REQUEST_UNKNOWN_ACTION                     = -117508;

  /** The user interface parameter named {1} was of the unknown type {2}. */
  public static final int ERR_REQUEST_UNKNOWN_TYPE                       = -117509;

  /** The maximum transfer file size is less than or equal to zero. */
  public static final int ERR_REQUEST_FU_BAD_MAX_SIZE                    = -117510;

  /** The transfer file memory cache size is less than zero. */
  public static final int ERR_REQUEST_FU_BAD_THRESHOLD_SIZE              = -117511;

  /** The value {1} cannot be used as the content temporary storage directory. */
  public static final int ERR_REQUEST_FU_BAD_PATH                        = -117512;

  /** The facilities to merge fields was not specified in the custom structure merge condition resolver configuration */
  public static final int ERR_REQUEST_MERGE_FIELDS                       = -117513;

  /** A source parameter was specified without a corresponding target parameter {1} */
  public static final int ERR_REQUEST_MISSING_CONTEXT                    = -117514;

  /** The value is not a valid base 64 encoded string */
  public static final int ERR_REQUEST_BASE_64_DECODE                     = -117515;

  /** A composite parameter was found with an invalid type. Expected all parameters to be instances of class {1}. They were all of class {2}. */
  public static final int ERR_REQUEST_BAD_COMPOSITE_TYPE                 = -117516;

  /** The incoming request has failed validation, {1} */
  public static final int ERR_REQUEST_VALIDATION_FAILED                  = -117517;

  /** The default encoding {1}, is not supported by this environment. Enable support or remove the configuration. */
  public static final int ERR_REQUEST_ENCODING_NOT_SUPPORTED             = -117519;

  /** RPU detected in XSS, HTTP 400 returned to client. */
  public static final int ERR_REQUEST_XSS_RPU_DETECTED                   = -117520;

  /** The incoming request has failed validation as the URL {1} is invalid. */
  public static final int ERR_REQUEST_INVALID_URL                        = -117522;

  /** AppCloneQuestions MetaData was not restored properly. */
  public static final int ERR_REQUEST_METADATA_CORRUPT                   = -117550;

  /** The attempt to upload a file with size {1} MB failed due to it being greater than the maximum upload size allowed which is currently configured to be {2} MB. */
  public static final int ERR_REQUEST_FU_FILE_SIZE_EXCEEDED              = -117521;

  /** Invalid target point {1} for application: {2} */
  public static final int ERR_REQUEST_INVALID_FORM_TARGET                = -117551;

  /** AppCloneQuestions recent item does not exist in the framework. Recent item : {1} */
  public static final int ERR_REQUEST_INVALID_RECENT_ITEM                = -117600;

  /** Request rejected by security filter: {1} */
  public static final int ERR_REQUEST_REJECTED_BY_FILTER                 = -117601;

  /** Not able to find external or known URL. */
  public static final int ERR_SECURE_URLS_PROCESSING_URL_ERROR           = -117602;

  /** Failed to obtain current login name. */
  public static final int ERR_SECURE_URLS_NO_USERNAME_AVAILABLE          = -117603;

  /** DOCUMENT LOADING ERROR MESSAGES */
  public static final int ERR_DOC_XML_LOAD_FAILED                        = -118000;

  /** Cannot load xsl: {1} */
  public static final int ERR_DOC_XSL_LOAD_FAILED                        = -118001;

  /** EJB CLIENT ERROR MESSAGES */
  public static final int ERR_EJB_CONN_PROPERTY_MISSING                  = -119000;

  /** EJB naming exception: {1} */
  public static final int ERR_EJB_NAMING_EXCEPTION                       = -119001;

  /** EJB naming communication exception: {1} */
  public static final int ERR_EJB_NAMING_COMM_EXCEPTION                  = -119002;

  /** EJB remote exception: {1} */
  public static final int ERR_EJB_REMOTE_EXCEPTION                       = -119003;

  /** No event client callback object set when TxInvocation required */
  public static final int ERR_EJB_NO_CALLBACK_OBJECT                     = -119004;

  /** ERROR READING CONFIG */
  public static final int ERR_CANNOT_READ_CONFIG_FILE                    = -120000;

  /** Missing required parameter: {1} */
  public static final int ERR_REQUIRED_PARAM_MISSING                     = -120001;

  /** CODE TABLE HELPER ERROR MESSAGES */
  public static final int ERR_CT_LOAD_NO_CT_NAME                         = -121000;

  /** Cannot determine code table load method to use, no user locale set */
  public static final int ERR_CT_LOAD_NO_LOCALE                          = -121001;

  /** Code table code not found: {1} */
  public static final int ERR_CT_CODE_NOT_FOUND                          = -121002;

  /** Cannot access field to update code name: {1} cannot be accessed or does not exist. */
  public static final int ERR_CT_CODE_NAME_ERROR                         = -121003;

  /** Failed to load child codes for parent code: {1} */
  public static final int ERR_CT_LOAD_CHILD_FAILED                       = -121004;

  /** Failed to load codes all for code table: {1} */
  public static final int ERR_CT_LOAD_SELECTED_CODES_FAILED              = -121005;

  /** Parent code is missing for code table loading */
  public static final int ERR_CT_LOAD_NO_PARENT_CODE                     = -121006;

  /** Selected code is missing for code table loading */
  public static final int ERR_CT_LOAD_NO_SELECTED_CODE                   = -121007;

  /** Code table code in selected codes not found in view: {1} */
  public static final int ERR_CT_CODE_NOT_FOUND_IN_VIEW                  = -121008;

  /** Invalid code table view requested: {1} */
  public static final int ERR_CT_VIEW_INVALID                            = -121009;

  /** The requested code table {1} was not found */
  public static final int ERR_CT_NOT_FOUND                               = -121010;

  /** Code Table View {1} is present in a hierarchical code table {2}. */
  public static final int ERR_CT_VIEW_IN_HIERARCHY                       = -121011;

  /** RESOURCE HELPER ERROR MESSAGES */
  public static final int ERR_RES_LOAD_FAILED                            = -121100;

  /** Unknown resource file encoding: {1} */
  public static final int ERR_RES_ENCODING_INVALID                       = -121101;

  /** Unknown resource type {1} or display locale {2} */
  public static final int ERR_RES_TYPE_OR_DISP_INVALID                   = -121102;

  /** Resource property not found: {1} */
  public static final int ERR_RES_PROP_NOT_FOUND                         = -121120;

  /** Property file entry {1} not found */
  public static final int ERR_PROP_NOT_FOUND                             = -121122;

  /** Failed to load properties resource name {1}, property resource name {2} */
  public static final int ERR_RES_PROPS_LOAD_FAILED                      = -121121;

  /** RESOURCE SERVLET ERROR MESSAGES */
  public static final int ERR_RES_SERVLET_NO_RES_NAME                    = -121150;

  /** No property resouce name specified */
  public static final int ERR_RES_SERVLET_NO_PROP_RES_NAME               = -121151;

  /** Failed to send resource file: {1} */
  public static final int ERR_RES_SERVLET_FAILED                         = -121152;

  /** Internal resource servlet failure: {1} */
  public static final int ERR_RES_SERVLET_INTERNAL                       = -121153;

  /** Textual content not found, no content type set: {1} */
  public static final int ERR_RES_SERVLET_CONTENT_ERROR                  = -121154;

  /** Path Servlet exception */
  public static final int ERR_PATH_SERVLET_FAILED                        = -1212010;

  /** Path Servlet - no resource path supplied */
  public static final int ERR_PATH_SERVLET_NO_PATH                       = -1212001;

  /** Unsupported resource path: {1} */
  public static final int ERR_PATH_SERVLET_UNSUPPORTED_PATH              = -12120012;

  /** PLUG-IN ERROR MESSAGES */
  public static final int ERR_PLUG_IN_NO_NAME                            = -121500;

  /** Unnamed plug-in: {1} */
  public static final int ERR_PLUG_IN_UNNAMED                            = -121501;

  /** Unidentified plug-in: {1} */
  public static final int ERR_PLUG_IN_UNIDENTIFIED                       = -121502;

  /** Plug-in {1} cannot be initialised as type {2} */
  public static final int ERR_PLUG_IN_WRONG_TYPE                         = -121503;

  /** Confused by plug-in {1}, cannot determine plug-in class */
  public static final int ERR_PLUG_IN_MISMATCH                           = -121504;

  /** Plug-in {1} cannot be accessed */
  public static final int ERR_PLUG_IN_INACCESSIBLE                       = -121505;

  /** Plug-in {1} is declared as abstract */
  public static final int ERR_PLUG_IN_ABSTRACT                           = -121506;

  /** Cannot determine plug-in class for {1} */
  public static final int ERR_PLUG_IN_NOT_FOUND                          = -121507;

  /** Cannot initialise no-plug-in for purpose: {1} */
  public static final int ERR_PLUG_IN_NO_PLUG_IN                         = -121508;

  /** Plug-in {1} cannot be assigned to constant */
  public static final int ERR_PLUG_IN_NO_TARGET                          = -121509;

  /** Plug-in {1} for purpose {2} is already defined */
  public static final int ERR_PLUG_IN_PURPOSE_DUPLICATE                  = -121510;

  /** Plug-in purpose configuration has a bad reference: {1} */
  public static final int ERR_PLUG_IN_PURPOSE_BAD_REF                    = -121511;

  /** Plug-in purpose {1} is not defined */
  public static final int ERR_PLUG_IN_PURPOSE_UNDEFINED                  = -121512;

  /** Plug-in purpose {1} has bad attributes: '{2}' */
  public static final int ERR_PLUG_IN_PURPOSE_BAD_ATTRS                  = -121513;

  /** Plug-in purpose {1} has bad class */
  public static final int ERR_PLUG_IN_PURPOSE_BAD_CLASS                  = -121514;

  /** Plug-in purpose configuration does not allow reuse: id = {1} */
  public static final int ERR_PLUG_IN_PURPOSE_BAD_REUSE                  = -121515;

  /** Failed to parse plug-in configuration parameters: {1} */
  public static final int ERR_PLUG_IN_INIT_PARSE_FAILED                  = -121520;

  /** Plug-in parser initialisation failed: {1} */
  public static final int ERR_PLUG_IN_PARSER_INIT_FAILED                 = -121521;

  /** Plug-in configuration schema not found: {1} */
  public static final int ERR_PLUG_IN_RESOURCE_NOT_FOUND                 = -121522;

  /** Plug-in configuration schema unknown: {1} */
  public static final int ERR_PLUG_IN_UNKNOWN_SCHEMA                     = -121523;

  /** Plug-in configuration failure: {1} */
  public static final int ERR_PLUG_IN_INIT_FAILED                        = -121524;

  /** Plug-in configurations are not defined */
  public static final int ERR_PLUG_IN_NO_CONFIGS                         = -121525;

  /** Plug-in configuration needs a native property for purpose: {1} */
  public static final int ERR_PLUG_IN_NO_PROPERTY                        = -121526;

  /** Plug-in configuration can only have one local plug-in */
  public static final int ERR_PLUG_IN_NO_LOCAL_PLUG_IN                   = -121527;

  /** Plug-in configuration has a bad local plug-in */
  public static final int ERR_PLUG_IN_BAD_LOCAL_PLUG_IN                  = -121528;

  /** Plug-in configuration rejected by property for purpose: {1} */
  public static final int ERR_PLUG_IN_REJECTED_CONFIG                    = -121529;

  /** Plug-in configuration rejected by data class for purpose: {1} */
  public static final int ERR_PLUG_IN_REJECTED_DATA                      = -121530;

  /** Path resolver plug-in cannot be determined */
  public static final int ERR_PATH_PLUG_IN_INVALID                       = -121600;

  /** Path resolver plug-in being matched by name must not have an invalid name */
  public static final int ERR_PATH_PLUG_IN_NAME_INVALID                  = -121601;

  /** Path resolver not found: {1} */
  public static final int ERR_PATH_RESOLVER_NOT_FOUND                    = -121602;

  /** Plug-in name or purpose must be specified to retrieve path resolver */
  public static final int ERR_PATH_BAD_NAME_OR_PURPOSE                   = -121603;

  /** No path resolver factory initialised for purpose: {1} */
  public static final int ERR_PATH_NO_PATH_FACTORY                       = -121604;

  /** Path resolver configurations cannot be found */
  public static final int ERR_PATH_NO_PATHS                              = -121605;

  /** Failed to initialise path resolver factory for purpose: {1} */
  public static final int ERR_PATH_INIT_FACTORY_FAILED                   = -121606;

  /** Path resolver configurations not initialised */
  public static final int ERR_PATH_INIT_FAILED                           = -121607;

  /** Path resolver configuration parse error: {1} */
  public static final int ERR_PATH_INIT_PARSE_FAILED                     = -121608;

  /** Path with prefix {1} cannot be resolved: {0} */
  public static final int ERR_PATH_INVALID_PREFIX                        = -121609;

  /** Path prefix expected at start of path: {0} */
  public static final int ERR_PATH_NO_PREFIX                             = -121610;

  /** Cannot determine resolver for resolver prefix: {1}, path: {0} */
  public static final int ERR_PATH_NO_RESOLVER                           = -121611;

  /** Configured access class {1} is not found in class path */
  public static final int ERR_PATH_ACCESS_DENIED                         = -121612;

  /** Configured path access class {1} is not allowed by security */
  public static final int ERR_PATH_ACCESS_INVALID                        = -121613;

  /** Unable to open configured path access class: {1} */
  public static final int ERR_PATH_ACCESS_FAILED                         = -121614;

  /** Resolved data for path {1} has unexpected type: {2} */
  public static final int ERR_PATH_RESOLUTION_FAILED                     = -121615;

  /** Cannot find path resolution data: {0} */
  public static final int ERR_PATH_DATA_NOT_FOUND                        = -121616;

  /** Class {1} for path {2} is invalid or cannot be found */
  public static final int ERR_PATH_EXECUTE_INVALID                       = -121617;

  /** Method {1} for path {2} failed or cannot be found */
  public static final int ERR_PATH_EXECUTE_FAILED                        = -121618;

  /** Failed to build path resolution step: {2} step: {1} */
  public static final int ERR_PATH_XPATH_BAD_STEP                        = -121650;

  /** Unknown XPath function: {1} */
  public static final int ERR_PATH_XPATH_BAD_FUNCTION                    = -121651;

  /** Invalid path index supplied: {1} */
  public static final int ERR_PATH_XPATH_BAD_INDEX                       = -121652;

  /** No document supplied for path resolution */
  public static final int ERR_PATH_XPATH_BAD_DOC                         = -121653;

  /** DOMAIN ERROR MESSAGES */
  public static final int ERR_DOMAIN_NO_CONVERTER                        = -121701;

  /** No domain comparator configured for domain: {1} */
  public static final int ERR_DOMAIN_NO_COMPARATOR                       = -121702;

  /** No domain renderer configured for domain: {1}, renderer: {2} */
  public static final int ERR_DOMAIN_NO_RENDERER                         = -121703;

  /** Domain {1} can only be marshalled to main content document, unable to marshall to option document */
  public static final int ERR_DOMAIN_NO_MARSHAL                          = -121704;

  /** Domain {1} has mandatory option [{2}] missing default value */
  public static final int ERR_DOMAIN_NO_DEFAULT                          = -121705;

  /** Domain {1} has mandatory option [{2}] not defaulted. Please edit the domain to set the option to a valid value. */
  public static final int ERR_DOMAIN_NULL_DEFAULT                        = -121706;

  /** Domain {1}, option {2} has invalid option value {3}. Please edit the domain to correct the option value. */
  public static final int ERR_DOMAIN_OPTION_INVALID_VALUE                = -121707;

  /** No code table name specified for domain {1} */
  public static final int ERR_DOMAIN_NO_CODE_TABLE                       = -121708;

  /** No domain renderer can be determined */
  public static final int ERR_DOMAIN_NO_DOMAIN_FACTORY                   = -121710;

  /** Domain option configuration values are not defined */
  public static final int ERR_DOMAIN_NO_OPTIONS                          = -121711;

  /** Domain configurations are not defined */
  public static final int ERR_DOMAIN_NO_DOMAINS                          = -121712;

  /** Domain not found: {1} */
  public static final int ERR_DOMAIN_NO_DOMAIN                           = -121713;

  /** Domain {1} is already defined */
  public static final int ERR_DOMAIN_DUPLICATE                           = -121714;

  /** Confused by domain: '{1}', as it is not named according to Java conventions */
  public static final int ERR_DOMAIN_INVALID_NAME                        = -121715;

  /** Domain configuration must have a non-empty name, id = {1} */
  public static final int ERR_DOMAIN_NO_NAME                             = -121716;

  /** No domain found for domain name or purpose */
  public static final int ERR_DOMAIN_NOT_FOUND                           = -121717;

  /** Domain name or purpose must be defined to retrieve a domain */
  public static final int ERR_DOMAIN_BAD_NAME_OR_PURPOSE                 = -121720;

  /** Domain framework cannot be determined as '{1}' does not implement IConfigurableDomainFactory */
  public static final int ERR_DOMAIN_NOT_CONFIGURABLE                    = -121721;

  /** Failed to create domain: '{1}' required by plug-in: '{2}'. */
  public static final int ERR_DOMAIN_PLUG_IN_FAILURE                     = -121722;

  /** Domain configuration: '{1}' is defined as belonging to plug-in: '{2}'. This plug-in is not a descendant of the '{3}' plug-in and can only be referenced from outside the '{3}' domain dependency loop. */
  public static final int ERR_DOMAIN_PLUG_IN_INVALID                     = -121723;

  /** Child domain: '{1}' must belong to the same application as the parent domain: '{2}' */
  public static final int ERR_DOMAIN_CHILD_INVALID                       = -121724;

  /** Domain configurations are not defined */
  public static final int ERR_DOMAIN_INIT_FACTORY_FAILED                 = -121725;

  /** Domain configurations must be defined, config = {1} */
  public static final int ERR_DOMAIN_INIT_FAILED                         = -121726;

  /** Domain configurations parse error: {1} */
  public static final int ERR_DOMAIN_INIT_PARSE_FAILED                   = -121727;

  /** Fatal error marshalling content */
  public static final int ERR_DOMAIN_MARSHAL_FATAL                       = -121750;

  /** Cannot access content document */
  public static final int ERR_DOMAIN_MARSHAL_FAILED                      = -121751;

  /** Domain renderer marshal cannot build XPath node: {1} */
  public static final int ERR_DOMAIN_MARSHAL_XPATH_BAD_NODE              = -121752;

  /** RENDERER ERROR MESSAGES */
  public static final int ERR_RENDER_INVALID_FORM_FIELD                  = -121800;

  /** Invalid form field for target: {1} */
  public static final int ERR_RENDER_INVALID_FIELD_TARGET                = -121801;

  /** Empty UIContainer - cannot render */
  public static final int ERR_RENDER_EMPTY_CONTAINER                     = -121802;

  /** No style or domain configured for field */
  public static final int ERR_RENDER_NO_STYLE_OR_DOMAIN                  = -121803;

  /** Local domain configuration rejected by domain style renderer {1} */
  public static final int ERR_RENDER_LOCAL_REJECTED_DATA                 = -121804;

  /** Fail to load field from the application definition in renderer {1} */
  public static final int ERR_RENDER_INITIAL_VALUE_FAILURE               = -121805;

  /** The resourceID property of a field was not specified in Renderer {1} */
  public static final int ERR_RENDER_PROPERTY_RESOURCE_ID_NOT_SPECIFIED  = -121806;

  /** The field property {1} had a non-numeric value in renderer {2} */
  public static final int ERR_RENDER_PROPERTY_MUST_BE_NUMERIC            = -121807;

  /** The field property {1} was attempted to be set to zero in renderer {2} */
  public static final int ERR_RENDER_PROPERTY_MUST_BE_GREATER_THAN_ZERO  = -121808;

  /** The rendering of the field with UID {1} failed. Nested exception: {2} */
  public static final int ERR_RENDER_FAILED                              = -121810;

  /** Code table {1} is not a hierarchy. A field configured with config {2} requires a hierarchy code table, but one was not specified. */
  public static final int ERR_RENDER_CT_NOT_HIERARCHY                    = -121820;

  /** STYLE ERROR MESSAGES */
  public static final int ERR_STYLE_PLUG_IN_INVALID                      = -121900;

  /** Style renderer plug-in being matched by name must not have an invalid name */
  public static final int ERR_STYLE_PLUG_IN_NAME_INVALID                 = -121901;

  /** No style renderer can be determined */
  public static final int ERR_STYLE_NO_RENDERER                          = -121902;

  /** Style configuration must have a non-empty name, id = {1} */
  public static final int ERR_STYLE_NO_NAME                              = -121903;

  /** No style found for style name or purpose */
  public static final int ERR_STYLE_NOT_FOUND                            = -121904;

  /** Style name or purpose must be defined to retrieve a style */
  public static final int ERR_STYLE_BAD_NAME_OR_PURPOSE                  = -121905;

  /** No style factory initialised for purpose {1} */
  public static final int ERR_STYLE_NO_STYLE_FACTORY                     = -121906;

  /** Style configurations are not defined, config = {1} */
  public static final int ERR_STYLE_NO_STYLES                            = -121907;

  /** Failed to configure style factory for purpose {1} */
  public static final int ERR_STYLE_INIT_FAILED                          = -121908;

  /** Style configuration failed: {1} */
  public static final int ERR_STYLE_INIT_PARSE_FAILED                    = -121909;

  /** CONVERSION ERROR MESSAGES */
  public static final int ERR_CONV_PARSE_INVALID                         = -122100;

  /** Cannot parse {2} value: {1} */
  public static final int ERR_CONV_PARSE_FAILED                          = -122101;

  /** Cannot parse date value: {1} */
  public static final int ERR_CONV_PARSE_FAILED_DATE                     = -122102;

  /** Cannot parse date and time value: {1} */
  public static final int ERR_CONV_PARSE_FAILED_DATE_TIME                = -122103;

  /** Cannot parse time value: {1} */
  public static final int ERR_CONV_PARSE_FAILED_TIME                     = -122104;

  /** Cannot parse money value: {1} */
  public static final int ERR_CONV_PARSE_FAILED_MONEY                    = -122105;

  /** Cannot parse character value: {1} */
  public static final int ERR_CONV_PARSE_FAILED_CHAR                     = -122106;

  /** Cannot parse integer value: {1} */
  public static final int ERR_CONV_PARSE_FAILED_INT                      = -122107;

  /** Cannot parse float value: {1} */
  public static final int ERR_CONV_PARSE_FAILED_FLOAT                    = -122108;

  /** Cannot parse boolean value: {1} */
  public static final int ERR_CONV_PARSE_FAILED_BOOL                     = -122109;

  /** Cannot parse code table value: {1} */
  public static final int ERR_CONV_PARSE_FAILED_CT                       = -122110;

  /** Cannot parse blob value: {1} */
  public static final int ERR_CONV_PARSE_FAILED_BLOB                     = -122111;

  /** Cannot parse time value: {1}, cause: {2} */
  public static final int ERR_CONV_PARSE_FAILED_TIME_EX                  = -122112;

  /** [[Max Value]] must be greater than [[Min Value]]. */
  public static final int ERR_CONV_OVERFLOW                              = -122121;

  /** Value {1} is out of range {2} */
  public static final int ERR_CONV_OUT_OF_RANGE                          = -122122;

  /** Value {1} is too high, maximum value is {2} */
  public static final int ERR_CONV_TOO_HIGH                              = -122123;

  /** Value {1} is too low, minimum value is {2} */
  public static final int ERR_CONV_TOO_LOW                               = -122124;

  /** Value {1} has wrong size, values must have a size of {2} */
  public static final int ERR_CONV_WRONG_SIZE                            = -122125;

  /** Input value {1} is too short */
  public static final int ERR_CONV_TOO_SHORT                             = -122126;

  /** Input value {1} is too long */
  public static final int ERR_CONV_TOO_LONG                              = -122127;

  /** Value {1} does not match expected format {2} */
  public static final int ERR_CONV_NO_MATCH                              = -122128;

  /** Input value {1} is too large */
  public static final int ERR_CONV_TOO_LARGE                             = -122129;

  /** Invalid time zone specified: {1}, using default time zone of UTC */
  public static final int ERR_CONV_INVALID_TIME_ZONE                     = -122130;

  /** Value {1} does not contain sufficient data */
  public static final int ERR_CONV_PARSE_INCOMPLETE_DATA                 = -122131;

  /** Error parsing input: {1} */
  public static final int ERR_CONV_GENERIC_PARSE_FAILED                  = -122202;

  /** Message generation failure - locale for message not defined: {1} */
  public static final int ERR_CONV_MESSAGE_L10N_FAILURE                  = -122203;

  /** Cannot format string using format type {1} */
  public static final int ERR_CONV_FMT_WRONG_TYPE                       = -122204;

  /** Cannot format NULL string */
  public static final int ERR_CONV_FMT_NULL_VALUE                        = -122205;

  /** Cannot format string using format type {1}, value: '{2}' */
  public static final int ERR_CONV_FMTGEN_WRONG_TYPE                     = -122206;

  /** Cannot format NULL string, format type: {1} */
  public static final int ERR_CONV_FMTGEN_NULL_VALUE                     = -122207;

  /** Failed to format value (value={1}, format={2}) */
  public static final int ERR_CONV_FMT_FAILED                            = -122208;

  /** [[Overflow Format]] must not have more characters than [[Max Value]]. */
  public static final int ERR_CONV_FMT_BAD_VALUE_FORMAT                  = -122209;

  /** Failed to access cusom converter method: {1}, domain: {2} */
  public static final int ERR_CONV_CUSTOM_METHOD_FATAL                   = -122210;

  /** Custom converterer {1}, method: {2} failure, domain: {3} */
  public static final int ERR_CONV_CUSTOM_METHOD_FAILED                  = -122211;

  /** Personalised Homepage Processing Context Messages */
  public static final int ERR_PH_NOT_FOUND                               = -123000;

  /** Personalised Homepage invalid - you must be logged in as a Norvora user to see your Personalized Homepage */
  public static final int ERR_PH_INVALID                                 = -123001;

  /** Personalised Homepage app undefined - you must be logged in as a Norvora user to see your Personalized Homepage */
  public static final int ERR_PH_APP_UNDEFINED                           = -123002;

  /** Personalised Homepage app not found: {1} - you must be logged in as a Norvora user to see your Personalized Homepage */
  public static final int ERR_PH_APP_NOT_FOUND                           = -123003;

  /** CLIENT/SERVER COMMS MESSAGES */
  public static final int ERR_BAD_SVR_MSG_FORMAT                         = -130000;

  /** Exception during server request processing */
  public static final int ERR_SVR_EXCEPTION                              = -130002;

  /** Incorrect authorization config. */
  public static final int ERR_DECISION_ID_CONFIG                         = -130003;

  /** LOCALISATION */
  public static final int ERR_MSG_INVALID                                = -131001;

  /** Invalid message placeholder format detected (value: {1}, position: {2}, parameter no. {3}) */
  public static final int ERR_MSG_INVALID_PLACEHOLDER                    = -131002;

  /** No placeholders defined for message: '{1}' */
  public static final int ERR_MSG_NO_ARGUMENTS                           = -131003;

  /** Invalid message placeholder (value: {1}, position: {2}) with index {3} out of bounds (message has {4} placeholders) */
  public static final int ERR_MSG_INVALID_INDEX                          = -131004;

  /** Invalid context cannot be determined for the type code {1} */
  public static final int ERR_MSG_INVALID_TYPE_CODE                      = -131005;

  /** Enterprise message is not a custom message */
  public static final int ERR_MSG_NOT_CUSTOM_MESSAGE                     = -131006;

  /** Enterprise message is not a UIM XML validation formatted message: {1} */
  public static final int ERR_MSG_NOT_UIM_VALIDATION_MESSAGE             = -131007;

  /** Enterprise UIM XML validation formatted message does not have an association name: {1} */
  public static final int ERR_MSG_BAD_UIM_VALIDATION_FORMAT              = -131008;

  /** Invalid error name: {1} */
  public static final int ERR_MSG_INVALID_ERROR_NAME                     = -131009;

  /** UNKNOWN ERROR MESSAGES */
  public static final int ERR_UNKNOWN                                    = -132000;

  /** APPLICATION CONFIGURATION ERROR MESSAGES */
  public static final int ERR_APP_CONFIG_PARAM_MISSING                   = -133000;

  /** Incorrect application configuration document version number {1}, should be {2} */
  public static final int ERR_APP_CONFIG_VERSION_ERROR                   = -133001;

  /** Invalid application configuration document */
  public static final int ERR_APP_INVALID_USER_CONFIG                    = -133002;

  /** CDEJ CARRIER CONNECTION */
  public static final int ERR_CARRIER                                    = -134000;

  /** TABS CONFIGURATION ERROR MESSAGES */
  public static final int ERR_TAB_CONFIG                                 = -135000;

  /** The Tabs configuration document failed validation against schema: {1} */
  public static final int ERR_TAB_VALIDATION_FAILED                      = -135001;

  /** Failed to access tab configuration file ; {1} */
  public static final int ERR_TAB_CONFIG_ACCESS_PROBLEM                  = -135002;

  /** The value of 'name' attribute needs to be one of ServerTabsBase, ExtraServerTabs, ClientTabsBase or ExtraClientTabs. It was not. */
  public static final int ERR_TAB_UNKNOWN_CONFIG_TYPE                    = -135003;

  /** 'ServerTabsBase' element not found */
  public static final int ERR_TAB_CONFIG_BASE                            = -135004;

  /** 'ServerTabsBase' element not found. */
  public static final int ERR_TAB_CONFIG_NO_BASE                         = -135005;

  /** It is not allowed to further refresh a folder element. */
  public static final int ERR_TAB_CONFIG_REFRESH_DUPLICATE               = -135006;

  /** Extended Tab Types in Banner Controller failed to be loaded. System error. */
  public static final int ERR_TAB_ID                                     = -135008;

  /** Error in tab config - Duplicate tab ID detected */
  public static final int ERR_TAB_DUPLICATE_ID                           = -135009;

  /** id attribute is missing on folder tab */
  public static final int ERR_TAB_MISSING_ATTRIBUTE                      = -135010;

  /** Folder in navigator tab holder at line {1} must have one link */
  public static final int ERR_TAB_MISSING_NODE                           = -135011;

  /** loaderName and tabName attributes are required for nodes with an ID */
  public static final int ERR_TAB_MISSING_ATTRIBUTES                     = -135012;

  /** The attributes set are not fit to the structure and can lead to unwanted behaviour. */
  public static final int ERR_TAB_INCORRECT_ATTRIBUTES                   = -135013;

  /** Element has more than one child element. The ID of the node must be specified in the name attribute */
  public static final int ERR_TAB_NAVIGATION_ID                          = -135014;

  /** URL does not match ID of the element. */
  public static final int ERR_TAB_NAVIGATION_ID_FILENAME                 = -135015;

  /** Tab is missing the loader component for the corresponding tab: {1} */
  public static final int ERR_TAB_MISSING_LOADER                         = -135016;

  /** Tabs should only have 1 or more page tags as children. Please review */
  public static final int ERR_TAB_NAVIGATION_ATTRIBUTES                  = -135017;

  /** Duplicate loader found for tab: {1}. Config data will not be loaded */
  public static final int ERR_TAB_DUPLICATE_LOADER                       = -135018;

  /** Tab is missing loader components - leaveSectionsOut: {1}, hasUIFragments: {2} */
  public static final int ERR_TAB_LOADER_COMPONENTS                      = -135019;

  /** Tab is missing the loader component where dynamic navigation items exist for tab: {1} */
  public static final int ERR_TAB_HAS_DYNAMIC_ITEMS_MISSING_LOADER       = -135020;

  /** The value of 'name' attribute is not recognised: {1} */
  public static final int ERR_TAB_UNKNOWN_CONFIG_ELEMENT                 = -135021;

  /** attribute used more than once on same element at line {1} */
  public static final int ERR_TAB_DUPLICATE_ATTRIBUTE                    = -135022;

  /** An index attribute must be specified at line {1} */
  public static final int ERR_TAB_CONFIG_NO_INDEX                        = -135023;

  /** Tab "{1}" has config but no UI, and vice versa. Please review */
  public static final int ERR_TAB_RESOURCE_STORE_ERROR                   = -135024;

  /**
   * Tab configuration navigation error, numbered -135025 within the -135000 tab configuration
   * block between ERR_TAB_RESOURCE_STORE_ERROR (-135024) and
   * ERR_TAB_CONFIG_NAVIGATION_CHILD_IN_LEAF (-135026); no other constant in this interface uses
   * this value. Being a static final int in an interface, it is a compile-time constant that
   * callers copy into their own class files, so a changed value only reaches them once they are
   * recompiled.
   */
  public static final int ERR_TAB_CONFIG_NAVIGATION_FOLDER_IN_FOLDER     = -135025;

  /** A child node cannot be added to a leaf. The id of the leaf is: {1} */
  public static final int ERR_TAB_CONFIG_NAVIGATION_CHILD_IN_LEAF        = -135026;

  /** Duplicate IDs in navigation. The id of the duplicate is: {1} */
  public static final int ERR_TAB_CONFIG_NAVIGATION_DUPLICATE_ID         = -135027;

  /** Error in tab config - tabName attribute is missing */
  public static final int ERR_TAB_MISSING_TAB_NAME_ATTRIBUTE             = -135028;

  /** No page element(s) found */
  public static final int ERR_TAB_SUBMENU_EMPTY                          = -135029;

  /** The following element has no child element(s) : {1} */
  public static final int ERR_TAB_HAS_NO_CHILD_ELEMENTS                  = -135030;

  /** An unsupported additional {1} attribute set in the following element : {2} */
  public static final int ERR_TAB_HAS_EXTRA_ATTRIBUTE                    = -135031;

  /** The following element must have child element(s) : {1} */
  public static final int ERR_TAB_HAS_CHILD_ELEMENTS                     = -135032;

  /** An unsupported additional {1} child element found in the following element : {2} */
  public static final int ERR_TAB_HAS_EXTRA_CHILD_ELEMENT                = -135033;

  /** The '{1}' element has a mandatory 'id' attribute. All other attributes are , present this is an invalid configuration of the '{1}' element. Please correct the problem and contact your system administrator. */
  public static final int ERR_TAB_ELEMENT_ID_ONLY                        = -135034;

  /** norvora:expandtabs tag needs to be enclosed in data attribute type tag. */
  public static final int ERR_EXPAND_LIST_NO_PARAMETER                   = -135035;

  /** Fatal Error : No {1} attr for file {2} */
  public static final int ERR_TAB_MISSING_OPTIONAL_ATTRIBUTE             = -135036;

  /** Folder tab in navigator tab holder at line {1} must have one link */
  public static final int ERR_PARENT_ELEMENT_ID_ONLY                     = -135037;

  /** LOCALE CONFIGURATION ERROR MESSAGES */
  public static final int ERR_LOCALE_NOT_CONFIGURED                      = -136000;

  /** An '{1}' attribute is either not specified or is empty. This is an invalid configuration. */
  public static final int ERR_APP_REQUIRED_ATTRIBUTE_NOT_PRESENT_OR_EMPTY = -136001;

  /** {1} should only be included in main server configuration files */
  public static final int ERR_APP_APPLICATION_SEARCH_ATTRIBUTES_NOT_REQUIRED = -136002;

  /** Their can only be one {1} at line {2}. id: {3} */
  public static final int ERR_APP_SEARCH_PAGES_INCORRECT_NUM_DEFAULT_ATTRIBUTE = -136003;

  /** This {1} tag value should be unique across {2} configurations. id: {3} */
  public static final int ERR_APP_SEARCH_PAGE_TYPE_ATTR_VALUE_NOT_UNIQUE = -136004;

  /** The security configuration file does not exist or is empty. */
  public static final int ERR_SEC_CONFIG_BASE                            = -136005;

  /** configuration base element not recognised {1} */
  public static final int ERR_APP_CONFIG_BASE                            = -136006;

  /** Cannot merge fragment {1}, a node already exists with name {2} */
  public static final int ERR_MERGE_APP_CONFIG_DUPLICATE_NODES           = -136007;

  /** {1} node does not exist. id: {2} */
  public static final int ERR_MERGE_APP_SEARCH_NO_TARGET_NODE            = -136008;

  /** Duplicate search page of type: {1}. In location: {2} */
  public static final int ERR_MERGE_APP_SEARCH_PAGE_DUPLICATE_NODE_VALUE = -136009;

  /** The nonClusterPane property of the tabFile {1} is set to \"true\". It is not possible to set the nonClusterPane property for leaf nodes */
  public static final int ERR_SSP_DUPLICATE_LEAF_NODE                    = -136010;

  /** The security configuration base element must be titled ConfigInternalSecurity */
  public static final int ERR_SSP_CONFIG_TITLE                           = -136011;

  /** The application configuration file must be titled ConfigUserApplication */
  public static final int ERR_APP_CONFIG_APP_MENU                        = -136012;

  /** Mixed deployments of application files is not supported. New and old style cannot be mixed for deployment. Both styles have been detected for deployment of: {1} */
  public static final int ERR_APP_CONFIG_ATTRIB_CONFLICT                 = -136013;

  /** Access rights shortcut panel configuration file cannot be found. Please check the Deployment Interface for any deployment errors relating to security panel configuration changes. */
  public static final int ERR_SEC_CONFIG_SHORTCUT_PANEL_REF              = -136014;

  /** Configuration attribute {1} is empty. */
  public static final int ERR_APP_ATTRIBUTE_EMPTY                        = -136015;

  /** {1} cannot appear more than once for an application. */
  public static final int ERR_MULTIPLE_INSTANCE_ELEMENT                  = -136016;

  /** {1} attribute is required in order to load {2} for {3} application. */
  public static final int ERR_RELATED_ATTR_EMPTY                         = -136017;

  /** Duplicate file name detected: {1} */
  public static final int ERR_FILENAME_ID_MISMATCH                       = -136018;

  /** Tab is not in the UIM list: {1} */
  public static final int ERR_DUPLICATE_TABS_FOUND                       = -136019;

  /** Tab is not in the UIM: {1} */
  public static final int ERR_DUPLICATE_ELEMENT_FOUND                    = -136020;

  /** Tab is defined in a file in the system default locale directory. Only default locale (EN) files can be placed in this directory/ */
  public static final int ERR_INVALID_ATTR_FOUND                         = -136021;

  /** The {1} code table should not contain the reference code or the entity code table value at line {2}. */
  public static final int ERR_DUPLICATE_BANNER_MENU                      = -136022;

  /** Invalid code: {2} for attribute: {1} */
  public static final int ERR_INVALID_ATTR_SET                           = -136023;

  /** {1} code/entityCode cannot be an extended navigator tab! Corresponding file(s) is/are : {2} */
  public static final int ERR_EXT_BANNER_MENU_NO_PRINT                   = -136024;

  /** A configuration file for downloading was not found. Please check your configuration on the Configuration Tool/Configuration Reference.  */
  public static final int ERR_FILE_DOWNLOAD_CONFIG_MISSING               = -136500;

  /** The data provided in request with id {1} was not a JSON Object. An object should start with a {{ and end with a }}. Please recheck the data containing, {2} */
  public static final int ERR__BAD_JSON_FORMAT                           = -136501;

  /** Collation strength is invalid for database {1} . */
  public static final int ERR__WRONG_COLLATION_STRENGTH                  = -136502;

  /** Start of DUPLICATE ERROR SUPPLEMENT */

  public static final int ERR_JSON_STRUCTURE_INVALID                     = -120601;

  /**
   * Sits inside the duplicate error supplement markers and uses the -120xxx range rather than the
   * -136xxx range of the constants around it, so it is kept apart from the generated sequence;
   * -120567 is taken by no other constant here, and ERR_CDSL_ERROR takes the next number, -120568.
   * As a compile-time constant it is copied into calling classes, so a changed value only reaches
   * them once they are recompiled.
   */
  public static final int ERR_OPTIMAL_BROWSER_CONFIG                     = -120567;

  /**
   * Second entry of the duplicate error supplement, one below ERR_OPTIMAL_BROWSER_CONFIG at
   * -120568; a new supplement entry must avoid this number and -120601, which
   * ERR_JSON_STRUCTURE_INVALID holds. As a compile-time constant its value is copied into callers
   * when they are compiled.
   */
  public static final int ERR_CDSL_ERROR                                 = -120568;

  /** Duplicate errors end */

  /** {1} should be included in the composite extension of all applications. Please add or refer to any Application Studio errors for more information. */
  public static final int
    ERR_APP_APPLICATION_SMART_NAVIGATOR_ATTRIBUTES_NOT_REQUIRED         = -136025;

  /** The value of size must be a positive number for the byte stream with filename {1} */
  public static final int PROP_POSITIVE_NUMBER_BYTE_STREAM               = -136026;

  /** A problem occurred whilst reading the data from the buffered stream with filename {1} */
  public static final int PROP_PROBLEM_READING_BUFFERED_STREAM           = -136027;

  /** The maximum size of a buffered reader of value {1} assigned to the property {2} cannot be reached. The maximum buffered reader size is {3} */
  public static final int PROP_MAXIMUM_BUFFERED_READER_SIZE              = -136028;

  /** The request to {1} was forbidden as the header {2} is not allowed */
  public static final int PROP_REQUEST_FORBIDDEN_REFERRER_HEADER_NOT_ALLOWED
    = -136030;

  /** The throttle interval of {1} is less than or equal to zero. Update the throttle interval in UserApplication to be greater than zero. */
  public static final int ERR_AUTORECOVERY_THROTTLE_INTERVAL_CONFIG      = -136031;

}
