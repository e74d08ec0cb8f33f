package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLInheritRelation;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Extension of the class class for extension class.
 * Non-generic functionality relating to extension classes should go here.
 */

public class UMLExtensionClass extends UMLClass {

  // ___________________________________________________________________________
  // Instance Variables

  /**
   * A HashMap of the options that have been used for this class in the model.
   * The key is the name of the option and the value of the option. This
   * ensures they will be accessible to the javadoc template.
   */
  private final HashMap<String, String> optionsHashMap = new HashMap<String, String>();


  // ___________________________________________________________________________
  // Constructors
  public UMLExtensionClass(String name, String stereotype, String documentation,
      boolean isGenerated, String component, String annotation)
      throws GeneratorException {
    super(name, stereotype, documentation, isGenerated, component, annotation);
  }


  // ___________________________________________________________________________
  // Other methods

  /**
   * Extension clasess CANNOT have superclass..
   *
   * @param rel
   *            InheritRelation that generalises this class.
   *
   * @exception GeneratorException
   *                If the warning cannot be reported.
   */
  @Override
  public void addInheritRelation(UMLInheritRelation rel)
      throws GeneratorException {
    // The relation is reported and then discarded, never stored, so an extension class never has a
    // superclass.
    MsgFactory
        .msg(30240).arg(this.getName())
            .arg(this.getStereotype())
            .arg(rel.getSupplierClassName()).report();
  }


  /**
   * We don't recognise any options for this class, so lie that we do. This is
   * not a warning generator, so users should read their own model! Options are
   * stored in a hash map and can be accessed in the javadoc template
   *
   * @param optionName
   *            name of the option
   * @param optionValue
   *            the value of that option
   */
  @Override
  public void setOneOption(String optionName, String optionValue) {
    // Any option name is accepted without a warning. Setting the same name again overwrites the
    // earlier value, and the order in which options were set is not kept.
    optionsHashMap.put(optionName, optionValue);
  }

  /**
   * Return the options which were defined in the model
   *
   * @return a collection of map entries representing the options
   */
  public Collection<Map.Entry<String, String>> getOptionsCollection() {
    // This returns the map's live entry view, not a copy, and its iteration order is unspecified.
    return optionsHashMap.entrySet();
  }
}
