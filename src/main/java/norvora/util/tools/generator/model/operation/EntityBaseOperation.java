/*
 * Provides shared behaviour for generated entity database operations: reading per-operation
 * options, validating parameters and return types, and adding standard parameters or list wrapper
 * structs to the UML model. Option values start from class-wide static defaults that each instance
 * copies when it is constructed. setOneOption then overrides them, accepting most options only for
 * particular operation subclasses identified by instanceof. Some options add companion private
 * operations to the parent entity and link them back through sourceOperation, which
 * copySourceParameters reads. Validation is split across isValid, assertValidParams and
 * isValidAfterReferencesPatched, all reporting through MsgFactory and resolving types through the
 * default UMLModelExt model.
 */
package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Trace;
import norvora.util.tools.generator.model.CardinalityType;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLModel;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

import java.util.Vector;

public abstract class EntityBaseOperation extends UMLOperationExt {

  /**
   * Obtained from TokenTable.getInstance() and held in one static field for all operations;
   * getWrapperClassDocumentation overwrites three of its tokens on every call.
   */
  private static final TokenTable kTokenTable = TokenTable.getInstance();

  /**
   * Template filled by getWrapperClassDocumentation, whose marked names take the wrapper name,
   * this operation's name and the wrapped struct's documentation.
   */
  private static final String kTemplateListWrapperStructJavadoc = "\u00a3DTLSSTRUCTNAME\u00a3"
      + " is a generated list wrapper struct for \u00a3CLASSNAME\u00a3"
      + ".\n<p>\n\u00a3CPPCLASSCOMMENTS\u00a3";

  /**
   * Comparators searched for by checkSQLPortability; an occurrence counts only outside quoted
   * literals and between delimiters.
   */
  private static final String kNotEqualsComparator = "!=";

  private static final String kLikeComparator = "like";

  private static final String kIsNullComparator = "is NULL";

  /**
   * Class-wide defaults, set through the static setOptionDefault methods; each instance copies
   * them into its option fields when constructed, so a default changed later does not reach
   * operations already built.
   */
  private static String stDefaultOptionMaxCount = "";

  private static String stDefaultOptionMaxCountKey = "";

  /**
   * Read-multi row limit of 100 unless changed through setOptionDefaultReadmultiLimit before
   * operations are created.
   */
  private static int stDefaultOptionReadmultiLimit = 100;

  private static String stDefaultOptionOrderBy = "";

  private static String stDefaultOptionSql = "";

  private static boolean stDefaultOptionPreDataAccess;

  private static boolean stDefaultOptionReadmultiInformational;

  private static boolean stDefaultOptionPostDataAccess;

  private static boolean stDefaultOptionOnDataAccessFail;

  private static boolean stDefaultOptionOptimisticLocking;

  private static boolean stDefaultOptionTableLevelAudit;

  private static String stDefaultOptionWhere = "";

  private static boolean stDefaultOptionNoSql;

  /**
   * Per-operation option values, starting from the defaults above and overridden by setOneOption
   * or the setters below.
   */
  private String optionMaxCount = stDefaultOptionMaxCount;

  /**
   * Operation this one was generated from; set on the companion pre, post and fail operations
   * created in setOneOption, and must be non-null when copySourceParameters runs.
   */
  private EntityBaseOperation sourceOperation;

  private String optionMaxCountKey = stDefaultOptionMaxCountKey;

  private int optionReadmultiLimit = stDefaultOptionReadmultiLimit;

  private boolean optionReadmultiInformational = stDefaultOptionReadmultiInformational;

  private String optionOrderBy = stDefaultOptionOrderBy;

  private String optionSql = stDefaultOptionSql;

  private boolean optionNoSql = stDefaultOptionNoSql;

  private boolean optionPreDataAccess = stDefaultOptionPreDataAccess;

  private boolean optionPostDataAccess = stDefaultOptionPostDataAccess;

  private boolean optionOnDataAccessFail = stDefaultOptionOnDataAccessFail;

  private boolean optionOptimisticLocking = stDefaultOptionOptimisticLocking;

  private boolean optionTableLevelAudit = stDefaultOptionTableLevelAudit;

  private String optionWhere = stDefaultOptionWhere;

  /**
   * Count of leading parameters that assertValidParams checks: fewer parameters than this fails
   * validation, and only these get their type classes resolved.
   */
  private int numRequiredParams;

   /**
    * Set by copySourceParameters to the source operation's parameter count, or through its setter.
    */
   private int numAllRequiredParams;

   /**
    * Becomes true only once a readmulti_lim option is accepted, so callers can tell an explicit
    * limit from the default.
    */
   private boolean readMultiMaxOptionSet;

  /**
   * Package-private, so only classes in this package create operations; all arguments pass
   * unchanged to UMLOperationExt.
   */
  EntityBaseOperation(String operName, String operStereotype,
      String documentation, String operType,
      OperationVisibility opVisibility, UMLClass operParentClass,
      String annotation) throws GeneratorException {

    super(operName, operStereotype, documentation, operType, opVisibility,
        operParentClass, annotation);

  }
  @Override
  public void setOneOption(String optionName, String optionValue)
      throws GeneratorException {

    // The cast runs before any option name is examined, so the parent must be a UMLEntityClass for
    // every option, not only those that add operations.
    UMLEntityClass parentEntity = (UMLEntityClass) getParentClass();

    // Each branch accepts its option only for the listed subclasses and then returns; for any
    // other operation type control falls through to the superclass handler at the end.
    if (optionName.equals("auto_id")) {

      if (this instanceof EntityInsert
          || this instanceof EntityNsInsert) {
        optionMaxCount = optionValue;

        return;
      }
    } else if (optionName.equals("auto_id_key")) {

      if (this instanceof EntityInsert
          || this instanceof EntityNsInsert) {
        optionMaxCountKey = optionValue;

        return;
      }
    } else if (optionName.equals("readmulti_lim")) {

      if (this instanceof EntityReadmulti
          || this instanceof EntityNsReadmulti
          || this instanceof EntityNsMulti
          || this instanceof EntityNkReadmulti) {

        // The flag below is set only if optionToInteger returns normally.
        optionReadmultiLimit = optionToInteger(getParentClass(), this,
            optionName, optionValue);


        readMultiMaxOptionSet = true;
        return;
      }
    } else if (optionName.equals("readmulti_informational")) {

      if (this instanceof EntityReadmulti
          || this instanceof EntityNsReadmulti
          || this instanceof EntityNsMulti
          || this instanceof EntityNkReadmulti) {

        optionReadmultiInformational = optionToBoolean(getParentClass(),
            this, optionName, optionValue);

        return;
      }
    } else if (optionName.equals("order_by")) {

      if (this instanceof EntityReadmulti
          || this instanceof EntityNsReadmulti
          || this instanceof EntityNkReadmulti) {
        optionOrderBy = optionValue;

        return;
      }
    } else if (optionName.equals("sql")) {

      // SQL text is checked for portability before being stored; a portability warning does not
      // stop the value being accepted.
      if (this instanceof EntityNs || this instanceof EntityNsMulti) {
        checkSQLPortability(optionValue);

        optionSql = optionValue;

        return;
      }
    } else if (optionName.equals("optimistic_locking")) {

      if (this instanceof EntityModify
          || this instanceof EntityNsModify
          || this instanceof EntityNkModify) {

        optionOptimisticLocking = optionToBoolean(getParentClass(),
            this, optionName, optionValue);

        return;
      }
    } else if (optionName.equals("generate_audit")) {

      // Audit is accepted for every operation type except the non-standard SQL and batch ones,
      // which fall through to the superclass.
      if (!(this instanceof EntityNs) && !(this instanceof EntityNsMulti)
          && !(this instanceof EntityBatchInsert)
          && !(this instanceof EntityBatchModify)) {

        optionTableLevelAudit = optionToBoolean(getParentClass(), this,
            optionName, optionValue);

        return;
      }
    } else if (optionName.equals("where")) {

      if (this instanceof EntityReadmulti ||
          this instanceof EntityNsReadmulti) {
        checkSQLPortability(optionValue);

        optionWhere = optionValue;

        return;
      }
    } else if (optionName.equals("pre_data_access")) {
      // pre_data_access, post_data_access and on_data_access_fail are stored for any operation
      // type, with no subclass check.
      optionPreDataAccess = optionToBoolean(getParentClass(), this,
          optionName, optionValue);

      // A true value builds a private void companion named from a prefix and this operation's
      // name, e.g. readCustomer gives prereadCustomer, marks the entity as having handcrafted
      // operations and links the companion back here; each true setting builds and adds another
      // companion.
      if (optionPreDataAccess) {
        // add an EntityPreDataAccess operation to the parent entity
        EntityPreDataAccess newEntityPreDataAccess = new EntityPreDataAccess(
            "pre" + getName(), "predataacess", null, "void",
            OperationVisibility.kPrivate, parentEntity, getAnnotation());

        // The companion takes the deprecation flag current at this moment; later changes to this
        // operation's flag are not copied to it.
        newEntityPreDataAccess.setDeprecated(isDeprecated());

        getParentClass().addOperation(newEntityPreDataAccess);

        ((UMLEntityClass) newEntityPreDataAccess.getParentClass())
        .setHasHandcraftedOperations();

        // The back-link lets the companion reach this operation, for example through
        // copySourceParameters.
        newEntityPreDataAccess.setSourceOperation(this);
      }

      return;
    } else if (optionName.equals("post_data_access")) {
      optionPostDataAccess = optionToBoolean(getParentClass(), this,
          optionName, optionValue);

      if (optionPostDataAccess) {
        // add an EntityPostDataAccess operation to the parent entity
        EntityPostDataAccess newEntityPostDataAccess = new EntityPostDataAccess(
            "post" + getName(), "postdataacess", null, "void",
            OperationVisibility.kPrivate, parentEntity, getAnnotation());

        newEntityPostDataAccess.setDeprecated(isDeprecated());

        getParentClass().addOperation(newEntityPostDataAccess);

        ((UMLEntityClass) newEntityPostDataAccess.getParentClass())
        .setHasHandcraftedOperations();

        newEntityPostDataAccess.setSourceOperation(this);
      }

      return;
    } else if (optionName.equals("on_data_access_fail")) {
      optionOnDataAccessFail = optionToBoolean(getParentClass(), this,
          optionName, optionValue);

      // Same steps as pre_data_access with prefix onFail, e.g. readCustomer gives
      // onFailreadCustomer.
      if (optionOnDataAccessFail) {
        // add an EntityOnDataAccessFail operation to the parent entity
        EntityOnDataAccessFail newEntityOnDataAccessFail = new EntityOnDataAccessFail(
            "onFail" + getName(), "onfail", null, "void",
            OperationVisibility.kPrivate, parentEntity, getAnnotation());

        newEntityOnDataAccessFail.setDeprecated(isDeprecated());

        getParentClass().addOperation(newEntityOnDataAccessFail);

        ((UMLEntityClass) newEntityOnDataAccessFail.getParentClass())
        .setHasHandcraftedOperations();

        newEntityOnDataAccessFail.setSourceOperation(this);
      }

      return;
    } else if (optionName.equals("no_sql")) {
      optionNoSql = optionToBoolean(getParentClass(), this, optionName,
          optionValue);

      // Only the operation's own flag is stored; isNoGeneratedSQL also honours the entity-level
      // no-SQL option.
      if (optionNoSql) {
        ((UMLEntityClass) getParentClass()).setHasHandcraftedOperations();
      }

      return;
    }

    // Reached for unknown names and for known names given to an operation type that does not
    // accept them.
    super.setOneOption(optionName, optionValue);
  }

  @Override
  public boolean isValid() throws GeneratorException {

    // Only a missing SQL text on a non-standard SQL operation makes the result false; the
    // max-count-key check below reports but leaves the result true.
    boolean result = true;

    if ((this instanceof EntityNs || this instanceof EntityNsMulti)
        && CodeWriterTools.isNullOrEmpty(getOptionSql())) {

      result = false;

      MsgFactory.msg(30120).arg(getName()).arg(getParentClassName()).report();
    }

    // warn when a max count key is given without a max count
    if ((this instanceof EntityInsert || this instanceof EntityNsInsert)) {

      // Null and empty count the same: auto_id unset with auto_id_key set reports, while both set
      // or both empty do not.
      if ((getOptionMaxCount() == null || getOptionMaxCount().length() <= 0)
          && getOptionMaxCountKey() != null
          && getOptionMaxCountKey().length() > 0) {

        MsgFactory.msg(30490).arg(getName()).arg(getParentClassName())
        .report();
      }
    }

    return result;
  }

  /**
   * Implemented by each concrete operation; the package-level add and copy helpers below are
   * available to it.
   */
  public abstract void expand() throws GeneratorException;

  /**
   * assertOperationType rejects a void return type only when a subclass overrides this to return
   * true.
   */
  boolean isReturnTypeRequired()
  {
    return false;
  }

  public boolean isNoGeneratedSQL() {
    // True if either the parent entity or this operation disables generated SQL.
    return ((UMLEntityClass)getParentClass()).getOptionNoSql() || optionNoSql;
  }

  public boolean isReadMultiMaxOptionSet()
  {
    return readMultiMaxOptionSet;
  }
  public int getNumAllRequiredParams() {
    return numAllRequiredParams;
  }
  public void setNumAllRequiredParams(int numParams) {
    numAllRequiredParams = numParams;
  }
  @Override
  public void isValidAfterReferencesPatched() throws GeneratorException {

    UMLEntityClass parentEntity = (UMLEntityClass) getParentClass();

    // A modify operation asking for optimistic locking on an entity that does not allow it is
    // reported and the option is switched off, so later code and the EntityNsModify check below
    // see false.
    if ((this instanceof EntityModify || this instanceof EntityNsModify
        || this instanceof EntityNkModify)
        && !parentEntity.isOptimisticLockingAllowedForClass()
        && optionOptimisticLocking) {

      MsgFactory.msg(30400).arg(parentEntity.getFullName()).arg(getName()).
          report();

      // disable the optimistic locking
      optionOptimisticLocking = false;
    }

    if (this instanceof EntityNsInsert) {

      // check whether a version number is present - if required
      boolean optimisticLockingOptionSet =
          parentEntity.isOptimisticLockingAllowedForClass();

      // we are examining the first parameter
      int paramNumberToExamine = 0;

      // Insert checks follow the entity's permission rather than an operation option, since
      // optimistic_locking is accepted only by modify types.
      checkVersionNumberPresent(optimisticLockingOptionSet,
          paramNumberToExamine);

    } else if (this instanceof EntityNsModify) {

      // check whether a version number is present - if required
      boolean optimisticLockingOptionSet = optionOptimisticLocking;

      // we are examining the second parameter
      int paramNumberToExamine = 1;

      // The option here may have just been cleared above; when it is true the parameter at index 1
      // is looked up, so it must exist.
      checkVersionNumberPresent(optimisticLockingOptionSet,
          paramNumberToExamine);
    }
  }

  /**
   * Base returns null; a subclass supporting a max count can return its attribute, which
   * assertValidParams requires whenever isMaxCountSpecified is true.
   */
  UMLAttribute getMaxcountAttribute() {
    return null;
  }

  @Override
  public boolean assertValidParams() throws GeneratorException {

    boolean validParameters = true;

    // The default model resolves parameter type names into classes for the checks below.
    UMLModel model = UMLModelExt.getDefaultModel();

    // Superclass checks run first; a failure there is recorded but the loop below still runs so
    // every problem gets reported.
    boolean mainResult = super.assertValidParams();
    if (!mainResult)
      validParameters = false;

    for (int i = 0; i < getParameters().size(); ++i) {

      UMLParameter currentParam = getParameter(i);
      UMLClass paramTypeClass = model.getClassByFullName(currentParam
          .getParameterFullTypeName());
      // Domain-class parameters are refused on database operations; isDatabaseOperation comes from
      // the superclass.
      if (isDatabaseOperation() && paramTypeClass instanceof UMLDomainClass) {
        MsgFactory.msg(30440).arg(currentParam.getName())
        .arg(getParentClassName()).arg(getName())
        .arg(currentParam.getParameterTypeName()).report();

        validParameters = false;
      } else if (paramTypeClass instanceof UMLStructClass && !(this instanceof EntityNs)
          && !(this instanceof EntityNsMulti) && optionWhere.equals("")
          && numRequiredParams > 0 && i < numRequiredParams) {

        // Struct parameters in required positions of standard operations without a where option
        // may use only attribute names found in the entity's details struct, e.g. a struct with
        // attribute foo fails when details has no foo; each missing name is reported separately.
        UMLStructClass detailsStruct = ((UMLEntityClass) getParentClass())
        .getDetailsStruct();

        int paramAttrSize = paramTypeClass.getAttributes().size();

        for (int j = 0; j < paramAttrSize; ++j) {

          String paramAttrName = paramTypeClass.getAttribute(j).getName();

          if (detailsStruct.getAttributeByName(paramAttrName) == null) {

            MsgFactory
            .msg(31090).arg(paramAttrName).arg(currentParam.getName())
            .arg(getParentClassName()).arg(getName())
            .arg(getParentClassName()).report();

            validParameters = false;
          }
        }
      }
    }

    // Too few parameters returns false at once, skipping type resolution and the max-count check
    // below; e.g. 2 required with 1 given reports 2 and 1.
    if (getParameters().size() < numRequiredParams) {

      MsgFactory.msg(30260).arg(getParentClassName()).arg(getName())
      .arg(Integer.toString(numRequiredParams))
      .arg(Integer.toString(getParameters().size())).report();
      return false;

    }

    // Only the first numRequiredParams parameters get their type classes resolved; any extras are
    // left unchanged.
    for (int j = 0; j < numRequiredParams; ++j) {

      modifyParamDirectionifNecessary(j);
    }

    // In this class isMaxCountSpecified is false, so this check fires only for subclasses
    // overriding it.
    if (isMaxCountSpecified() && getMaxcountAttribute() == null) {
      MsgFactory.msg(30500).arg(getOptionMaxCount()).arg(getName())
      .arg(getParentClassName()).report();
      validParameters = false;
    }
    return validParameters;
  }

  /**
   * Returns true when the type is empty or void; any other type is reported and false unless its
   * message is suppressed through Trace, in which case it is accepted silently.
   */
  boolean checkForRedundantReturnType() throws GeneratorException {

    boolean isValid;

    String typeName = getTypeName();

    // if type is undefined
    if (typeName.length() == 0 || typeName.equals("void")) {

      isValid = true;

    }

    else {

      // Error ID: 21140
      int messageId = 21140;

      if (Trace.isSuppressedMessage(messageId)) {
        isValid = true;
      } else {
        MsgFactory.msg(messageId).arg(typeName)
        .arg(getParentClassName()).arg(getName()).arg(getStereotype()).
        report();
        isValid = false;
      }
    }

    return isValid;
  }

  public EntityBaseOperation getSourceOperation()
  {
    return sourceOperation;
  }

  public String getOptionMaxCount() {
    return optionMaxCount;
  }

  public void setOptionMaxCount(String maxCount) {
    optionMaxCount = maxCount;
  }

  public String getOptionMaxCountKey() {
    return optionMaxCountKey;
  }

  public void setOptionMaxCountKey(String maxCountKey) {
    optionMaxCountKey = maxCountKey;
  }

  public int getOptionReadmultiLimit() {
    return optionReadmultiLimit;
  }

  public void setOptionReadmultiLimit(int readmultiLimit) {
    optionReadmultiLimit = readmultiLimit;
  }

  public boolean getOptionReadmultiInformational() {
    return optionReadmultiInformational;
  }

  public void setOptionReadmultiInformational(boolean readmultiInformational) {
    optionReadmultiInformational = readmultiInformational;
  }

  public String getOptionOrderBy() {
    return optionOrderBy;
  }

  public void setOptionOrderBy(String orderBy) {
    optionOrderBy = orderBy;
  }

  public String getOptionSql() {
    return optionSql;
  }

  public void setOptionSql(String sqlValue) {
    optionSql = sqlValue;
  }

  public boolean getOptionOptimisticLocking() {
    return optionOptimisticLocking;
  }

  public void setOptionOptimisticLocking(boolean optimisticLocking) {
    optionOptimisticLocking = optimisticLocking;
  }

  public boolean getOptionTableLevelAudit() {
    return optionTableLevelAudit;
  }

  public void setOptionTableLevelAudit(boolean tableLevelAudit) {
    optionTableLevelAudit = tableLevelAudit;
  }

  public String getOptionWhere() {
    return optionWhere;
  }

  public void setOptionWhere(String whereValue) {
    optionWhere = whereValue;
  }

  public void setNumberOfParametersRequired(int numberOfParameters) {
    numRequiredParams = numberOfParameters;
  }

  public int getNumberOfParametersRequired() {
    return numRequiredParams;
  }

  void addDetailsParameter(int index) throws GeneratorException {

    UMLStructClass detailsStruct = ((UMLEntityClass) getParentClass())
    .getDetailsStruct();
    // Read operations return the details struct instead of taking it, so the parameter built here
    // is added only for other operation types.
    UMLParameter param = new UMLParameter("details", detailsStruct,
        this);

    if (this instanceof EntityRead || this instanceof EntityNkRead
        || this instanceof EntityNsRead) {

      // An existing non-void return type is kept and a message is reported instead of overwriting
      // it.
      if (getTypeName().equals("void") || getTypeName().equals("")) {
        setTypeClass(detailsStruct);
      } else {
        MsgFactory.msg(40520).arg(detailsStruct.getFullName())
        .arg(getParentClassName()).arg(getName()).report();
      }
    } else {
      addParameter(index, param);
    }
  }

  void addExceptionParameter(int index) throws GeneratorException {


    UMLParameter param = new UMLParameter("e","","norvora.util.exception.DatabaseException",
        this);

    // override the type full name
    param.setParameterFullTypeName("e");
    addParameter(index, param);
  }

  void addKeyParameter(int index) throws GeneratorException {

    UMLParameter param = null;

    // Without a key struct the problem is reported but a parameter is still added, typed only by
    // name as the entity name plus Key, e.g. Customer gives CustomerKey.
    if (((UMLEntityClass) getParentClass()).getKeyStruct() == null) {

      MsgFactory.msg(30250).arg(getName()).arg(getParentClassName())
      .report();

      // create a key type
      param = new UMLParameter("key", "",
          ((UMLEntityClass) getParentClass()).getName() + "Key", this);
    } else {
      param = new UMLParameter("key",
          ((UMLEntityClass) getParentClass()).getKeyStruct(), this);
    }

    addParameter(index, param);

  }

  /**
   * Returns false on the first failing rule with one message reported; a void type fails only when
   * isReturnTypeRequired returns true.
   */
  boolean assertOperationType() throws GeneratorException {

    // Check to see that the operation type is not void, if it needs
    // to be.
    if (isReturnTypeRequired() && getTypeName().equals("void")) {

      MsgFactory.msg(31000).arg(getParentClassName()).arg(getName())
      .report();

      return false;
    }

    if (this instanceof EntityNs || this instanceof EntityNsMulti) {
      // The return type is resolved by full name; a null lookup fails every instanceof test, so an
      // unknown type passes this check.
      UMLClass cls = UMLModelExt.getDefaultModel().getClassByFullName(
          getFullTypeName());

      // a non-standard SQL operation may not return a non-void domain
      // type, an entity or a process class
      if ((cls instanceof UMLDomainClass && !getTypeName()
          .equals("void"))
          || cls instanceof UMLEntityClass
          || cls instanceof UMLProcessClass) {

        MsgFactory.msg(31570).arg(getParentClassName()).arg(getName())
        .report();

        return false;
      }
    }

    return true;

  }

  void addWrappedParameter(UMLStructClass struct)
      throws GeneratorException {

    UMLStructClass wrapper = null;

    // The wrapper becomes the return type, not a parameter; an existing non-void return type is
    // kept and reported.
    wrapper = listWrapStruct(struct, this);

    if (getTypeName().equals("void") || getTypeName().equals("")) {
      setTypeClass(wrapper);
    } else {
      MsgFactory.msg(40520).arg(wrapper.getName())
      .arg(getParentClassName()).arg(getName()).report();
    }
  }

  void copySourceParameters() throws GeneratorException {

    // getSourceOperation must be non-null; parameters are added in the source operation's order.
    for (int i = 0; i < getSourceOperation().getParameters().size(); ++i) {

      UMLParameter sourceParameter = getSourceOperation().getParameter(i);

      addParameter(sourceParameter);
    }

    // set the number of parameters required to be the same as the source
    // operation
    numAllRequiredParams = getSourceOperation().getParameters().size();

    // set the return type for this operation appropriately
    if (getSourceOperation().getTypeClass() != null) {
      // The return type mirrors the source; a source without a type class gives void.
      setTypeClass(getSourceOperation().getTypeClass());
    } else {
      setTypeName("void");
    }
  }

  void setSourceOperation(EntityBaseOperation sourceOper) {
    sourceOperation = sourceOper;
  }

  /**
   * Base hooks returning false; subclasses supporting these options can override them.
   */
  boolean isMaxCountSpecified() {
    return false;
  }

  boolean isOrderBySpecified() {
    return false;
  }

  boolean isWhereOptionSpecified() {
    return false;
  }

  UMLStructClass listWrapStruct(UMLStructClass struct,
      EntityBaseOperation causalOperation) throws GeneratorException {

    // Wrapper names append List to both short and full names, e.g. a.b.CustomerDetails gives
    // CustomerDetailsList, looked up as a.b.CustomerDetailsList.
    String wrapperName = struct.getName() + "List";
    String fullWrapperName = struct.getFullName() + "List";
    UMLClass existingStruct = UMLModelExt.getDefaultModel()
    .getClassByFullName(fullWrapperName);

    UMLStructClass wrapper;
    // Three outcomes: reuse an existing generated struct with that name, fall back to the wrapped
    // struct itself when the name belongs to another class, or build a new wrapper.
    if (existingStruct != null) {
      // we have already done the work to generate the wrapper,
      // return it
      if (existingStruct instanceof UMLStructClass
          && existingStruct.isGenerated()) {
        wrapper = (UMLStructClass) existingStruct;

        return wrapper;

      } else {
        MsgFactory.msg(30010).arg(wrapperName).report();

        // use original struct as DTL b/c original had duplicate name
        wrapper = struct;
      }
    } else {
      // name available, so create a new class
      wrapper = new UMLStructClass(wrapperName, "struct",
          getWrapperClassDocumentation(wrapperName, struct), true,
          struct.getComponent(), struct.getAnnotation());

      // The wrapper's quid is the wrapped struct's quid plus .List, and the wrapper is registered
      // in the struct's code package.
      wrapper.setQuid(struct.getQuid() + "." + "List");
      UMLModelExt.getDefaultModel().addClass(wrapper, true,
          struct.getOptionCodePackage());

      // create the association entry and role entries and add them
      UMLAssociation assoc = new UMLAssociation("", "");
      wrapper.addAssociation(assoc);

      // The outer role has cardinality one on the wrapper; the inner role, named dtls, has
      // cardinality many on the wrapped struct, linking the wrapper to its elements.
      UMLAssociationRole outerRole = new UMLAssociationRole("",
          "", CardinalityType.kOne,
          true, false, wrapper);

      outerRole.setAssociation(assoc);

      UMLAssociationRole innerRole = new UMLAssociationRole("dtls",
          "", CardinalityType.kMany,
          false, false, struct);

      innerRole.setAssociation(assoc);

      assoc.addRole(outerRole);
      assoc.addRole(innerRole);
    }

    // in any case, register our causal object
    wrapper.addCausalObject(causalOperation);

    // The reuse branch returns before the causal registration above, so only a newly built or
    // fallback wrapper records the operation there.
    return wrapper;
  }

  /**
   * @param wrapperStructName The name for the wrapper struct.
   *
   * @param struct The UMLStructClass object which will be wrapped;
   * this struct may or may not be a DTL.
   *
   * @return documentation for the wrapped struct.
   */
  private String getWrapperClassDocumentation(String wrapperStructName,
      UMLStructClass struct) {

    String existingDocumentation = struct.getDocumentation();
    // Null documentation becomes empty so the template receives an empty string rather than null.
    if (null == existingDocumentation) {
      existingDocumentation = "";
    }

    // All three tokens must be set before replaceToken; they replace whatever earlier calls left
    // in the shared table.
    kTokenTable.putToken(Token.kDtlsStructName, wrapperStructName);
    kTokenTable.putToken(Token.kClassName, getName());
    kTokenTable.putToken(Token.kCPPClassComments, existingDocumentation);

    return kTokenTable.replaceToken(kTemplateListWrapperStructJavadoc);
  }

  /** Resolves the type class of a required parameter from its full type name. */
  private void modifyParamDirectionifNecessary(int paramPosition)
      throws GeneratorException {

    // Positions at or beyond numRequiredParams are ignored.
    if (paramPosition < numRequiredParams) {

      UMLParameter param = getParameter(paramPosition);

      String paramTypeName = param.getParameterFullTypeName();
      UMLClass paramClass = UMLModelExt.getDefaultModel()
      .getClassByFullName(paramTypeName);

      // An unresolved type is reported, but the null class is still stored on the parameter.
      if (paramClass == null) {
        MsgFactory.msg(40090).arg(param.getName()).arg(getParentClassName())
        .arg(getName()).arg(paramTypeName).report();

      }
      param.setParameterTypeClass(paramClass);

    }
  }

  /**
   * Returns true if the sub-string occurs in the SQL statement outside of
   * single-quoted literals, delimited on both sides.
   *
   * @param sqlString
   * @param subString
   * @return boolean
   */

  private boolean sqlContainsString(String sqlString, String subString) {

    // Quick reject: no occurrence anywhere means no match.
    if (-1 == sqlString.indexOf(subString)) {
      return false;
    }

    final char singleQuote = '\'';

    // Without any quote the raw indexOf result stands and no delimiter test is made, so e.g.
    // likeness matches like; delimiters are only tested in the scan below.
    if (-1 == sqlString.indexOf(singleQuote)) {
      // there are no strings in the sql so we can simply return the result
      // we got above
      return true;
    }

    boolean inSingleQuotes = false;
    char previousCharacter = '\0';

    // Each quote toggles the state, so a doubled quote leaves it unchanged; e.g. in a = 'x != y'
    // the != lies inside quotes and is skipped, giving false.
    for (int i = 0; i < sqlString.length(); ++i) {

      if (sqlString.charAt(i) == singleQuote) {
        inSingleQuotes = !inSingleQuotes;

      } else if (!inSingleQuotes) {

        String subSet = sqlString.substring(i);

        // the match must be preceded and followed by a delimiter
        if (CodeWriterTools.isDelimiterCharacter(previousCharacter)
            && subSet.startsWith(subString)
            && (subSet.length() == subString.length()
                || CodeWriterTools.isDelimiterCharacter(
                    subSet.charAt(subString.length())))) {
          return true;
        }

        // Quote characters never become previousCharacter, and it starts as the null character,
        // whose delimiter status CodeWriterTools decides.
        previousCharacter = sqlString.charAt(i);
      }
    }

    return false;
  }

  /**
   * Checks that the SQL for the operation is portable - if it is not,
   * an appropriate warning message is given.
   *
   * @param sqlExpr
   *            The SQL expression
   * @throws GeneratorException
   */
  private void checkSQLPortability(String sqlExpr) throws GeneratorException {

    // Each hit is reported as a warning only; the caller still stores the SQL.
    if (sqlContainsString(sqlExpr, kNotEqualsComparator)) {
      MsgFactory.msg(20610).arg(getParentClassName()).arg(getName()).arg(
          kNotEqualsComparator).report();
    }

    // Reported only when like and is NULL both appear, not for either alone.
    if (sqlContainsString(sqlExpr, kLikeComparator)
        && sqlContainsString(sqlExpr, kIsNullComparator)) {

      MsgFactory.msg(20620).arg(getParentClassName()).arg(getName())
      .report();
    }
  }

  /**
   * Looks for an attribute named exactly versionNo, case-sensitive, in the parameter's resolved
   * struct type; an unresolved or non-struct type gives false.
   */
  private boolean paramContainsVersionNoField(UMLParameter param) {

    // get the type of the parameter
    UMLClass paramStruct = param.getParameterTypeClass();

    // iterate through the attributes in the struct looking for the versionNo
    // field
    if (paramStruct != null && paramStruct instanceof UMLStructClass) {

      Vector<UMLAttribute> attribs = paramStruct.getAttributes();
      int numAttribs = attribs.size();
      // loop through the attributes in the struct
      for (int i = 0; i < numAttribs; i++) {

        UMLAttribute currentAttrib = attribs.get(i);

        // if the attribute has the name "versionNo" return true immediately
        if (currentAttrib.getName().equals("versionNo")) {
          return true;
        }
      }
    }

    return false;
  }

  private void checkVersionNumberPresent(
      boolean optimisticLockingOptionSet, int paramNumberToExamine)
      throws GeneratorException {

    // The position is reported one-based: examining index 1 reports 2.
    if (optimisticLockingOptionSet
        && !paramContainsVersionNoField(getParameter(paramNumberToExamine))) {

      // Error ID: 30410
      MsgFactory
      .msg(30410).arg(getStereotype()).arg(getParentClassName())
      .arg(getName()).arg(Integer.toString(paramNumberToExamine + 1))
      .report();
    }
  }

  /**
   * Static setters change defaults for every operation constructed afterwards; existing instances
   * keep their copied values.
   */
  public static void setOptionDefaultMaxCount(String maxCount) {
    stDefaultOptionMaxCount = maxCount;
  }

  public static void setOptionDefaultMaxCountKey(String maxCountKey) {
    stDefaultOptionMaxCountKey = maxCountKey;
  }

  public static void setOptionDefaultReadmultiLimit(int readmultiLimit) {
    stDefaultOptionReadmultiLimit = readmultiLimit;
  }

  public static void setOptionDefaultOrderBy(String orderBy) {
    stDefaultOptionOrderBy = orderBy;
  }

  public static void setOptionDefaultSql(String sqlValue) {
    stDefaultOptionSql = sqlValue;
  }

  public static void setOptionDefaultNoSql(boolean noSql) {
    stDefaultOptionNoSql = noSql;
  }

  public static void setOptionDefaultPreDataAccess(boolean preDataAccess) {
    stDefaultOptionPreDataAccess = preDataAccess;
  }

  public static void setOptionDefaultPostDataAccess(boolean postDataAccess) {
    stDefaultOptionPostDataAccess = postDataAccess;
  }

  public static void setOptionDefaultOnDataAccessFail(
      boolean onDataAccessFail) {
    stDefaultOptionOnDataAccessFail = onDataAccessFail;
  }

  public static void setOptionDefaultOptimisticLocking(
      boolean optimisticLocking) {
    stDefaultOptionOptimisticLocking = optimisticLocking;
  }

  public static void setOptionDefaultTableLevelAudit(boolean tableLevelAudit) {
    stDefaultOptionTableLevelAudit = tableLevelAudit;
  }

  public static void setOptionDefaultWhere(String whereValue) {
    stDefaultOptionWhere = whereValue;
  }

  /**
   * Getters return the current defaults, which can differ from the values held by operations built
   * before a change.
   */
  public static String getOptionDefaultMaxCount() {
    return stDefaultOptionMaxCount;
  }

  public static String getOptionDefaultMaxCountKey() {
    return stDefaultOptionMaxCountKey;
  }

  public static int getOptionDefaultReadmultiLimit() {
    return stDefaultOptionReadmultiLimit;
  }

  public static String getOptionDefaultOrderBy() {
    return stDefaultOptionOrderBy;
  }

  public static String getOptionDefaultSql() {
    return stDefaultOptionSql;
  }

  public static boolean getOptionDefaultNoSql() {
    return stDefaultOptionNoSql;
  }

  public static boolean getOptionDefaultPreDataAccess() {
    return stDefaultOptionPreDataAccess;
  }

  public static boolean getOptionDefaultPostDataAccess() {
    return stDefaultOptionPostDataAccess;
  }

  public static boolean getOptionDefaultOnDataAccessFail() {
    return stDefaultOptionOnDataAccessFail;
  }

  public static boolean getOptionDefaultOptimisticLocking() {
    return stDefaultOptionOptimisticLocking;
  }

  public static boolean getOptionDefaultTableLevelAudit() {
    return stDefaultOptionTableLevelAudit;
  }

  public static String getOptionDefaultWhere() {
    return stDefaultOptionWhere;
  }

}
