package norvora.util.tools.generator.model;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;

import java.util.Vector;

/**
 * Represents a module (server) of the object model together with the classes
 * assigned to it.
 */
public class UMLModule extends UMLObject {

  // const
  private static boolean stDefaultOptionGenerateFacadeBeans = false;

  /**
   * This is copied at construction, so each module starts with the default as it stands then; that
   * default is false.
   */
  private boolean optionGenerateFacadeBeans = stDefaultOptionGenerateFacadeBeans;

  /**
   * Collection of assigned classes for this server. The entries are of type
   * {@link UMLClass UMLClass}.
   */
  private final Vector<UMLClass> assignedClasses = new Vector<>();

  /**
   * Construct a UMLModule.
   *
   * @param name
   * @param stereotype
   * @param documentation
   * @param annotation
   */
  protected UMLModule(String name, String stereotype, String documentation,
      String annotation) {
    super(name, stereotype, documentation, annotation);
  }

  /**
   * Return a class based upon its position in the module. Useful when iterating
   * through a module's class collection.
   *
   * @param index the index into this module's class array.
   * @return the UMLClass object for the selected index.
   */
  public UMLClass getAssignedClass(int index) {
    return assignedClasses.get(index);
  }

  /**
   * Returns the collection of assigned UMLClasses for this server.
   *
   * @return the entire vector of assigned UMLClasses.
   */
  public Vector<UMLClass> getAssignedClasses() {
    return assignedClasses;
  }

  /**
   * Sets the "generate_facade_bean" option; any other option is reported.
   *
   * @param optionName Name of the option to be set.
   * @param optionValue String containing the value to be set for this option.
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  @Override
  public void setOneOption(String optionName, String optionValue)
      throws GeneratorException {
    // The option name must match exactly, including case. The value is read as yes/no ignoring
    // case; anything else is reported and stored as false.
    if (optionName.equals("generate_facade_bean")) {
      setOptionGenerateFacadeBeans(optionToBoolean(null, this, optionName,
          optionValue));
    } else {
      // An unknown option leaves the module unchanged apart from the report.
      MsgFactory.msg(20100).arg(optionName)
          .arg(optionValue).arg(getName()).report();
    }
  }

  /**
   * Set OptionGenerateFacadeBeans.
   *
   * @param newValue new value
   */
  private void setOptionGenerateFacadeBeans(boolean newValue) {
    optionGenerateFacadeBeans = newValue;
  }

  /**
   * Get OptionGenerateFacadeBeans.
   *
   * @return OptionGenerateFacadeBeans
   */
  public boolean getOptionGenerateFacadeBeans() {
    return optionGenerateFacadeBeans;
  }

}
