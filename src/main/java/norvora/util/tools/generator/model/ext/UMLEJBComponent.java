package norvora.util.tools.generator.model.ext;

/**
 * A server component in the physical EJB server model arrangement.
 */
public class UMLEJBComponent extends UMLServerComponent {
  /**
   * cnstructor
   * @param name the name of this UMLEJBComponent
   * @param stereotype the stereotype of this UMLEJBComponent
   * @param documentation some documentation for this UMLEJBComponent
   * @param annotation the annotation associated with this UMLEJBComponent
   */
  public UMLEJBComponent(String name,
    String stereotype, String documentation, String annotation) {
    // All state lives in UMLServerComponent. This class adds no fields or behaviour, so it differs
    // from its superclass only by type.
    super(name, stereotype, documentation,annotation);
  }

}
