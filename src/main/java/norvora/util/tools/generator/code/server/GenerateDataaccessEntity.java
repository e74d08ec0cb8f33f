package norvora.util.tools.generator.code.server;

import norvora.common.util.xml.dom.Element;
import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.operation.EntityAutoValidate;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;
import norvora.util.tools.generator.model.operation.EntityBatchInsert;
import norvora.util.tools.generator.model.operation.EntityBatchModify;
import norvora.util.tools.generator.model.operation.EntityInsert;
import norvora.util.tools.generator.model.operation.EntityModify;
import norvora.util.tools.generator.model.operation.EntityNkRead;
import norvora.util.tools.generator.model.operation.EntityNkReadmulti;
import norvora.util.tools.generator.model.operation.EntityNsMulti;
import norvora.util.tools.generator.model.operation.EntityNsRead;
import norvora.util.tools.generator.model.operation.EntityNsReadmulti;
import norvora.util.tools.generator.model.operation.EntityOnDataAccessFail;
import norvora.util.tools.generator.model.operation.EntityPostDataAccess;
import norvora.util.tools.generator.model.operation.EntityPreDataAccess;
import norvora.util.tools.generator.model.operation.EntityRead;
import norvora.util.tools.generator.model.operation.EntityReadmulti;
import norvora.util.tools.generator.model.operation.OperationSignatureEJB;
import norvora.util.tools.generator.model.operation.UMLOperationExt;
import norvora.util.type.StringList;

import java.util.Vector;

/**
 * This class generates the file containing the dataaccess methods for each
 * entity. This file is not a template-based file except the file header and
 * the class begin and end. The main parts of the file contents for the
 * dataaccess methods, the pre and post dataaccess methods and the
 * constructBatch method are generated using special handlings instead of
 * templates. The reasons to do these handlings as following:
 * <pre>
 * 1. Re-format the SQL string contained in the DataAccessFactory calls.
 * 2. Support the notGenSql and alternate dataaccess method options.
 * 3. Support the batch operations.
 * 4. Support the predataacess, postdataaccess, and onfail operations.
 * </pre>
 */
public final class GenerateDataaccessEntity extends CodeGenerator {

  /* --------------------------------------------------------------------------
   *  PRIVATE CONSTANTS
   * -------------------------------------------------------------------------- */

  private static final String kTemplateFileHeader =
    "package \u00a3APPNAME\u00a3.dataaccess;\n\n" +
    "\u00a3COPYRIGHT\u00a3\n\n" ;

  /**
   * The IMPLEMENTS token carries both the extends and implements clauses.
   */
  private static final String kTemplateBeginClass =
    "\u00a3CPPCLASSCOMMENTS\u00a3\u00a3ANNOTATION\u00a3@SuppressWarnings(\"all\")\n" +
    "public abstract class \u00a3CLASSNAME\u00a3\n" +
    "  \u00a3IMPLEMENTS\u00a3\n" +
    "{\n" ;

  /**
   * The leading newline puts "implements" on its own line after any extends clause.
   */
  private static final String kTemplateImplementBizinterface =
    "\n" +
    "  implements \u00a3APPNAME\u00a3.intf.\u00a3CLASSNAME\u00a3" ;

  private static final String kTemplateExtendBizobject =
    "extends \u00a3APPNAME\u00a3.impl.\u00a3SUBPACKAGE\u00a3\u00a3SUPERCLASSNAME\u00a3" ;

  /**
   * The result object prefix is empty for void calls, so the same template serves both cases.
   */
  private static final String kTemplateCallMethod =
    "    \u00a3RESULTOBJECT\u00a3\u00a3CALLMETHOD\u00a3;\n" ;

  private static final String kTemplateCallExitPoint =
    "    \u00a3CALLMETHOD\u00a3;\n" ;

  private static final String kTemplateEndClass =
    "}" ;

  private static final String kTemplateTryBegin =
    "    try {\n" ;

  /**
   * The catch block is closed here; kCallMethod holds the onFail call when this template is
   * printed.
   */
  private static final String kTemplateTryEnd =
    "    } catch (norvora.util.exception.DatabaseException e) {\n\n" +
    "      \u00a3CALLMETHOD\u00a3;\n\n" +
    "    }\n" ;

  /**
   * Declares the static DataAccess instance of a dataaccess method.
   */
  private static final String kTemplateDataaccessMethod =
    "  private static final norvora.util.dataaccess.DataAccess \u00a3OPNAME\u00a3$da = norvora.util.dataaccess.DataAccessFactory.newInstance(" +
      "new norvora.util.dataaccess.DatabaseMetaData(\n" +
      "    \u00a3ARGLIST\u00a3\n" +
    "  ));\n";
  private static final String kTemplateDeclareMethod =
    "  \u00a3FULLOPSIGNATURE\u00a3;\n" ;

  /**
   * The brace opened here is closed by kTemplateEndMethod.
   */
  private static final String kTemplateOpSignature =
    "\u00a3DEPRECATEDINJAVADOC\u00a3  \u00a3DEPRECATED\u00a3\u00a3ANNOTATION\u00a3\u00a3FULLOPSIGNATURE\u00a3\n" +
    "  {" ;

  /**
   * Declares the abstract dataaccess method when no SQL is generated.
   */
  private static final String kTemplateDeclareAbstractDataaccessMethod =
    "  \u00a3DECLAREDATAACCESSMETHOD\u00a3;\n" ;

  private static final String kTemplateDeprecated =  "  /**\n" +
                                                     "   * @deprecated\n" +
                                                     "   */\n" +
                                                     "  @Deprecated\n" ;

  private static final String kTemplateAnnotated = "\u00a3ANNOTATION\u00a3";

  /**
   * The token table is a shared singleton, and its values persist across methods and entities.
   * Every token a template refers to has to be put (or reset to "") before that template is
   * printed, or a value from an earlier method is reused.
   */
  private static final TokenTable kTokens = TokenTable.getInstance();

  private static final String kTemplateEndMethod =
    "  }\n" ;

  private static final String kTemplateReturnResult =
    "    return result;\n" ;

  /**
   * The cast uses the return type token, while the declared type uses the result type token.
   */
  private static final String kTemplateDeclareAndAssignResultObject =
    "final \u00a3RESULTTYPE\u00a3 result = (\u00a3RETURNTYPE\u00a3) ";

  /**
   * Gets the result from the <code>StandardReadmultiOperation</code> and
   * write this result into the generic <code>valueList</code>.
   * The following code will be populated
   * <code>
   *   final ValueList<Result.dtls.dtlsType> valueList = ((StandardReadmultiOperation<Result.dtls.dtlsType>) <code>rmop</code>).getResult();
   *   Result result = new Result();
   *   if (valueList != null) {
   *     for (int i = 0; i < valueList.size(); i ++) {
   *       result.dtls.add(i, valueList.get(i));
   *     }
   *   }
   * </code>
   *
   */
  private static final String kTemplateGetResultFromRmop =
    "    final norvora.util.type.ValueList<\u00a3VALUELISTTYPE\u00a3> valueList = ((norvora.util.dataaccess.StandardReadmultiOperation<\u00a3VALUELISTTYPE\u00a3>) rmop).getResult();\n\n"   +
     "    \u00a3DECLAREVARIABLE\u00a3result = new \u00a3RESULTTYPE\u00a3();\n\n" +
     "    if (valueList != null) {\n" +
     "      for (int i = 0; i < valueList.size(); i++) {\n" +
     "        result.dtls.add(i, valueList.get(i));\n" +
     "      }\n" +
     "    }\n";

  private static final String kTemplateAssignResultObject =
    "result = (\u00a3RETURNTYPE\u00a3)";

  /**
   * Produces a batch construction method that is abstract - must be
   * over-ridden.
   */
  private static final String kTemplateAbstractBatch =
    "  public abstract norvora.util.dataaccess.PreparedStatementStatementLogger \u00a3OPNAMEFORSIGNATURE\u00a3_constructBatch(java.lang.Object arg1, java.lang.Object arg2);\n";
  private static final String kTemplateDeclareBlankResultObject = "    final \u00a3RESULTTYPE\u00a3 result = new \u00a3RESULTTYPE\u00a3();\n";
  private static final String kTemplateDeclareVariable =
  "final \u00a3RESULTTYPE\u00a3 ";
  /**
   * The result is not final because it is assigned inside the try block.
   */
  private static final String kTemplateDeclareNullResultObject = "    \u00a3RESULTTYPE\u00a3 result = null;\n";
  private static final String kTemplateCreatePreparedStatementLoggerCall = "    \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails = get$\u00a3OPNAMEFORSIGNATURE\u00a3$StatementLogger();\n";
  private static final String kTemplateBatchStatementLogger = " \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails";
  private static final String kTemplateCreatePreparedStatementDetails =
  "    \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatement = \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails.getPreparedStatement();\n";
  /**
   * A null logger leaves no prepared statement for the batch call.
   */
  private static final String kTemplateIntitializeBatchStatement =
  "    if ( \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails != null ) {\n" +
  "          \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatement = \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails.getPreparedStatement();\n" +
   "    } else {\n" +
   "      \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatement = null;\n" +
   "    }";


  /**
   * This is used in order to help create a new deprecated javadoc
   */
  private static final String kTemplateDeprecatedInJavaDoc =
    "\n  /**\n" +
    "   * @deprecated\n" +
    "   */\n" ;

  /**
   * Batch statement fields together with the setBatchSize, statement logger
   * and execute methods of a batch operation.
   */
  private static final String kTemplatePrepareToExecuteBatchUpdates =
    "  private java.sql.PreparedStatement \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatement = null;\n" +
    "private norvora.util.dataaccess.PreparedStatementStatementLogger \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails = null;\n" +
    "  private int \u00a3OPNAMEFORSIGNATURE\u00a3$batchCount = 0;\n" +
    "  private int \u00a3OPNAMEFORSIGNATURE\u00a3$batchLimit = norvora.util.dataaccess.BatchOperation.getDefaultBatchSize();\n" +
    "\n" +
    "\u00a3DEPRECATEDINJAVADOC\u00a3  \u00a3DEPRECATED\u00a3  \u00a3ANNOTATION\u00a3public void \u00a3OPNAMEFORSIGNATURE\u00a3$setBatchSize(final int newBatchLimit) {\n" +
    "    \u00a3OPNAMEFORSIGNATURE\u00a3$batchLimit = newBatchLimit;\n" +
    "  }\n" +
    "\n" +
    "  private norvora.util.dataaccess.PreparedStatementStatementLogger get$\u00a3OPNAMEFORSIGNATURE\u00a3$StatementLogger() {\n" +
    "    if (\u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails == null) {\n" +
    "      \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails = \u00a3OPNAMEFORSIGNATURE\u00a3\u00a3CONSTRUCTBATCH\u00a3(\u00a3ARGLIST\u00a3);\n" +
    "    }\n" +
    "   return \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails;\n" +
    "  }\n" +
    "\n" +
    "\u00a3DEPRECATEDINJAVADOC\u00a3  \u00a3DEPRECATED\u00a3  \u00a3ANNOTATION\u00a3public int[] \u00a3OPNAMEFORSIGNATURE\u00a3$execute() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException {\n" +
    "    \u00a3OPNAMEFORSIGNATURE\u00a3$batchCount = 0;\n" +
    "     java.util.Collection<norvora.util.dataaccess.DatabaseWriteCallbackInfo>  databaseCallbackInfo = null;\n"+
    "    if (\u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails != null) {\n"+
    "       databaseCallbackInfo = \u00a3GETDATABASECALLBACKINFO\u00a3;\n"+
    "    }\n" +
    "     int[] result = norvora.util.dataaccess.BatchOperation.runBatch(\u00a3OPNAMEFORSIGNATURE\u00a3$batchStatement,\"\u00a3CLASSNAME\u00a3\", databaseCallbackInfo);\n" +
    "    if (\u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails != null) {\n" +
    "       \u00a3SHOWSQL\u00a3 \u00a3GETPREPAREDSTATEMENT\u00a3" +
    "    }\n" +
    "     \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatement = null;\n" +
    "    \u00a3OPNAMEFORSIGNATURE\u00a3$batchStatementLoggerDetails = null;\n" +
    "    return result;\n" +
    "  }\n" ;

  /**
   * Joined with the operation name and kGetPreparedStatement to form the showSQL call in the
   * execute method.
   */
  private static final String kShowSQLStatement = "$da.showSQL(";

  private static final String kGetPreparedStatement =
    "$batchStatementLoggerDetails.getPreparedStatementLogger());\n";

  private static final String kDatabaseCallbackInfo =
    "$batchStatementLoggerDetails.getDatabaseCallbackInfo()";

  /** Construct the normal SQL */
  private static final String kConstructBatchStatementNormal = "$da.constructBatch";
  
  /** Construct the batch statement when no SQL is generated */
  private static final String kConstructBatchStatementNoSQL = "_da_constructBatch";
  
  private static final String kTemplateDeclareSQLArray =
    "  // Must use different SQL per database due to casts (Oracle, DB2, zOS):\n" +
    "  private static final String [] \u00a3OPNAME\u00a3$SQLStringArray = {";
    // List of strings follow here - one per database (Oracle, DB2, zOS)

  private static final String kAssignSingletonFromArrayEntry =
    "  private static final String \u00a3OPNAME\u00a3$SQLString = \u00a3OPNAME\u00a3$SQLStringArray[norvora.util.dataaccess.DataAccessFactory.getIndexOfSQLString()];";
  /**
   * Used when the casts produce only one SQL string.
   */
  private static final String kAssignSingletonFromSingleVersion =
    "  private static final String \u00a3OPNAME\u00a3$SQLString = \"\u00a3TYPEVALUE\u00a3\";";

  /* --------------------------------------------------------------------------
   * PRIVATE DATA
   * -------------------------------------------------------------------------- */

  private UMLEntityClass currentClass;
  private String dataAccessFactoryArgs;

  /* --------------------------------------------------------------------------
   * PRIVATE METHODS
   * -------------------------------------------------------------------------- */

  /**
   * Constructor.
   */
  private GenerateDataaccessEntity(CodeWriter output) {
    super(output);
  }

  /**
   * Creates instance of new Generator for the a given file.
   *
   * @param output output stream
   * @return a new <code>GenerateDataaccessEntity</code>
   */
  static GenerateDataaccessEntity createInstance(CodeWriter output) {
    return new GenerateDataaccessEntity(output);
  }

  /**
   * Generates the class.
   *
   * @param theCurrentClass The entity
   * @throws GeneratorException
   */
  private void generate(UMLEntityClass theCurrentClass) throws GeneratorException {
    // A GeneratorException propagates unchanged. Any other exception is printed and reported
    // through MsgFactory rather than rethrown.
    try {
      currentClass = theCurrentClass;

      generateFileHeader();
      generateBeginClass();
      generateClassBody();
      generateEndClass();
    } catch (GeneratorException g) {
      throw g;
    } catch (Exception e) {
      e.printStackTrace();
      // main logic error
      MsgFactory.msg(40260)
      .arg(theCurrentClass).report();
    }
  }

  /**
   * Generates the file header section.
   */
  private void generateFileHeader() {
    getOutput().print(kTemplateFileHeader);
  }

  /**
   * Generates the class beginning section.
   */
  private void generateBeginClass() {
    kTokens.putToken(Token.kClassName, currentClass.getName());

    String classComments = CodeWriterTools.formatComments(0, 
      currentClass.getDocumentation());
    
    kTokens.putToken(Token.kCPPClassComments, classComments);

    setClassAnnotation(currentClass);
    // Only the first inherit relation is used, and its supplier is cast to UMLEntityClass. The
    // generated class extends the impl class of that supplier and also implements the intf
    // interface.
    if (currentClass.getInheritRelations().size() > 0) {
      // # Generate class extending other class
      UMLEntityClass supplierClass = (UMLEntityClass) currentClass
          .getInheritRelation(0).getSupplierClass();
      if (!supplierClass.getOptionCodePackage().equals("")) {
        // The dot keeps the package path joined. Code package "x" with superclass "S" gives
        // "impl.x.S"; an empty package gives "impl.S".
        kTokens.putToken(Token.kSubPackage, supplierClass.getOptionCodePackage() + ".");
      } else {
        kTokens.putToken(Token.kSubPackage, "");
      }
      kTokens.putToken(Token.kSuperClassName, supplierClass.getName());
      kTokens.putToken(Token.kImplements,
           kTokens.replaceToken(kTemplateExtendBizobject + kTemplateImplementBizinterface));
    } else {
        kTokens.putToken(Token.kImplements,
          kTokens.replaceToken(kTemplateImplementBizinterface));
    }

    getOutput().print(kTemplateBeginClass);
  }

  /**
   * Generates the class body for the given interface class, if it is an
   * entity class.
   *
   * @param umlInterfaceClass The interface class to be generated
   * @throws GeneratorException
   */
  /* package */ void generateClassBody(UMLInterfaceClass umlInterfaceClass) throws GeneratorException {
    // Interface classes that are not entities produce no output. Only the body is printed here,
    // with no file header or class braces.
    if( umlInterfaceClass instanceof UMLEntityClass) {
      currentClass = (UMLEntityClass) umlInterfaceClass;
      generateClassBody();
    }
  }

  /**
   * Generates the class body. Iterates over each <b>dataaccess</b> method
   * and generate the methods by calling <code>generateDataaccessMethod</code>.
   * The SQLJ elements are also populated for each dataaccess methods.
   * For the exit point methods (predataaccess, postdataaccess, onfail and
   * autovalidate) only the declarations are generated.
   *
   * @throws GeneratorException
   */
  private void generateClassBody() throws GeneratorException {
    
    Vector<UMLOperation> dataaccessMethods =
      UMLModelExt.getDefaultModel().getClassDataaccessMethods(currentClass);

    int dataaccessMethodsSize = dataaccessMethods.size();

    for (int i = 0; i < dataaccessMethodsSize; i++) {
      EntityBaseOperation dataAccessMethod =
        (EntityBaseOperation) dataaccessMethods.elementAt(i);

      if ((dataAccessMethod instanceof EntityPreDataAccess)
        || (dataAccessMethod instanceof EntityPostDataAccess)
        || (dataAccessMethod instanceof EntityOnDataAccessFail)
        || (dataAccessMethod instanceof EntityAutoValidate)) {

        // All exit points are special methods, which are executed
        // in the custom code. No point in generating the SQL strings
        // and similar material for them. Simply generate headers
        // for these methods, if they are not inherited, and move on.
        kTokens.putToken(Token.kFullOpSignature,
           OperationSignatureEJB.getSignatureForDataaccess(dataAccessMethod, false, false));

        if (!GenerateProtectInterface.isMethodInTheAncestry(currentClass, dataAccessMethod)) {

          // The annotation token is printed before the declaration; @Deprecated, when needed, goes
          // in front of it.
          String templateDeclareMethod = kTemplateAnnotated + kTemplateDeclareMethod;
          setOperationAnnotation(dataAccessMethod);

          if (dataAccessMethod.isDeprecated()) {
            templateDeclareMethod = kTemplateDeprecated + kTemplateAnnotated + kTemplateDeclareMethod;
          } 
          
          getOutput().println(templateDeclareMethod);
        } else {
          // Inherited exit points are not redeclared; only their declaration text is recorded for
          // the overridden methods XML.
          OverriddenMethodsCollector.putMethodToXML(
          GenerateProtectInterface.getFullClassName(currentClass),
          kTokens.replaceToken(kTemplateDeclareMethod));
        }
        continue;
      }

      // set OpName
      kTokens.putToken(Token.kOpName, dataAccessMethod.getName());

      // set ReturnType
      kTokens.put(Token.kReturnType, dataAccessMethod.getTypeFullQualifiedName());

      // set ArgList
      dataAccessFactoryArgs =
        DataAccessFactoryArgs.getDataAccessFactoryArgs(dataAccessMethod);

      // dataAccessFactoryArgs is kept in a field because generateDataaccessMethod splits it again
      // to build the constructBatch arguments. It must therefore be set before the calls below.
      kTokens.putToken(Token.kArgList, dataAccessFactoryArgs);

      String basicSQL;
      if (dataAccessMethod.isNoGeneratedSQL() == false) {
        basicSQL = DataAccessFactoryArgs.getOraSQLString();
      } else {
        basicSQL = null;
      }

      // If empty SQL, then neither version is needed
      if( (basicSQL != null) && (basicSQL.length() > 0) ) {

        // The database-specific type casts are added here.
        String[] sqlVersions = getSqlVersions(basicSQL, dataAccessMethod);
        String sDeclareSingleton;
        
        // When the DB2 and zOS casts leave the SQL unchanged, one plain string constant is enough.
        // Otherwise an array is printed, and the constant picks its entry at run time through
        // DataAccessFactory.getIndexOfSQLString().
        if (sqlVersions.length == 1) {
          sDeclareSingleton = kAssignSingletonFromSingleVersion;

          kTokens.putToken(Token.kTypeValue, sqlVersions[0]);
        } else {
          // Generate array of SQL strings, one per database
          String kTemplateCloseSQLArray = "  };";
          
          getOutput().println(kTemplateDeclareSQLArray);
          for(int j = 0; j < sqlVersions.length; j++) {
            getOutput().print("    \"" + sqlVersions[j] + "\"");
            // Entries are separated by commas with none after the last one. Three versions give
            // commas after the first two entries only.
            if(j < sqlVersions.length - 1) {
              getOutput().print(",");
            }
            getOutput().println();
          }
          getOutput().println(kTemplateCloseSQLArray);
          sDeclareSingleton = kAssignSingletonFromArrayEntry;
        }
        getOutput().println(sDeclareSingleton);
      }

      // With no generated SQL the data access method is declared abstract and must be written in
      // custom code. Batch insert and batch modify also get an abstract constructBatch.
      if (dataAccessMethod.isNoGeneratedSQL()) {
        kTokens.putToken(Token.kDeclareDataaccessMethod,
        OperationSignatureEJB.getAbstractMethodForDataAccess(dataAccessMethod));
        
        boolean isMethodInTheAncestry =
          GenerateProtectInterface.isMethodInTheAncestry(currentClass,
            dataAccessMethod);

        // A method already present in an ancestor is not declared again. Its declaration is
        // recorded through OverriddenMethodsCollector instead.
        if (isMethodInTheAncestry) {
          OverriddenMethodsCollector.putMethodToXML(
          GenerateProtectInterface.getFullClassName(currentClass),
          kTokens.replaceToken(kTemplateDeclareAbstractDataaccessMethod));
        } else {
          String templateDeclareAbstractDataaccessMethod =
            kTemplateDeclareAbstractDataaccessMethod;

          if (dataAccessMethod.isDeprecated()) {
            templateDeclareAbstractDataaccessMethod = kTemplateDeprecated
              + kTemplateDeclareAbstractDataaccessMethod;
          }
          
          getOutput().println(templateDeclareAbstractDataaccessMethod);
        }

        if (dataAccessMethod instanceof EntityBatchInsert
          || dataAccessMethod instanceof EntityBatchModify) {

          // The 'constructBatch' method is abstract and has to be
          // implemented in the custom code.
          if (isMethodInTheAncestry) {
            OverriddenMethodsCollector.putMethodToXML(
            GenerateProtectInterface.getFullClassName(currentClass),
            kTokens.replaceToken(kTemplateAbstractBatch));
          } else {
            String templateAbstractBatch = kTemplateAbstractBatch;

            if (dataAccessMethod.isDeprecated()) {
              templateAbstractBatch = kTemplateDeprecated
                + kTemplateAbstractBatch;
            }
            
            getOutput().println(templateAbstractBatch);
          }
        }
      } else {
        // Simple dataaccess method Signature
        String templateDataaccessMethod = kTemplateDataaccessMethod;

        if (dataAccessMethod.isDeprecated()) {
          templateDataaccessMethod = kTemplateDeprecated
            + kTemplateDataaccessMethod;
        }

        getOutput().println(templateDataaccessMethod);
      }

      // The second argument is passed as makeBasicVersion, so this first call reaches
      // generateDataaccessMethod with makeAlternateVersion true. A method gets at most four
      // variants: (false,false), then (false,true) with the not-found indicator, then (true,false)
      // and (true,true) for the read and readmulti kinds.
      generateDataaccessMethod(dataAccessMethod, false, false);
      boolean methodRequiresNotFoundIndicator =
        GenerateBizInterface.methodRequiresNotFoundIndicator(dataAccessMethod);
      
      if (methodRequiresNotFoundIndicator) {
        generateDataaccessMethod(dataAccessMethod, false, true);
      }
      
      boolean makeAlternateVersion =
        methodRequiresAlternateVersion(dataAccessMethod);
      
      if (makeAlternateVersion) {
        generateDataaccessMethod(dataAccessMethod, true, false);

        if (methodRequiresNotFoundIndicator) {
          generateDataaccessMethod(dataAccessMethod, true, true);
        }
      }
      
      // The SQLJ element reads getOraSQLString, the same static value read above for this method.
      // It therefore has to stay inside this iteration, after getDataAccessFactoryArgs.
      generateSQLJElement(dataAccessMethod);
    } // for i
  }

  /**
   * Takes the SQL string and returns a list of strings for the different
   * databases, in the order: Oracle, DB2, zOS. If the casts added for the
   * databases do not change the SQL, the list holds only the one string.
   */
  private String[] getSqlVersions(String sqlString, EntityBaseOperation op) throws GeneratorException {
    String sqlORA = sqlString;
    String sqlDB2 = CodeWriterTools.addCastsToHandcraftedSql(sqlString, op, "DB2");
    String sqlZOS = CodeWriterTools.addCastsToHandcraftedSql(sqlString, op, "ZOS");

    String[] result;
    // A single entry is returned only if all three strings are equal. Any difference yields all
    // three in the fixed order Oracle, DB2, zOS, which is what the runtime index selects from.
    if(sqlORA.equals(sqlDB2) && sqlDB2.equals(sqlZOS)) {
      String[] tmp = {sqlORA};
      result = tmp;
    } else {
    String[] tmp = {sqlORA, sqlDB2, sqlZOS};
    result = tmp;
    }
    return result;
  }

  /**
   * Decides if a method requires an alternate version, which is the case
   * for the read and readmulti operations.
   */
  private boolean methodRequiresAlternateVersion(EntityBaseOperation method) {
    // Only the read and readmulti kinds get the additional variants.
    return
      // Simple read
      method instanceof EntityRead ||
      // NkRead
      method instanceof EntityNkRead ||
      // NsRead
      method instanceof EntityNsRead ||
      // Read multi
      method instanceof EntityReadmulti ||
      // NsReadmulti
      method instanceof EntityNsReadmulti ||
      // NkReadmulti
      method instanceof EntityNkReadmulti ||
      // NsMulti
      method instanceof EntityNsMulti;
  }

  /**
   * This method creates the <code>sqlj</code> element in the XML file
   * <code>sqlj.xml</code>. The elements will be populated if and only if
   * the parent class of the operation is not deprecated, and the
   * <code>sql</code> or <code>where</code> options are given for the
   * operation in the model.
   *
   * @param operation the dataaccess method
   *
   * @throws GeneratorException
   */
  private void generateSQLJElement(EntityBaseOperation operation)
    throws GeneratorException{
    
    // Nothing is written for operations of a deprecated class.
    if (operation.getParentClass().isDeprecated()) {
      // ignore deprecated operations.
      return;
    }

    // An element is written only when the sql or where option is non-empty. The where and order-by
    // attributes are added only when their own options are set.
    if (!operation.getOptionSql().equals("")
      || !operation.getOptionWhere().equals("")) {

      Element sqljElement;

      sqljElement = new Element("sqlj");
      sqljElement.setAttribute("name", currentClass.getUltimateSuperClass()
        .getName());
      sqljElement.setAttribute("operation", operation.getName());
      sqljElement.setAttribute("plainsql", DataAccessFactoryArgs
        .getOraSQLString());

      if (!operation.getOptionWhere().equals("")) {
        sqljElement.setAttribute("wheresql", operation.getOptionWhere());
      }

      if (!operation.getOptionOrderBy().equals("")) {
        sqljElement.setAttribute("orderbysql", operation.getOptionOrderBy());
      }

      int numParams = operation.getParameters().size();
      for (int i = 0; i < numParams; i++) {

        Element paramElement = new Element("parameter");
        UMLParameter umlParm = operation.getParameter(i);
        paramElement.setAttribute("name", umlParm.getTypeFullQualifiedName());

        // Each attribute of the parameter's struct becomes an attribute element with its name and
        // eventual DDL type.
        for (int j = 0; j < umlParm.getParameterTypeClass().getAttributes()
          .size(); j++) {

          Element attributeElement = new Element("attribute");
          String hostVariable =
            umlParm.getParameterTypeClass().getAttribute(j).getName();
          attributeElement.setAttribute("name", hostVariable);
          UMLAttribute attr =
            umlParm.getParameterTypeClass().getAttributeByName(hostVariable);

          UMLDomainClass currentDomain = attr.getTypeClass();
          String ddlType = currentDomain.getEventualTypeName();
          attributeElement.setAttribute("ddltype", ddlType);
          paramElement.addContent(attributeElement);
        }

        sqljElement.addContent(paramElement);
      }
      String returnTypeValue = operation.getTypeFullQualifiedName();

      if (!returnTypeValue.equals("void")) {

        Element returnElement = new Element("returntype");
        UMLStructClass returnType = (UMLStructClass) operation.getTypeClass();

        // struct may contain itself a nested struct ...
        UMLAssociation[] aggregateAssociations = returnType
          .getAggregateAssociations();

        // A return struct with no attributes of its own but aggregated structs is described by the
        // struct at the other end of its first aggregation only.
        if (returnType.getAttributes().size() == 0
          && aggregateAssociations.length > 0) {

          UMLStructClass aggregatedStruct = (UMLStructClass) aggregateAssociations[0]
            .getOtherRole(returnType).getRoleClass();
          returnType = aggregatedStruct;
        }
        returnTypeValue = returnType.getQualifiedNameForOutput();
        returnElement.setAttribute("name", returnTypeValue);

        for (int i = 0; i < returnType.getAttributes().size(); i++) {

          Element attributeElement = new Element("attribute");
          UMLAttribute attr = returnType.getAttribute(i);
          attributeElement.setAttribute("name", attr.getName());

          UMLDomainClass currentDomain = attr.getTypeClass();
          String ddlType = currentDomain.getEventualTypeName();
          attributeElement.setAttribute("ddltype", ddlType);
          returnElement.addContent(attributeElement);
        }

        sqljElement.addContent(returnElement);
      }

      // Add to the root element
      Element stRoot = GenerateProtectClass.getStRoot();
      stRoot.addContent(sqljElement);
    }
  }

  /**
   * Generates the end of the class. print class ending
   */
  private void generateEndClass() {
    getOutput().println(kTemplateEndClass);
    getOutput().println();
  }

  /* --------------------------------------------------------------------------
   * PUBLIC METHODS
   * -------------------------------------------------------------------------- */

  /**
   * Generates one class for all entities.
   *
   * @throws GeneratorException
   */
  public static void generateAllFiles () throws GeneratorException {
    // Entity classes are delivered in sorted order for the generator inheritance
    // re-iteration
    UMLModelExt defaultModel = UMLModelExt.getDefaultModel();
    // Each entity is written to its own file, which is closed after generation.
    UMLEntityClass [] entities = defaultModel.getSortedEntities();

    int entitiesLength = entities.length;
    for (int i = 0; i < entitiesLength; i++) {
      UMLEntityClass currentEntity = entities[i];
      String fileName = getFileName(currentEntity);
      CodeWriter output = CodeWriter.newCodeWriter(fileName, currentEntity.getComponent());
      GenerateDataaccessEntity gen= createInstance(output);
      gen.generate(currentEntity);
      output.doClose();
    }
  }

  /**
   * Generates the file path and name.
   */
  private static String getFileName(UMLEntityClass theEntity) {
    // For entity "E" this gives "/dataaccess/E.java".
    return "/dataaccess/"  + theEntity.getName() + ".java";
  }

  /**
   * Generates a dataaccess method, including the calls of its exit points
   * and, for batch operations, the batch statement fields and methods.
   */
  private void generateDataaccessMethod (EntityBaseOperation operation, boolean makeBasicVersion,
                                         boolean requiresNotFoundIndicator) {
    boolean makeAlternateVersion = !makeBasicVersion;

    boolean isReadmultiOperation =
      operation instanceof EntityReadmulti
      || operation instanceof EntityNsReadmulti
      || operation instanceof EntityNkReadmulti
      || operation instanceof EntityNsMulti;
    
    // A null type class means void. Non-void read kinds other than readmulti count as singletons
    // and are the only ones, besides the basic readmulti variant, that end with "return result".
    boolean isVoid = (operation.getTypeClass() == null);
    boolean isNonVoid = !isVoid;
    boolean nonVoidSingleton = isNonVoid && !isReadmultiOperation;
    // Readmulti output depends on which of the two variant calls is running.
    boolean isVoidReadmulti = (isReadmultiOperation && makeAlternateVersion);
    boolean nonVoidReadmulti = (isReadmultiOperation && makeBasicVersion);
 
    kTokens.putToken(Token.kFullOpSignature,
       OperationSignatureEJB
         .getSignatureForDataaccess(operation,
           makeAlternateVersion,
           requiresNotFoundIndicator)
         );

    String deprecatedJavaDoc = "";
    String deprecated = "";

    if (operation.isDeprecated()) {
      // The trailing newline and two spaces keep the next token on its own indented line.
      deprecated = "@Deprecated\n  ";
      deprecatedJavaDoc = "\n  /**\n" +
        "   * @deprecated\n" +
        "   */\n";
    }

    kTokens.putToken(Token.kDeprecated, deprecated);
    kTokens.put(Token.kDeprecatedInJavaDoc, deprecatedJavaDoc);

    setOperationAnnotation(operation);
    getOutput().println(kTemplateOpSignature);

    UMLClass parentClass = operation.getParentClass();
    // getExitPoint does not do exactly this type of handling. Special case, check this directly
    UMLOperationExt operAutovalidate = (UMLOperationExt) parentClass.getOperationByName(
       "autovalidate");

    // The autovalidate method is looked up by name on the parent class. It is called before the
    // predataacess exit point, and only for insert and modify.
    if (operAutovalidate != null) {
      if ((operation instanceof EntityInsert)
         || (operation instanceof EntityModify)) {
        // Additionally call Autovalidate 
        kTokens.putToken(Token.kCallMethod,
        OperationSignatureEJB.getMethodCallForDataaccess(operAutovalidate,
            false, false));
        getOutput().println(kTemplateCallExitPoint);
      }
    }
    
    // Deal with predataacess operation for the method, if any
    UMLOperationExt preDataAccess = getExitPoint(operation, "predataacess");
    if (preDataAccess != null) {
      kTokens.putToken(Token.kCallMethod,
        OperationSignatureEJB.getMethodCallForDataaccess(preDataAccess, false, false));
      getOutput().println(kTemplateCallExitPoint);
    }

    // getResultObject also puts kResultType, which the blank, null and rmop result templates below
    // rely on. The kResultObject value set here is then overwritten by the branch chosen below.
    kTokens.putToken(Token.kResultObject, getResultObject(operation));

    UMLOperationExt onFail = getExitPoint(operation, "onfail");
    boolean hasOnFail = (onFail != null);

    UMLOperationExt postDataAccess = getExitPoint(operation, "postdataacess");
    getExitPoint(operation, "postdataacess");
    boolean hasPostDataAccess = (postDataAccess != null);

    // Template-selection logic
    if(isVoid) {
      // Do nothing ...
      kTokens.putToken(Token.kResultObject, "");
    } else if(nonVoidReadmulti) {
      getOutput().println(kTemplateDeclareBlankResultObject);
      // The call of the main body must not use the result object
      kTokens.putToken(Token.kResultObject, "");
    } else if(isVoidReadmulti) {
      if(hasOnFail) {
        getOutput().println(kTemplateDeclareNullResultObject);
      }
      kTokens.putToken(Token.kResultObject, "");
    } else if(isNonVoid) {
      if(hasOnFail) {
        // Declare the result before the try block and only assign it
        // in the call.
        getOutput().println(kTemplateDeclareNullResultObject);
        // With onFail the result is declared as null before the try block and only assigned inside
        // it. That keeps it in scope for the postdataaccess call and the return after the catch.
        kTokens.putToken(Token.kResultObject, kTokens.replaceToken(kTemplateAssignResultObject));
      } else {
        kTokens.putToken(Token.kResultObject, kTokens.replaceToken(kTemplateDeclareAndAssignResultObject));
      }
    }

    // The try block opens after the result declaration so the result stays visible after the
    // catch.
    if(hasOnFail) {
      getOutput().println(kTemplateTryBegin);
    }

    kTokens.putToken(Token.kCallMethod,
       OperationSignatureEJB.getMethodCallForDataaccess(operation,
         makeAlternateVersion,
         requiresNotFoundIndicator));

    // The batch statement logger and prepared statement are fetched before the main call is
    // printed, so the call can use the $batchStatement field. The statement is set to null when no
    // logger is returned.
    if (operation instanceof EntityBatchInsert
      || operation instanceof EntityBatchModify) {

      // Obtain the statement logger and the prepared statement of the batch.
      getOutput().println(kTemplateCreatePreparedStatementLoggerCall);
      getOutput().println(kTemplateIntitializeBatchStatement);
    }

    getOutput().println(kTemplateCallMethod);

    // For the readmulti variant the result is filled from rmop only when an exit point follows.
    // Without onFail, the result must be declared here; with onFail, it already exists before the
    // try block.
    if(isVoidReadmulti
      && (hasOnFail || hasPostDataAccess)) {

      if(hasOnFail) {
        // The result is already declared before the try block
        kTokens.put(Token.kDeclareVariable, "");
      } else {
        // No on fail, must be declared for access later ...
        kTokens.put(Token.kDeclareVariable, kTokens.replaceToken(kTemplateDeclareVariable));
      }

      kTokens.putToken(Token.kValueListType, OperationSignatureEJB.getReadmultiGenericType(operation));
      getOutput().println(kTemplateGetResultFromRmop);
    }

    // kCallMethod is overwritten with the onFail call. The main call must therefore already have
    // been printed above. Only norvora DatabaseException is caught.
    if(hasOnFail) {
      // DatabaseException alternative only
      kTokens.putToken(Token.kCallMethod, OperationSignatureEJB.getMethodCallForDataaccess(onFail, false, false));
      getOutput().println(kTemplateTryEnd);
    }

    // Call post-dataaccess function
    if(hasPostDataAccess) {
      kTokens.putToken(Token.kCallMethod,
         OperationSignatureEJB.getMethodCallForDataaccess(postDataAccess, false, false));
      getOutput().println(kTemplateCallExitPoint);
    }

    // Only variants that declared a result return it. The readmulti variant with
    // makeAlternateVersion true never does.
    if(nonVoidReadmulti || nonVoidSingleton) {
      getOutput().println(kTemplateReturnResult);
    }
    getOutput().println(kTemplateEndMethod);

    if (operation instanceof EntityBatchInsert
      || operation instanceof EntityBatchModify) {

      // Uses the operation name value currently held under kOpNameForSignature.
      kTokens.putToken(Token.kGetDatabaseCallbackInfo,
      kTokens.get(Token.kOpNameForSignature) + kDatabaseCallbackInfo);

      // Without generated SQL no static $da field is printed for the method. In that case the
      // batch is built by the custom "_da_constructBatch" method and the showSQL call is left
      // empty. Otherwise, for operation "op", the execute method gets "op$da.constructBatch(...)"
      // and "op$da.showSQL( op$batchStatementLoggerDetails.getPreparedStatementLogger());".
      if (operation.isNoGeneratedSQL()) {
        kTokens.putToken(Token.kConstructBatch, kConstructBatchStatementNoSQL);
        kTokens.putToken(Token.kShowSQL, "");
        kTokens.putToken(Token.kGetPreparedStatement, "");
      } else {
        kTokens.putToken(Token.kConstructBatch, kConstructBatchStatementNormal);
        kTokens.putToken(Token.kShowSQL, kTokens.get(Token.kOpNameForSignature) + kShowSQLStatement);
        kTokens.putToken(Token.kGetPreparedStatement,
        kTokens.get(Token.kOpNameForSignature) + kGetPreparedStatement);
        kTokens.get(Token.kClassName);
      }

      // Generate the batch statement fields, the statement logger and
      // an execute method which runs the batch operation and resets
      // the batch variables.

      StringList args = StringUtil.delimitedText2StringList(dataAccessFactoryArgs, ',');

      // Only the second and third factory arguments are passed to the
      // batch construction.
      if (args.size() > 3) {
        // Only the second and third comma-separated factory arguments are kept. For example,
        // "a,b,c,d" gives "b,c". With three or fewer parts, kArgList keeps the full factory
        // argument list set for this method.
        String arguments = args.get(1) + "," + args.get(2);
        kTokens.putToken(Token.kArgList, arguments);
      }

      // The execute method resets the count and clears the statement and logger after each run, so
      // the next use rebuilds them lazily.
      getOutput().println(kTemplatePrepareToExecuteBatchUpdates);
    }
  }

  /**
   * Get an operation from the class that has a stereotype relating to "Exit Points"
   * and whose source operation is the given operation.
   */
  private UMLOperationExt getExitPoint(EntityBaseOperation entityOp, String stereotype) {
    UMLClass parentClass = entityOp.getParentClass();

    int parentClassOperationsSize = parentClass.getOperations().size();
    for(int i = 0; i < parentClassOperationsSize; i++) {
      UMLOperationExt currentOper = (UMLOperationExt)parentClass.getOperation(i);
      // Stereotypes are matched with equals, so the given string must match the model's stereotype
      // exactly, including its spelling. Of the matches, only one whose source operation is
      // entityOp is returned; the first found wins.
      if(currentOper.getStereotype().equals(stereotype)) {
        if(currentOper instanceof EntityBaseOperation) {
          EntityBaseOperation exitPointOperation = (EntityBaseOperation)currentOper;
          if(exitPointOperation.getSourceOperation().equals(entityOp)) {
            return currentOper;
          }
        }
      }
    }
    return null;
  }

  /**
   * Make a check of the Result returntype, if voids only anything for the variable call.
   */
  private String getResultObject (UMLOperationExt operation) {
    String resultObject;

    if (operation.getTypeClass() != null) {
      kTokens.putToken(Token.kResultType,  operation.getTypeFullQualifiedName());
      resultObject = kTokens.replaceToken(kTemplateDeclareAndAssignResultObject);
    } else {
      resultObject = "";
    }
    return resultObject;
  }

  private void setClassAnnotation(UMLInterfaceClass currentClass) {
    String annotation = currentClass.getAnnotation();
    // Null and empty annotations both give an empty token. Otherwise the annotation is trimmed and
    // followed by a newline so the next declaration starts on a new line.
    if (!StringUtil.isNullOrEmpty(annotation)) {
      kTokens.putToken(Token.kAnnotation, annotation.trim() + "\n");
    } else {
      kTokens.putToken(Token.kAnnotation, "");
    }
  }

  private void setOperationAnnotation(EntityBaseOperation operation) {
    String annotation = operation.getAnnotation();
    if (!StringUtil.isNullOrEmpty(annotation)) {
      kTokens.putToken(Token.kAnnotation, annotation.trim() + "\n");
    } else {
      kTokens.putToken(Token.kAnnotation, "");
    }
  }
}
