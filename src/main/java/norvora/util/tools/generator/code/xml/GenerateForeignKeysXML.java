package norvora.util.tools.generator.code.xml;

import norvora.common.util.xml.dom.Element;
import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

import java.util.ArrayList;
import java.util.Vector;

/**
 * This class generates the foreign keys XML.
 */
class GenerateForeignKeysXML extends GenerateDatabaseXML {

  // this will hold the constraint names to ensure we don't have any duplicate keys used.
  private static final ArrayList<String> constraintNameUniqList = new ArrayList<>();

  /**
   * Find each foreignkey association on this entity and process it.
   * Each assoc and its keys are then converted into association and
   * foreignkeypair elements in the xml file.
   *
   * @param entity The entity being processed
   * @param foreignKeysTag The foreign keys tag in the D3db xml
   */

  void handleForeignKeys(UMLEntityClass entity, Element foreignKeysTag) {

    UMLAssociation assoc = null;
    // Set only when an association with keys produced an element. It decides whether
    // foreignKeysTag joins the shared root at the end.
    boolean processedForeignKey = false;

    try{
      UMLAssociationRole corresRole = null;
      UMLAttribute keyRoleAttr = null;

      int assocSize = entity.getAssociations().size();
      for (int j = 0; j < assocSize; j++) {

        // get the assoc and create the tag under root
        if (entity.getAssociation(j).getStereotype().equalsIgnoreCase("foreignkey")) {
          assoc = (UMLAssociation) entity.getAssociations().get(j);

          // This try covers one association at a time. A failure is reported with its entity,
          // association, role and key attribute, and the remaining associations still run.
          try {

            // get the role on the currently processing entity of that assoc
            corresRole = assoc.getCorrespondingRole(entity);
            // In a self-association both roles have the same class, so the corresponding role may
            // be the keyless end. The other role is used instead when it carries keys.
            if (corresRole.getRoleClass() == assoc.getOtherRole(entity)
              .getRoleClass()) {
              UMLAssociationRole otherRole = assoc.getOtherRole(entity);

              if (otherRole.getKeys().size() > 0) {
                corresRole = otherRole;
              }
            }

            if (corresRole.getKeys().size() > 0) {
              processedForeignKey = true;

              Element foreignKeyAssociationTag = new Element("association");

              // capture the other role's class so we keep it generic AND so we can
              // log it
              UMLEntityClass otherRoleClass = (UMLEntityClass) assoc
                .getOtherRole(entity).getRoleClass();

              // Holds the input for a derived constraint name: entity table, other table, then
              // each local and remote field name in key order.
              StringBuilder keysAppender = new StringBuilder();

              keysAppender.append(entity.getTableName());
              keysAppender.append(otherRoleClass.getTableName());

              keyRoleAttr =
                processCorrespondingRole(entity, corresRole, keyRoleAttr,
                  foreignKeyAssociationTag, otherRoleClass, keysAppender);

              if (isUseNamedForeignKeyConstraints()) {
                // Setting the name of the foreign key constraint from the
                // Association within the UML
                // if the name is empty, derive one from the table and key
                // field names instead.
                if (StringUtil.isNullOrEmpty(assoc.getName())) {
                  foreignKeyAssociationTag.setAttribute("constraintname",
                    getForeignKeyUniqueCode(keysAppender.toString()));
                } else {
                  // Use existing Name as we have one
                  foreignKeyAssociationTag.setAttribute("constraintname",
                    assoc.getName());
                }
              }
              // all done on this entity, add the entity tag to foreignkey
              foreignKeyAssociationTag.setAttribute("tablename",
                entity.getTableName());
              foreignKeyAssociationTag.setAttribute("othertablename",
                otherRoleClass.getTableName());

              foreignKeysTag.addContent(foreignKeyAssociationTag);

              // record this table as having had an assoc with keys.
              getProcessedRoleClassesContainingKeys().put(entity, entity);
            } else {
              // the keys are on the other role; defer this entity until that
              // class has been processed.
              UMLAssociationRole otherRole = assoc.getOtherRole(entity);

              // The keys are on the other end. This entity is queued for later unless the other
              // class is already recorded as having processed keys.
              if ((otherRole != null) && otherRole.getKeys().size() > 0) {
                UMLEntityClass otherRoleClass = (UMLEntityClass) otherRole
                  .getRoleClass();

                // Check if this class already is processed containing keys.
                if (!getProcessedRoleClassesContainingKeys().containsKey(otherRoleClass)) {
                  getEntitiesToBeProcessedLater().put(entity, entity);
                }
              }
            }
          } catch (Exception e) {
            e.printStackTrace();

            MsgFactory.msg(40260).arg(entity).arg(assoc).arg(corresRole)
              .arg(keyRoleAttr).report();
          }
        }

      }

    } catch (Exception e) {
      // An exception outside the per-association handling skips the rest of this entity. Elements
      // already added to foreignKeysTag are still attached below when processedForeignKey is set.
      System.err.println(" Skipped entity: " + entity);
      e.printStackTrace();
    }
    if (processedForeignKey) {

      Element stForeignKeys = getStForeignKeys();

      stForeignKeys.addContent(foreignKeysTag);

      setStForeignKeys(stForeignKeys);
    }
  }

  /**
   * Adds one foreignkeypair per key on the role. The local field is found on the entity by the
   * key's name, and the remote field on the other class by the key's type name. Returns the last
   * key attribute so the caller's error report can name it.
   */
  private UMLAttribute processCorrespondingRole(UMLEntityClass entity,
    UMLAssociationRole corresRole, UMLAttribute keyRoleAttr,
    Element foreignKeyAssociationTag, UMLEntityClass otherRoleClass,
    StringBuilder keysBuffer) {

    UMLAttribute tempKeyRoleAttr = keyRoleAttr;

    // Iterate through the keys on the corresponding role,
    // and add keyfield properties.
    Vector<UMLAttribute> numCorresKeys = new Vector<UMLAttribute>();

    numCorresKeys = corresRole.getKeys();

    String strLocalFieldList = "";
    StringBuffer strRemoteFieldList = new StringBuffer();

    int numCorresKeysSize = numCorresKeys.size();
    for (int k = 0; k < numCorresKeysSize; k++) {
      // create the keyfield tag
      Element foreignKeyPairTag = new Element("foreignkeypair");

      // Retrieve the keyrolesattr from the key roles corresponding attributes
      // collection
      tempKeyRoleAttr = (UMLAttribute) numCorresKeys.get(k);

      // find the local attribute in the entity
      UMLAttribute localAttribute = (UMLAttribute) entity
        .getAttributeByName(tempKeyRoleAttr.getName());

      String attrKeyName = localAttribute.getShortName();

      foreignKeyPairTag.setAttribute("localfield", attrKeyName);
      keysBuffer.append(attrKeyName);

      strLocalFieldList += attrKeyName;

      // find the remote attribute in the remote class
      UMLAttribute remoteAttribute = (UMLAttribute) otherRoleClass
        .getAttributeByName(tempKeyRoleAttr.getTypeName());

      String attrKeyTypeName = remoteAttribute.getShortName();

      foreignKeyPairTag.setAttribute("remotefield", attrKeyTypeName);
      keysBuffer.append(attrKeyTypeName);
      strRemoteFieldList.append(attrKeyTypeName);
      // Keep track of remote foreign-key attrs already used.
      getForeignKeyAttrs().put(remoteAttribute, remoteAttribute);

      foreignKeyAssociationTag.addContent(foreignKeyPairTag);

    }
    return tempKeyRoleAttr;
  }

  /**
   * Constructs a unique Constraint Name for FK constraint based off the table and indexed field names
   *
   * @param relationShipContent The relationShipContent Tablenames and Indexed fields
   * @return Constraint Name  the indexname
   */
  private String getForeignKeyUniqueCode(String relationShipContent) {

    // Empty input yields an empty constraint name.
    if (StringUtil.isNullOrEmpty(relationShipContent)) {
      return "";
    }

    String local = relationShipContent;
    String hyphen = "-";

    // Two different inputs that produce the same code also count as a repeat here.
    int uniqId = getUniqueCode(local);

    String retValue = "" + uniqId;

    // The list is static, so uniqueness spans every entity processed while the class is loaded.
    // The check uses the signed form, before the hyphen is replaced.
    if (constraintNameUniqList.contains(retValue)) {
      // a code that was already used gets no constraint name.
      return "";
    }

    constraintNameUniqList.add(retValue);

    // Overflowed codes are negative; the sign becomes an underscore, e.g. -123 gives "FK__123".
    if (retValue.startsWith(hyphen)) {
      retValue = retValue.replace('-', '_');
    }

    return "FK_" + retValue;

  }

  /**
   * Calculates a unique code
   * @param s The string to be translated
   * @return An integer value of the string
   */
  private int getUniqueCode(String s) {

    // Computes the same value as String.hashCode: each char times 31 to the power of its distance
    // from the end, summed with int overflow wrapping. For "AB": 66*1 + 65*31 = 2081.
    int offset = 0;
    int hashCode = 0;
    int count = s.length();
    char[] value = s.toCharArray();

    int hash = 0;

    int multiplier = 1;
    for (int i = offset + count - 1; i >= offset; i--) {
      hash += (value[i]) * multiplier;
      // (m << 5) - m equals m * 31.
      int shifted = multiplier << 5;
      multiplier = shifted - multiplier;
    }

    hashCode = hash;

    return hashCode;

  }

}
