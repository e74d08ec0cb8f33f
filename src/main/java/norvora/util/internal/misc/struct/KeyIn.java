package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure containing the fields used as inputs to the unique ID allocation
 * service.
 */
public final class KeyIn extends Struct<KeyIn> {
  /**
   * The only input is the key set code, which has the same domain as KeyServerKey's single field.
   */
  private static final long serialVersionUID = -1726826593L;

  /**
   * Key set to allocate keys from.
   */
  @DomainDefinitionAnnotation(
    main = "KS_CODE",
    mandatory = false,
    base = "KS_CODE"
  )
  public String keySetCode = "";
}
