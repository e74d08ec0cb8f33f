package norvora.util.tools.generator.uml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.Phase3Translate;
import norvora.util.tools.generator.Phase4ModelGen;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Trace;
import norvora.util.tools.generator.model.CardinalityType;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLExtensionClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLRdoClass;
import norvora.util.tools.generator.model.ext.UMLShadowClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.ext.UMLWSInboundClass;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Factory class used to instantiate a UMLAssociation object from a DOM element
 * and add it to the model.
 *
 * @see UMLObjectFactory
 */
public final class UMLAssociationFactory extends UMLObjectFactory {

  /**
   * Flag used to indicate that both roles of the association declare keys.
   */
  private boolean validationKeysContainedInBothRoles;

  /**
   * Flag used to indicate when a validation error has been encountered
   * when dealing with an unrecognised Cardinality Type being associated
   * with a UMLAssociationRole.
   */
  private boolean valUnrecognisedCardinalityTypeSpecified;

  /**
   * Provides a means by which an invalid cardinality String can be reported
   * in a message.
   */
  private String inValidCardinalityString = "";

  /**
   * Flag used to indicate that a role class of the association was not found.
   */
  private boolean validationRoleClassNotFound;

  /**
   * Indicates whether keys have already been populated from another
   * UMLAssociationRole of this association.
   */
  private boolean roleKeysPopulated;

  /**
   * Flag used to indicate when a class that is part of an association class,
   * is present in the excluded classes file.
   */
  private boolean roleClassInExcludedClassesFile;

  /**
   * Converts an XML "boolean" String into an actual boolean.
   *
   * @param booleanString  the XML formatted string.
   * @return the boolean value, false is returned in general.
   */
  private boolean convertBoolean(String booleanString) {

    // Matching ignores case: "TRUE" gives true. Any other text, such as "yes" or "1", gives false
    // without a report.
    boolean result = false;
    String lowerBoolean = booleanString.toLowerCase();
    // NOTE: we will not chuck an error if the boolean is not a true or false -
    // the default is false.
    if (lowerBoolean.equals("false")) {

      result = false;
    } else if (lowerBoolean.equals("true")) {

      result = true;
    }

    return result;
  }

  /**
   * Converts an XML "cardinality" String into a CardinalityType.
   *
   * @param cardinalityString  the XML formatted string.
   * @return the CardinalityType enum value indicated by the XML element.
   */
  private CardinalityType convertCardinality(String cardinalityString) {

    // Matching ignores case, so "0..N" gives kZeroOrMore. Both "1" and "1..1" map to kOne.
    CardinalityType result = CardinalityType.kBlank;
    String lowerCardinality = cardinalityString.toLowerCase();
    if (CodeWriterTools.isNullOrEmpty(lowerCardinality)) {

      result = CardinalityType.kBlank;
    } else if (lowerCardinality.equals("0..n")) {

      result = CardinalityType.kZeroOrMore;
    } else if (lowerCardinality.equals("1")) {

      result = CardinalityType.kOne;
    } else if (lowerCardinality.equals("1..1")) {

      result = CardinalityType.kOne;
    } else if (lowerCardinality.equals("1..n")) {

      result = CardinalityType.kOneOrMore;
    } else if (lowerCardinality.equals("n")) {

      result = CardinalityType.kMany;
    } else {

      // Unrecognised text such as "0..1" returns kBlank and sets the flag for isValid to report.
      // Only the last unrecognised string is kept for the message.
      this.valUnrecognisedCardinalityTypeSpecified = true;
      this.inValidCardinalityString = cardinalityString;
    }

    return result;
  }

  /**  This method does the following
   *     - creates a new instance of UMLAssociation that is initialised with the incoming xercesSource Element.
   *     - validates the new element
   *     - if the new element is valid registers it with its role classes.
   *
   * @param xercesSource the incoming element used to populate the newly created UMLAssociation instance
   * @throws GeneratorException
   */
  private void createAndPopulateAssociation(Element xercesSource)
      throws GeneratorException {

    String name = xercesSource.getAttributeValue("NAME");
    // NOTE: stereotype values to be used for condition checking are always in
    // lower case
    // so lets get a lower case version for use in condition checking.
    String stereotype = xercesSource.getAttributeValue("STEREOTYPE")
        .toLowerCase();
    setUmlTarget(new UMLAssociation(name, stereotype));
    getUmlTarget().setQuid(xercesSource.getAttributeValue("QUID"));
    UMLAssociation assoc = (UMLAssociation) getUmlTarget();
    List<Element> nodeList = xercesSource
        .getChildren("CLASS.ASSOCIATION.ROLE");
    // Exactly two role elements are required. Otherwise the error is reported and nothing is
    // registered with any class.
    if (2 != nodeList.size()) {

      MsgFactory.msg(31420).arg(
          Phase3Translate.getElementDescriptionString(xercesSource)).report();
      return;
    }

    // Each role is populated with the other as context. The second call sees roleKeysPopulated
    // from the first, which is how keys declared on both roles are caught.
    populateOneRole(assoc, nodeList.get(0), nodeList.get(1));
    populateOneRole(assoc, nodeList.get(1), nodeList.get(0));

    if (roleClassInExcludedClassesFile) {
      return;
    }

    // A role whose class could not be resolved by QUIDU returns before addRole, so either role may
    // be absent here.
    if (validationRoleClassNotFound) {
      String nameOfRoleClassPresent;
      if (assoc.getRoleA() == null) {
        if (assoc.getRoleB() == null) {
          MsgFactory.msg(21030).arg(
              Phase3Translate.getElementDescriptionString(xercesSource))
              .report();
          return;
        } else {
          nameOfRoleClassPresent = assoc.getRoleB().getRoleClassName();
        }
      } else {
        if (assoc.getRoleB() == null) {
          nameOfRoleClassPresent = assoc.getRoleA().getRoleClassName();
        } else {
          nameOfRoleClassPresent = "";
        }
      }
      Vector<UMLClass> missingRoleClasses = UMLModelExt.getDefaultModel()
          .getClassByName("");
      int missingRoleClassesSize = missingRoleClasses.size();
      if (missingRoleClassesSize > 0) {
        StringBuffer foundInPackages = new StringBuffer();
        for (int i = 0; i < missingRoleClasses.size(); i++) {
          if (i > 0) {

            foundInPackages.append(",").append(" ");
          }
          String missingRoleClassQualifiedName = (missingRoleClasses.elementAt(
              i)).getName();
          foundInPackages.append(missingRoleClassQualifiedName);
        }
        MsgFactory.msg(31410).arg(nameOfRoleClassPresent).arg(
            foundInPackages.toString()).report();
        return;
      } else {
        MsgFactory.msg(40060).arg(nameOfRoleClassPresent).report();
        return;
      }
    }

    // This failure blocks registration below but is not part of isValid.
    boolean val143Failed = false;

    // VALIDATION #143
    // Make sure an association with no stereotype is an aggregate relationship
    if (stereotype.length() == 0 && !assoc.getRoleA().isAggregate()
        && !assoc.getRoleB().isAggregate()) {
      MsgFactory.msg(20440).arg(assoc.getRoleA().getRoleFullClassName()).arg(
          assoc.getRoleB().getRoleFullClassName()).report();
      val143Failed = true;
    }
    // Only the known stereotypes are accepted.
    if (!stereotype.equals("index") && !stereotype.equals("uniqueindex")
        && !stereotype.equals("foreignkey")
        && !stereotype.equals("assignable")
        && !stereotype.equals("extension")
        && !stereotype.equals("")) {
      // The association's stereotype is reset to "", but the local stereotype variable keeps the
      // original value for the checks further down.
      MsgFactory.msg(20070).arg(assoc.getRoleA().getRoleFullClassName()).arg(
          assoc.getRoleB().getRoleFullClassName()).arg(stereotype).report();
      // assumes there is an aggregate relationship...
      assoc.setStereotype("");
    }

    // An aggregate role whose opposite role has blank cardinality is
    // treated as an unrecognised cardinality.
    if ((assoc.getRoleA().isAggregate() && assoc.getRoleB().isBlankCardinality())
        || (assoc.getRoleB().isAggregate()
            && assoc.getRoleA().isBlankCardinality())) {

      // Reported through isValid together with any cardinality string recorded by
      // convertCardinality.
      this.valUnrecognisedCardinalityTypeSpecified = true;
    }

    if (Trace.isStTraceProgress()) {
      MsgFactory.msg(-19950).arg(stereotype).arg(
          assoc.getRoleA().getRoleClassName()).report();
    }

    // isValid returns false only when keys were declared on both roles. Cardinality and role-name
    // problems are reported but do not stop registration.
    if (isValid() && !val143Failed) {
      // register the association with each class.
      assoc.getRoleA().getRoleClass().addAssociation(assoc);
      // Registration happens before the extension checks, so the extension count below already
      // includes this association.
      assoc.getRoleB().getRoleClass().addAssociation(assoc);

      /*
       * Handling for extensions.
       */
      if (stereotype.equals("extension")) {
        UMLClass extensionClass;
        UMLClass classToBeExtended;

        // If neither role class is an extension class, role B is taken as the extension class and
        // val-131 reports it.
        if (assoc.getRoleA().getRoleClass() instanceof UMLExtensionClass) {
          extensionClass = assoc.getRoleA().getRoleClass();
          classToBeExtended = assoc.getRoleB().getRoleClass();
        } else {
          extensionClass = assoc.getRoleB().getRoleClass();
          classToBeExtended = assoc.getRoleA().getRoleClass();
        }

        // val-131 - Ensure class is of Extension Type
        if (!(extensionClass instanceof UMLExtensionClass
            && (classToBeExtended instanceof UMLEntityClass
                || classToBeExtended instanceof UMLProcessClass
                || classToBeExtended instanceof UMLRdoClass
                || classToBeExtended instanceof UMLStructClass
                || classToBeExtended instanceof UMLWSInboundClass))) {
          MsgFactory.msg(40600).arg(extensionClass.getFullName()).arg(
              classToBeExtended.getFullName()).report();
        }

        // val-132 - Check that the extension class has no more than one
        // extension association
        int associationSize = extensionClass.getAssociations().size();
        int extensionAssoc = 0;
        // One 40610 message is reported for each extension association beyond the first. Three
        // extension associations give two reports.
        for (int j = 0; j < associationSize; j++) {
          // check for extension association
          if (extensionClass.getAssociation(j).getStereotype().equals(
              "extension")) {
            extensionAssoc++;

            if (extensionAssoc > 1) {
              MsgFactory.msg(40610).arg(extensionClass.getFullName())
                  .report();
            }
          }
        }

        // Apply the extension class
        UMLExtensionClassFactory.applyExtensions(extensionClass,
            classToBeExtended);
      }
    }
  }

  /**
   * Validates the association just processed.
   *
   * @return  true if this class passes validation.
   * @throws GeneratorException  thrown when error detected in the validation process.
   */
  private boolean isValid() throws GeneratorException {

    // report unrecognised cardinality
    if (this.valUnrecognisedCardinalityTypeSpecified) {
      // get name of the class
      UMLClass roleAClass = ((UMLAssociation) getUmlTarget()).getRoleA()
          .getRoleClass();
      UMLClass roleBClass = ((UMLAssociation) getUmlTarget()).getRoleB()
          .getRoleClass();
      // Unrecognised cardinality is not reported when either role class is an Rdo class.
      if (!(roleAClass instanceof UMLRdoClass)
          && !(roleBClass instanceof UMLRdoClass)) {
        MsgFactory.msg(20300).arg(this.inValidCardinalityString).arg(
            roleAClass.getFullName()).arg(roleBClass.getFullName()).report();
      }

    }
    // keys in both roles were already reported
    if (this.validationKeysContainedInBothRoles) {
      // Already reported by populateOneRole when the second role's keys were added.
      return false;
    }

    UMLAssociation assoc = (UMLAssociation) getUmlTarget();

    // Checking to make sure keys are declared on the correct association role.

    if (Phase4ModelGen.getEnableStrictValidations()) {

      boolean isAssignableAssociation = assoc
          .getStereotype()
          .equalsIgnoreCase("assignable");

      boolean isForeignKeyAssociation = assoc
          .getStereotype()
          .equalsIgnoreCase("foreignkey");

      // Under strict validation, keys are accepted only on foreignkey or assignable associations.
      if (!isForeignKeyAssociation && !isAssignableAssociation
          && assoc.classNameOfRoleContainingKeys() != null) {

        String roleAName = assoc.getRoleA() != null
            ? assoc.getRoleA().getRoleClassName() : "";

        String roleBName = assoc.getRoleB() != null
            ? assoc.getRoleB().getRoleClassName() : "";
        MsgFactory.msg(21250).arg(assoc.classNameOfRoleContainingKeys()).arg(
            roleAName).arg(roleBName).report();
      }
    }

    // Skip associations to Rdo classes.
    if (!(assoc.getRoleA().getRoleClass() instanceof UMLRdoClass)
        && !(assoc.getRoleB().getRoleClass() instanceof UMLRdoClass)) {
      // If there is aggregate relationship role, valiate that the role has
      // a name which is needed to map to the foreign key of the mapped
      // entity class. Validation will report an error if not valid.
      isValidAggregateRolePair(assoc.getRoleA(), assoc.getRoleB());
      isValidAggregateRolePair(assoc.getRoleB(), assoc.getRoleA());
    }

    return true;
  }

  /**
   * This method ensures that the role opposite an aggregate role has a name
   * that is a valid Java identifier.
   *
   * @param   roleA UMLAssociationRole to check as aggregate role.
   * @param roleB  UMLAssociationRole whose name is checked.
   * @throws GeneratorException  thrown when reporting the message fails.
   * @return  true if valid.
   */
  private boolean isValidAggregateRolePair(UMLAssociationRole roleA,
      UMLAssociationRole roleB) throws GeneratorException {

    // Checks only when roleA is aggregate. The caller swaps the arguments to cover both
    // directions.
    if (roleA.isAggregate()
        && !CodeWriterTools.isValidJavaIdentifier(roleB.getName())) {

      MsgFactory.msg(31120).arg(roleB.getName()).arg(roleA.getRoleClassName())
          .arg(roleB.getRoleClassName()).report();
      return false;
    }
    return true;
  }

  /**
   * Method that creates and populates UMLAttribute for each
   * &lt;CLASS.ASSOCIATION.ROLE.KEY> element contained in the
   * current association role parameter.
   <code>
   &lt;CLASS.ASSOCIATION.ROLE.KEY NAME = "face_id" TYPE = "UID">
   &lt;/CLASS.ASSOCIATION.ROLE.KEY>
   </code>
   *
   * @param theXercesRole  the Xerces DOM XML as a source of data.
   * @param theUMLRole  the role the keys are added to.
   * @throws GeneratorException  when DOM element fails.
   */
  private void populateRoleKeys(Element theXercesRole,
      UMLAssociationRole theUMLRole) throws GeneratorException {

    // populate the roleKeys list
    Element element = null;
    String roleKeyName = null;
    String roleKeyType = null;
    UMLAttribute roleKey = null;

    Iterator<Element> itr = theXercesRole
        .getChildren("CLASS.ASSOCIATION.ROLE.KEY").iterator();

    while (itr.hasNext()) {

      element = itr.next();

      // grab name and type of attribute
      roleKeyName = element.getAttributeValue("NAME").trim();
      roleKeyType = element.getAttributeValue("TYPE").trim();

      // this is not a real UMLAttribute child, so create temporarily to
      // store data.
      // don't include the foreignkey stereotype or any other docs
      roleKey = new UMLAttribute(roleKeyName, "", "", roleKeyType,
          theUMLRole, "");

      // add to roleKeys
      theUMLRole.addKey(roleKey);

      // report tracing message
      if (Trace.isStTraceProgress()) {
        MsgFactory.msg(-19890).arg(roleKeyName).arg(roleKeyType).report();
      }
    }
  }

  /**
   * Method used to initialise in a UMLAssociationRole instance
   * with the attribute details as well as the roleClass.
   *
   * @param currentRoleElement  the xercesAssociation element wrapping the association role.
   * @param  otherRoleElement  the Xerces element from the other role.
   * @param parentAssociation - the parent association to which the role belongs.
   * @throws GeneratorException  thrown in the case of a DOM to Java error.
   */
  private void populateOneRole(UMLAssociation parentAssociation,
      Element currentRoleElement, Element otherRoleElement)
      throws GeneratorException {

    UMLAssociationRole newRole = null;

    String roleClassName = currentRoleElement.getAttributeValue("CLASS");
    UMLClass roleClass = null;

    // Get the QUID of the roles.
    String roleSupplierClassQUID = currentRoleElement
        .getAttributeValue("QUIDU");

    // Get the class from its QUID.
    // Keep value for roleClassName if no class is found.
    UMLClass roleClassObtainedByQuid = UMLModelExt
        .getDefaultModel().getClassByQUID(roleSupplierClassQUID);
    // The class is resolved by QUIDU. The CLASS attribute is used only for comparison and
    // reporting.
    if (null != roleClassObtainedByQuid) {
      roleClass = roleClassObtainedByQuid;
      String className = roleClass.getName();
      // Check if role class is Rdo shadow class.
      if (roleClass instanceof UMLShadowClass) {

        // A shadow class is compared by the name of the class it shadows. A matching role
        // therefore keeps that name without a message.
        className = ((UMLShadowClass) roleClass).getNameOfShadowedClass();
      }
      if (!className.equals(roleClassName)) {
        // An empty CLASS attribute silently takes the model's class name.
        if (roleClassName.length() > 0) {
          MsgFactory.msg(21020).arg(roleClass.getName()).arg(
              roleClass.getQuid()).arg(roleClassName).arg(roleClass.getName())
              .report();
        }
        // Class has been renamed,
        // grab it's name from it's reference.
        roleClassName = roleClass.getName();
      }
    } else {
      validationRoleClassNotFound = true;
      return;
    }

    // Extract other attributes
    String roleName = currentRoleElement.getAttributeValue("NAME");

    // NOTE: ALWAYS want to make the roleStereotype.toLowerCase as the tool uses
    // lowercase values
    // for general code generation stuff.
    String roleStereotype = currentRoleElement
        .getAttributeValue("STEREOTYPE").toLowerCase();
    CardinalityType roleCardinality = convertCardinality(currentRoleElement
        .getAttributeValue("CARDINALITY"));
    boolean roleAggregate = convertBoolean(currentRoleElement
        .getAttributeValue("AGGREGATE"));
    boolean roleNavigable = convertBoolean(currentRoleElement
        .getAttributeValue("NAVIGABLE"));
    // The association's stereotype is already lower case here and is not yet checked against the
    // known list. An unknown stereotype therefore also removes the aggregate flag.
    if (roleAggregate
        && !CodeWriterTools.isNullOrEmpty(parentAssociation.getStereotype())) {

      MsgFactory.msg(20290).arg(roleClassName).arg(
          parentAssociation.getStereotype()).report();
      // an association with a stereotype cannot have an aggregate role,
      // so remove aggregate designation.
      roleAggregate = false;

    }
    // use these to create a new association role
    newRole = new UMLAssociationRole(roleName, roleStereotype, roleCardinality,
        roleAggregate, roleNavigable, roleClassName);

    newRole.setRoleClass(roleClass);

    newRole.setAssociation(parentAssociation);

    // report tracing message
    if (Trace.isStTraceProgress()) {
      if (roleAggregate) {

        MsgFactory.msg(-19910).arg(roleClassName).report();
      } else {

        MsgFactory.msg(-19900).arg(roleClassName).report();
      }

    }
    // add new role to list on this object
    parentAssociation.addRole(newRole);

    // populate the roleKeys list
    populateRoleKeys(currentRoleElement, newRole);

    // if this roles keys are populated set the flag on this class to indicate
    // this
    if (newRole.getKeys().size() > 0) {
      // A second role with keys is reported and marks the association invalid. The first role with
      // keys only sets the flag.
      if (this.roleKeysPopulated) {
        // get name of the classes at either end of the association
        String correspondingRoleClassName = parentAssociation.getRoleA()
            .getRoleClassName();
        String otherRoleClassName = parentAssociation.getRoleB()
            .getRoleClassName();
        MsgFactory.msg(30130).arg(parentAssociation.getStereotype()).arg(
            correspondingRoleClassName).arg(otherRoleClassName).report();
        this.validationKeysContainedInBothRoles = true;
      } else {
        this.roleKeysPopulated = true;
      }
    }
  }

  /**
   * Validate, create and populate the instance level data for a
   * UMLAssociation instance from the data supplied in the
   * xercesAssociation.
   *
   * @param xercesAssociation The incoming XML &lt;CLASS.ASSOCIATION> element
   * to be parsed and represented as a UMLAssociation instance
   * @throws GeneratorException
   */
  public static void processOneAssociation(Element xercesAssociation)
      throws GeneratorException {

    // A new factory per association, so every validation flag starts cleared for each element.
    UMLAssociationFactory factory = new UMLAssociationFactory();
    factory.createAndPopulateAssociation(xercesAssociation);
  }
}
