package norvora.util.tools.generator.code.xml;

import norvora.common.util.xml.dom.Element;
import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;
import norvora.util.tools.generator.model.operation.EntityNsModify;
import norvora.util.tools.generator.model.operation.EntityNsRead;
import norvora.util.tools.generator.model.operation.EntityNsReadmulti;
import norvora.util.tools.generator.model.operation.EntityNsRemove;
import norvora.util.tools.generator.model.operation.EntityReadmulti;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This class generates the indices XML.
 */
class GenerateIndicesXML extends GenerateDatabaseXML {

  /**
   * Generates XML to show the indexes on a table.
   *
   * @param entity The UML entity class model element being processed
   * @param indexTag The root index tag that will be added to in the D3db XML
   */
  void handleIndices(UMLEntityClass entity, Element indexTag) {

    boolean processedIndex = false;
    TokenTable tokens = TokenTable.getInstance();

    // Candidate columns for automatic indices, without duplicates, in first-seen order.
    List<String> fieldsThatShouldHaveIndices = new ArrayList<>();

    // Propose an index on date, datetime, int64 and string fields up to
    // string(255) that are not code table references.
    // create a list of read by, read multi by and modify atts,
    Vector<UMLOperation> operations = UMLModelExt.getDefaultModel()
      .getClassDataaccessMethods(entity);

    for (UMLOperation operation : operations) {

      // Only these read, modify and remove operation types contribute fields.
      if ((operation instanceof EntityReadmulti)
        || (operation instanceof EntityNsModify)
        || (operation instanceof EntityNsRead)
        || (operation instanceof EntityNsReadmulti)
        || (operation instanceof EntityNsRemove)) {

        // Operations with a where option are skipped. For the rest, the attributes of the first
        // parameter's type are taken, so each such operation must have at least one parameter.
        if (StringUtil.isNullOrEmpty(((EntityBaseOperation) operation).getOptionWhere())) {

          Vector<UMLParameter> parameters = operation.getParameters();
          UMLParameter parameter = parameters.get(0);
          Vector<UMLAttribute> attributes = parameter
            .getParameterTypeClass().getAttributes();

          for (UMLAttribute attribute : attributes) {

            if (checkFieldIncludeIndexType(attribute)) {
              if (!fieldsThatShouldHaveIndices.contains(attribute.getShortName())) {
                fieldsThatShouldHaveIndices.add(attribute.getShortName());
              }
            }
          }
        }
      }
    }
    // add in fk assocs as well.
    for (UMLAssociation currentAssociation : entity.getAssociations()) {
      // The local fields of foreignkey keys are also candidates; they are looked up on the entity
      // by the key's name.
      if (currentAssociation.getStereotype().equals(
        "foreignkey")) {
        UMLAssociationRole corresRole = currentAssociation
          .getCorrespondingRole(entity);

        for (UMLAttribute key : corresRole.getKeys()) {

          // Look for the key role attribute as an attribute in the entity
          UMLAttribute localAttribute = entity.getAttributeByName(key.getName());
          if (checkFieldIncludeIndexType(localAttribute)) {
            if (!fieldsThatShouldHaveIndices.contains(localAttribute.getShortName())) {
              fieldsThatShouldHaveIndices.add(localAttribute.getShortName());
            }
          }
        }
      }
    }

    // remove any fields covered by the key struct
    UMLStructClass currentKeyStructClass = entity.getKeyStruct();
    // Primary key fields are removed from the candidates, since the key struct already covers
    // them.
    if (currentKeyStructClass != null) {
      for (UMLAttribute attribute : currentKeyStructClass.getAttributes()) {
        fieldsThatShouldHaveIndices.remove(attribute.getShortName());
      }
    }

    // now process anything that had the index stereotype.
    for (UMLAssociation currentAssociation : entity.getAssociations()) {

      // An explicit index association always emits its own indexdetails and removes its fields
      // from the candidates, even when auto index generation is off.
      if (currentAssociation.getStereotype().equals("index")) {

        processedIndex = true;

        Element indexAssociationTag = new Element("indexdetails");

        // Publishes the table name in the shared token table before the attributes are written.
        tokens.putToken(Token.kTableName, entity.getTableName());

        indexAssociationTag.setAttribute("tablename",
          entity.getTableName());
        indexAssociationTag.setAttribute("indexname",
          currentAssociation.getName());

        // use the other end of the role to get the index struct
        UMLStructClass struct = (UMLStructClass) currentAssociation
          .getOtherRole(entity).getRoleClass();
        Vector<UMLAttribute> numAttributes = new Vector<>();

        numAttributes = struct.getAttributes();

        int numAttributesSize = numAttributes.size();
        for (int k = 0; k < numAttributesSize; k++) {

          Element indexAttributeTag = new Element("indexattribute");
          UMLAttribute attr = (UMLAttribute) numAttributes.get(k);

          // start looking for this attribute within this entity
          UMLAttribute currentEntityAttribute = null;
          int attributesSize = entity.getAttributes().size();
          // Linear search by name. After the break, currentEntityAttribute holds the matching
          // entity attribute, whose short name is written.
          for (int m = 0; m < attributesSize; m++) {
            currentEntityAttribute = (UMLAttribute) entity.getAttributes().get(
              m);

            if (attr.getName().equals(currentEntityAttribute.getName())) {
              // found a match, break and protect the value
              break;
            }
          }
          indexAttributeTag.setAttribute("attribute",
            currentEntityAttribute.getShortName());
          fieldsThatShouldHaveIndices.remove(currentEntityAttribute.getShortName());
          indexAssociationTag.addContent(indexAttributeTag);

        }
        indexTag.addContent(indexAssociationTag);
      }
      // remove uniques as well.
      if (currentAssociation.getStereotype().equalsIgnoreCase("uniqueindex")) {

        UMLAssociationRole otherRole = currentAssociation.getOtherRole(entity);

        UMLStructClass indexStruct = (UMLStructClass) otherRole.getRoleClass();
        for (UMLAttribute currentEntityAttribute : indexStruct.getAttributes()) {
          fieldsThatShouldHaveIndices.remove(currentEntityAttribute.getShortName());
        }

      }

    } // end for each assoc

    // Runs after all associations, so every removal has been applied. Each remaining field becomes
    // a single-column index.
    if (isAutoIndexGenerationEnabled() && !fieldsThatShouldHaveIndices.isEmpty()) {

      for (String field : fieldsThatShouldHaveIndices) {

        Element indexAssociationTag = new Element("indexdetails");

        indexAssociationTag.setAttribute("tablename",
          entity.getTableName());
        // For table "T" and field "A", the code of "T_A" is 65 + 95*31 + 84*961 = 83734, giving
        // "IND_83734". Unlike foreign keys, repeated codes are not checked.
        indexAssociationTag.setAttribute("indexname", "IND_"
          + getUniqueCode(entity.getTableName() + "_" + field));

        Element indexAttributeTag = new Element("indexattribute");
        indexAttributeTag.setAttribute("attribute", field);
        indexAssociationTag.addContent(indexAttributeTag);
        indexTag.addContent(indexAssociationTag);
        processedIndex = true;
      }

    }

    // indexTag is attached only if an explicit or automatic index was written.
    if (processedIndex) {
      Element stIndices = getStIndices();
      stIndices.addContent(indexTag);
      setStIndices(stIndices);
    }
  }

  /**
   * Check if attribute should be included in auto-index list.
   *
   * @param attribute The attribute whose domain type is checked
   * @return boolean
   */
  private boolean checkFieldIncludeIndexType(UMLAttribute attribute) {

    UMLDomainClass currentDomain = attribute.getTypeClass();
    String eventualType = currentDomain.getEventualTypeName();

    // Date, datetime and int64 fields always qualify. Strings qualify only when they are not a
    // code table domain and their length specifier is below 256, so string(255) is in and
    // string(256) is out.
    if (("SVR_DATE".equals(eventualType))
      || ("SVR_DATETIME".equals(eventualType))
      || ("SVR_INT64".equals(eventualType))) {
      return true;
    } else if (eventualType.startsWith("SVR_STRING")
      && !currentDomain.isCodeTableDomain()) {
      int stringLength = UMLModelExt.getStringLengthSpecifier(eventualType);
      if (stringLength < 256) {
        return true;
      }
    }
    return false;
  }

  /**
   * Gets a unique code based on a string
   *
   * @param s The table name and indexed field name
   * @return The code, with any '-' replaced by '_'
   */
  private String getUniqueCode(String s) {

    // Same String.hashCode-style sum as the foreign-key code. Any '-' becomes '_', and only a
    // leading sign can occur.
    int offset = 0;
    int hashCode = 0;
    int count = s.length();
    char[] value = s.toCharArray();

    int hash = 0;

    int multiplier = 1;
    for (int i = offset + count - 1; i >= offset; i--) {
      hash += (value[i]) * multiplier;
      int shifted = multiplier << 5;
      multiplier = shifted - multiplier;
    }

    hashCode = hash;

    String retValue = "" + hashCode;

    return retValue.replace('-', '_');

  }

}
