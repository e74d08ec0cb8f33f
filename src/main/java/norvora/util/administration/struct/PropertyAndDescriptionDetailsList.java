/*
 * Holds a list of PropertyAndDescriptionDetails entries inside one Struct, so many property rows
 * pass as a single value.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/** List of administered properties, including descriptions. */

public final class PropertyAndDescriptionDetailsList 	extends
	Struct<PropertyAndDescriptionDetailsList> {

  /**
   * Final, so the list reference cannot be replaced. The class token records the element type at
   * runtime.
   */
  public final ValueList<PropertyAndDescriptionDetails>                 	dtls =
	  new ValueList<PropertyAndDescriptionDetails>(PropertyAndDescriptionDetails.class);

  private static final long serialVersionUID = -689979380L;


  public PropertyAndDescriptionDetailsList() {}

}
