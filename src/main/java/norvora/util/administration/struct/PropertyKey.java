package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** Key for a property. */

public final class PropertyKey 	extends
	Struct<PropertyKey> {

  /** Id of property to be read. */

  @DomainDefinitionAnnotation(main = "PROP_ID", mandatory = false, base = "PROP_ID")
  public long propertyID = 0l;

  /**
   * Same value as ResourceKey; Java checks it per class, so they do not clash.
   */
  private static final long serialVersionUID = 999795048L;


  public PropertyKey() {}

}
