package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Extension of the UMLAttribute class for representation of user defined
 * attributes. Non-generic custom functionality relating to user defined
 * attributes should go here only.
 */

public class UMLExtensionClassAttribute extends UMLAttribute {

  // ___________________________________________________________________________
  // Instance Variables

  /**
   * A HashMap of the options that have been used for this attribute in the
   * model. The key is the name of the option and the value of the option. This
   * ensures they will be accessible to the javadoc template.
   */
  private final HashMap<String, String> optionsHashMap = new HashMap<String, String>();


  // ___________________________________________________________________________
  // Constructors
  public UMLExtensionClassAttribute(String attrName, String attrStereotype,
      String documentation, String attrType, UMLObject attrParentObject,
      String annotation) throws GeneratorException {
    super(attrName, attrStereotype, documentation, attrType, attrParentObject,
        annotation);
  }

  // ___________________________________________________________________________
  // Other methods

  /**
   * No options are recognised, so lie that we do. This is not a
   * warning generator, so users should read their own model! Options are
   * stored in a hash map and can be accessed in the javadoc template
   *
   * @param optionName
   *            name of the option
   * @param optionValue
   *            the value of that option
   */
  @Override
  public void setOneOption(String optionName, String optionValue) {
    // Any option name is accepted without a warning. Setting the same name again replaces the
    // earlier value.
    optionsHashMap.put(optionName, optionValue);
  }

  /**
   * Return the options which were defined in the model
   *
   * @return a collection of map entries representing the options
   */
  public Collection<Map.Entry<String, String>> getOptionsCollection() {
    // This returns the live entry view of the HashMap, so its iteration order is unspecified.
    return optionsHashMap.entrySet();
  }

}
