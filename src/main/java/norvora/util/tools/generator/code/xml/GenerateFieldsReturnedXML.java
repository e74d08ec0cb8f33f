/*
 * Turns each collected field-level security entry into a "fieldreturned" element carrying its
 * operation, field and sid names, and appends it to the shared fields-returned element kept by the
 * base class.
 */
package norvora.util.tools.generator.code.xml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.Phase4ModelGen;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * This class generates the fields returned XML.
 */
class GenerateFieldsReturnedXML extends GenerateDatabaseXML {

  /**
   * Generates the information for field level security.
   *
   */
  public void handleFieldsReturned() {

    // Values of a TreeMap iterate in ascending key order, so elements are written in that order;
    // an empty map adds nothing.
    TreeMap<String, Phase4ModelGen.FieldReturnedInfo> fieldLevelSecurityEntries = Phase4ModelGen
      .getFieldLevelSecurityEntries();
    String operationName = "", fieldName = "";

    /*
     * Go through the collected field level security entries.
     */
    for (Iterator<Phase4ModelGen.FieldReturnedInfo> i = fieldLevelSecurityEntries.values()
      .iterator(); i.hasNext();) {
      Element outputFieldTag = new Element("fieldreturned");

      Phase4ModelGen.FieldReturnedInfo fieldLevelSecurityInfo = i.next();

      operationName = fieldLevelSecurityInfo.getOperationName();
      outputFieldTag.setAttribute("operationname", operationName);

      fieldName = fieldLevelSecurityInfo.getFieldName();
      outputFieldTag.setAttribute("fieldname", fieldName);

      String sidName = fieldLevelSecurityInfo.getSidName();
      outputFieldTag.setAttribute("sidname", sidName);

      // The shared element is fetched, extended and stored back on every pass, so each entry lands
      // under the same parent.
      Element stFieldsReturned = getStFieldsReturned();
      stFieldsReturned.addContent(outputFieldTag);
      setStFieldsReturned(stFieldsReturned);
    }

  }

}
