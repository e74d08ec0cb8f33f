package norvora.util.tools.generator.model;

import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

/**
 * Purpose: A model element that maybe deprecated.
 * <p>
 * If a class has been deprecated then it should mark itself as being deprecated
 * by calling the setDeprecated method with a true value.
 *
 */
public class UMLDeprecatable extends UMLObject {
  /**
   * Indicates whether this Class is deprecated or not.
   */
  private boolean isDeprecated;

  /**
   * Creates an instance of a Deprecatable.
   *
   * @param name
   * of this object
   * @param stereotype
   * of this object
   * @param documentation
   * the documentation text, which may contain an '@ deprecated' tag
   * @param annotation
   * used in various generated files. Can be empty.
   */
  public UMLDeprecatable(String name, String stereotype,
      String documentation, String annotation) {
    super(name, stereotype, documentation, annotation);
    // instanceof checks the runtime class, so this holds even while the subclass is still being
    // constructed. Only these four kinds read the flag from their documentation; others stay not
    // deprecated unless setDeprecated is called.
    boolean supportDeprecated =
        (this instanceof UMLStructClass)
            || (this instanceof UMLProcessClass)
            || (this instanceof UMLEntityClass)
            || (this instanceof UMLOperation);
    if (supportDeprecated
        && getDocumentation() != null) {
      // A case-insensitive substring match, so the tag counts anywhere in the text.
      if (getDocumentation().toLowerCase()
          .contains("@deprecated")) {
        isDeprecated = true;
      }
    }
  }

  /**
   * Returns the deprecated state of this class.
   */
  public boolean isDeprecated() {
    return isDeprecated;
  }

  /**
   * Sets the deprecated state of this class.
   */
  public void setDeprecated(boolean value) {
    // Overrides whatever was derived from the documentation at construction.
    isDeprecated = value;
  }

}
