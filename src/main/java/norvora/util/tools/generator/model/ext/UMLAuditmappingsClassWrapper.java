package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLClass;

import java.util.HashMap;

/**
 * This class wraps the 'AuditMappings' application class and is implemented
 * as a singleton. It:
 * <ul>
 * <li>keeps a reference to the 'AuditMappings' class if one exists</li>
 * <li>adds the attributes of this class to any UMLClass that has been specified
 * to be audited.
 * </ul>
 */
public final class UMLAuditmappingsClassWrapper {

  /**
   * The one and only AuditMappings class wrapper.
   */
  private static volatile UMLAuditmappingsClassWrapper stAuditMappingsClassWrapper;

  /**
   * The AuditMappings class for this application if defined.
   */
  private final UMLClass appAuditMappings;

  /**
   * HashMap with attribute names to optimise finding whether the auditMappings
   * class contain certain attributes. Key = attribute names; value = null.
   */
  private final HashMap<String, String> attributeNamesHashmap = new HashMap<String, String>();

  /**
   * Constructor of the UMLAuditmappingsClassWrapper singleton.
   */
  private UMLAuditmappingsClassWrapper() {

    // Looked up once, by the full name "AuditMappings", in the default model at first use. Classes
    // added to the model later are not seen.
    appAuditMappings = UMLModelExt.getDefaultModel().getClassByFullName(
      "AuditMappings");

    if (appAuditMappings != null) { // Was it defined?

      // Only a class without a stereotype has its attributes registered.
      if (appAuditMappings.getStereotype().length() == 0) {

        // Initialise the hash map with all attributes of the class.
        for (int i = 0; i < appAuditMappings.getAttributes().size(); i++) {

          // Only names are kept; the values are null. A stereotyped AuditMappings class still
          // counts as available and its attributes are still added to audited classes. However, no
          // name matches are possible in structContainsAuditFields.
          attributeNamesHashmap.put(appAuditMappings.getAttribute(i).getName(),
            null);
        }
      }
    }
  }

  /**
   * Adds the attributes of the application's AuditMappings class to the class
   * if defined.
   * 
   * @param theClass
   *          The class to add the AuditMappings attributes to.
   * 
   * @throws GeneratorException
   *           Generic exception.
   */
  public void addAuditMappingFieldsClass(UMLClass theClass)
    throws GeneratorException {

    // Was AuditMappings defined?
    if (null == appAuditMappings) {

      return;
    }
    // AuditMappings is defined - Add the attributes to the class
    for (int i = 0; i < appAuditMappings.getAttributes().size(); i++) {

      // The AuditMappings attribute objects themselves are passed, in their declared order.
      theClass.addAttribute(appAuditMappings.getAttribute(i));
    }

    // Mark structs as containing audit fields.
    if (theClass instanceof UMLStructClass) {
      ((UMLStructClass) theClass).setContainsAuditFields(true);
    }
  }

  /**
   * The one and only way through which the AuditMappings singleton can be
   * retrieved.
   * 
   * @return The AuditMappings singleton.
   */
  public static UMLAuditmappingsClassWrapper getInstance() {

    // Make the object if none has been setup yet.
    if (stAuditMappingsClassWrapper == null) {

      // Created on the first call, so the default model must already be loaded by then.
      stAuditMappingsClassWrapper = new UMLAuditmappingsClassWrapper();
    }
    return stAuditMappingsClassWrapper;
  }

  /**
   * Returns the 'AuditMappings' class if it's defined, otherwise returns null.
   */
  public UMLClass getAuditMappings() {
    return appAuditMappings;
  }

  /**
   * Checks whether the 'AuditMappings' class is defined.
   * 
   * @return True if it is, otherwise false.
   */
  public boolean isAuditMappingsAvailable() {
    // True whenever the class was found, whatever its stereotype.
    if (appAuditMappings != null) {
      return true;
    }
    return false;
  }

  /**
   * Returns a flag indicating whether a struct defines or includes audit
   * fields, i.e. any of the fields defined in the AuditMappings class of the
   * application model.
   * <p>
   * A struct defines an audit field if it has an attribute with the same name
   * as that of an attribute of the AuditMappings class.
   * <p>
   * A struct includes an audit field when audit fields are switched on for this
   * struct in the XML model.
   * <p>
   * Or even when it contains one or all of the audit fields.
   * 
   * @param struct
   *          the struct to check for Audit Fields.
   * 
   * @return True if the struct defines or includes any of the fields in the
   *         AuditMappings class of the application model, otherwise false.
   */
  public boolean structContainsAuditFields(UMLStructClass struct) {
    // Was AuditMappings defined?
    if (!isAuditMappingsAvailable()) {
      return false;
    }

    // The switched-on flag decides before any name matching.
    if (struct.isAuditFieldsSwitchedOn()) {
      return true;
    }

    // Check whether the struct contains any of the AuditMappings attributes.
    for (int i = 0; i < struct.getAttributes().size(); i++) {
      // Exact name match against the AuditMappings attribute names.
      if (attributeNamesHashmap.containsKey(struct.getAttribute(i).getName())) {
        return true;
      }
    }

    return false;
  }
}
