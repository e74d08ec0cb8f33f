package norvora.util.tools.generator.model;

/**
 * CardinalityType represents the type of cardinality.
 */
public final class CardinalityType extends LabelledEnum {

  /**
   * zeroOrMore
   */
  public static final CardinalityType kZeroOrMore = new CardinalityType(
      "zeroOrMore");

  /**
   * one
   */
  public static final CardinalityType kOne = new CardinalityType("one");

  /**
   * oneOrMore
   */
  public static final CardinalityType kOneOrMore = new CardinalityType(
      "oneOrMore");

  /**
   * many
   */
  public static final CardinalityType kMany = new CardinalityType("many");

  /**
   * Blank
   */
  public static final CardinalityType kBlank = new CardinalityType("");

  /**
   * Creates a CardinalityType
   *
   * @param label
   */
  private CardinalityType(String label) {
    // Private, so these five constants are the only instances; UMLAssociationRole compares them
    // with ==. kBlank's label, and so its toString, is empty.
    super(label);
  }
}
