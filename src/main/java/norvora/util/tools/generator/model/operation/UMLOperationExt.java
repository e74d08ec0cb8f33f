package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLModel;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

/*
 * Extended version of UMLOperation.
 */
public class UMLOperationExt extends UMLOperation {

  /*
   * Default value for open transaction
   */
  private static boolean stDefaultOptionTransactional = true;

  /*
   * Default value for audit module operations
   */
  private static boolean stDefaultOptionAuditOperationCalls = false;

  /*
   * Default value for security enabled on operation
   */
  private static boolean stDefaultOptionGenerateSecurity = true;

  /*
   * Default secure fields on operation
   */
  private static String stDefaultOptionSecureFields = "";

  /*
   * Default business date field on operation
   */
  private static String stDefaultOptionBusinessDateField = "";

  /*
   * The ultimate parent class. Defined in setUltimateParentClass().
   */
  private UMLInterfaceClass ultimateParentClass;

  /**
   * Option defining whether or not any open or close transaction code is
   * generated as part of this operation. Defaults to the global default
   * value. Can be changed by specifying an option named <code>
   * transactional</code> in the documentation for this operation (see
   * {@link #setOneOption}).
   */
  private boolean optionTransactional = stDefaultOptionTransactional;

  /**
   * Option defining whether or not any audit module operation wrapper code is
   * generated as part of this operation. Defaults to the global default
   * value. Can be changed by specifying an option named <code>
   * generate_bi_audit</code> in the documentation for this operation (see
   * {@link #setOneOption}).
   */
  private boolean optionAuditOperationCalls = stDefaultOptionAuditOperationCalls;

  /**
   * Option defining whether or not to generate security check for this operation.
   * Defaults to the global default value. Can be changed by specifying an option named <code>
   * generate_security</code> in the documentation xml for this operation (see
   * {@link #setOneOption}).
   */
  private boolean optionGenerateSecurity = stDefaultOptionGenerateSecurity;

  /**
   * Option defining which fields of the input parameters are needed for security check for this operation.
   * Defaults to empty string for this operation. Can be changed by specifying an option named <code>
   * secure_fields</code> in the documentation xml for this operation (see
   * {@link #setOneOption}).
   */
  private String optionSecureFields = stDefaultOptionSecureFields;

  /**
   * Option defining which field contain the override business date.
   * Set to empty string by default. Can be changed by specifying an option named <code>
   * business_date_field</code> in the documentation xml for this operation (see
   * {@link #setOneOption}).
   */
  private String optionBusinessDateField = stDefaultOptionBusinessDateField;

  /**
   * The index of the operation parameter that contains the business date
   * referenced in the <code>business_date_field</code> option. Defaults to -1,
   * meaning there is no such parameter.
   */
  private int indexOfParamIncludingBizDate = -1;

  /**
   * The name of the operation parameter property that contains the business
   * date. Empty by default.
   */
  private String nameOfBizDateField = "";

  /**
   * Constructor for UMLOperationExt.
   *
   * @param operName Name of the operation.
   * @param operStereotype Stereotype of the operation.
   */
  public UMLOperationExt(String operName, String operStereotype,
      String documentation, String operType, OperationVisibility opVisibility,
      UMLClass operParentClass, String annotation) throws GeneratorException {
    // Java runs this class's field initialisers after this super call returns. Each option field
    // therefore starts from the static default current at construction. A later setOptionDefault*
    // call leaves existing operations unchanged.
    super(operName, operStereotype, documentation, operType, opVisibility,
        operParentClass, annotation);
  }

  /**
   * override setOneOption so that we can extract &quot;this&quot; operation&apos;s
   * transactional, audit messages, generate security, secure fields and business date field option
   * from the document field, for operations of process classes.
   * <ul>
   * <li> Operation option &quot;<code>transactional=false</code>&quot; will be
   * set in documentation to have no entity transaction boundary logic
   * <li> Operation option &quot;<code>generate_security=false</code>&quot; will be
   * set in xml doc to have no security check logic for the operation.
   * <li> Operation option &quot;<code>secure_fields</code>&quot; will be
   * set in xml doc to indicate the fields on the parameter struct which need to be included in the security check.
   * <li> Operation option &quot;<code>business_date_field</code>&quot; will be
   * set in xml doc to indicate the field on the parameter struct which contains the business date.
   * <li> Operation option &quot;<code>generate_bi_audit=true | false</code>&quot; will be
   * set in documentation to wrap the call to the this operation with
   * audit-related operations.
   * </ul>
   * <p>
   * The options <code>service_layer_method_type</code> and
   * <code>output_arg_name</code> are ignored; all others are passed to the
   * superclass.
   * @throws GeneratorException
   */
  public void setOneOption(String optionName, String optionValue)
      throws GeneratorException {
    // These five options are read only for operations of process classes. For any other parent
    // class they fall through to the ignore checks and then to the superclass. Name matching is
    // case-sensitive.
    if (getParentClass() instanceof UMLProcessClass) {

      if (optionName.equals("transactional")) {
        // extract transactional option
        optionTransactional = optionToBoolean(getParentClass(), this,
            optionName, optionValue);
        return;
      } else if (optionName.equals("generate_security")) {
        // Values are converted by optionToBoolean with this operation and its parent class passed
        // in, so any report about the value can name them.
        optionGenerateSecurity = optionToBoolean(getParentClass(),
            this, optionName, optionValue);
        return;
      } else if (optionName.equals("generate_bi_audit")) {
        // extract generate_bi_audit option
        optionAuditOperationCalls = optionToBoolean(getParentClass(),
            this, optionName, optionValue);
        return;
      } else if (optionName.equals("secure_fields")) {
        // extract secure_fields option
        optionSecureFields = optionValue;
        return;
      } else if (optionName.equals("business_date_field")) {
        // extract business_date_field option
        optionBusinessDateField = optionValue;
        return;
      }

    }

    // silently ignore these option for operation
    if (optionName.equals("service_layer_method_type")) {
      return;
    }

    // silently ignore these option for operation
    if (optionName.equals("output_arg_name")) {
      return;
    }

    // Every option not consumed above, including the five process-class options on non-process
    // operations, is handled by the superclass.
    super.setOneOption(optionName, optionValue);
  }

  /**
   * asserts that all parameters are valid
   * @return true is all parameters are valid, false otherwise
   */
  public boolean assertValidParams() throws GeneratorException {
    // Stops at the first invalid parameter and reports only that one. Parameters before it keep
    // the type class set on them.
    UMLModel model = UMLModelExt.getDefaultModel();
    UMLClass paramTypeClass;

    for (int i = 0; i < getParameters().size(); i++) {
      UMLParameter currentParam = (UMLParameter) getParameters().elementAt(i);
      // Looked up by full type name. The SVR::Exception check below uses the short type name
      // instead.
      paramTypeClass = model.getClassByFullName(currentParam
          .getParameterFullTypeName());

      if (paramTypeClass != null) {
        // The type class is attached before the domain/struct check, so a rejected parameter still
        // has it set.
        currentParam.setParameterTypeClass(paramTypeClass);
        // note that domain and struct types allowed regardless of operation
        // stereotype.
        if (!(paramTypeClass instanceof UMLDomainClass)
            && !(paramTypeClass instanceof UMLStructClass)) {

          MsgFactory.msg(30190).arg(
              currentParam.getName())
              .arg(getParentClassName() + "." + getName()).arg(
                  currentParam.getParameterFullTypeName())
              .report();
          return false;
        }
      } else {
        // SVR::Exception parameters have no class in the model
        if (!currentParam.getParameterTypeName().equals("SVR::Exception")) {
          MsgFactory
              .msg(40090)
              .arg(currentParam.getName())
              .arg(getParentClassName())
              .arg(getName())
              .arg(currentParam.getParameterFullTypeName())
              .report();
          return false;
        }
      }

    }
    return true;
  }

  /*
   * Returns the 'FID' name for this operation
   * @return The 'FID' name for this operation
   */
  public String getFIDName() {
    // Uses the operation's own parent class. For class Person and operation read this gives
    // "Person.read".
    return getFIDName(getParentClass());
  }

  /**
   * Returns the FID name of this operation for the given class, formed from
   * the class name and the operation name.
   * @param parentClass  the parent class
   * @return The FIDName.
   *
   */
  public String getFIDName(UMLClass parentClass) {
    return getFid(parentClass, ".");
  }

  /**
   * Returns the fully qualified description of this operation's FID.
   * @param parentClass  the parent class
   * @return The FID description.
   *
   */
  public String getFIDDescription(UMLClass parentClass) {
    // Lets get the code package
    String codePackage = parentClass.getOptionCodePackage();
    // Example: project package p, code package a.b, class C and operation m give "p.a.b.C.m". An
    // empty code package gives "p.C.m" with no doubled dot.
    String result = Generator.getProjectPackageName() + "."
        + ((codePackage.length() == 0) ? ("") : (codePackage + "."))
            + parentClass.getName() + "." + getName();

    return result;
  }

  /**
   * Returns the FID for this operation.
   * @param parentClass The parent class of this operation
   * @param separator The string used to separate the two identifier elements.
   * @return the FID, which is an identifier of the form <code>
   * entity-name<b>.</b>operation-name</code>
   */
  private String getFid(UMLClass parentClass, String separator) {
    String strFID = parentClass.getName() + separator + getName();
    return strFID;
  }

  /**
   * Retrieve the Ultimate Parent Class for this operation.
   * @return The ultimate parent class. This value is defined in setUltimateParentClass().
   */
  UMLInterfaceClass getUltimateParentClass() {
    // Null until setUltimateParentClass has been called.
    return this.ultimateParentClass;
  }

  /**
   * Returns true if this operation is a database operation, and false otherwise.
   * A database operation is one that accesses a database (for instance, an
   * operation that reads or modifies a database table).
   *
   * @return true if this is a database operation, false otherwise
   */
  public boolean isDatabaseOperation() {
    // Uses instanceof, so subclasses of these types also count as database operations. A new
    // entity operation type is not counted unless it is added here.
    return ((this instanceof EntityInsert) || (this instanceof EntityModify)
        || (this instanceof EntityNkModify) || (this instanceof EntityNkRead)
        || (this instanceof EntityNkReadmulti)
        || (this instanceof EntityNkRemove) || (this instanceof EntityNs)
        || (this instanceof EntityNsInsert) || (this instanceof EntityNsModify)
        || (this instanceof EntityNsMulti) || (this instanceof EntityNsRead)
        || (this instanceof EntityNsReadmulti)
        || (this instanceof EntityNsRemove) || (this instanceof EntityRead)
        || (this instanceof EntityReadmulti) || (this instanceof EntityRemove)
        || (this instanceof EntityBatchInsert) || (this instanceof EntityBatchModify));
  }

  /**
   * Sets the ultimate parent class from the ultimate super class of the
   * parent class.
   */
  public void setUltimateParentClass() throws GeneratorException {
    // Throws ClassCastException if the parent class is not a UMLInterfaceClass.
    UMLInterfaceClass parentClass = (UMLInterfaceClass) getParentClass();
    this.ultimateParentClass = parentClass.getUltimateSuperClass();
  }

  /**
   * Performs no checks once references are patched.
   * @throws norvora.util.tools.generator.message.GeneratorException never thrown here
   */
  public void isValidAfterReferencesPatched() throws GeneratorException {
  }

  /**
   * Get transactional option for this operation, whether it comes
   * from either the supplied operation-level documentation or the global
   * default value.
   * @return true if this operation is to generate transaction code, false
   * otherwise
   */
  public boolean getOptionTransactional() {
    return optionTransactional;
  }

  /**
   * Get generate audit module calls option for this operation, whether it comes
   * from either the supplied operation-level documentation or the global
   * default value.
   * @return true if this operation is to generate audit module calls, false
   * otherwise
   */
  public boolean getOptionAuditOperationCalls() {
    return optionAuditOperationCalls;
  }

  /**
   * Get generate security option for this operation
   * @return true if this operation is to generate security check
   */
  public boolean getOptionGenerateSecurity() {
    return optionGenerateSecurity;
  }

  /**
   * Get secure fields on the parameter structure
   * @return the value of the secure_fields option
   */
  public String getOptionSecureFields() {
    return optionSecureFields;
  }

  /**
   * Get business date field on the parameter structure
   * @return the value of the business_date_field option
   */
  public String getOptionBusinessDateField() {
    return optionBusinessDateField;
  }

  /**
   * set the default option transactional
   * @param transactional default option for transactional boolean value
   */
  public static void setOptionDefaultTransactional(boolean transactional) {
    // Changes only the starting value of operations constructed after this call. Secure fields and
    // business date field have no default setter.
    stDefaultOptionTransactional = transactional;
  }

  /**
   * set the default option auditOperationCalls
   * @param auditOperationCalls default option for audit operation calls
   */
  public static void setOptionDefaultAuditOperationCalls(
      boolean auditOperationCalls) {
    stDefaultOptionAuditOperationCalls = auditOperationCalls;
  }

  /**
   * set the default option generateSecurity
   * @param generateSecurity default option for generate security
   */
  public static void setOptionDefaultGenerateSecurity(
      boolean generateSecurity) {
    stDefaultOptionGenerateSecurity = generateSecurity;
  }

  /**
   * get the default option for transactional entry
   * @return the default option for transactional entry
   */
  public static boolean getOptionDefaultTransactional() {
    return stDefaultOptionTransactional;
  }

  /**
   * get the default option for audit operation calls
   * @return the default option for auditoperatioin calls
   */
  public static boolean getOptionDefaultAuditOperationCalls() {
    return stDefaultOptionAuditOperationCalls;
  }

  /**
   * get the default option for generate security
   * @return the default option for generate security
   */
  public static boolean getOptionDefaultGenerateSecurity() {
    return stDefaultOptionGenerateSecurity;
  }

  /**
   * set The option for secure fields
   * @param secureFields option for secure fields
   */
  public void setOptionSecureFields(String secureFields) {
    optionSecureFields = secureFields;
  }

  /**
   * set The option for generating security
   * @param generateSecurity option for generating security
   */
  public void setOptionGenerateSecurity(boolean generateSecurity) {
    optionGenerateSecurity = generateSecurity;
  }

  /**
   * set The option for Audit boolean
   * @param auditOperationCalls option for audit operation calls
   */
  public void setOptionAuditOperationCalls(boolean auditOperationCalls) {
    optionAuditOperationCalls = auditOperationCalls;
  }

  /**
   * set The option for transactional
   * @param transactional option for transactional
   */
  public void setOptionTransactional(boolean transactional) {
    optionTransactional = transactional;
  }

  /**
   * set The option for business date field
   * @param bizDateField the name of the business date field
   */
  public void setOptionBusinessDateField(String bizDateField) {
    optionBusinessDateField = bizDateField;
  }

  /**
   * get the index of the operation parameter that contains the business date
   * referenced in the <code>business_date_field</code> option
   * @return the index. A negative index indicates that there is no
   * corresponding parameter.
   */
  public int getIndexOfParamIncludingBizDate() {
    // -1 until set. getNameOfBizDateField is kept separately and is not checked against this
    // index.
    return indexOfParamIncludingBizDate;
  }

  /**
   * set the index of the operation parameter that contains the business date
   * referenced in the <code>business_date_field</code> option
   * @param index the index that identifies the parameter that contains the
   * business date. A negative number indicates that there is no such
   * parameter.
   */
  public void setIndexOfParamIncludingBizDate(int index) {
    indexOfParamIncludingBizDate = index;
  }

  /**
   * set the name of the operation parameter property that corresponds to the
   * business date property value.
   * @param name the Java-usable variable name
   */
  public void setNameOfBizDateField(String name) {
    nameOfBizDateField = name;
  }

  /**
   * get the name of the operation parameter property that corresponds to the
   * business date property value.
   * @return the Java-usable variable name, an empty string if there is no
   * corresonding operation parameter element property.
   */
  public String getNameOfBizDateField() {
    return nameOfBizDateField;
  }

}
