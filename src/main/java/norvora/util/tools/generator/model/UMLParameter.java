package norvora.util.tools.generator.model;

import norvora.util.tools.generator.Phase4ModelGen;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.ext.UMLStructClass;

/**
 * A parameter of one UMLOperation. Its type is known by name, or also by UMLClass.
 * 'mandatory_fields' is the only option it stores.
 */
public class UMLParameter extends UMLObject {

  /**
   * Default value for attribute 'mandatory_fields'.
   */
  private static String stDefaultOptionMandatoryFields = "";

  private String parameterTypeName;
  private String parameterFullTypeName;

  private UMLClass parameterTypeClass;

  // Name of the operation to which this parameter belongs
  private String parentOperationName;

  // Parent operation
  private UMLOperation parentOperation;

  // Value for the attribute 'mandatory_fields'.
  private String optionMandatoryFields = stDefaultOptionMandatoryFields;

  // ---------------------------------------
  //
  // Constructors
  //
  // ---------------------------------------

  /**
   * Creates a parameter with the specified properties
   * 
   * @param paramName
   *          The name of this parameter
   * @param paramStereotype
   *          The stereotype of this parameter
   * @param paramType
   *          The data type of this parameter
   * @param paramParentOperation
   *          The parent operation
   * @throws GeneratorException
   */
  public UMLParameter(String paramName, String paramStereotype,
    String paramType, UMLOperation paramParentOperation)
    throws GeneratorException {

    super(paramName, paramStereotype, "", "");

    setParameterTypeName(paramType);
    // The parent must be non-null. Its name is read here, and doesNameConflictWithType later reads
    // its parent class name. So both assignments must come before that check.
    parentOperationName = paramParentOperation.getName();
    setParentOperation(paramParentOperation);

    // check parameter name does not conflict with any type (e.g. 'date')
    doesNameConflictWithType(paramName, paramType);

  }

  /**
   * Creates a parameter with the specified properties
   * 
   * @param paramName
   *          The name of this parameter
   * @param paramStereotype
   *          The stereotype of this parameter
   * @param paramDocumentation
   *          Description of this parameter
   * @param paramType
   *          The data type of this parameter
   * @param paramParentOperation
   *          The parent operation
   * @throws GeneratorException
   */
  public UMLParameter(String paramName, String paramStereotype,
    String paramDocumentation, String paramType,
    UMLOperation paramParentOperation) throws GeneratorException {

    super(paramName, paramStereotype, paramDocumentation, "");

    // Only this constructor checks for deprecation. It runs after super because the warning reads
    // this.getName().
    warnInvalidDeprecation(paramDocumentation, paramParentOperation);

    setParameterTypeName(paramType);
    parentOperationName = paramParentOperation.getName();
    setParentOperation(paramParentOperation);

    // check parameter name does not conflict with any type (e.g. 'date')
    doesNameConflictWithType(paramName, paramType);

  }

  /**
   * Creates a parameter with the specified properties
   * 
   * @param paramName
   *          The name of this parameter
   * @param paramType
   *          A UMLClass of which this parameter is an instance
   * @param paramParentOperation
   *          The parent operation
   * @throws GeneratorException
   */
  public UMLParameter(String paramName, UMLClass paramType,
    UMLOperation paramParentOperation) throws GeneratorException {

    super(paramName, "", "", "");

    // Sets the short name and the full type name from the class. A null class throws
    // NullPointerException.
    setParameterTypeClass(paramType);
    parentOperationName = paramParentOperation.getName();
    setParentOperation(paramParentOperation);

    // check parameter name does not conflict with any type (e.g. 'date')
    doesNameConflictWithType(paramName, paramType.getName());

  }

  /**
   * Creates a parameter with the specified properties
   * 
   * @param paramName
   *          The name of this parameter
   * @param paramStereotype
   *          Stereotype of this parameter
   * @param paramType
   *          A UMLClass of which this parameter is an instance
   * @param paramParentOperation
   *          The parent operation
   * @throws GeneratorException
   */
  public UMLParameter(String paramName, String paramStereotype,
    UMLClass paramType, UMLOperation paramParentOperation)
    throws GeneratorException {

    super(paramName, paramStereotype, "", "");

    setParameterTypeClass(paramType);
    parentOperationName = paramParentOperation.getName();
    setParentOperation(paramParentOperation);

    // check parameter name does not conflict with any type (e.g. 'date')
    doesNameConflictWithType(paramName, paramType.getName());

  }

  /**
   * Warns about invalid deprecated annotation.
   * 
   * @param documentation
   *          parameter documentation
   * @param parentOperation
   *          parameter parent operation
   */
  protected void warnInvalidDeprecation(String documentation,
    UMLOperation parentOperation) throws GeneratorException {

    // Deprecation warnings are reported only while the global flag is on.
    if (!Phase4ModelGen.getStReportDeprecation()) {
      return;
    }
    // The match ignores case and can occur anywhere in the text. For example, "Old. @Deprecated"
    // triggers message 21410.
    if (documentation != null
      && documentation.toLowerCase().indexOf("@deprecated") != -1) {

      String parentOperationName = "";
      String parentClsName = "";
      UMLClass parentCls = null;

      // With a null parent, the warning carries empty operation and class names.
      if (parentOperation != null) {
        parentCls = parentOperation.getParentClass();
        if (parentCls != null) {
          parentClsName = parentCls.getName();
        }
        parentOperationName = parentOperation.getName();
      }

      MsgFactory.msg(21410).arg(this.getName()).arg(parentOperationName).arg(
        parentClsName).report();

    }
  }

  // ---------------------------------------
  //
  // Methods
  //
  // ---------------------------------------

  /**
   * Sets one option for the parameter. Overrides method
   * {@link UMLObject#setOneOption(String, String)}
   * 
   * @see norvora.util.tools.generator.model.UMLObject#setOneOption(java.lang.String,
   *      java.lang.String)
   * 
   */
  @Override
  public void setOneOption(String optionName, String optionValue)
    throws GeneratorException {

    // A null option name throws NullPointerException. Any other name is not stored; it is reported
    // with message 20630.
    if (optionName.equals("mandatory_fields")) {
      setOptionMandatoryFields(optionValue);
    } else {
      MsgFactory.msg(20630).arg(optionName).arg(optionValue).arg(getName())
        .arg(parentOperation.getParentClassName())
        .arg(parentOperation.getName()).report();
    }
  }

  /**
   * Copies this parameter to another operation
   * 
   * @param targetOperation
   *          The operation to which this parameter should be copied
   * @throws GeneratorException
   */
  public void copyToAnotherOperation(UMLOperation targetOperation)
    throws GeneratorException {

    // while copying parameter the default check for name validation
    // with a type will be done.
    UMLParameter newParameter = new UMLParameter(getName(), getStereotype(),
      getDocumentation(), getParameterFullTypeName(), targetOperation);

    // restore the full name.
    newParameter.setParameterFullTypeName(getParameterFullTypeName());
    // The constructor above received the full type name, so the short name must be restored here.
    // setParameterFullTypeName works only because the new parameter's full name is still unset.
    // The name-conflict check in that constructor compares the name against the full type name.
    newParameter.setParameterTypeName(getParameterTypeName());
    newParameter.setOptionMandatoryFields(optionMandatoryFields);
    // Assigned directly so that setParameterTypeClass does not overwrite both names. This also
    // allows a null class. Both parameters then refer to the same UMLClass.
    newParameter.parameterTypeClass = parameterTypeClass;
    targetOperation.addParameter(newParameter);

  }

  /**
   * Verifies whether parameter name is the same as the parameter type
   * 
   * @param paramName
   *          The name of the parameter
   * @param paramType
   *          The type of the parameter
   * @return whether it is the same
   * @throws GeneratorException
   */
  private boolean doesNameConflictWithType(String paramName, String paramType)
    throws GeneratorException {

    // The comparison is exact and case-sensitive. The conflict is only reported: construction
    // continues, and the constructors ignore the result.
    if (paramName.equals(paramType)) {

      MsgFactory.msg(30350).arg(paramName).arg(
        parentOperation.getParentClassName()).arg(parentOperationName).report();

      return true;

    }

    return false;
  }

  // ---------------------------------------
  //
  // Accessor Methods
  //
  // ---------------------------------------

  /**
   * @return The data type of this parameter if it is an instance of a class
   */
  public UMLClass getParameterTypeClass() {
    return parameterTypeClass;
  }

  /**
   * @return The name of the data type of this parameter
   */
  public String getParameterTypeName() {
    return parameterTypeName;
  }

  /**
   * @return Gets the name of the type with the package information
   */
  public String getParameterFullTypeName() {
    return parameterFullTypeName;
  }

  /**
   * 
   * Sets the fully qualified name of the type of this parameter.
   * 
   * @param fullName
   *          name of the parameter (package + class name separated by '.')
   */
  public void setParameterFullTypeName(String fullName) {
    // Write-once: a value is taken only while the full name is null or empty, and later calls are
    // ignored. setParameterTypeClass bypasses this rule.
    if (parameterFullTypeName == null || parameterFullTypeName.length() == 0) {
      parameterFullTypeName = fullName;
    }
  }

  /**
   * @return The parent operation
   */
  public UMLOperation getParentOperation() {

    return parentOperation;
  }

  /**
   * Gets the name of the parent Operation
   * 
   * @return Operation name
   */
  public String getParentOperationName() {
    return parentOperationName;
  }

  /**
   * Sets the data type of this parameter if it is an instance of a class
   * 
   * @param itsClass
   *          The data type of this parameter
   */
  public void setParameterTypeClass(UMLClass itsClass) {
    parameterTypeClass = itsClass;
    setParameterTypeName(itsClass.getName());
    // Overwrites the full name even if it was already set.
    parameterFullTypeName = itsClass.getFullName();
  }

  /**
   * Sets the name of the type of this parameter
   * 
   * @param name
   *          Type name
   */
  private void setParameterTypeName(String name) {

    parameterTypeName = name;
  }

  /**
   * Gets the full qualified name of the type of this parameter
   * 
   * @return Full qualified name if the type is a struct, otherwise an empty
   *         string
   */
  public String getTypeFullQualifiedName() {

    // A null class or a non-struct class yields an empty string.
    if (parameterTypeClass instanceof UMLStructClass) {

      return ((UMLStructClass) parameterTypeClass).getQualifiedNameForOutput();

    }

    return "";

  }

  /**
   * Sets the parent Operation for this parameter
   * 
   * @param theOperation
   *          The parent Operation
   */
  public void setParentOperation(UMLOperation theOperation) {
    parentOperation = theOperation;

    // A null operation clears the parent but leaves the previous operation name in place.
    if (theOperation != null) {

      parentOperationName = theOperation.getName();

    }
  }

  /**
   * Creates a string representation of this UMLParameter
   */
  @Override
  public String toString() {
    // Includes the parent operation's own toString, or "null".
    return getName() + "," + parameterTypeName + ". Operation:("
      + parentOperation + ")";
  }

  /**
   * Sets the value of the attribute 'mandatory_fields'.
   * 
   * @param mandatoryFieldsValue
   *          The value to set this field to.
   */
  public void setOptionMandatoryFields(String mandatoryFieldsValue) {
    optionMandatoryFields = mandatoryFieldsValue;
  }

  /**
   * Gets the value of the attribute 'mandatory_fields'.
   * 
   * @return The value of this attribute.
   */
  public String getOptionMandatoryFields() {
    return optionMandatoryFields;
  }

  /**
   * Converts the comma separated mandatory fields option to a string array.
   * 
   * @return Array of mandatory fields.
   */
  public String[] getMandatoryFields() {
    // Blank input gives an empty array. A null option value throws NullPointerException here. For
    // example, " a, b ,,c," gives ["a","b","","c",""]: empty segments are kept.
    String m = getOptionMandatoryFields().trim();

    if (m.length() == 0) {
      return new String[] {};
    }

    // Count the commas.
    int pos = m.indexOf(',');
    // First pass counts commas so the array can hold commas + 1 entries.
    int numCommas = 0;

    while (pos > -1) {
      numCommas++;
      pos = m.indexOf(',', pos + 1);
    }
    // Parse names.
    String[] result = new String[numCommas + 1];
    int startPos = 0;

    pos = m.indexOf(',');
    numCommas = 0;
    while (pos > -1) {
      result[numCommas] = m.substring(startPos, pos).trim();
      numCommas++;
      startPos = pos + 1;
      pos = m.indexOf(',', startPos);
    }
    // The text after the last comma, or the whole string if there is no comma.
    result[numCommas] = m.substring(startPos, m.length()).trim();

    return result;
  }

}
