package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.code.server.ConversionPair;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLInheritRelation;
import norvora.util.tools.generator.model.UMLObject;
import norvora.util.tools.generator.model.UMLOperation;

import java.util.HashMap;
import java.util.HashSet;

/**
 * <p>
 * Extension to UMLClass to model a struct class.
 * </p>
 */
public class UMLStructClass extends UMLClass
  implements
    AssignableClass {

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
  public UMLStructClass(String name, String stereotype,
    String documentation, boolean isGenerated, String component,
    String annotation) throws GeneratorException {
    super(name, stereotype, documentation, isGenerated, component, annotation);
  }

  /**
   * method to warn of invalid deprecation in Structs. Overriding for Structs,
   * as Structs can be deprecated.
   * @param deprecation
   * text of deprecation
   * @throws GeneratorException
   */
  @Override
  protected void warnInvalidDeprecation(String deprecation)
    throws GeneratorException {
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
    // Inheritance is reported and not stored, so a struct never gets a superclass in the model.
    MsgFactory
      .msg(30240)
      .arg(getName()).arg(getStereotype())
      .arg(relation.getSupplierClassName()).report();
  }

  /**
   * Add an operation to this class. Override to prevent operations, as a
   * struct should have no methods in the model.
   *
   * @param operation
   * the operation to be added.
   * @throws GeneratorException
   */
  @Override
  public void addOperation(UMLOperation operation)
    throws GeneratorException {
    // Operations are reported and dropped, so a struct keeps no methods in the model.
    MsgFactory.msg(30230)
      .arg(getName()).arg(operation.getName()).report();
  }

  /**
   * Holds a copy of the fully qualified name for struct output. If this struct
   * is a nested sub-struct of a DIS class, then this qualified name will be
   * different from the original struct name.
   */
  private String outputQualifiedName = ""; //$NON-NLS-1$

  /**
   * Set the qualified name to be used in the output of this struct.
   *
   * @param qualifiedNameForOutput
   * The fully qualified name of the struct for output.
   */
  public void setQualifiedNameForOutput(String qualifiedNameForOutput) {

    // Stored as given, with no null or empty check.
    outputQualifiedName = qualifiedNameForOutput;
  }

  /**
   * Retrieve the fully qualified name to be used in struct output.
   *
   * @return The qualified name of the struct for output.
   */
  public String getQualifiedNameForOutput() {

    // Returns the empty string until setQualifiedNameForOutput is called. It does not fall back to
    // the struct's own name.
    return outputQualifiedName;
  }

  /** contains audit fields switch on. */
  private boolean containsAuditFields;

  /** is DAL enabled. */
  private boolean isDalEnabled;

  /** default value for optionAuditFields. */
  private static boolean stDefaultOptionAuditFields;

  /** if the struct option "audit_fields" is set. */
  private boolean optionAuditFields = stDefaultOptionAuditFields;

  /**
   * Get the option "audit_fields".
   *
   * @return true if the struct option "audit_fields" is set.
   */
  public boolean getOptionAuditFields() {
    // The field is initialised from stDefaultOptionAuditFields as it stood when this instance was
    // created. setOptionDefaultAuditFields therefore affects only structs constructed after it is
    // called, unless the option is set per struct.
    return this.optionAuditFields;
  }

  /**
   * Set whether the struct contains audit fields.
   *
   * @param containsAuditFields
   * whether the struct contains audit fields
   */
  public void setContainsAuditFields(boolean containsAuditFields) {
    // This flag is separate from the "audit_fields" option; setting one never changes the other.
    this.containsAuditFields = containsAuditFields;
  }

  /**
   * Set boolean to determine if DAL is enabled.
   *
   * @param isDalEnabled
   * whether the struct is in a DAL enabled cluster
   */
  public void setIsDalEnabled(boolean isDalEnabled) {
    this.isDalEnabled = isDalEnabled;
  }

  /**
   * Return if this struct has audit fields switched on. Default to false.
   *
   * @return true if the struct is audit fields switched on
   */
  public boolean isAuditFieldsSwitchedOn() {

    // Reflects only setContainsAuditFields, not getOptionAuditFields(). It is false until that
    // setter is called.
    return this.containsAuditFields;
  }

  /**
   * Returns if DAL is enabled on the owning cluster. If the flag has not been
   * set then it returns false.
   *
   * @return true if DAL is enabled on the owning cluster.
   */
  public boolean isDALEnabled() {

    // False until setIsDalEnabled is called.
    return this.isDalEnabled;
  }

  /**
   * Set the default value for the global option "audit_fields".
   *
   * @param defaultOptionUseAuditFields
   * the default value for the global option "audit_fields"
   */
  public static void setOptionDefaultAuditFields(
    boolean defaultOptionUseAuditFields) {
    // Static and shared by every struct. It is copied into an instance only at construction, so
    // existing structs keep the value they started with.
    stDefaultOptionAuditFields = defaultOptionUseAuditFields;
  }

  /**
   * Get the default value for the global option "audit_fields".
   *
   * @return the default value for the global option "audit_fields"
   */
  public static boolean getOptionDefaultAuditFields() {
    return stDefaultOptionAuditFields;
  }

  /**
   * Set the option "audit_fields".
   *
   * @param optionUseAuditFields
   * the default value for the option
   */
  public void setOptionAuditFields(boolean optionUseAuditFields) {
    this.optionAuditFields = optionUseAuditFields;
  }

  /**
   * Override {@link UMLClass#setOneOption} to add support for Struct-specific
   * options.
   *
   * @param optionName
   * the option's name
   * @param optionValue
   * the value for the option
   * @throws GeneratorException
   */
  @Override
  public void setOneOption(String optionName, String optionValue)
    throws GeneratorException {

    // simple if-else to parse the defined optionName.
    if (optionName.equals("audit_fields")) {
      // Only the exact name "audit_fields" overrides the global default for this struct. The
      // string is converted by optionToBoolean, and every other option name goes to UMLClass.
      setOptionAuditFields(optionToBoolean(null, this, optionName,
        optionValue));
    } else {
      super.setOneOption(optionName, optionValue);
    }
  }

  /** the conversion pairs in the class keyed. */
  private final HashMap<String, ConversionPair> conversionPairs =
    new HashMap<String, ConversionPair>();

  /**
   * Add the conversion pair to the class. The conversion pair must be generated
   * first.
   *
   * @param ctpair
   * the conversion pair to add.
   */
  @Override
  public void addConversionPair(ConversionPair ctpair) {
    // A later pair with the same generated key replaces the earlier one.
    this.conversionPairs.put(ctpair.generatePairKey(), ctpair);
  }

  /**
   * Return the conversion pair for this class.
   *
   * @return the map of the conversion pairs.
   */
  @Override
  public HashMap<String, ConversionPair> getConversionPairsMap() {
    // This is the live map; changes made by callers alter this struct's pairs.
    return this.conversionPairs;
  }

  /** the set of objects that cause this struct to exist causally. */
  private final HashSet<UMLObject> causalObjects =
    new HashSet<UMLObject>();

  /**
   * Add a causal object to the class. This is an object that is directly linked
   * to this object through a series of associations.
   *
   * @param causalObject
   * the object to make a causal link to this class.
   */
  public void addCausalObject(UMLObject causalObject) {
    // Because this is a HashSet, adding the same object twice leaves one entry, judged by
    // UMLObject's equality.
    this.causalObjects.add(causalObject);
  }

  /**
   * Return the set of objects that contain a causal link to this struct.
   *
   * @return the array of causal objects.
   */
  public UMLObject[] getCausalObjectArray() {
    // The array is a fresh copy, so changing it leaves the set untouched. It is sized exactly, so
    // toArray fills it in place. Element order follows HashSet iteration and is not defined.
    final UMLObject[] result = new UMLObject[this.causalObjects.size()];
    this.causalObjects.toArray(result);
    return result;
  }

}
