package norvora.util.tools.generator.code.xml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * This class generates the unique indexes and unique constraints XML file.
 */
class GenerateUniqueContraintsXML extends GenerateDatabaseXML {

  /**
   * Handles unique indexes specified on entities using the stereotype
   * <code>uniqueindex</code>.
   * The index name is taken from the association name.
   * Each of the attributes in the struct at the other end of the association
   * forms part of the index.
   *
   * @param entity entity being processed
   * @param uniqueIndexesElement Element which collates all of the unique indexes together to contain
   * all the unique indexes as children
   * @param attributesToIndexNameMap map which stores the index name keyed by the
   * attribute names contained in the unique index.
   */
  void handleExplicitUniqueIndexes(final UMLEntityClass entity,
    final Element uniqueIndexesElement,
    final HashMap<String, String> attributesToIndexNameMap) {

    final int associationsSize = entity.getAssociations().size();

    // process each association
    for (int i = 0; i < associationsSize; i++) {

      final UMLAssociation currentAssociation = entity.getAssociation(i);

      // if the stereotype is uniqueindex create a uniqueindex XML tag
      if (currentAssociation.getStereotype().equalsIgnoreCase("uniqueindex")) {

        // Collects "name/" per attribute in struct order, e.g. caseID and userName give
        // "caseID/userName/". handleImplicitUniqueConstraints must build the same string in the
        // same order for the names to match.
        final StringBuffer attributesStore = new StringBuffer();

        // create uniqueindex XML tag
        final Element uniqueIndexTag = new Element("uniqueindex");
        uniqueIndexTag.setAttribute("tablename", entity.getTableName());

        final String indexName = currentAssociation.getName();

        uniqueIndexTag.setAttribute("indexname", indexName);

        final UMLAssociationRole otherRole =
          currentAssociation.getOtherRole(entity);

        // The cast assumes the other end of a uniqueindex association is a struct; anything else
        // throws ClassCastException.
        final UMLStructClass indexStruct = (UMLStructClass) otherRole
          .getRoleClass();

        final int attributesCount = indexStruct.getAttributes().size();

        for (int j = 0; j < attributesCount; j++) {

          final UMLAttribute currentAttribute = indexStruct.getAttribute(j);

          // Let's take the current attribute and keep a string holding all the
          // current attribute(s) for the unique index to use as a key into the
          // attributesToIndexNameMap
          addAttributeToStore(attributesStore, currentAttribute);

          final Element attributeTag = new Element("attribute");

          attributeTag.setAttribute("field", currentAttribute.getName());

          // add attribute to uniqueindex tag
          uniqueIndexTag.addContent(attributeTag);

        }

        // add uniqueindex tag to the unique indexes element
        uniqueIndexesElement.addContent(uniqueIndexTag);

        // Now we will store the index name for use when the implicit unique
        // constraints are handled
        attributesToIndexNameMap.put(attributesStore.toString(), indexName);

      }

    }

  }

  /**
   * Handles <code>foreignkey</code> associations contained within entities to generate
   * "implicit" unique constraints.
   *
   * Will also try to reference the unique indexes that should already exist in the
   * model. If this is the case, then the names of the index and constraint will match
   * and can be switched together. It is <b>VITAL</b> that the indexes appear in the model
   * before unique constraints reference them otherwise this switch will not occur.
   *
   * @param entity entity being processed
   * @param attributesToIndexNameMap map which stores all of the name of the unique
   * indexes contained within the model (needed for when the unique constraints appear
   * in the model so that names can be synchronised)
   */
  void handleImplicitUniqueConstraints(final UMLEntityClass entity,
    final HashMap<String, String> attributesToIndexNameMap)
    throws GeneratorException {

    int associationsSize;
    int i;
    boolean processedUniqueConstraint = false;

    // maintain a constaint root
    final Element uniqueConstraintTag = new Element("constraint");

    // Declared outside the try so the catch can report which association failed. It stays null if
    // the failure happens before the first foreignkey association.
    UMLAssociation assoc = null;
    try {
      Vector<UMLAttribute> numKeys = new Vector<UMLAttribute>();

      // field lists already added, to avoid duplicate constraints
      final List<String> processed = new ArrayList<String>();
      // 1. check for foreign key associations
      associationsSize = entity.getAssociations().size();

      for (i = 0; i < associationsSize; i++) {

        if (entity.getAssociation(i).getStereotype()
          .equalsIgnoreCase("foreignkey")) {

          assoc = (UMLAssociation) entity.getAssociations().get(i);

          // Variable that contains all the attributes contained within this
          // unique constraint.
          final StringBuffer attributesStore = new StringBuffer();
          // Got an association
          UMLAssociationRole otherRole =
            assoc.getOtherRole(entity);
          // 2. Once we have found it, do keys exist on the associationrole?
          UMLStructClass keyStructClass = null;

          // If the other role has no keys but the corresponding role has keys
          // and refers to the same class, use the corresponding role instead.
          if (otherRole.getKeys().size() == 0) {
            // Falls back to the corresponding role only when that role has keys and both ends
            // refer to the same class.
            if (assoc.getCorrespondingRole(entity).getKeys().size() > 0
              && assoc.getCorrespondingRole(entity)
                .getRoleClass() == otherRole.getRoleClass()) {
              otherRole = assoc.getCorrespondingRole(entity);
            }
          }
          if (otherRole.getKeys().size() > 0) {

            // Yes there are keys on this association role. This is a
            // foreignkey we are interested in. create a constraint association
            // tag.
            final Element constraintAssociationTag = new Element("association");
            constraintAssociationTag.setAttribute("tablename",
              entity.getTableName());

            keyStructClass = entity.getKeyStruct();
            // store all these keys in a Vector
            numKeys = otherRole.getKeys();
            final int numKeysSize = numKeys.size();

            final StringBuffer strFieldList = new StringBuffer();

            // process each of the keys for the association role
            for (int j = 0; j < numKeysSize; j++) {

              // create a local field tag
              final Element localFieldTag = new Element("attribute");

              // map the key attribute of the association role to the
              // entity attribute named by its type name
              final UMLAttribute keyRoleAttr = numKeys.get(j);
              // The local column is found by the key attribute's type name. If none exists, the
              // null leads to a RuntimeException, which the catch below reports as message 40260.
              final UMLAttribute localAttr = entity
                .getAttributeByName(keyRoleAttr.getTypeName());

              // Let's take the current attribute and keep a string holding all the
              // current attribute(s) for the unique index to use as a key into the
              // attributesToIndexNameMap
              addAttributeToStore(attributesStore, localAttr);

              // Short names are appended without a separator, e.g. fields a and b give "ab". The
              // result is therefore order-sensitive and compared against the key struct built the
              // same way.
              strFieldList.append(localAttr.getShortName());

              localFieldTag.setAttribute("field", localAttr.getShortName());

              // add field tag to the association tag
              constraintAssociationTag.addContent(localFieldTag);
            }

            // First we want to check to see if this unique constraint matches
            // an existing unique index at all. If it does then we will give
            // them the same name.
            final String correspondingUniqueIndexName =
              attributesToIndexNameMap.get(attributesStore.toString());

            // If we actually got a hit then we will use the unique index name
            // for the unique constraint.

            if (correspondingUniqueIndexName != null) {

              // setting the name of the unique constraint to match the index
              // so that dbmigrate does not remove the index and recreate it
              constraintAssociationTag.setAttribute("constraintname",
                correspondingUniqueIndexName + "_UC");

            }

            if (!strFieldList.toString().equals("")) {

              // see if not primary key
              if (notPrimaryKey(strFieldList.toString(), keyStructClass)) {

                // Set before the duplicate check, so the constraint element is attached even if
                // this association was skipped as a duplicate.
                processedUniqueConstraint = true;

                // prevent reprocessing of previously processed field lists.
                if (!(processed.contains(strFieldList.toString()))) {
                  processed.add(strFieldList.toString());

                  // add the constraintAssociationTag to the uniqueConstraintTag
                  uniqueConstraintTag.addContent(constraintAssociationTag);
                }
              }
            }
          }

          // If no keys existed at either end of the association there is
          // nothing to link, so move on to the next association.
        }
      }
    } catch (final RuntimeException e) {
      // The try wraps the whole loop, so one failure stops all remaining associations.
      // Associations already added are still attached below.
      e.printStackTrace();
      MsgFactory.msg(40260).arg(entity).arg(assoc).report();
    }

    // The constraint element is attached only if at least one non-primary-key field list was
    // found. Otherwise no empty constraint is written.
    if (processedUniqueConstraint) {

      // add the constraint and constraint association tags
      // to the constraints tag
      final Element stUniqueConstraints = getStUniqueConstraints();
      stUniqueConstraints.addContent(uniqueConstraintTag);

      // update the constraints tag on the root XML element
      setStUniqueConstraints(stUniqueConstraints);
    }

  }

  /**
   * Adds an attribute name to the supplied string buffer.
   *
   * @param attributesStore string buffer in which to place the attribute name.
   * @param attribute attribute whose name is to be added to the string bufer.
   */
  private void addAttributeToStore(final StringBuffer attributesStore,
    final UMLAttribute attribute) {

    // Every name gets a trailing "/", so the key always ends with "/", even for a single
    // attribute.
    attributesStore.append(attribute.getName()).append("/");
  }

  /**
   * This method will return a boolean based on whether the key list supplied
   * by the first parameter is an identical match for the set of attributes that
   * exist within the supplied key structure. This method will return true
   * if there is no key struct supplied. If the list of identifiers is
   * unordered, then this could provide false positives when comparing for
   * equality.
   *
   * @param attrNameList
   *          identifier list
   * @param keyStruct
   *          key struct
   * @return <code>true</code> if not equivalent to key set
   */
  private static boolean notPrimaryKey(final String attrNameList,
    final UMLStructClass keyStruct) {

    final StringBuffer keyStructList = new StringBuffer();

    // if there is no primary key simply return true
    if (keyStruct == null) {
      // Without a key struct nothing can be the primary key, so every list counts as unique.
      return true;
    }

    Vector<UMLAttribute> numAttributes = new Vector<UMLAttribute>();

    numAttributes = keyStruct.getAttributes();
    final int numAttributesSize = numAttributes.size();

    for (int i = 0; i < numAttributesSize; i++) {

      final UMLAttribute attribute = keyStruct.getAttribute(i);
      // Concatenated the same way as strFieldList, using short names with no separator in struct
      // order. Only an identical string is treated as the primary key.
      keyStructList.append(attribute.getShortName());

    }

    // return whether list of primary key is same as that of the supplied
    // identifier list.

    return !(attrNameList.equals(keyStructList.toString()));
  }

}
