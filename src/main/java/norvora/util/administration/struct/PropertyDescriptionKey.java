/*
 * Identifies a property description by the pair of property ID and locale, so one property can
 * have a description per locale.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** Key for a property description. */

public final class PropertyDescriptionKey 	extends
	Struct<PropertyDescriptionKey> {

  /** Identifier of property. */

  @DomainDefinitionAnnotation(main = "PROP_ID", mandatory = false, base = "PROP_ID")
  public long propertyID = 0l;
  /** Locale of property. */

  @DomainDefinitionAnnotation(main = "PROP_LOCALE", mandatory = false, base = "PROP_LOCALE")
  public String locale = "";

  private static final long serialVersionUID = 137040931L;


  /**
   * A new key has propertyID 0 and an empty locale until both are set.
   */
  public PropertyDescriptionKey() {}

}
