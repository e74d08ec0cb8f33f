package norvora.util.persistence.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Contains the details of the modules' Class information
 * 
 */
public final class ModuleClassNameDtlsList
  extends Struct<ModuleClassNameDtlsList> {

  public final ValueList<ModuleClassNameDtls> dtls;

  private static final long serialVersionUID = -2003975897L;

  /**
   * Default Constructor.
   */
  public ModuleClassNameDtlsList() {
    // The list is created once here and the field is final, so callers fill it rather than replace
    // it.
    dtls = new ValueList<ModuleClassNameDtls>(ModuleClassNameDtls.class);
  }
}
