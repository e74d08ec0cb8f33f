package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.code.server.ConversionPair;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLInheritRelation;

import java.util.HashMap;

/**
 * <p>
 * Extension to UMLClass to model a RDO class.
 * </p>
 */
public class UMLRdoClass extends UMLClass implements AssignableClass {

  /**
   * Default constructor.
   *
   * @param name
   * name
   * @param stereotype
   * stereotype
   * @param documentation
   * element of model
   * @param isGenerated
   * is generated
   * @param component
   *        The Server Component to which the class belongs.
   * @param annotation
   * annotation
   * @throws GeneratorException
   */
  public UMLRdoClass(String name, String stereotype, String documentation,
    boolean isGenerated, String component, String annotation)
    throws GeneratorException {
    // Construction is left to UMLClass. The RDO-specific state starts from the field initialisers:
    // an empty display name and an empty conversion-pair map.
    super(name, stereotype, documentation, isGenerated, component, annotation);
  }

  @Override
  public void setOneOption(String optionName, String optionValue)
    throws GeneratorException {

    // add check for RDO specific options.
    if (optionName.equals("display_name")) {
      // Only the exact, case-sensitive name "display_name" is handled here. Its value is stored as
      // given, not trimmed, and may be null. Every other option name is passed on to UMLClass.
      optionDisplayName = optionValue;
    } else {
      // pass non-RDO options to superclass.
      super.setOneOption(optionName, optionValue);
    }
  }

  /**
   * Add an inheritance association from this class. Override to prevent
   * inheritance.
   *
   * @param relation
   * the inheritance relation to be added.
   * @throws GeneratorException
   */
  @Override
  public void addInheritRelation(UMLInheritRelation relation)
    throws GeneratorException {
    // The relation is reported and never handed to UMLClass, so an RDO class keeps no superclass
    // in the model. The supplier name is read, so the relation must not be null.
    MsgFactory
      .msg(30240)
      .arg(getName()).arg(getStereotype())
      .arg(relation.getSupplierClassName()).report();
  }

  /**
   * Holds the display name option.
   */
  private String optionDisplayName = ""; //$NON-NLS-1$

  /**
   * @return the optionDisplayName
   */
  public String getOptionDisplayName() {
    return optionDisplayName;
  }

  /**
   * @param optionDisplayName
   * the optionDisplayName to set
   */
  public void setOptionDisplayName(String optionDisplayName) {
    this.optionDisplayName = optionDisplayName;
  }

  /** the conversion pair for the class keyed.  */
  private final HashMap<String, ConversionPair> conversionPairs =
    new HashMap<String, ConversionPair>();

  /**
   * Add the conversion pair to the class.  The conversion
   * pair must be generated first.
   *
   * @param ctpair the conversion pair to add.
   */
  @Override
  public void addConversionPair(ConversionPair ctpair) {
    // Pairs are keyed by generatePairKey(), so a later pair with the same key replaces the earlier
    // one.
    this.conversionPairs.put(ctpair.generatePairKey(), ctpair);
  }

  /**
   * Return the conversion pair for this class.
   * @return the map of the conversion pairs.
   */
  @Override
  public HashMap<String, ConversionPair> getConversionPairsMap() {
    // This is the live map, not a copy; changes made by callers change this class's pairs.
    return this.conversionPairs;
  }
}
