package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLClass;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A general operation that is used for the purpose of supporting an operation
 * in any kind of class that requires an annotation for its operations.
 *
 * This class forms part of the Annotated Class generation utility. But the
 * annotated class generator does not run as part of the Break-Up generation
 * phase. This class is treated much like other operations first to be parsed
 * and then to be used later in the generation process of the framework.
 */
public class UMLExtensionClassOperation extends UMLOperationExt {

  // instance variables
  /**
   * Holds the data-driven options mapped to their values.
   */
  private final HashMap<String, String> optionsHashMap = new HashMap<String, String>();

  /**
   * Constructor for UMLExtensionClassOperation
   *
   * @param operName
   *          the name of the operation
   * @param operStereotype
   *          the stereotype of the operation
   * @param documentation
   *          the doc comment for the operation
   * @param operType
   *          the return type of the operation
   * @param opVisibility
   *          the visibility of the operation
   * @param operParentClass
   *          the parent class of the operation
   * @param annotation
   *          the annotation from the uml - if not set then this is null
   * @throws GeneratorException
   *           if an error occurs
   */
  public UMLExtensionClassOperation(final String operName,
    final String operStereotype,
    final String documentation, final String operType,
    final OperationVisibility opVisibility,
    final UMLClass operParentClass, final String annotation)
    throws GeneratorException {

    // The options map is created only after this super call returns. setOneOption never forwards
    // to the superclass, so every option, known or not, is kept only in the map.
    super(operName, operStereotype, documentation, operType, opVisibility,
      operParentClass, annotation);
  }

  /**
   * Set the option values for one option for an operation in a class. No
   * constraint is made for the format of the options provided by the model.
   *
   * @param optionName
   *          the name of the option
   * @param optionValue
   *          the name of the value
   */
  public void setOneOption(final String optionName,
    final String optionValue) {

    // Place the key value pair into the HashMap for later iteration.
    optionsHashMap.put(optionName, optionValue);
  }

  /**
   * Get a collection of all the key and value pairs of options that were
   * supplied on the Class. Accessing the data is done by iterating through the
   * collection of entrySets.
   *
   * @return the entire collection of options
   */
  public Collection<Map.Entry<String, String>> getOptionsCollection() {

    // HashMap iteration order is unspecified, so options do not come back in model order. A
    // repeated option name keeps only its last value. The set is a live view: later setOneOption
    // calls show through, and entry.setValue changes the stored option.
    return optionsHashMap.entrySet();
  }
}
