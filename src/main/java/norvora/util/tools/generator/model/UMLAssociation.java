package norvora.util.tools.generator.model;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * This class represents a 'Association' element of the UML model files.
 * This can be treated as a 'special' class in as much as it holds a
 * reference to two association role objects. An association role object
 * in turn has details of the classes that are associated together.
 */
public class UMLAssociation extends UMLObject {

  /**
   * Role A of the association link.
   */
  private UMLAssociationRole roleA;

  /**
   * Role B of the association link.
   */
  private UMLAssociationRole roleB;

  /**
   * Create a UMLAssociation object
   *
   * @param name name of the association
   * @param stereotype stereotype of the association
   */
  public UMLAssociation(String name, String stereotype) {
    // Roles start null and are filled by addRole. Most methods below dereference both roles, so
    // both must be added first.
    super(name, stereotype, "", "");
  }

  /**
   * Get a string key to use when comparing UMLAssociation objects.
   *
   * @return Key to use when comparing UMLAssociation objects
   */
  private String getComparisonKey() {
    // Get each role's class
    UMLClass classA = getRoleA().getRoleClass();
    // Both roles and their classes must be set here.
    UMLClass classB = getRoleB().getRoleClass();

    // Sort by class quid, and use that as the basis of the key
    UMLClass class1, class2;
    UMLAssociationRole role1, role2;

    // Ordering by quid makes the key independent of which role is A, so the same association with
    // its roles swapped compares equal. Example: Q2 (role "items") as A and Q1 (role "owner") as B
    // give "Q1/owner/Q2/items/name/stereotype".
    if (classA.getQuid().compareTo(classB.getQuid()) < 0) {
      class1 = classA;
      class2 = classB;
      role1 = roleA;
      role2 = roleB;
    }
    else {
      class1 = classB;
      class2 = classA;
      role1 = roleB;
      role2 = roleA;
    }

    // Construct comparison key from both classes and roles, followed by
    // the association name and stereotype.
    return class1.getQuid() + "/" + role1.getName() + "/" + class2.getQuid()
        + "/" + role2.getName() + "/" + getName() + "/" + getStereotype();
  }

  /**
   * Compare this UMLAssociation object with another.
   *
   * Compare this object with another as part of the Comparable interface.
   *
   * @param otherObject Object against which this object is being compared
   *
   * @return -ve if this object is to be sorted earlier, +ve if later, 0
   *         if doesn't matter
   */
  @Override
  public int compareTo(UMLObject otherObject) {
    if (otherObject instanceof UMLAssociation) {
      return getComparisonKey()
          .compareTo(((UMLAssociation) otherObject).getComparisonKey());
    }
    // Comparisons with other kinds of UMLObject fall back to the superclass order.
    return super.compareTo(otherObject);
  }

  /**
   * Add a role.
   *
   * @param role the role to be added to the association
   * @throws GeneratorException
   */
  public void addRole(UMLAssociationRole role) throws GeneratorException {
    if (roleA == null) {
      // The first role added becomes A, the second B.
      roleA = role;
    }
    else if (roleB == null) {
      roleB = role;
    }
    else {
      // A third role leaves both roles unchanged. A stack trace of this call goes to stderr before
      // message 40260 is reported.
      Exception e = new Exception();
      e.printStackTrace();
      MsgFactory.msg(40260).arg(this).arg(roleA).arg(roleB).arg(role).report();
    }
  }

  /**
   * Return the class name of the role which has keys.
   *
   * Where an association has two roles, only one holds the keys for
   * the association.
   *
   * @return the class name of the role which has keys.
   */
  public final String classNameOfRoleContainingKeys() {

    // If both roles have keys, roleA wins; null means neither has any.
    if ((roleA != null) && (roleA.getKeys().size() != 0)) {
      return roleA.getRoleClassName();
    }
    else if ((roleB != null) && (roleB.getKeys().size() != 0)) {
      return roleB.getRoleClassName();
    }
    else {
      return null;
    }
  }

  /**
   * Return the full class name of the role which has keys.
   *
   * Where an association has two roles, only one holds the keys for
   * the association.
   *
   * @return the full class name of the role which has keys.
   */
  public final String fullClassNameOfRoleContainingKeys() {

    if ((roleA != null) && (roleA.getKeys().size() != 0)) {
      return roleA.getRoleFullClassName();
    }
    else if ((roleB != null) && (roleB.getKeys().size() != 0)) {
      return roleB.getRoleFullClassName();
    }
    else {
      return null;
    }
  }

  /**
   * Get the role for the end of this association corresponding
   * to the class supplied as a parameter.
   *
   * @param thisClass the class to find the role of
   *
   * @return roleA or roleB, depending upon whose class is thisClass
   */
  public UMLAssociationRole getCorrespondingRole(final UMLClass thisClass) {
    // For a self-association both ends match and roleA is always returned, while getOtherRole
    // returns roleB. Null when thisClass is at neither end.
    if (roleA.getRoleClass().equals(thisClass)) {
      return roleA;
    }
    else if (roleB.getRoleClass().equals(thisClass)) {
      return roleB;
    }
    else {
      return null;
    }
  }

  /**
   * Get the role for the end of this association that is different to
   * the class supplied as a parameter.
   *
   * @param thisClass the class to find the role of
   *
   * @return roleA or roleB, depending upon which class is not equal to thisClass
   */
  public UMLAssociationRole getOtherRole(final UMLClass thisClass) {
    if (roleA.getRoleClass().equals(thisClass)) {
      return roleB;
    }
    else if (roleB.getRoleClass().equals(thisClass)) {
      return roleA;
    }
    else {
      return null;
    }
  }

  /**
   * Get roleA.
   * @return roleA
   */
  public UMLAssociationRole getRoleA() {
    return roleA;
  }

  /**
   * Get roleB.
   * @return roleB
   */
  public UMLAssociationRole getRoleB() {
    return roleB;
  }

  /**
   *
   * This class will redirect relationships between the structs of the
   * following entity
   * and the specified entity to it's mirror-details-struct
   * Association
   * Aggregation
   * Between the (entity-struct) and <<specified entity>>
   *
   * Also will redirect the relationship to the mirror details struct of
   * the entity for assignable
   *
   * @throws GeneratorException
   */

  public void applyRedirection() throws GeneratorException {

    // The stereotype match is case-sensitive. When this applies, both ends are redirected, each
    // only if it is an entity.
    if (getStereotype().equals("assignable")
        || roleA.isAggregate()
        || roleB.isAggregate()) {
      redirectOneRole(roleA);
      redirectOneRole(roleB);
    }

  }

  /**
   * Redirect a role to the details-struct of an associated entity.
   *
   * @param oneRole
   * @throws GeneratorException
   */
  private void redirectOneRole(UMLAssociationRole oneRole)
      throws GeneratorException {
    UMLClass roleClass = oneRole.getRoleClass();

    if (roleClass instanceof UMLEntityClass) {
      UMLStructClass standardDetailsStruct = ((UMLEntityClass) roleClass)
          .getDetailsStruct();
      // redirect finds the role by identity with its current class. After roleA has moved, a
      // self-association therefore moves roleB on the second call.
      redirect(roleClass, standardDetailsStruct);
    }
  }

  /**
   * Add an dependency for aggregate associations.
   *
   * Where we have A --(aggregation)--> B we would like to add
   * dependency from A to B
   */
  public void addAggregationDependency() {

    // An aggregate end's class gets a dependency on the class at the other end. Running both
    // directions covers either end being aggregate.
    addAggregationDependencyOneWay(roleA, roleB);
    addAggregationDependencyOneWay(roleB, roleA);

  }

  /**
   * Add an dependency for aggregate associations one way.
   *
   * @param thisRole
   * @param otherRole
   */
  private void addAggregationDependencyOneWay(UMLAssociationRole thisRole,
      UMLAssociationRole otherRole) {

    if (thisRole.isAggregate()) {
      UMLClass thisClass = thisRole.getRoleClass();
      UMLClass otherClass = otherRole.getRoleClass();

      UMLDependency newDependency = new UMLDependency(otherClass);
      thisClass.addDependency(newDependency);
    }
  }

  /**
   * This method will change the association-target
   * redirectFromClass - the association will be redirected from this class
   * redirectToClass - the association will be redirected to this class
   *
   * @param redirectFromClass
   * @param redirectToClass
   * @throws GeneratorException
   */
  public void redirect(UMLClass redirectFromClass, UMLClass redirectToClass)
      throws GeneratorException {

    // Assume everything has been validated

    UMLAssociationRole roleToBeChange;
    // Identity comparison: any class not at end A, even one at neither end, changes roleB. The
    // association then leaves the old class's list and joins the new one's, and setRoleClass
    // refreshes the role's cached names.
    if (roleA.getRoleClass() == redirectFromClass) {
      roleToBeChange = roleA;
    }
    else {
      roleToBeChange = roleB;
    }

    // delete the old association from the class
    redirectFromClass.removeAssociation(this);

    // redirect the class on the roleClass
    roleToBeChange.setRoleClass(redirectToClass);

    // add the new association to the class
    redirectToClass.addAssociation(this);

  }

  /**
   *
   * Validates an association having stereotype 'index', which maps
   * one Generator Entity to one Struct Class.
   *
   * This method will validate if Index fields exist in the corresponding
   * entity/struct
   * and there is no duplication of field names for a given index for the
   * same entity.
   *
   * @param  indexedEntityStructAttributeMap for maintaining a global entity
   *                                         struct map
   * @throws GeneratorException
   */
  public void validateIndexFields(
      HashMap<String, HashSet<ArrayList<String>>> indexedEntityStructAttributeMap)
      throws GeneratorException {

    UMLClass classRoleA = roleA.getRoleClass();
    UMLClass classRoleB = roleB.getRoleClass();

    // Report if the roles are not one entity class and one struct class
    if ((!(classRoleA instanceof UMLEntityClass) || !(classRoleB
        instanceof UMLStructClass))
        && (!(classRoleA instanceof UMLStructClass) || !(classRoleB instanceof UMLEntityClass))) {

      // If reporting lets execution continue, the casts below fail with ClassCastException, which
      // the catch turns into message 40260.
      MsgFactory.msg(40020).arg(classRoleA.getName()).arg(classRoleB.getName())
          .report();
    }

    try {
      // Set up entity and struct classes, regardless of order of the roles
      UMLEntityClass indexEntityClass;
      UMLStructClass indexStructClass;
      // The entity end is chosen by stereotype, ignoring case, not by type. A mismatch also ends
      // in the catch below.
      if (classRoleA.getStereotype().equalsIgnoreCase("entity")) {
        indexEntityClass = (UMLEntityClass) classRoleA;
        indexStructClass = (UMLStructClass) classRoleB;
      }
      else {
        indexStructClass = (UMLStructClass) classRoleA;
        indexEntityClass = (UMLEntityClass) classRoleB;
      }

      if ((getName() == null) || (getName().trim().length() == 0)) {
        MsgFactory.msg(20410).arg(getStereotype()).arg(indexEntityClass
            .getName()).arg(indexStructClass.getName()).report();
      }

      /**
       * This list will hold index struct fields, which will be accumulated
       * for a particular association in the for loop, once the for loop
       * completes iteration over all the fields of the struct, this list
       * will be added into indexedEntityStructAttributeMap, it further
       * identifies all the index fields that are related to an entity, and
       * its struct.
       */
      ArrayList<String> structAttributeList = new ArrayList<String>();

      int numOfStructAttributes = indexStructClass.getAttributes().size();

      // Each struct field is looked up by exact name among the entity's fields, a linear search
      // per field.
      for (int i = 0; i < numOfStructAttributes; i++) {

        boolean attributeFound = false;
        UMLAttribute currStructAtt = (UMLAttribute) indexStructClass
            .getAttributes().get(i);

        int numOfAttributes = indexEntityClass.getAttributes().size();

        for (int j = 0; j < numOfAttributes; j++) {
          UMLAttribute currentEntityAttribute = (UMLAttribute) indexEntityClass
              .getAttributes().get(j);
          if (currStructAtt.getName().equals(currentEntityAttribute.getName())) {
            attributeFound = true;
            break;
          }
        }

        // Added even when missing from the entity, so the duplicate check sees the full struct
        // field list in struct order.
        structAttributeList.add(currStructAtt.getName());

        if (!attributeFound) {

          MsgFactory.msg(30470).arg(getName()).arg(currStructAtt.getName()).arg(
              indexStructClass.getName()).arg(indexEntityClass.getName())
              .report();
        }
      }

      validateDuplicateIndexFieldsAssosiatedToEnitiy(indexEntityClass,
          indexStructClass, indexedEntityStructAttributeMap,
          structAttributeList);

    } catch (Exception e) {

      // Catches any exception from the try, including a GeneratorException from the reports above.
      // Each is printed to stderr and reported again as 40260.
      e.printStackTrace();
      MsgFactory.msg(40260).arg(this.toString()).report();
    }
  }

  /**
   * method to validate if index fields are not duplicated
   * @param indexEntityClass
   * @param indexStructClass
   * @param indexedEntityStructAttributeMap
   * @param structAttributeList
   *
   * @throws GeneratorException
   */
  private void validateDuplicateIndexFieldsAssosiatedToEnitiy(
      UMLEntityClass indexEntityClass, UMLStructClass indexStructClass,
      HashMap<String, HashSet<ArrayList<String>>> indexedEntityStructAttributeMap,
      ArrayList<String> structAttributeList) throws GeneratorException {

    // Keyed by entity name, so entities with the same name share one set. ArrayList equality is
    // element-wise and order-sensitive: [a, b] and [b, a] count as different indexes.
    if (!indexedEntityStructAttributeMap.containsKey(indexEntityClass.getName())) {

      HashSet<ArrayList<String>> structAttributeSet = new HashSet<ArrayList<String>>();
      structAttributeSet.add(structAttributeList);
      indexedEntityStructAttributeMap
          .put(indexEntityClass.getName(), structAttributeSet);
    }
    else {

      HashSet<ArrayList<String>> structAttributeSet = indexedEntityStructAttributeMap
          .get(indexEntityClass.getName());

      // Check if the set has duplicate index fields:
      // add returns false if the same field list is already present

      if (!structAttributeSet.add(structAttributeList)) {
        // The same field list on a second index of this entity is reported; the first list stays
        // in the set.
        MsgFactory.msg(31580).arg(getName()).arg(structAttributeList.toString())
            .arg(indexStructClass.getName()).arg(indexEntityClass.getName())
            .report();
      }
    }
  }

  @Override
  public String toString() {
    // Missing roles print as empty names and "null" in the role section, so this works before both
    // roles are added.
    String roleNameA = "";
    String roleNameB = "";
    String roleClassNameA = "";
    String roleClassNameB = "";
    if (null != roleA) {
      roleNameA = roleA.getName();
      roleClassNameA = roleA.getRoleClassName();
    }
    if (null != roleB) {
      roleNameB = roleB.getName();
      roleClassNameB = roleB.getRoleClassName();
    }
    return "(Association: [" + roleClassNameA + "/" + roleClassNameB
        + "] '" + getName() + "' <<" + getStereotype() + ">> [" + roleNameA
        + "/" + roleNameB + "] [" + roleA + " --- " + roleB
        + "]  Super:(" + super.toString() + ")) ";
  }
}
