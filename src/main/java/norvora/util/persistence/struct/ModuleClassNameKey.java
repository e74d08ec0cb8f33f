/*
 * Key struct carrying one module class name, under the same MODULE_CLASS_NAME domain definition as
 * the details struct's field.
 */
package norvora.util.persistence.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Contains the Module Class Key information.
 * 
 */
public final class ModuleClassNameKey extends Struct<ModuleClassNameKey> {

  @DomainDefinitionAnnotation(
      base = "MODULE_CLASS_NAME", main = "MODULE_CLASS_NAME", mandatory = false)
  public String moduleClassName;

  private static final long serialVersionUID = -1726826593L;

  /**
   * Default Constructor.
   */
  public ModuleClassNameKey() {
    // Defaults to an empty string, so an unset key holds "" rather than null.
    moduleClassName = "";
  }
}
