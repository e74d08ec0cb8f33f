package norvora.util.tools.generator.model;

/**
 * A LabelledEnum is an enumeration that can be printed out using toString.
 */
class LabelledEnum {

  /**
   * An label for the enumeration
   */
  private final String label;

  /**
   * Creates a LabelledEnum object with the given label
   *
   * @param label
   */
  LabelledEnum(String label) {
    this.label = label;
  }

  /**
   * Converts an Labelled enum to a String
   *
   * @return A String representation of the LabelledEnum
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // Returns the label as given. equals is not overridden, so two instances are equal only if
    // identical.
    return label;
  }

}
