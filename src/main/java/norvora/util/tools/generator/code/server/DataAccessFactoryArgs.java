package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;
import norvora.util.tools.generator.model.operation.EntityBatchInsert;
import norvora.util.tools.generator.model.operation.EntityBatchModify;
import norvora.util.tools.generator.model.operation.EntityInsert;
import norvora.util.tools.generator.model.operation.EntityModify;
import norvora.util.tools.generator.model.operation.EntityNkModify;
import norvora.util.tools.generator.model.operation.EntityNkReadmulti;
import norvora.util.tools.generator.model.operation.EntityNs;
import norvora.util.tools.generator.model.operation.EntityNsInsert;
import norvora.util.tools.generator.model.operation.EntityNsModify;
import norvora.util.tools.generator.model.operation.EntityNsMulti;
import norvora.util.tools.generator.model.operation.EntityNsReadmulti;
import norvora.util.tools.generator.model.operation.EntityReadmulti;

import java.util.Vector;

/**
 * Responsible for generating DataAccessFactory static call arguments.
 *
 * Sub-classes or helper classes alter by Stereotype or special cases.
 *
 */
class DataAccessFactoryArgs {

  /**
   * Shared by every instance and emptied at the start of each argument build, so SQL text captured
   * for one operation does not carry into the next.
   */
  private static String stDB2SQLString = "";

  private static String stORASQLString = "";

  /**
   * One token table shared by every instance. Tokens written by one getArg method stay visible to
   * every later replaceToken call, so the order in which arguments are built matters.
   */
  private static final TokenTable kTokens = TokenTable.getInstance();

  /**
   * £NEGATIVE£ is set to "" or "!" just before replacement, so the generated expression is either
   * the constant or its negation.
   */
  private static final String kTemplateDataAccessUseOptimisticLocking =
    "£NEGATIVE£norvora.util.dataaccess.DataAccess.kUseOptimisticLocking";

  private static final String kTemplateDataAccessNoResultClass =
    "norvora.util.dataaccess.DataAccess.kNoResultClass";

  private static final String kTemplateDataAccessStereotype =
    "norvora.util.dataaccess.DataAccess.k£OPERSTEREOTYPE£";

  private static final String kTemplateDataAccessPerformAuditing =
    "norvora.util.resources.Configuration.getBooleanProperty(\""
      + "norvora.audit.audittrail.£APPNAME££SUBPACKAGE£.£CLASSNAME£.£OPNAME£\", "
      + "£NEGATIVE£norvora.util.dataaccess.DataAccess.kPerformAuditing)";

  /**
   * Used in place of the plain template only when a sub-package ending in a period is present. It
   * carries both the period-led and the original property names.
   */
  private static final String kTemplateDataAccessPerformAuditingForSubClass =
    "norvora.util.resources.Configuration.getGenerateAuditProperty(\""
      + "norvora.audit.audittrail.£APPNAME££SUBPACKAGESTARTWITHPERIOD£.£CLASSNAME£.£OPNAME£\", "
      + "\"norvora.audit.audittrail.£APPNAME££SUBPACKAGE£.£CLASSNAME£.£OPNAME£\", "
      + "£NEGATIVE£norvora.util.dataaccess.DataAccess.kPerformAuditing)";

  private static final String kTemplateDataAccessUseAuditFieldsOn =
    "£APPNAME£.fact.AuditMappingsFactory.getHelperInstance()";

  private static final String kTemplateDataAccessUseAuditFieldsOff =
    "null /* audit mappings off*/";

  private static final String kTemplateDataAccessNoArg1Class =
    "norvora.util.dataaccess.DataAccess.kNoArg1Class";

  private static final String kTemplateInterfaceName =
    "\"£INTERFACENAME£\"";

  private static final String kTemplateOperationName =
    "\"£OPNAMEFORSIGNATURE£\"";

  private static final String kTemplateDataAccessNoArg2Class =
    "norvora.util.dataaccess.DataAccess.kNoArg2Class";

  private final EntityBaseOperation currentOperation;

  /**
   * Positional list where index 0 is Arg 1; the generated call depends on this order.
   */
  private final Vector<String> dataaccessFactoryArguments =
    new Vector<String>();

  /**
   * Construct a new instance of this class
   *
   * @param operation
   *          the operation whose arguments are generated
   */
  DataAccessFactoryArgs(EntityBaseOperation operation) {
    currentOperation = operation;
  }

  /**
   * Join our list of arguments up into a comma seperated string.
   * @return the comma separated arguments
   * @throws GeneratorException
   */
  private String formatDataAccessFactoryArgs() throws GeneratorException {

    final StringBuffer argList = new StringBuffer();
    stDB2SQLString = ""; // Make sure it is emptied first.
    stORASQLString = ""; // Make sure it is emptied first.

    // So that overridden methods get called first.
    addArgumetsToList();

    // Joined with ", ", so ["A.class", "B.class"] becomes "A.class, B.class" and an empty list
    // gives "". The list is never cleared, so each instance should be formatted once; a second
    // call would append every argument again.
    for (int i = 0; i < dataaccessFactoryArguments.size(); i++) {
      if (i > 0) {
        argList.append(",").append(" ");
      }
      argList.append(dataaccessFactoryArguments.elementAt(i));
    }
    return argList.toString();
  }

  /**
   * Add the arguments to our list. Overridden in sub-classes when needed.
   *
   * @throws GeneratorException
   */
  void addArgumetsToList() throws GeneratorException {

    // Note 1 origin on the commented Args is correct.

    // Arg 1
    dataaccessFactoryArguments.add(getArg1());

    // Arg 2
    dataaccessFactoryArguments.add(getArg2());

    // Arg 3
    dataaccessFactoryArguments.add(getArg3());

    // Arg 4
    dataaccessFactoryArguments.add(getArg4());

    // Arg 5
    dataaccessFactoryArguments.add(getArg5());

    // Arg 6
    dataaccessFactoryArguments.add(getArg6());

    // Arg 7
    dataaccessFactoryArguments.add(getArg7());

    // Arg 8
    dataaccessFactoryArguments.add(getArg8());

    // Arg 9
    dataaccessFactoryArguments.add(getArg9());

  }

  /**
   * With no return type, the no-result constant fills the slot.
   */
  String getArg1() {

    // Arg 1 - Result Class
    if (currentOperation.getTypeClass() != null) {
      return currentOperation.getTypeFullQualifiedName() + ".class";
    } else {
      return kTemplateDataAccessNoResultClass;
    }

  }

  // Arg 2 - First (usually only) Parameter
  String getArg2() {

    // With no parameters, the no-arg1 constant keeps the slot filled so later arguments keep their
    // positions.
    if (currentOperation.getParameters().size() >= 1) {

      return currentOperation.getParameter(0).getTypeFullQualifiedName()
        + ".class";
    } else {

      return kTemplateDataAccessNoArg1Class;
    }

  }

  // Arg 3 - PK and usually the only PK bean
  String getArg3() {

    // Fewer than two parameters gives the no-arg2 constant.
    if (currentOperation.getParameters().size() >= 2) {

      // We are picking out the second parameter.
      return currentOperation.getParameter(1).getTypeFullQualifiedName()
        + ".class";
    } else {

      return kTemplateDataAccessNoArg2Class;
    }

  }

  // Arg 4 - DataAccessType
  String getArg4() {

    // The stereotype becomes the part of the constant name after "k" in the template.
    kTokens.putToken(Token.kOperStereoType, currentOperation.getStereotype());

    return kTokens.replaceToken(kTemplateDataAccessStereotype);

  }

  // Arg 5 - Interface name
  String getArg5() throws GeneratorException {
    // The name comes from the ultimate super class of the parent class, not from the parent class
    // itself.
    final UMLClass currentClass = currentOperation.getParentClass();
    final UMLInterfaceClass parentClass = currentClass.getUltimateSuperClass();
    kTokens.putToken(Token.kInterfaceName, parentClass.getName());
    return kTokens.replaceToken(kTemplateInterfaceName);
  }

  // Arg 6 - OperName
  String getArg6() throws GeneratorException {
    kTokens.putToken(Token.kOpNameForSignature,
      currentOperation.getName());
    return kTokens.replaceToken(kTemplateOperationName);
  }

  // Arg 7 - Perform Auditing
  String getArg7() {

    // These operation types always get a literal false, whatever the table-level audit option
    // says.
    if (currentOperation instanceof EntityNs
      || currentOperation instanceof EntityNsMulti
      || currentOperation instanceof EntityBatchInsert
      || currentOperation instanceof EntityBatchModify) {
      // SQL operations, Bulk Inserts and Batch Modifys don't carry out
      // any auditing directly so excluding this check from these.
      return "false /*no auditing for this stereotype*/";
    } else {

      // With table-level audit on, the kPerformAuditing default is used as is. With it off, "!"
      // makes the generated code use its negation. The token stays set until a later argument
      // overwrites it.
      if (currentOperation.getOptionTableLevelAudit()) {

        kTokens.putToken(Token.kNegative, "");
        return constructTemplateForDataAccessPerformAuditing();

      } else {

        kTokens.putToken(Token.kNegative, "!");
        return constructTemplateForDataAccessPerformAuditing();

      }

    }

  }

  /**
   * Builds the auditing template. When a sub-package is present the
   * subPackageStartWithPeriod token is set and the sub-class template is
   * used instead.
   *
   * @return template for DataAccessPerformAuditing
   */
  private String constructTemplateForDataAccessPerformAuditing() {
    // The plain template is always built first. It relies on the application, sub-package, class
    // and operation name tokens already being in the shared table.
    String dataAccessPerformAuditingTemplate =
      kTokens.replaceToken(kTemplateDataAccessPerformAuditing);
    String subPackage = kTokens.get(Token.kSubPackage);
    // Only a non-blank sub-package that ends in a period switches to the sub-class template.
    if (subPackage != null && subPackage.trim().length() > 0 &&
      subPackage.endsWith(".")) {
      /*
       * There is already a period on the end; move it to the front of the
       * sub-package instead.
       */
      int lenght = subPackage.lastIndexOf(".");
      // For example, "orders." gives index 6 and becomes ".orders", and "a.b." becomes ".a.b". A
      // lone "." gives index 0 and is stored unchanged.
      if (lenght > 0) {
        kTokens.put(Token.kSubPackageStartWithPeriod,
          "." + subPackage.substring(0, lenght));
      } else {
        kTokens.put(Token.kSubPackageStartWithPeriod, subPackage);
      }
      dataAccessPerformAuditingTemplate = kTokens
        .replaceToken(kTemplateDataAccessPerformAuditingForSubClass);
    }
    return dataAccessPerformAuditingTemplate;
  }

  // Arg 8 - Option use Audit fields on/off
  String getArg8() throws GeneratorException {
    // The cast requires the parent class to be a UMLEntityClass; any other class throws
    // ClassCastException.
    final UMLEntityClass parentClass = (UMLEntityClass) currentOperation
      .getParentClass();
    String template;
    // Audit mappings are passed only for insert and modify kinds on classes with audit fields
    // enabled; everything else gets null.
    if (parentClass.isAuditFieldsEnabledForClass() && isAuditableOperation(currentOperation)) {
      // Option to generate the audit fields on/off for an entity class
      template = kTemplateDataAccessUseAuditFieldsOn;
    } else {
      template = kTemplateDataAccessUseAuditFieldsOff;
    }

    return kTokens.replaceToken(template);
  }

  // Arg 9 - Enable Optimistic Locking
  String getArg9() throws GeneratorException {

    // Sets £NEGATIVE£ afresh, so the value left by Arg 7 does not leak into this argument.
    if (currentOperation.getOptionOptimisticLocking()) {
      kTokens.putToken(Token.kNegative, "");
    } else {
      kTokens.putToken(Token.kNegative, "!");
    }

    return kTokens.replaceToken(kTemplateDataAccessUseOptimisticLocking);

  }

  // Arg 10 - empty here, overridden in sub-classes
  String getArg10() {
    // The base addArgumetsToList never adds Args 10 to 12; only overriding lists do.
    return "";
  }

  // Arg 11 - empty here, overridden in sub-classes
  String getArg11() {
    return "";
  }

  // Arg 12 - empty here, overridden in sub-classes
  String getArg12() throws GeneratorException {
    return "";
  }

  /**
   * Retrieved the formatted contents of a DataAccessFactory method call.
   *
   * Sub-types of operation whose arguments are prepared in a special way
   * are handled by dedicated sub-classes.
   *
   * @param operation
   *          to be examined
   * @return a list of arguments (a string of the parts between the brackets)
   *
   * @throws GeneratorException
   */
  static String getDataAccessFactoryArgs(EntityBaseOperation operation)
    throws GeneratorException {

    DataAccessFactoryArgs dataAccessFactoryArgs = null;

    // Checked in order and the first match wins. Operations that match none get the base nine
    // arguments.
    if (operation instanceof EntityNs) {

      dataAccessFactoryArgs = new DataAccessFactoryArgsForNs(operation);

    } else if (operation instanceof EntityNsMulti) {

      dataAccessFactoryArgs = new DataAccessFactoryArgsForNsmulti(operation);

    } else if (operation instanceof EntityInsert
      || operation instanceof EntityNsInsert
      || operation instanceof EntityBatchInsert) {

      dataAccessFactoryArgs = new DataAccessFactoryArgsForInserts(operation);

    } else if (operation instanceof EntityNkReadmulti
      || operation instanceof EntityReadmulti
      || operation instanceof EntityNsReadmulti) {

      dataAccessFactoryArgs = new DataAccessFactoryArgsForReadmultis(operation);

    } else if (operation instanceof EntityModify
      || operation instanceof EntityBatchModify) {

      dataAccessFactoryArgs = new DataAccessFactoryArgsForModify(operation);

    } else if (operation instanceof EntityNkModify) {

      dataAccessFactoryArgs = new DataAccessFactoryArgsForNkModify(operation);

    } else if (operation instanceof EntityNsModify) {

      dataAccessFactoryArgs = new DataAccessFactoryArgsForNsModify(operation);
    } else {

      dataAccessFactoryArgs = new DataAccessFactoryArgs(operation);

    }

    // Return the list. This object will cause the contents to be
    // formatted as a single comma separated string.
    return dataAccessFactoryArgs.formatDataAccessFactoryArgs();

  }


  /**
   * True for the insert and modify kinds, including the Ns, Nk and batch variants. Only the type
   * is read, not any option.
   */
  private boolean isAuditableOperation(EntityBaseOperation operation){
    if(operation instanceof EntityModify
        || operation instanceof EntityNsModify
        || operation instanceof EntityInsert
        || operation instanceof EntityNsInsert
        || operation instanceof EntityBatchInsert
        || operation instanceof EntityBatchModify
        || operation instanceof EntityNkModify){
      return true;
    }
    return false;
  }

  /**
   * @return the tokens
   */
  static TokenTable getTokens() {
    // Returns the shared table, so tokens put by sub-classes feed the same replacements.
    return kTokens;
  }

  /**
   * @return the dataaccessFactoryArguments
   */
  Vector<String> getDataaccessFactoryArguments() {
    return dataaccessFactoryArguments;
  }

  /**
   * @return the currentOperation
   */
  EntityBaseOperation getCurrentOperation() {
    return currentOperation;
  }

  /**
   * @return the stDB2SQLString
   */
  static String getDb2SQLString() {
    return stDB2SQLString;
  }

  /**
   * @param db2SQLString the stDB2SQLString to set
   */
  static void setDb2SQLString(String db2SQLString) {
    stDB2SQLString = db2SQLString;
  }

  /**
   * @return the stORASQLString
   */
  static String getOraSQLString() {
    return stORASQLString;
  }

  /**
   * @param oraSQLString the stORASQLString to set
   */
  static void setOraSQLString(String oraSQLString) {
    stORASQLString = oraSQLString;
  }

}
