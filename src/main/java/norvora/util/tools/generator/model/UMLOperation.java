package norvora.util.tools.generator.model;

import norvora.util.tools.generator.Phase4ModelGen;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

import java.util.Vector;

/**
 * Represents an operation in the object model.
 */
public class UMLOperation extends UMLDeprecatable {

  /**
   * Collection of UMLParameter for this operation. The entries are of type
   * {@link UMLParameter UMLParameter}.
   */
  private final Vector<UMLParameter> parameters = new Vector<>();

  /**
   * The operation's data type name, e.g., "void".
   */
  private String typeName = "";

  /**
   * The operation's UMLClass return data type. Each operation has a reference
   * to the UMLClass that it returns.
   */
  private UMLClass typeClass;

  /**
   * The name of the owning UMLClass. Every operation has an owning class.
   */

  private String parentClassName;

  /**
   * The reference to the owning UMLClass. Every operation has an owning class.
   */
  private UMLClass parentClass;

  /**
   * Determines whether the operation should be exposed as a web service or not.
   */
  private boolean isExcludeFromWebClient;

  /**
   * Defaults to public until the constructor assigns the visibility passed in.
   */
  private OperationVisibility visibility = OperationVisibility.kPublic;

  // The full type name which is the name of the typeClass with a package
  // path.
  private String fullTypeName = "";

  /**
   * Create a new UMLOperation object.
   *
   * @param operName
   * @param operStereotype
   * @param documentation
   * @param operType
   * @param opVisibility
   * @param operParentClass
   * @param annotation
   *
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  protected UMLOperation(String operName, String operStereotype,
      String documentation, String operType, OperationVisibility opVisibility,
      UMLClass operParentClass, String annotation) throws GeneratorException {
    // The deprecation check runs before setParentClass, so it relies on the parentClass argument;
    // the parent name field is still unset at that point.
    super(operName, operStereotype, documentation, annotation);
    // The passed in deprecated javadoc will be here, parse it and see if it
    // has a @deprecated tag
    warnInvalidDeprecation(documentation, operParentClass);
    setTypeName(operType);
    visibility = opVisibility;
    setParentClass(operParentClass);
  }

  /**
   * Warn if the documentation of an operation contains a @deprecated tag.
   * This can be invalid -- warn, but do nothing
   *
   * @param documentation -- the doc of the operation
   * @param parentClass
   *
   * @throws GeneratorException if there is a fatal error reading the code tree
   */

  protected void warnInvalidDeprecation(String documentation,
      UMLClass parentClass) throws GeneratorException {
    // When deprecation reporting is off, the documentation is not scanned at all.
    if (!Phase4ModelGen.getStReportDeprecation()) {
      return;
    }
    // The javadoc at this point has not yet been parsed so we have to do the
    // parsing here.
    // No warning for process or entity operations
    if (parentClass instanceof UMLProcessClass
        || parentClass instanceof UMLEntityClass) {
      // Operations of process and entity classes never get this warning.
      return;
    }
    // we're going to give a warning if the @deprecated tag exists
    if (documentation != null
        && documentation.toLowerCase().indexOf("@deprecated") != -1) {
      // get the parent class name
      String parentClsName = parentClass != null ? parentClass.getName()
          : getParentClassName();
      // The tag search ignores case, so "@Deprecated" also triggers it, and an occurrence anywhere
      // in the text counts.
      MsgFactory.msg(21400).arg(this.getName()).arg(
          parentClsName).report();
    }
  }

  /**
   * Add a parameter to this operation at the given position.
   *
   * @param index index of the parameter to be added.
   * @param param added.
   *
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  protected void addParameter(int index, UMLParameter param)
      throws GeneratorException {
    // The name check runs before insertion, so the new parameter is never compared with itself.
    // index must be between 0 and size(); otherwise Vector throws ArrayIndexOutOfBoundsException.
    isParameterNameUnique(param);
    parameters.add(index, param);
  }

  /**
   * Add a parameter to this operation at the bottom of the parameter list.
   *
   * @param param added.
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  public void addParameter(UMLParameter param) throws GeneratorException {
    // The name check runs before appending, so the new parameter is never compared with itself.
    isParameterNameUnique(param);
    parameters.add(param);
  }

  /**
   * Return a parameter based upon its position in the operation. Useful when
   * iterating through the parameter collection.
   *
   * @param index the index into the parameter array.
   * @return parameter object for the selected index.
   */
  public UMLParameter getParameter(int index) {
    return parameters.get(index);
  }

  /**
   * Returns true if this method is exclude from generation of the web service
   * artifacts; false otherwise.
   *
   * @return true if this method is exclude from generation of the web service
   * artifacts; false otherwise.
   */
  public boolean getExcludeFromWebClient() {
    return isExcludeFromWebClient;
  }

  /**
   * @return vector of parameters
   */
  public Vector<UMLParameter> getParameters() {
    return parameters;
  }

  /**
   * Return the owning class for this property. A call to
   * {@link #setParentClass(UMLClass)} sets this.
   *
   * @return the containing UMLClass.
   */
  public UMLClass getParentClass() {
    return parentClass;
  }

  /**
   * Return the name of the owning class for this property.
   *
   * @return the containing UMLClass name.
   */
  public String getParentClassName() {
    return parentClassName;
  }

  /**
   * Returns the operation's data type name.
   *
   * @return the operation's return data type.
   */
  public String getTypeName() {
    return typeName;
  }

  /**
   * Gets the full qualified name of this operation's return type which is of
   * UMLStructClass.
   *
   * @return full qualified name of this operation's return type, or "void" if
   * the return type is not a struct class.
   */
  public String getTypeFullQualifiedName() {
    // Only struct return types have an output-qualified name. Any other type, including a
    // non-struct class, reports "void".
    if (typeClass instanceof UMLStructClass) {
      UMLStructClass structCls = (UMLStructClass) typeClass;
      String qualifiedName = structCls.getQualifiedNameForOutput();
      return qualifiedName;
    } else {
      // Is it a void operation? In this case, the return value will be void.
      return "void";
    }
  }

  /**
   * Gets the operations declared visibility.
   *
   * @return declared operation visibility.
   */
  public OperationVisibility getVisibility() {
    return visibility;
  }

  /**
   * Indicates whether or not this operation is public.
   *
   * @return true if the operation is publically visible.
   */
  public boolean isPublic() {
    return getVisibility().equals(OperationVisibility.kPublic);
  }

  /**
   * Utility method to determine if a method uses primitive types as part of its
   * signature.
   *
   * The method of intereset is <code>private Mynka addMynka(String)</code>. In
   * this case addMynka returns a struct class and has a primitive type for its
   * argument.
   *
   * <code>private Mynka addMynka(Mynka)</code>. In this case addMynka returns a
   * struct class and accepts a struct class.
   *
   * If the return value or any parameter is not a struct, then true is
   * returned.
   *
   * @return true if the method uses primitive types.
   */
  public boolean usesPrimitiveTypes() {
    UMLClass returnType;
    UMLParameter currentParameter;
    int parameterCount;
    boolean result;
    int i;

    result = false;

    // Examples: "Mynka add(String)" and "void add(String)" give true; "Mynka add(Mynka)" and "void
    // f()" give false. A null return type falls through to the parameter check.
    returnType = getTypeClass();
    // If the return is a primitive type?
    if (!(returnType instanceof UMLStructClass) && returnType != null) {
      // Type is a primitive.
      result = true;
    } else {
      // Does the method take in a primitive type?
      parameterCount = getParameters().size();

      for (i = 0; i < parameterCount; i++) {
        currentParameter = this.getParameter(i);

        // A parameter without a type class counts as primitive, because instanceof is false for
        // null.
        if (!(currentParameter.getParameterTypeClass() instanceof UMLStructClass)) {
          result = true;
          break;
        }
      }
    }

    return result;
  }

  /**
   * Checks to see if the name of this parameter collides with the name of any
   * other parameter of this method. If there is a collision then an error is
   * reported and false is returned.
   *
   * @param param parameter to check.
   * @return true if the name is unique, otherwise false.
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  private boolean isParameterNameUnique(UMLParameter param)
      throws GeneratorException {
    String paramName = param.getName();

    for (int i = 0; i < parameters.size(); i++) {
      UMLParameter currentParam = parameters.get(i);
      // The comparison is exact and case-sensitive, so "id" and "ID" do not collide. Only the
      // first clash is reported, as 30270.
      if (paramName.equals(currentParam.getName())) {
        MsgFactory.msg(30270)
            .arg(this.getName()).arg(this.getParentClassName())
            .arg(paramName).report();
        return false;
      }
    }

    return true;
  }

  /**
   * Sets the owning class for this property. There is only one owner per
   * operation, and that owner is always a class.
   *
   * @param theClass containing UMLClass.
   */
  private void setParentClass(UMLClass theClass) {
    parentClass = theClass;
    // A null class leaves parentClassName as it was.
    if (theClass != null) {
      parentClassName = theClass.getName();
    }
  }

  /**
   * Sets the operation's data type name.
   *
   * @param t the data type suitable for output by the code generator.
   */
  protected void setTypeName(String t) {
    typeName = t;
  }

  /**
   * Sets the operation's type class.
   *
   * @param itsClass containing UMLClass.
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  public void setTypeClass(UMLClass itsClass) throws GeneratorException {
    // typeName and fullTypeName follow the type class. Passing null clears both to "", which lets
    // setFullTypeName fill in a name again.
    typeClass = itsClass;
    if (itsClass != null) {
      setTypeName(itsClass.getName());
      fullTypeName = itsClass.getFullName();
    } else {
      // (Elementary data type no class)
      setTypeName("");
      fullTypeName = "";
    }
  }

  /**
   * Returns the operation's type class.
   *
   * @return the UMLClass of this operation.
   */
  public UMLClass getTypeClass() {
    return typeClass;
  }

  /**
   * Sets whether this operation should be exposed as a web service or not.
   *
   * @param flag whether this operation should be exposed as a web service or
   * not.
   */
  public void setExcludeFromWebClient(boolean flag) {
    isExcludeFromWebClient = flag;
  }

  /**
   * Returns the full name of the class that this operation acts upon.
   *
   * @return full name of the class.
   */
  public String getFullTypeName() {
    return fullTypeName;
  }

  /**
   * Sets the operations full type name if not already set.
   *
   * @param fullName full name of the class that this operation acts upon.
   */
  public void setFullTypeName(String fullName) {
    // The first non-empty value wins. For example, after setTypeClass gives "billing.Order", a
    // later "x.Order" is ignored until setTypeClass(null) clears the field.
    if (fullTypeName == null || fullTypeName.length() == 0) {
      fullTypeName = fullName;
    }
  }

  /**
   * Debug-only print out of this object.
   *
   * @return String representation of the class.
   */
  @Override
  public String toString() {
    // The parent is printed through its own toString, or as "null" when unset.
    return super.toString() + " Parent: <" + parentClass + ">";
  }

  /**
   * Returns true if the operation is void; otherwise false.
   *
   * @return true if the operation is void; otherwise false.
   */
  public boolean isVoid() {
    // Any one condition is enough; for instance a type name of "void" counts as void even when a
    // type class is set.
    boolean result = false;
    // at this point: fullTypeName, typeName, typeClass
    // all should refer to void or *do not* exist.
    if (getTypeClass() == null || getTypeName() == null
        || 0 == getTypeName().length() || getTypeName().equals("void")) {
      result = true;
    }

    return result;
  }

}
