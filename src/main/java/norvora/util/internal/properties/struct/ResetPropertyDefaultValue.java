package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The value of a property together with its version number.
 *
 */
public final class ResetPropertyDefaultValue extends Struct<ResetPropertyDefaultValue> {

  /**
   * The value of this property.
   */
  @DomainDefinitionAnnotation(main = "PROP_VALUE", mandatory = false, base = "PROP_VALUE")
  public String value = "";

  /** The usual version number for concurrency control. */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /** The serial version unique id. */
  private static final long serialVersionUID = -1172083502L;
}
