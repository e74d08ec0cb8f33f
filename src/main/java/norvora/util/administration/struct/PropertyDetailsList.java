/*
 * Holds PropertyDetails entries inside one Struct, so a set of properties passes as one value.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/** List of administered properties. */

public final class PropertyDetailsList 	extends
	Struct<PropertyDetailsList> {

  /**
   * Final; the class token keeps the element type at runtime.
   */
  public final ValueList<PropertyDetails>                 	dtls =
	  new ValueList<PropertyDetails>(PropertyDetails.class);

  private static final long serialVersionUID = -672438863L;


  public PropertyDetailsList() {}

}
