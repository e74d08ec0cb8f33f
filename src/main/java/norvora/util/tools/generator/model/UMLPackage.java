package norvora.util.tools.generator.model;

import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;

import java.util.HashSet;

/**
 * Represents a package in the object model and its code package option.
 */
public class UMLPackage {

  /**
   * Code package value that blanks the code package for internal maps/hashes
   */
  private static final String kCodePackageBlankedByDollar = "$";

  /**
   * Global default value used when the code package option is not set in the
   * model.
   */
  private static String stDefaultOptionCodePackage = "";

  /**
   * Shared by all packages for the whole run. It grows with every setOptionCodePackage call and is
   * never cleared here.
   */
  private static HashSet<String> stAllKnownCodePackages = new HashSet<>();

  /** Name of this package. */
  private final String packageName;

  /** Quid of this package. */
  private final String packageQuid;

  /** Quid of parent package. */
  private final String parentPackageQuid;

  /** where the code for the classes in this package should be placed */
  private String optionCodePackage = stDefaultOptionCodePackage;

  /**
   * Create a UMLPackage object.
   *
   * @param name String name of this package.
   * @param quid short UUID value assigned to package by model
   * @param parentQuid short UUID value of parent assigned to package by model
   */
  public UMLPackage(String name, String quid, String parentQuid) {
    this.packageName = name;
    this.packageQuid = quid;
    this.parentPackageQuid = parentQuid;
  }

  /**
   * @return all code package names that have been set as a code package
   * option, or the default code package
   */
  public static String[] getAllKnownCodePackageNames() {
    // The order follows HashSet iteration and is unspecified.
    String[] toReturn = new String[stAllKnownCodePackages.size()];
    stAllKnownCodePackages.toArray(toReturn);
    return toReturn;
  }

  /**
   * Get the code package name for this element if one has been defined via the
   * CODE_PACKAGE option, otherwise the default code package.
   *
   * @return the code package, or the default code package if the option is
   * blank
   */
  public String getEffectiveCodePackage() {
    // Blank covers null, "", "." and "$". For example, "$" yields the global default, which starts
    // as "".
    if (isBlankCodePackage(optionCodePackage)) {
      return stDefaultOptionCodePackage;
    }
    return optionCodePackage;
  }

  /**
   * Determines if the supplied code package specifier is blank i.e.
   * <li>if null or length==0 or equals "." or "$"
   *
   * @param codePackageSpecifier
   * @return whether the package name is considered blank
   */
  public static boolean isBlankCodePackage(String codePackageSpecifier) {
    // "$" lets a model blank the code package explicitly, and "." is treated the same way.
    return (null == codePackageSpecifier || 0 == codePackageSpecifier.length()
        || codePackageSpecifier.equals(".") || codePackageSpecifier
        .equals(kCodePackageBlankedByDollar));
  }

  /**
   * Get the code package name for this element if one has been defined via the
   * CODE_PACKAGE option.
   *
   * @return the source code package where the classes of this package should
   * be generated, if any.
   */
  public String getOptionCodePackage() {
    return optionCodePackage;
  }

  /**
   * Set the code package name for this UMLPackage.
   */
  public void setOptionCodePackage(String codePackage) {
    // The effective value is recorded, so a blank option adds the default code package to the
    // known set rather than the blank text.
    this.optionCodePackage = codePackage;
    // store unique name
    stAllKnownCodePackages.add(getEffectiveCodePackage());
  }

  /**
   * Set an option. Only CODE_PACKAGE is supported; for any other option a
   * warning is produced.
   *
   * @param optionName Name of the option to be set.
   * @param optionValue String containing the value to be set for this option.
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  public void setOneOption(String optionName, String optionValue)
      throws GeneratorException {
    if (optionName.equals("CODE_PACKAGE")) {
      // The option name must match exactly. The value is lowercased first, so "Billing" is stored
      // as "billing". Validation runs after storing, so an invalid name is reported but kept.
      setOptionCodePackage(optionValue.toLowerCase());
      validateCodePackageName(optionCodePackage);
    } else {
      MsgFactory.msg(21000).arg(optionName)
          .arg(optionValue).arg(getName()).report();
    }
  }

  /**
   * Abstract the output to a more meaningful toString.
   *
   * @return the name of this package in the form "(UMLPackage: 'name')".
   */
  @Override
  public String toString() {
    return "(UMLPackage: '" + packageName + "')";
  }

  /**
   * Add a child (UMLClass) to this set.
   */
  public void addChildClass(UMLClass childClass) {
    // Only the back-reference on the class is set; this package keeps no list of its children.
    childClass.setParentPackage(this);
  }

  /**
   * Get package name.
   *
   * @return packageName.
   */
  public String getName() {
    return packageName;
  }

  /**
   * Get quid.
   *
   * @return packageQuid
   */
  public String getQuid() {
    return packageQuid;
  }

  /**
   * Get parent quid.
   *
   * @return parent quid
   */
  public String getParentQuid() {
    return parentPackageQuid;
  }

  /**
   * Verify the supplied string against a basic set of code package rules
   *
   * @param codePackageName name to adopt as the code package
   * @throws GeneratorException
   */
  private void validateCodePackageName(String codePackageName)
      throws GeneratorException {

    // An invalid name is reported as 31430; this check itself does not throw.
    if (!CodeWriterTools.isValidCodePackage(codePackageName)) {
      MsgFactory.msg(31430)
          .arg(codePackageName)
          .arg(getName())
          .report();
    }

  }

}
