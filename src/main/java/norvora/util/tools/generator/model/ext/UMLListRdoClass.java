package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;

/**
 * This class is for classes that have the listrdo stereotype contains
 * functionality specific to that type.
 * 
 */
public class UMLListRdoClass extends UMLRdoClass {

  // ---------------------------------------------------------------------------
  // C-TORs LOCAL to MODEL package.
  // ---------------------------------------------------------------------------

  /**
   * Creates a new <code>UMLListRdoClass</code> class and forwards the
   * information to the base-class constructor. Stereotypes are not checked,
   * since this is done somewhere else.
   * 
   * @param name
   * The name of this <code>UMLRDOClass</code>.
   * @param stereoTypesString
   * The composite String of all the stereotypes relevant to this
   * class. <code>UMLClass</code>.
   * @param documentationString
   * The documentation associated with this
   * <code>UMLClass</code>.
   * @param component
   * Rational Rose component
   * @param isGenerated
   * <code>boolean</code> - true if the class is allowed to be code
   * generated.
   * @param annotation 
   *      - Class level Java annotations
   */
  public UMLListRdoClass(String name, String stereoTypesString,
      String documentationString, boolean isGenerated, String component,
      String annotation)
      throws GeneratorException {

    // Create using the constructor of the UMLRdoClass.
    super(name, stereoTypesString, documentationString, isGenerated, component,
        annotation);

  }

  // VALIDATION ROUTINES
  // ===========================================================================

  /**
   * Validate the class.
   * 
   * @return <code>true</code> if the class is valid.
   */
  public boolean isValid() throws GeneratorException {

    // Stays true unless the description count is anything other than one.
    boolean result = true;
    UMLAttribute currentAttrib;
    int numberOfDescriptionAttributes = 0;

    /*
     * Check that there is exactly one description attribute.
     */
    for (int i = 0; i < getAttributes().size(); i++) {

      currentAttrib = getAttribute(i);

      // instanceof also counts subclasses of UMLDescriptionAttribute.
      if (currentAttrib instanceof UMLDescriptionAttribute) {

        numberOfDescriptionAttributes++;

        if (numberOfDescriptionAttributes > 1) {

          // The count only has to tell zero, one or more apart, so the scan stops at the second
          // match.
          break;

        }
      }
    }

    // Return true if the number of description attributes is one
    if (numberOfDescriptionAttributes != 1) {

      // Otherwise, issue a message and log invalid model
      MsgFactory.msg(30580) // UMLIL30580
          .arg(getName()) // Name of the class
          .report();
      // A missing description and a repeated one give the same message. For example, attributes
      // [description, plain, description] stop at a count of 2 and return false.
      result = false;

    }

    return result;

  }

}
