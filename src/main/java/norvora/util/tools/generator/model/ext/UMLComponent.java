package norvora.util.tools.generator.model.ext;

/**
 * This class represents a component object.
 */
public class UMLComponent extends UMLServerComponent {

  /**
   * Constructs a new instance of this class.
   * @param name
   *          Name of the component.
   * @param stereotype
   *          Stereotype of the component.
   * @param documentation
   *          Full documentation on the component element.
   * @param annotation
   *          Annotation.
   */
  public UMLComponent(String name, String stereotype, String documentation,
    String annotation) {
    // Adds no state or behaviour to UMLServerComponent. Only the runtime type differs, so all
    // arguments are passed through unchanged.
    super(name, stereotype, documentation, annotation);
  }

}
