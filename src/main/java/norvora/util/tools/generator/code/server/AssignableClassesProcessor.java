package norvora.util.tools.generator.code.server;

import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.AssignableClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLRdoClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Utility methods for dealing with '<<assignable>>'-stereotyped associations
 * and the associated entity types, structs and RDO's. This is used to
 * generate the assign functions for these classes.
 */
public final class AssignableClassesProcessor {

  // private constructor:
  private AssignableClassesProcessor() {

  }

  /**
   * This looks through the entities, structs and RDOs looking for
   * '<<assignable>>' stereotyped associations and generates a series of
   * ConversionPair if needed.
   */
  public static void getAssignableClasses() {

    // Keyed by ConversionPair.generatePairKey, which ignores argument order, so A-to-B and B-to-A
    // conversions share one entry.
    HashMap<String, ConversionPair> allConversionPairsHashMap =
      new HashMap<String, ConversionPair>();

    // Classes are visited in sorted order, and that order decides which pair is created first and
    // which one later only gets a causal key.
    UMLClass[] sortedClasses = UMLModelExt.getDefaultModel().getSortedClasses();
    for (int i = 0; i < sortedClasses.length; i++) {

      UMLClass currentClass = sortedClasses[i];
      boolean isStruct = currentClass instanceof UMLStructClass;
      boolean isRDO = currentClass instanceof UMLRdoClass;

      // Only structs, RDOs and entities can take part in assign functions; other classes are
      // skipped.
      if (isStruct || isRDO || currentClass instanceof UMLEntityClass) {

        for (int j = 0; j < currentClass.getAssociations().size(); j++) {
          // for each association of the type 'assignable'
          // find the other role class

          UMLAssociation currentAssociation = currentClass.getAssociation(j);
          if (currentAssociation.getStereotype().equals("assignable")) { //$NON-NLS-1$

            UMLAssociationRole otherRole =
              currentAssociation.getOtherRole(currentClass);
            boolean currentRoleNavigable = otherRole.isNavigable();

            UMLAssociationRole currentRole =
              currentAssociation.getOtherRole(otherRole.getRoleClass());
            boolean otherRoleNavigable = currentRole.isNavigable();

            if (currentRoleNavigable && otherRoleNavigable) {
              // should never happen, but in case
              currentRoleNavigable = false;
              otherRoleNavigable = false;
            }

            UMLClass otherClassFinal =
              currentAssociation.getOtherRole(currentClass).getRoleClass();

            // An association is seen from both of its ends, so only the RoleB end adds it and each
            // association yields one pair. The RoleB class is passed as classA. A null causal key
            // marks the pair as explicitly modelled.
            if (currentClass == currentAssociation.getRoleB().getRoleClass()) {
              // the pair is only added from the RoleB side of the association
              addConversionPair(allConversionPairsHashMap, null, currentClass,
                otherClassFinal);
            }
          }
        }
      }
    }

    // every pair has been added, some of the causal pairs are incomplete,
    // so need to tie-together the causal pairs in the HashMap now.
    Iterator<ConversionPair> pairsIterator =
      allConversionPairsHashMap.values().iterator();
    // Causal keys name pairs that may have been stored after the pair holding them, so keys are
    // resolved only once the map is complete.
    while (pairsIterator.hasNext()) {
      ConversionPair currentPair = pairsIterator.next();
      currentPair.fixupCausalPairs(allConversionPairsHashMap);
    }
  }

  /**
   * Builds the field list for a pair and, as a side effect, adds nested pairs for matching
   * aggregated fields with causalPairKey as their cause.
   */
  private static ArrayList<CorrespondingFields> getCorrespondingFieldsList(
    HashMap<String, ConversionPair> conversionPairsHashMap,
    String causalPairKey, UMLClass classA, UMLClass classB,
    ArrayList<CorrespondingFields> explicitAssignmentsList) {

    // add the explicit assignments first to the arrayList
    ArrayList<CorrespondingFields> correspondingFieldsList =
      new ArrayList<CorrespondingFields>();
    // Explicit assignments go in first, so a same-named intersecting field cannot later take a
    // name they already use.
    addPairsToList(explicitAssignmentsList, correspondingFieldsList);

    // each class should have 'detailsStruct', so get final attributes lists
    ArrayList<AssignableField> finalAttributesAList =
      getFinalAttributesList(getDetailsStructForClass(classA));
    ArrayList<AssignableField> finalAttributesBList =
      getFinalAttributesList(getDetailsStructForClass(classB));

    ArrayList<CorrespondingFields> intersectionFieldsList =
      new ArrayList<CorrespondingFields>();
    // Fields are matched by exact name; where B has duplicate names, the first one wins.
    for (int k = 0; k < finalAttributesAList.size(); k++) {

      AssignableField finalAttributeA = finalAttributesAList.get(k);
      AssignableField finalAttributeB =
        getItemByName(finalAttributeA.getName(), finalAttributesBList);
      if (finalAttributeB != null) {
        // generate a list of all the intersecting attributes
        CorrespondingFields correspondingFields =
          new CorrespondingFields(finalAttributeA, finalAttributeB);
        intersectionFieldsList.add(correspondingFields);
      }
    }
    addPairsToList(intersectionFieldsList, correspondingFieldsList);

    // removing the invalid assignment field pairs here
    for (int k = 0; k < correspondingFieldsList.size(); k++) {
      CorrespondingFields currentCorrespondingField =
        correspondingFieldsList.get(k);
      // Blank names can get this far because addPairsToList always adds pairs with a blank name.
      if (currentCorrespondingField.getFieldA().getName().trim().length() == 0
          || currentCorrespondingField.getFieldB().getName().trim().length() == 0) {
        // k is stepped back after the removal so the element that moves into slot k is checked
        // too.
        correspondingFieldsList.remove(k);
        // stay on the same index, as the list has shifted
        k--;
      }
    }

    // process the aggregated assignable intersecting attributes
    for (int k = 0; k < correspondingFieldsList.size(); k++) {
      // add the aggregated intersecting fields, if any, to the Hash Map
      CorrespondingFields correspondingFields = correspondingFieldsList.get(k);
      AssignableField fieldA = correspondingFields.getFieldA();
      AssignableField fieldB = correspondingFields.getFieldB();
      // A nested pair is made only when both sides are aggregates and both are single-valued or
      // both multi-valued.
      if (fieldA.isAggregated() && fieldB.isAggregated()
          && fieldA.isMultipleCardinality() == fieldB.isMultipleCardinality()) {
        // now get the Aggregated Class by name and add as required
        UMLClass aggregatedClassA = getAggregatedClass(classA, fieldA.getName());
        // If no aggregate matches the name, this is null and addConversionPair returns without
        // adding a pair.
        UMLClass aggregatedClassB = getAggregatedClass(classB, fieldB.getName());
        addConversionPair(conversionPairsHashMap, causalPairKey,
          aggregatedClassA, aggregatedClassB);
      }
    }

    return correspondingFieldsList;
  }

  /**
   * Adds a ConversionPair for the two classes to the map, creating the
   * Correspondence Field Pairs, or records the 'causal pair' on an existing
   * pair when called recursively for aggregated fields.
   * <p>
   * NB: 'causalConversionPairKey' can be NULL
   *
   * @param conversionPairsMap
   * @param causalConversionPairKey
   * @param classA
   * @param classB
   *
   */
  private static void addConversionPair(
    HashMap<String, ConversionPair> conversionPairsMap,
    String causalConversionPairKey, UMLClass classA, UMLClass classB) {

    // A null class also fails this instanceof test, so nothing is added.
    if (!(classA instanceof AssignableClass
      && classB instanceof AssignableClass)) {
      // if not, then this is code assigning the same thing
      // or
      // the code assigning an entity to anything other than a struct or RDO
      return;
    }

    // create a full name from the details struct, RDO or Structs
    UMLClass classADetails = getDetailsStructForClass(classA);
    UMLClass classBDetails = getDetailsStructForClass(classB);
    // The key uses the details-struct names, so an entity and its details struct resolve to the
    // same pair.
    String pairKey = ConversionPair.generatePairKey(classADetails.getFullName(),
      classBDetails.getFullName());

    ConversionPair existingConversionPair = conversionPairsMap.get(pairKey);
    // For an existing pair, a top-level call (null key) marks it explicitly modelled, which drops
    // its causal keys. A nested call only records the cause. The classA != classB test compares
    // the classes as passed, not their details structs.
    if (existingConversionPair != null) {
      if (classA != classB) {
        if (causalConversionPairKey == null) {
          existingConversionPair.setIsExplicitlyModelled();
        } else {
          existingConversionPair.addCausalPairKey(causalConversionPairKey);
        }
      }
      // else this is self-assigning
      return;
    }

    // now add all the correspondingFields to the ConversionPair
    ArrayList<CorrespondingFields> explicitAssignmentsList =
      getExplicitAssignmentsList(classA, classB);

    // Nested pairs are created here, before this pair is stored. Their causal keys point to a pair
    // that is not in the map yet, which is why keys are resolved later.
    ArrayList<CorrespondingFields> correspondingFieldsList =
      getCorrespondingFieldsList(conversionPairsMap, pairKey, classA, classB,
        explicitAssignmentsList);

    ConversionPair conversionPair = new ConversionPair(classADetails,
      classBDetails, correspondingFieldsList, explicitAssignmentsList,
      causalConversionPairKey);

    // Each details class keeps a list of its pairs. When both sides share a details struct, that
    // struct gets the pair twice.
    conversionPairsMap.put(pairKey, conversionPair);
    // also add to the UMLClass
    ((AssignableClass) classADetails).addConversionPair(conversionPair);
    ((AssignableClass) classBDetails).addConversionPair(conversionPair);
  }

  /**
   * Returns an empty list unless classA has an 'assignable' association that ends directly at
   * classB. Only the first such association counts.
   */
  private static ArrayList<CorrespondingFields> getExplicitAssignmentsList(
    UMLClass classA, UMLClass classB) {

    ArrayList<CorrespondingFields> explicitAssignments =
      new ArrayList<CorrespondingFields>();

    // See if an 'assignable' association is defined between the
    // two classes (recall that there the structs and RDOs can also
    // have the 'assignable' assocation. They are considered
    // 'prototypes'.
    for (int j = 0; j < classA.getAssociations().size(); j++) {
      // for each association of the type 'assignable'
      UMLAssociation currentAssociation = classA.getAssociation(j);
      if (currentAssociation.getStereotype().equals("assignable")) { //$NON-NLS-1$

        UMLAssociationRole otherRole =
          currentAssociation.getOtherRole(classA);

        UMLClass otherRoleClass = otherRole.getRoleClass();
        if (otherRoleClass == classB) {

          // now get the explicit fields and add them to the list
          explicitAssignments = getExplicitAssignments(classA, classB);
          break;
        }
      }
    }

    return explicitAssignments;
  }

  private static ArrayList<CorrespondingFields> getExplicitAssignments(
    UMLClass classA, UMLClass classB) {

    ArrayList<CorrespondingFields> explicitAssignments;

    // get the details structs
    UMLClass structClassA = getDetailsStructForClass(classA);
    UMLClass structClassB = getDetailsStructForClass(classB);
    // now get the association in the original classes
    UMLClass originalClassA =
      (classA instanceof UMLEntityClass) ? classA : structClassA;
    UMLClass originalClassB =
      (classB instanceof UMLEntityClass) ? classB : structClassB;

    // get the assignable association between the original classes
    UMLAssociation assignableAssociation =
      getAssignableAssociation(originalClassA, originalClassB);

    // get the roles from the two classes
    UMLAssociationRole roleA =
      assignableAssociation.getCorrespondingRole(originalClassA);
    UMLAssociationRole roleB =
      assignableAssociation.getCorrespondingRole(originalClassB);

    // Keys on roleA take precedence. RoleB's keys are used only when roleA has none, and then with
    // the sides swapped.
    if (roleA.getKeys().size() > 0) {
      explicitAssignments = getExplicitCorrespondingFields(roleA, false);
    } else if (roleB.getKeys().size() > 0) {
      explicitAssignments = getExplicitCorrespondingFields(roleB, true);
    } else {
      explicitAssignments = new ArrayList<CorrespondingFields>();
    }

    return explicitAssignments;
  }

  /**
   * Returns the first 'assignable' association from classA whose other end is classB, or null if
   * there is none.
   */
  private static UMLAssociation getAssignableAssociation(UMLClass classA,
    UMLClass classB) {

    for (int i = 0; i < classA.getAssociations().size(); i++) {
      UMLAssociation association = classA.getAssociation(i);
      if (association.getStereotype().equals("assignable") //$NON-NLS-1$
        && association.getOtherRole(classA).getRoleClass() == classB) {

        return association;
      }
    }
    // 'no association found!'
    return null;
  }

  /**
   * Entities are converted through their details struct. Any other class stands for itself.
   */
  private static UMLClass getDetailsStructForClass(UMLClass anyClass) {

    if (anyClass instanceof UMLEntityClass) {
      return ((UMLEntityClass) anyClass).getDetailsStruct();
    }
    return anyClass;
  }

  /**
   * A pair of fields that correspond with each other between two classes. The
   * attribute name for each side of the pairing may not be same so this holds
   * the field from either side.
   */
  public static final class CorrespondingFields {

    private final AssignableField fielda;
    private final AssignableField fieldb;

    CorrespondingFields(AssignableField fieldA, AssignableField fieldB) {

      fielda = fieldA;
      fieldb = fieldB;
    }

    public AssignableField getFieldA() {

      return fielda;
    }

    public AssignableField getFieldB() {

      return fieldb;
    }
  }

  /**
   * Represents a field in one of the 'final' fields lists.
   */
  public static final class AssignableField {

    private String name = "";//$NON-NLS-1$
    private String type = "";//$NON-NLS-1$

    private boolean aggregated;

    private boolean multipleCardinality;

    AssignableField(String fieldName, String fieldTypeName) {

      name = fieldName;
      type = fieldTypeName;
    }

    /**
     * Sets whether this is an aggregated field
     *
     * @param value
     */
    void setAggregated(boolean value) {

      aggregated = value;
    }

    /**
     * Returns true if this is an aggregated field
     *
     * @return
     */
    public boolean isAggregated() {

      return aggregated;
    }

    void setMultipleCardinality(boolean value) {

      multipleCardinality = value;
    }

    public boolean isMultipleCardinality() {

      return multipleCardinality;
    }

    public String getName() {

      return name;
    }

    public String getType() {

      return type;
    }

    void setType(String newType) {

      type = newType;
    }
  }

  /**
   * Plain attributes come first, then one field per association where clsClass is the aggregating
   * side, named after the other role.
   */
  private static ArrayList<AssignableField> getFinalAttributesList(
    UMLClass clsClass) {

    ArrayList<AssignableField> finalAttributesList =
      new ArrayList<AssignableField>();

    for (int i = 0; i < clsClass.getAttributes().size(); i++) {
      AssignableField finalAttribute = new AssignableField(
        clsClass.getAttribute(i).getName(), clsClass.getAttribute(i).getTypeName());
      finalAttributesList.add(finalAttribute);
    }

    // process 'aggregates' associations
    for (int i = 0; i < clsClass.getAssociations().size(); i++) {

      UMLAssociation currentAssociation = clsClass.getAssociation(i);

      if (currentAssociation.getCorrespondingRole(clsClass).isAggregate()) {
        // use the other 'side' to get the other RoleClass
        UMLAssociationRole otherRole =
          currentAssociation.getOtherRole(clsClass);

        AssignableField finalAttribute = new AssignableField(
          otherRole.getName(), getClassQualifiedName(otherRole.getRoleClass()));
        finalAttribute.setAggregated(true);
        // A role that is not singular is treated as a collection, and only fields with the same
        // cardinality get a nested pair.
        finalAttribute.setMultipleCardinality(!otherRole.isSingularCardinality());
        finalAttributesList.add(finalAttribute);
      }
    }

    return finalAttributesList;
  }

  private static AssignableField getItemByName(String name,
    ArrayList<AssignableField> itemsList) {

    for (int i = 0; i < itemsList.size(); i++) {

      AssignableField currentItem = itemsList.get(i);
      if (currentItem.getName().equals(name)) {
        return currentItem;
      }
    }
    return null;
  }

  /**
   * Adds a pair unless its A name already appears among the A names or its B name among the B
   * names. A pair with a blank name is always added (&& binds tighter than ||).
   */
  private static void addPairsToList(ArrayList<CorrespondingFields> assignmentsList,
    ArrayList<CorrespondingFields> correspondingFieldsList) {

    for (int k = 0; k < assignmentsList.size(); k++) {


      CorrespondingFields currentExplicitAssignment = assignmentsList.get(k);
      String fieldAName = currentExplicitAssignment.getFieldA().getName();
      String fieldBName = currentExplicitAssignment.getFieldB().getName();

      // check to see if this field should be added to list
      if (!nameExistsInList(fieldAName, true, correspondingFieldsList)
        && !nameExistsInList(fieldBName, false, correspondingFieldsList)
        || fieldAName.trim().length() == 0 || fieldBName.trim().length() == 0) {
        // add them to the explicitAssignments arrayList, they don't exist!
        correspondingFieldsList.add(currentExplicitAssignment);
      }
    }
  }

  /**
   * Each key attribute maps a field by its name on one side and by its type name on the other.
   * With keys on roleA (roleAKeys false), key "amount : total" gives fieldA "amount" and fieldB
   * "total". With roleAKeys true, the two are swapped.
   */
  private static ArrayList<CorrespondingFields> getExplicitCorrespondingFields(
    UMLAssociationRole role, boolean roleAKeys) {

    ArrayList<CorrespondingFields> correspondingFieldsList =
      new ArrayList<CorrespondingFields>();
    UMLClass roleClass = role.getRoleClass();
    UMLAssociationRole otherRole = role.getAssociation().getOtherRole(roleClass);
    String fieldName = "";//$NON-NLS-1$

    for (int i = 0; i < role.getKeys().size(); i++) {

      // fields need to be separated, as the 'key' information is overwritten
      UMLAttribute currentAttribute = role.getKey(i);
      String attributeTypeName = currentAttribute.getTypeName();
      String attributeName = currentAttribute.getName();

      // fieldA 'getter'/'setter'
      if (roleAKeys) {
        fieldName = attributeTypeName;
        // The type-name field is looked up in the other role's class and the attribute-name field
        // in the role's own class.
        roleClass = otherRole.getRoleClass();
      } else {
        fieldName = attributeName;
        roleClass = role.getRoleClass();
      }
      // initially set field name, not the type ...
      AssignableField fieldA = new AssignableField(fieldName, ""); //$NON-NLS-1$
      addAggregationIndicatorsAndFieldType(roleClass, fieldName, fieldA);

      // fieldB 'getter' / 'setter'
      if (roleAKeys) {
        fieldName = attributeName;
        roleClass = role.getRoleClass();
      } else {
        fieldName = attributeTypeName;
        roleClass = otherRole.getRoleClass();
      }
      AssignableField fieldB = new AssignableField(fieldName, ""); //$NON-NLS-1$
      addAggregationIndicatorsAndFieldType(roleClass, fieldName, fieldB);

      CorrespondingFields correspondingFields =
        new CorrespondingFields(fieldA, fieldB);
      correspondingFieldsList.add(correspondingFields);
    }
    return correspondingFieldsList;
  }

  /**
   * Sets the field's type from a plain attribute or from an aggregate association. If neither
   * matches the name, the type stays empty.
   */
  private static void addAggregationIndicatorsAndFieldType(UMLClass roleClass,
    String attributeName, AssignableField field) {

    // check if this is an 'attribute' i.e. a none-aggregated item
    if (roleClass.getAttributeByName(attributeName) != null) {

      field.setType(roleClass.getAttributeByName(attributeName).getTypeName());
      return;
    }

    // else this should be a aggregate (not an aggregate role)
    for (int i = 0; i < roleClass.getAssociations().size(); i++) {
      UMLAssociation currentAssociation = roleClass.getAssociation(i);

      UMLAssociationRole otherRole =
        currentAssociation.getOtherRole(roleClass);

      if (otherRole.getName().equals(attributeName)) {

        UMLAssociationRole thisRole =
          currentAssociation.getCorrespondingRole(roleClass);

        // The name must also be on a role that this class aggregates; a role with the same name on
        // a non-aggregating association is skipped.
        if (thisRole.isAggregate()) { // assume aggregated

          field.setAggregated(true);
          field.setMultipleCardinality(!otherRole.isSingularCardinality());

          // set the aggregated type
          String codePackage = "";//$NON-NLS-1$
          // The code package is prefixed with a dot only when present. Project "p", code package
          // "billing" and class "Line" give "p.billing.struct.Line"; with no code package the
          // result is "p.struct.Line".
          if (!StringUtil.isNullOrEmpty(otherRole.getRoleClass().getOptionCodePackage())) {
            codePackage = "." + otherRole.getRoleClass().getOptionCodePackage();
          }
          field.setType(Generator.getProjectPackageName() + codePackage + "."
            + "struct" + "."
            + otherRole.getRoleClass().getName());
          return;
        }
      }
    }
  }

  /**
   * Compares against only one side of each pair, so a name used on the other side does not count.
   */
  private static boolean nameExistsInList(String lookForName, boolean lookInFieldA,
    ArrayList<CorrespondingFields> lookInList) {

    for (int i = 0; i < lookInList.size(); i++) {
      CorrespondingFields correspondingFields = lookInList.get(i);

      String fieldNameInList =
        lookInFieldA ? correspondingFields.getFieldA().getName()
          : correspondingFields.getFieldB().getName();

      if (fieldNameInList.equals(lookForName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Structs give their output-qualified name; every other class gives its plain name.
   */
  private static String getClassQualifiedName(UMLClass theClass) {

    if (theClass instanceof UMLStructClass) {
      return ((UMLStructClass) theClass).getQualifiedNameForOutput();
    }
    return theClass.getName();
  }

  /**
   * Finds the class at the far end of the aggregate role named containerAttributeName, or null
   * when there is none.
   */
  private static UMLClass getAggregatedClass(UMLClass containerClass,
    String containerAttributeName) {

    for (int i = 0; i < containerClass.getAssociations().size(); i++) {

      UMLAssociation currentAssoc = containerClass.getAssociation(i);
      if (currentAssoc.getCorrespondingRole(containerClass).isAggregate()) {
        // use the other 'side' to get the other RoleClass
        UMLAssociationRole otherRole =
          currentAssoc.getOtherRole(containerClass);

        if (otherRole.getName().equals(containerAttributeName)) {

          return otherRole.getRoleClass();
        }
      }
    }
    return null;
  }
}
