/*
 * Holds PropertyDescriptionDetails entries inside one Struct, so many property descriptions pass
 * as one value.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/** List of properties. */

public final class PropertyDescriptionDetailsList 	extends
	Struct<PropertyDescriptionDetailsList> {

  /**
   * The class token is needed because the generic element type is erased.
   */
  public final ValueList<PropertyDescriptionDetails>                 	dtls =
	  new ValueList<PropertyDescriptionDetails>(PropertyDescriptionDetails.class);

  private static final long serialVersionUID = 1565446227L;


  public PropertyDescriptionDetailsList() {}

}
