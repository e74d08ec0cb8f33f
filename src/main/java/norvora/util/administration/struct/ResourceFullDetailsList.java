/*
 * Holds ResourceFullDetails entries inside one Struct, so a list of resources with their content
 * passes as one value.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/** List of resourceFullDetails. */

public final class ResourceFullDetailsList 	extends
	Struct<ResourceFullDetailsList> {

  /**
   * Final; the class token keeps the element type at runtime.
   */
  public final ValueList<ResourceFullDetails>                 	dtls =
	  new ValueList<ResourceFullDetails>(ResourceFullDetails.class);

  private static final long serialVersionUID = 578149355L;


  public ResourceFullDetailsList() {}

}
