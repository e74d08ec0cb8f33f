package norvora.util.tools.generator.code.util;

/**
 * Holds fully qualified names of C2Java classes and interfaces for use in
 * Java code generation.
 *
 */
public interface CodeConstants {

  /**
   * The fully qualified name of the norvora.util.dataaccess.DataAccess class.
   */
  String kDataAccessClass = "norvora.util.dataaccess.DataAccess";

  /**
   * The fully qualified name of the
   * norvora.util.dataaccess.PreparedStatementStatementLogger class.
   */
  String kDatabaseCallPreparedStatementDetailsClass =
    "norvora.util.dataaccess.PreparedStatementStatementLogger";

  /**
   * The fully qualified name of the norvora.util.dataaccess.DatabaseCall class.
   */
  String kDatabaseCallClass = "norvora.util.dataaccess.DatabaseCall";

  /**
   * The fully qualified name of the norvora.util.dataaccess.DataAccessFactory
   * interface.
   */
  String kDataAccessFactoryClass =
    "norvora.util.dataaccess.DataAccessFactory";

  /**
   * The fully qualified name of the norvora.util.dataaccess.DatabaseMetaData
   * interface.
   */
  String kDatabaseMetaDataClass =
    "norvora.util.dataaccess.DatabaseMetaData";

  /**
   * The fully qualified name of the norvora.util.transaction.Resources class.
   */
  String kResourcesClass = "norvora.util.transaction.Resources";

  /**
   * The fully qualified name of the norvora.util.resources.EnvironmentConstants
   * class.
   */
  String kEnvironmentConstants =
    "norvora.util.resources.EnvironmentConstants";

  /**
   * The fully qualified name of the norvora.util.type.Date class.
   */
  String kDateClass = "norvora.util.type.Date";

  /**
   * The fully qualified name of the norvora.util.type.Money class.
   */
  String kMoneyClass = "norvora.util.type.Money";

  /**
   * The fully qualified name of the norvora.util.type.DateTime class.
   */
  String kDateTimeClass = "norvora.util.type.DateTime";

  /**
   * The fully qualified name of the norvora.util.internal.BizMethod class.
   */
  String kBizMethodClass = "norvora.util.internal.BizMethod";

  /**
   * The fully qualified name of the norvora.util.internal.ServerApplication
   * class.
   */
  String kServerApplicationClass =
    "norvora.util.internal.ServerApplication";

  /**
   * The fully qualified name of the norvora.util.resources.Trace class.
   */
  String kTraceClass = "norvora.util.resources.Trace";

  /**
   * The fully qualified name of the norvora.util.dataaccess.BatchOperation
   * class.
   */
  String kBatchOperationClass = "norvora.util.dataaccess.BatchOperation";

  /**
   * The fully qualified name of the norvora.util.exception.AppRuntimeException
   * class.
   */
  String kAppRuntimeExceptionClass =
    "norvora.util.exception.AppRuntimeException";

  /**
   * The fully qualified name of the norvora.util.exception.AppException class.
   */
  String kAppExceptionClass = "norvora.util.exception.AppException";

  /**
   * The fully qualified name of the
   * norvora.util.exception.InformationalException class.
   */
  String kInformationalExceptionClass =
    "norvora.util.exception.InformationalException";

  /**
   * The fully qualified name of the
   * norvora.util.exception.DatabaseException class.
   */
  String kDatabaseExceptionClass =
    "norvora.util.exception.DatabaseException";

  /**
   * The fully qualified name of the norvora.util.resources.Configuration
   * interface.
   */
  String kConfigurationClass = "norvora.util.resources.Configuration";

  /**
   * The fully qualified name of the norvora.util.message.INFRASTRUCTURE class.
   */
  String kINFRASTRUCTUREClass = "norvora.util.message.INFRASTRUCTURE";

  // MQ CLASSES......................................................

  /**
   * The fully qualified name of the
   * norvora.util.connectors.mqseries.MQFieldMetadata class.
   */
  String kMQFieldMetadataClass =
    "norvora.util.connectors.mqseries.MQFieldMetadata";

  /**
   * The fully qualified name of the
   * norvora.util.connectors.mqseries.MQQueueManager class.
   */
  String kMQQueueManagerClass =
    "norvora.util.connectors.mqseries.MQQueueManager";

  /**
   * The fully qualified name of the
   * norvora.util.connectors.mqseries.MQStructMapper class.
   */
  String kMQStructMapperClass =
    "norvora.util.connectors.mqseries.MQStructMapper";

  /**
   * The fully qualified name of the norvora.util.internal.NorvoraFacade class
   * interface.
   */
  String kNorvoraFacadeClass = "norvora.util.internal.NorvoraFacade";

  /**
   * The fully qualified name of the norvora.util.exception.SvrRemoteException
   * class.
   */
  String kSvrRemoteExceptionClass =
    "norvora.util.exception.SvrRemoteException";

  /**
   * The fully qualified name of the norvora.util.internal.MethodInfo class.
   */
  String kMethodInfoClass = "norvora.util.internal.MethodInfo";

  /**
   * The fully qualified name of the
   * norvora.util.exception.UnimplementedException class.
   */
  String kUnimplementedExceptionClass =
    "norvora.util.exception.UnimplementedException";

  /**
   * The fully qualified name of the norvora.util.resources.WebServicesConverter
   * class.
   */
  String kWebServicesConverterClass =
    "norvora.util.resources.WebServicesConverter";

  // struct classes

  /**
   * The fully qualified name of the norvora.util.type.DeepCloneable interface.
   */
  String kDeepCloneableClass = "norvora.util.type.DeepCloneable";

  /**
   * The fully qualified name of the norvora.util.type.struct.Struct class.
   */
  String kStructClass = "norvora.util.type.struct.Struct";

  /**
   * The fully qualified name of the norvora.util.type.struct.Assignable class.
   */
  String kAssignableClass = "norvora.util.type.struct.Assignable";

  /**
   * The fully qualified name of the norvora.util.type.struct.Association class.
   */
  String kAssociationClass = "norvora.util.type.struct.Association";

  /**
   * The fully qualified name of the norvora.util.type.struct.Key class.
   */
  String kKeyClass = "norvora.util.type.struct.Key";

  /**
   * The fully qualified name of the norvora.util.type.ValueList class.
   */
  String kValueListClass = "norvora.util.type.ValueList";
  
  /**
   * The fully qualified name of the
   * norvora.util.dataaccess.ReadmultiOperation class.
   */
  String kReadmultiOperationClass =
    "norvora.util.dataaccess.ReadmultiOperation";
  
  /**
   * The fully qualified name of the
   * norvora.util.dataaccess.StandardReadmultiOperation class.
   */
  String kStandardReadmultiOperationClass =
    "norvora.util.dataaccess.StandardReadmultiOperation";

  /**
   * The fully qualified name of the norvora.util.rules.Loader class.
   */
  String kLoaderClass = "norvora.util.rules.Loader";

  
  /**
   * The fully qualified name of the 
   * norvora.util.rules.RulesParameters class.
   */
  String kRulesParametersClass = "norvora.util.rules.RulesParameters";

  /**
   * The fully qualified name of the norvora.util.rules.ItemBase class.
   */
  String kItemBaseClass = "norvora.util.rules.ItemBase";

  /**
   * The fully qualified name of the norvora.util.rules.ItemGroup class.
   */
  String kItemGroupClass = "norvora.util.rules.ItemGroup";

  /**
   * The fully qualified name of the norvora.util.rules.ItemListGroup class.
   */
  String kItemListGroupClass = "norvora.util.rules.ItemListGroup";

  /**
   * The fully qualified name of the norvora.util.rules.ItemListGroupDtls class.
   */
  String kItemListGroupDtlsClass = "norvora.util.rules.ItemListGroupDtls";

  // Apache Axis classes

  /**
   * The fully qualified name of the 'org.apache.axis.handlers.http.URLMapper'
   * class.
   */
  String kURLMapperClass = "org.apache.axis.handlers.http.URLMapper";

  /**
   * The fully qualified name of the
   * 'org.apache.axis.transport.local.LocalResponder' class.
   */
  String kLocalResponderClass =
    "org.apache.axis.transport.local.LocalResponder";

  /**
   * The fully qualified name of the
   * 'org.apache.axis.handlers.SimpleAuthenticationHandler' class.
   */
  String kSimpleAuthenticationHandlerClass =
    "org.apache.axis.handlers.SimpleAuthenticationHandler";

  /**
   * The fully qualified name of the
   * 'org.apache.axis.handlers.http.HTTPAuthHandler' class.
   */
  String kHTTPAuthHandlerClass =
    "org.apache.axis.handlers.http.HTTPAuthHandler";

}
