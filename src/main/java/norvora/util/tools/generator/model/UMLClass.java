package norvora.util.tools.generator.model;

import norvora.util.tools.generator.Phase4ModelGen;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Purpose: A model element for a generic class.
 *
 */
public class UMLClass extends UMLDeprecatable {

  /**
   * Default value for {@link #optionCodePackage} unless otherwise set.
   */
  private static String stDefaultOptionCodePackage = "";

  /** This vector contains the attributes of the class. */
  private final Vector<UMLAttribute> attributes =
      new Vector<>();

  /** This vector contains the operations of the class. */
  private final Vector<UMLDeprecatable> operations =
      new Vector<>();

  /** This vector contains the associations of the class. */
  private final Vector<UMLAssociation> associations =
      new Vector<>();

  /** This vector contains the inherit relations of the class. */
  private final Vector<UMLInheritRelation> inheritRelations =
      new Vector<>();

  /** This vector contains a ref to the subclasses of the class. */
  private final Vector<UMLClass> subclasses =
      new Vector<>();

  /**
   * The vector contains the dependencies on the classes that this class is
   * dependant on.
   */
  private final Vector<UMLDependency> dependencies =
      new Vector<>();

  /**
   * The vector contains the classes that are dependant on this class.
   */
  private final Vector<UMLClass> dependants =
      new Vector<>();

  /** The class's parent package object. */
  private UMLPackage parentPackage;

  /** The classes parent package quid. */
  private String parentQuid;

  /** Option that will allow a custom package location for generation. */
  private String optionCodePackage =
      stDefaultOptionCodePackage;

  /** The full name of the class. */
  private String fullName;

  /**
   * Stores whether the class was unmasked due to appearing in a relationship.
   */
  private boolean isUnmaskedDueToRelationships;

  /**
   * Creates an instance of a class model element.
   *
   * @param name
   * The name of the class.
   * @param stereotype
   * The stereotype of the class.
   * @param documentation
   * The documentation text of the class.
   * @param isGenerated
   * Whether the generators should generate anything for this class.
   * @param component
   * The component of the class's subsystem - only necessary for inherit
   * relations.
   * @param annotation
   * The annotation of the class.
   * @throws GeneratorException
   * Generic exception thrown by message builder
   */
  public UMLClass(String name, String stereotype,
      String documentation, boolean isGenerated,
      String component, String annotation)
      throws GeneratorException {

    // The component is set before the deprecation check; setGenerated runs last.
    super(name, stereotype, documentation, annotation);
    setComponent(component);
    warnInvalidDeprecation(documentation);
    setGenerated(isGenerated);

  }

  /**
   * Reports a message when deprecation reporting is enabled and the
   * documentation of this class contains an '@ deprecated' tag.
   */
  protected void warnInvalidDeprecation(String documentation)
      throws GeneratorException {
    // Reporting only; the deprecated state itself was already set from the documentation by the
    // superclass constructor.
    if (!Phase4ModelGen.getStReportDeprecation()) {
      return;
    }
    // Case-insensitive match; null documentation never reports.
    if (documentation != null
        && documentation.toLowerCase().indexOf("@deprecated") != -1) {
      MsgFactory.msg(21390)
          .arg(getName())
          .report();
    }
  }

  /**
   * Adds an association to a class. Null associations are ignored and an
   * association already present is only added once.
   *
   * @param assoc
   * The new association for the class.
   * @throws GeneratorException
   * Generic exception thrown by message builder
   */
  public void addAssociation(UMLAssociation assoc)
      throws GeneratorException {

    if (assoc == null) {
      return;
    }

    // indexOf compares with equals, so an association equal to one already held is skipped.
    if (associations.indexOf(assoc) == -1) {
      associations.add(assoc);
    }

  }

  /**
   * Adds an attribute to a class.
   *
   * @param attribute
   * The new attribute for the class.
   * @throws GeneratorException
   * Generic exception thrown by message builder
   */
  public void addAttribute(UMLAttribute attribute)
      throws GeneratorException {
    // Unlike addAssociation, this adds nulls and duplicates as given.
    attributes.add(attribute);
  }

  /**
   * Remove an attribute by name
   *
   * @param attributeName
   * The name of the attribute to remove.
   */
  public void removeAttributeByName(String attributeName) {
    UMLAttribute targetAttribute =
        getAttributeByName(attributeName);
    // Only the first attribute with that name is removed; when none matches, remove(null) leaves
    // the list as it was unless it holds a null.
    attributes.remove(targetAttribute);
  }

  /**
   * Remove an operation by name
   *
   * @param operationName
   * The name of the operation to remove.
   */
  public void removeOperationByName(String operationName) {
    // Only the first operation with that name is removed, together with the operations derived
    // from it.
    UMLOperation targetOperation =
        getOperationByName(operationName);
    if (targetOperation != null) {
      removeOperationAndItsSubsidiaries(targetOperation);
    }
  }

  /**
   * Removes an operation along with all operations that derive from it.
   *
   * @param op
   * Operation to remove.
   */
  private void removeOperationAndItsSubsidiaries(UMLOperation op) {

    // Walks backwards so removing the entry at i leaves the lower, unvisited indices in place;
    // every entry is assumed to be a UMLOperation.
    int operationsSize = operations.size() - 1;
    for (int i = operationsSize; i >= 0; i--) {
      UMLOperation currentOp =
          (UMLOperation) operations.get(i);
      if (currentOp instanceof EntityBaseOperation) {
        EntityBaseOperation entityOp =
            (EntityBaseOperation) currentOp;
        EntityBaseOperation sourceOp =
            entityOp.getSourceOperation();
        // Derived operations are matched by identity and removed depth-first, before the operation
        // they derive from.
        if (sourceOp == op) {
          removeOperationAndItsSubsidiaries(entityOp);
        }
      }
    }
    // Vector.remove(Object) removes only the first equal occurrence.
    operations.remove(op);
  }

  /**
   * Adds a dependency to a class.
   *
   * @param dependency
   * The new dependency for the class.
   */
  public void addDependency(UMLDependency dependency) {
    // dependency must not be null; no duplicate check is made here.
    dependencies.add(dependency);
    if (dependency.getSupplierClass() != null) {
      // Records the reverse link, so the supplier's getDependants lists this class once per added
      // dependency.
      dependency.getSupplierClass().dependants.add(this);
    }
  }

  /**
   * Adds an inherit relation to a class.
   *
   * @param rel
   * The new inherit relation for the class.
   * @throws GeneratorException
   * Generic exception thrown by message builder
   */
  public void addInheritRelation(UMLInheritRelation rel)
      throws GeneratorException {
    inheritRelations.add(rel);
  }

  /**
   * Adds an operation to a class.
   *
   * @param operation
   * The new operation for the class.
   * @throws GeneratorException
   * Generic exception thrown by message builder
   */
  public void addOperation(UMLOperation operation)
      throws GeneratorException {
    // Only UMLOperation instances enter through here; the casts in the getters and lookups rely on
    // that.
    operations.add(operation);
  }

  /**
   * Adds a subclass.
   *
   * @param object
   * The object to be added to the subclasses vector
   */
  public void addSubclass(UMLClass object) {
    subclasses.add(object);
  }

  /**
   * Gets an association (at the defined index) from a class.
   *
   * @param index
   * The index of the association to get.
   */
  public UMLAssociation getAssociation(int index) {
    return associations.get(index);
  }

  /**
   * Gets the entire Vector of associations from a class.
   */
  public Vector<UMLAssociation> getAssociations() {
    // Returns the live vector, so changes made by callers change this class.
    return associations;
  }

  /**
   * Gets the entire array of associations which are actually aggregates from a
   * class. Only aggregates which have a role on the side of <code>this</code>
   * class will be returned.
   *
   * @return UMLAssociation[] An array of aggregate associations that pertain to
   * this.
   */
  public UMLAssociation[] getAggregateAssociations() {
    // Maxiumum number of aggregates cannot exceed existing associations
    int numberOfCandidates = associations.size();
    // Capacity is the upper bound, since at most every association is an aggregate.
    ArrayList<UMLAssociation> resultList =
        new ArrayList<>(numberOfCandidates);
    for (int i = 0; i < numberOfCandidates; i++) {
      UMLAssociation currentAssociation =
          associations.get(i);
      // Every held association must yield a role for this class, since the role is used without a
      // null check.
      UMLAssociationRole thisRole =
          currentAssociation
              .getCorrespondingRole(this);
      if (thisRole.isAggregate()) {
        resultList.add(currentAssociation);
      }
    }
    // Return the array of aggregates.
    UMLAssociation[] result =
        new UMLAssociation[resultList.size()];
    resultList.toArray(result);
    return result;
  }

  /**
   * Gets an attribute from a class by index.
   *
   * @param index
   * The index of the attribute to get.
   */
  public UMLAttribute getAttribute(int index) {
    return attributes.get(index);
  }

  /**
   * Gets an attribute from a class by name.
   *
   * @param attributeName
   * The name of the attribute to get.
   * @return The relevant UMLAttribute, or null if it could not be found.
   */
  public UMLAttribute getAttributeByName(
      String attributeName) {

    for (int i = 0; i < attributes.size(); i++) {
      UMLAttribute attr =
          attributes.get(i);
      // First exact, case-sensitive match wins; every held attribute must have a non-null name.
      if (attr.getName().equals(attributeName)) {
        return attr;
      }
    }
    return null;
  }

  /** Gets the entire Vector of attributes from a class. */
  public Vector<UMLAttribute> getAttributes() {
    // Returns the live vector; callers' changes affect this class.
    return attributes;
  }

  /** Gets the entire Vector of classes that depend on this class. */
  public Vector<UMLClass> getDependants() {
    return dependants;
  }

  /** Gets the entire Vector of dependencies of this class. */
  public Vector<UMLDependency> getDependencies() {
    return dependencies;
  }

  /**
   * Gets a specific dependency from a class.
   *
   * @param index
   * The index of the dependency to get.
   */
  public UMLDependency getDependency(int index) {
    return dependencies.get(index);
  }

  /**
   * Gets a specific inherit relation from a class.
   *
   * @param index
   * The index of the inherit relation to get.
   */
  public UMLInheritRelation getInheritRelation(int index) {
    return inheritRelations.get(index);
  }

  /**
   * Gets the entire Vector of inherit relations from a class.
   *
   * @return A vector containing all of the inherit relations related to the
   * class.
   */
  public Vector<UMLInheritRelation> getInheritRelations() {
    return inheritRelations;
  }

  /**
   * Gets an operation from a class by index.
   *
   * @param index
   * The index of the operation to get.
   */
  public UMLOperation getOperation(int index) {
    return (UMLOperation) operations.get(index);
  }

  /**
   * Gets an operation from a class by name. Returns first occurance of the
   * parameter name.
   *
   * @param operationName
   * The name of the operation to get.
   * @return The relevant UMLOperation, or null if it could not be found.
   */
  public UMLOperation getOperationByName(
      String operationName) {

    for (int i = 0; i < operations.size(); i++) {
      UMLOperation oper =
          (UMLOperation) operations.get(i);
      if (oper.getName().equals(operationName)) {
        return oper;
      }
    }
    return null;
  }

  /** Gets the entire Vector of operations from a class. */
  public Vector<UMLDeprecatable> getOperations() {
    // Returns the live vector; anything added through it must still be a UMLOperation for the
    // casts here.
    return operations;
  }

  /**
   * Gets all the operations that the class itself declares. Does NOT include any
   * inherited operations.
   *
   * @return An array of the operations that the class itself declares.
   */
  public UMLOperation[] getDeclaredOperations() {
    UMLOperation[] resultArray =
        new UMLOperation[operations.size()];
    // Vector.toArray throws ArrayStoreException if any entry is not a UMLOperation.
    operations.toArray(resultArray);
    return resultArray;
  }

  /**
   * Gets all of the operations that the class and its inherited classes (all
   * the way up to the top of the hierarchy) declare, ensuring distinctness.
   *
   * @return An array of the complete set of operations that the class and all
   * of its ancestors declare, ensuring distinctness.
   */
  public UMLOperation[]
      getOwnAndInheritedOperationsDistinct() {
    // Keyed by name, so the result is sorted by operation name, not by declaration or hierarchy
    // order.
    TreeMap<String, UMLOperation> resultsMap =
        new TreeMap<>();
    // Add the operations that the class itself declares.
    addOperationsToTreeMap(resultsMap, getOperations());
    // Start adding the operations that it inherits.
    UMLClass superClass;
    // Own operations are added before inherited ones and the first entry per name is kept, so an
    // override hides its ancestor's version. Example: own "read" and inherited "read" and "write"
    // give own "read" plus inherited "write".
    try {
      superClass = getSuperclass();
      while (superClass != null) {
        addOperationsToTreeMap(resultsMap,
            superClass.getOperations());
        superClass = superClass.getSuperclass();
      }
    } catch (GeneratorException e) {
      // A failure while walking up stops the walk; operations gathered so far are still returned.
      e.printStackTrace();
    }
    // Get the array that we will return.
    UMLOperation[] resultArray =
        new UMLOperation[resultsMap.size()];
    resultsMap.values().toArray(resultArray);
    return resultArray;
  }

  /**
   * Adds the Operations in a Vector to a TreeMap, using each operation's name as
   * the key. If the key is already present in the TreeMap, the existing value
   * is not overwritten.
   *
   * @param targetMap
   * The TreeMap to which Operations will be addded.
   * @param operationsVector
   * The Vector containing the Operations to add.
   */
  private void addOperationsToTreeMap(
      TreeMap<String, UMLOperation> targetMap,
      Vector<UMLDeprecatable> operationsVector) {

    for (int i = 0; i < operationsVector.size(); i++) {
      UMLOperation currentOp =
          (UMLOperation) operationsVector.get(i);
      String operationKey = currentOp.getName();
      // Does not overwrite
      if (!targetMap.containsKey(operationKey)) {
        targetMap.put(operationKey, currentOp);
      }
    }
  }

  /**
   * Gets the quid of the class's parent.
   */
  public String getParentQuid() {
    return parentQuid;
  }

  /**
   * Sets the quid of the class's parent.
   */
  public void setParentQuid(String parentQuid) {
    this.parentQuid = parentQuid;
  }

  /**
   * Gets the parent package object for a class.
   */
  public UMLPackage getParentPackage() {
    return parentPackage;
  }

  /**
   * Gets a specific subclass from a class.
   *
   * @param index
   * The index of the subclass to get.
   */
  public UMLClass getSubclass(int index) {
    return subclasses.get(index);
  }

  /**
   * Gets the entire Vector of subclasses from a class.
   */
  public Vector<UMLClass> getSubclasses() {
    return subclasses;
  }

  /**
   * Removes an association from a class.
   *
   * @param assoc
   * The association to be removed.
   */
  public void removeAssociation(UMLAssociation assoc) {
    if ((associations != null) && (assoc != null)
        && associations.contains(assoc)) {
      associations.remove(assoc);
    }
  }

  /**
   * Sets the parent package object for a class.
   */
  public void setParentPackage(UMLPackage parent) {
    parentPackage = parent;
  }

  /**
   * Get the superclass of this class by searching its inherit relations.
   *
   * @return The superclass, or null if none.
   * @throws GeneratorException
   * Generic exception thrown by message builder
   */
  public UMLInterfaceClass getSuperclass()
      throws GeneratorException {
    // Only the first inherit relation is treated as the superclass; any others are ignored here.
    UMLInterfaceClass superclass = null;
    Vector<UMLInheritRelation> superclassRelations =
        getInheritRelations();
    // The superclass relation is always the first inherit relation that is
    // specified for the class.
    if (!superclassRelations.isEmpty()) {
      UMLInheritRelation superclassRelation =
          getInheritRelation(0);
      // A linked class is preferred; the quid lookup in the default model is only a fallback and
      // its result is not stored on the relation.
      superclass =
          superclassRelation.getSupplierClass();
      // See whether superclass is null
      // If so, look for superclass by quid
      if (superclass == null) {
        String superclassQuid =
            superclassRelation.getSupplierQuid();
        // The cast requires the class found by quid to be a UMLInterfaceClass.
        superclass =
            (UMLInterfaceClass) UMLModelExt
                .getDefaultModel()
                .getClassByQUID(superclassQuid);
        // Could still be null in case classes
        // being looked for aren't in model
        // (parsing error)
        // If so, report an error
        if (superclass == null) {
          // After reporting, null is returned, which ends any walk up the hierarchy in callers.
          MsgFactory.msg(40100)
              .arg(getName()).arg(superclassQuid).report();
        }
      }
    }

    return superclass;
  }

  /**
   * Method to return the ultimate superclass of the current class.
   *
   * @return The ultimate class in this class's hierarchy.
   * @throws GeneratorException
   * Generic exception thrown by message builder
   */
  public UMLInterfaceClass getUltimateSuperClass()
      throws GeneratorException {

    UMLInterfaceClass ultimateSuperclass = null;

    // This cast requires the instance to be a UMLInterfaceClass.
    UMLInterfaceClass interfaceClass =
        (UMLInterfaceClass) this;
    ultimateSuperclass = interfaceClass.getSuperclass();
    while (ultimateSuperclass != null) {

      interfaceClass = ultimateSuperclass;
      ultimateSuperclass = interfaceClass.getSuperclass();
    }
    // The last class reached without a superclass; a class with no superclass returns itself.
    ultimateSuperclass = interfaceClass;

    return ultimateSuperclass;
  }

  /**
   * Gets the name of the super class of this class.
   * <p>
   * Only the first inherit relation of this object's model element is
   * processed.
   * </p>
   *
   * @return The name of the super class, or an empty String if there is no super
   * class.
   */
  public String getSuperClassName() {
    // Uses the stored supplier name without resolving the class; empty string when there are no
    // inherit relations.
    String superClassName = "";
    if (getInheritRelations().size() > 0) {
      UMLInheritRelation currInheritRelation =
          getInheritRelation(0);
      superClassName =
          currInheritRelation.getSupplierClassName();
    }
    return superClassName;
  }

  /** The setter for the fullName member */
  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  /** The getter for the fullName member */
  public String getFullName() {
    return fullName;
  }

  public String getOptionCodePackage() {
    return optionCodePackage;
  }

  public void
      setOptionCodePackage(String codePackageOptionValue) {
    this.optionCodePackage = codePackageOptionValue;
  }

  /**
   * Returns whether the class was unmasked due to appearing in a relationship.
   */
  public boolean isUnmaskedDueToRelationships() {
    return isUnmaskedDueToRelationships;
  }

  /**
   * Marks the class as unmasked due to appearing in a relationship.
   */
  public void setIsUnmaskedDueToRelationships() {
    // One-way flag with no way to clear it.
    isUnmaskedDueToRelationships = true;
  }
}
