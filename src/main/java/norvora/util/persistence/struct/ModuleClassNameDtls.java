/*
 * Holds one module class name as a struct field, starting from an empty string so a new instance
 * never carries null.
 */
package norvora.util.persistence.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Contains the Module Class information
 * 
 */
public final class ModuleClassNameDtls extends Struct<ModuleClassNameDtls> {
  @DomainDefinitionAnnotation(
      base = "MODULE_CLASS_NAME", main = "MODULE_CLASS_NAME", mandatory = false)
  public String moduleClassName;

  private static final long serialVersionUID = -1726826593L;

  /**
   * Default Constructor.
   */
  public ModuleClassNameDtls() {
    // The default is an empty string, not null; the annotation marks this field as not mandatory.
    moduleClassName = "";
  }
}
