package norvora.util.tools.generator.code.xml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

/**
 * This class generates the primary keys.
 */
class GeneratePrimaryKeysXML extends GenerateDatabaseXML {

  /**
   * Generates the XML to show the primary keys for a table.
   *
   * @param entity The UML entity class model element being processed
   * @param primaryKeysTag The root primary keys tag in the D3db XML
   */
  void handlePrimaryKeys(UMLEntityClass entity, Element primaryKeysTag) {

    boolean firstKeyAttribExists = false, processPrimaryKey = false;

    int numAttributes = 0;

    // Access the entity's key struct.
    UMLStructClass currentKeyStructClass = entity.getKeyStruct();

    // An entity without a key struct, or with an empty one, adds nothing to the shared primary
    // keys root.
    if (currentKeyStructClass != null) {

      // Iterate through each of the key struct's attributes.
      numAttributes = currentKeyStructClass.getAttributes().size();

      // One attribute element per key struct field, in the struct's order, keyed by short name.
      for (int i = 0; i < numAttributes; i++) {
        // Create a new tag to describe the primary key.
        Element primaryKeyAttributeTag = new Element("attribute");
        processPrimaryKey = true;

        // Collect the primary key name.
        UMLAttribute attribute = currentKeyStructClass.getAttribute(i);

        if (!firstKeyAttribExists) {
          firstKeyAttribExists = true;
        }

        primaryKeyAttributeTag.setAttribute("keyname",
          attribute.getShortName());

        // add the child node to the keys tag
        primaryKeysTag.addContent(primaryKeyAttributeTag);
      }
      // primaryKeysTag is attached once, after all of its attributes.
      if (processPrimaryKey) {
        Element stPrimaryKeys = getStPrimaryKeys();
        stPrimaryKeys.addContent(primaryKeysTag);
        setStPrimaryKeys(stPrimaryKeys);
      }
    }
  }

}
