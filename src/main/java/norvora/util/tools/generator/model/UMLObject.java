package norvora.util.tools.generator.model;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Trace;

/**
 * Provides a base class for objects in the model that are independent of the
 * application tier, such as Module.
 */
public class UMLObject implements Comparable<UMLObject> {

  /** this object's name */
  private final String name;

  /** this object's unique ID */
  private String quid;

  /** this object's stereotype designation */
  private String stereotype;

  /** this object's comment */
  private String documentation;

  /** this object's annotation */
  private String annotation;

  /** this file's name */
  private String fileName;

  /** has generate() or verifyWasGenerated() been already called */
  private boolean generated;

  /**
   * The setter is package-private, so only classes in this package assign the component.
   */
  private String component;

  /**
   * Create an UMLObject object.
   *
   * @param name
   * @param stereotype
   * @param documentation
   * @param annotation
   */
  UMLObject(String name, String stereotype, String documentation,
      String annotation) {
    // The name is fixed here. The other three values go through their setters, so a subclass
    // override of a setter also runs during construction.
    this.name = name;
    setStereotype(stereotype);
    setDocumentation(documentation);
    setAnnotation(annotation);
  }

  /**
   * Assuming that the generator still functions, produce a warning to indicate
   * that no such option exists.
   *
   * @param qualifyingObject object of which optionName is a member. May be
   * null.
   * @param target object discovered to be invalid
   * @param optionName name of invalid option
   * @param optionValue value of invalid option
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  private static void warnInvalidOption(UMLObject qualifyingObject,
      UMLObject target, String optionName, String optionValue)
      throws GeneratorException {

    // Example: qualifying object "Order" and target "amount" give "Order.amount"; without a
    // qualifying object the result is just "amount".
    String objectName = null;
    if (qualifyingObject != null) {
      objectName = qualifyingObject.getName() + ".";
    } else {
      objectName = "";
    }
    objectName += target.getName();

    MsgFactory.msg(30050).arg(optionName).arg(
        objectName).arg(optionValue).report();
  }

  /**
   * Convert an option to a boolean. If the conversion fails, a warning is
   * issued and a default value is returned.
   *
   * @param qualifyingObject object of which optionName is a member. May be
   * null.
   * @param target object with which option is associated
   * @param optionName name of option
   * @param optionValue value of option (yes or no)
   * @return true if the option string is "yes", otherwise false.
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  protected static boolean optionToBoolean(UMLObject qualifyingObject,
      UMLObject target, String optionName, String optionValue)
      throws GeneratorException {

    boolean result = false;
    String lowerValue = null;

    // optionValue must be non-null. Matching ignores case, so "YES" and "Yes" both give true.
    lowerValue = optionValue.toLowerCase();
    if (lowerValue.equals("no")) {
      result = false;
    } else if (lowerValue.equals("yes")) {
      result = true;
    } else {
      // An unrecognised value produces two reports, 30040 and the generic invalid-option 30050,
      // and falls back to false.
      MsgFactory.msg(30040).arg(optionValue).report();
      warnInvalidOption(qualifyingObject, target, optionName, optionValue);
      result = false;
    }
    return result;
  }

  /**
   * Convert an option to an integer. If the conversion fails, a warning is
   * issued and a default value is returned.
   *
   * @param qualifyingObject object of which optionName is a member. May be
   * null.
   * @param target object with which option is associated
   * @param optionName name of option
   * @param optionValue value of option
   * @return integer value of optionValue
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  protected static int optionToInteger(UMLObject qualifyingObject,
      UMLObject target, String optionName, String optionValue)
      throws GeneratorException {

    Integer result = null;

    try {
      // Only an optional sign and decimal digits are accepted: "12" gives 12 and "-3" gives -3.
      // "1.5", "" and null are reported and give 0. A parsed 0 and a failure therefore return the
      // same value.
      result = new Integer(optionValue);
    } catch (NumberFormatException e) {
      MsgFactory.msg(30030).arg(optionValue).report();
      warnInvalidOption(qualifyingObject, target, optionName, optionValue);
      return 0;
    }

    return result.intValue();
  }

  /**
   * Compares this object with the specified object for order by quid. Returns
   * a negative integer, zero, or a positive integer as this object is less
   * than, equal to, or greater than the specified object.
   */
  @Override
  public int compareTo(UMLObject otherObject) {
    // Order is by quid only, so both objects need a non-null quid, and two objects with equal
    // quids compare as equal.
    return this.getQuid().compareTo(otherObject.getQuid());
  }

  /**
   * Returns the documentation associated with this object.
   *
   * @return the object's documentation, as a <code>String</code>.
   */
  public String getDocumentation() {
    return documentation;
  }

  /**
   * Returns the annotation associated with this object.
   *
   * @return the object's annotation.
   */
  public String getAnnotation() {
    return annotation;
  }

  /**
   * A public accessor for the stored name.
   *
   * @return the name of this object.
   */
  public String getName() {
    return name;
  }

  /**
   * A public accessor for the stored stereotype.
   *
   * @return the stereotype of this object.
   */
  public String getStereotype() {
    return stereotype;
  }

  /**
   * Accessor for the generated field.
   *
   * @return value of generated
   */
  public boolean isGenerated() {
    return generated;
  }

  /**
   * Used to add some documentation information to the current object.
   *
   * @param d documentation for the current object.
   */
  public void setDocumentation(String d) {
    documentation = d;
  }

  /**
   * Used to add some a annotation information to the current object.
   *
   * @param a a annotation for the current object.
   */
  public void setAnnotation(String a) {
    annotation = a;
  }

  /** Sets generated to generatedFlag. */
  protected void setGenerated(boolean generatedFlag) {
    generated = generatedFlag;
  }

  void setComponent(String component) {
    this.component = component;
  }

  /**
   * @return the component of this object
   */
  public String getComponent() {
    return component;
  }

  /**
   * Sets the QUID for all UMLObjects.
   *
   * @param newQuid unique ID for this object.
   */
  public void setQuid(String newQuid) {
    quid = newQuid;
  }

  /**
   * A public accessor for the quid of this object.
   *
   * @return the QUID.
   */
  public String getQuid() {
    return quid;
  }

  /**
   * Set the stereotype for this object.
   *
   * @param s Stereotype
   */
  public void setStereotype(String s) {
    stereotype = s;
  }

  /**
   * Debug-only print out of this object.
   *
   * @return String representation of the class.
   */
  @Override
  public String toString() {
    // Puts the quoted name in front of Object.toString, which adds the class name and hash code.
    return "'" + getName() + "' " + super.toString();
  }

  /**
   * Set an option. Default implementation is to produce an error message that
   * no such option exists.
   *
   * @param optionName Name of the option to be set.
   * @param optionValue String containing the value to be set for this option.
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  public void setOneOption(String optionName, String optionValue)
      throws GeneratorException {
    // This base version reports 20010 for every option; subclasses override it to accept their own
    // options.
    MsgFactory.msg(20010).arg(optionName).arg(
        optionValue).arg(getName()).report();
  }

  /**
   * Verify that the properties of this object cause it to be accepted for
   * generation. If any error is encountered that cannot be repaired, these
   * methods report an error and return false. The default implementation always
   * accepts the object.
   *
   * @return true if this object is acceptable for generation, otherwise false.
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  public boolean isValid() throws GeneratorException {
    return true;
  }

  /**
   * Set the filename for this object.
   *
   * @param fileName Filename to be set for this object.
   */
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * Get the filename for this object.
   *
   * @return the filename for this object.
   */
  public String getFileName() {
    return this.fileName;
  }

  /**
   * Converts a storage type option specifier to its code generated definition.
   * The option specifier is case-insensitive.
   *
   * @param targetName name of the object owning the option value to be
   * translated.
   * @param optionValue specifies the storage type to be checked/converted,
   * i.e., may be null, a string of blanks, or "small", "medium", or "large".
   * @param storageTypeOut receives the translated storage type, if any.
   * @return false if the option value is not a known storage type, otherwise
   * true.
   */
  protected boolean translateAndCheckStorageTypeOption(String targetName,
      String optionValue, StringBuffer storageTypeOut) throws GeneratorException {

    // A null or blank value leaves storageTypeOut untouched, so whatever the caller preset stays
    // as the default.
    boolean result = true;

    // Check to see if anything is specified
    if ((optionValue == null) || (optionValue.trim().length() == 0)) {
      // Set the storage type that will be the default
      result = true;
    } else {
      // translate the support values.
      if (optionValue.equalsIgnoreCase("medium")) {
        result = true;
        // The buffer is cleared first so the result replaces anything the caller put there instead
        // of appending to it.
        storageTypeOut.setLength(0);
        storageTypeOut.append("SVR_STRING_MEDIUM");
      } else if (optionValue.equalsIgnoreCase("large")) {
        result = true;
        storageTypeOut.setLength(0);
        storageTypeOut.append("SVR_STRING_LARGE");
      } else if (optionValue.equalsIgnoreCase("small")) {
        result = true;
        storageTypeOut.setLength(0);
        storageTypeOut.append("SVR_STRING_SMALL");
      } else {
        result = false;
        // An unknown value is reported and leaves storageTypeOut unchanged.
        MsgFactory.msg(30050).arg("storage_type")
            .arg(targetName).arg(optionValue).report();
      }
    }

    return (result);
  }

  /**
   * Check to verify that the specified string is a valid expansion factor. The
   * factor is valid if it is a number between 1 and 4. A null, blank or empty
   * string is presumed to be valid and will result in a return value of true.
   *
   * @param factor
   * @return true if it was valid, otherwise false
   */
  protected boolean isValidExpansionFactor(String factor) {
    // A blank value means "not specified" and is accepted.
    if ((factor == null) || (factor.trim().length() == 0)) {
      return true;
    }
    try {
      float floatValue = Float.valueOf(factor).floatValue();
      // Both bounds are inclusive: "1", "2.5" and "4" pass, while "0.5" and "4.1" fail.
      if ((floatValue < 1.0f) || (floatValue > 4.0f)) {
        return false;
      }
    } catch (NumberFormatException e) {
      // The stack trace is printed only when progress tracing is on; the method returns false
      // either way.
      if (Trace.isStTraceProgress()) {
        e.printStackTrace();
      }
      return false;
    }
    return true;
  }
}
