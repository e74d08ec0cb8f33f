/*
 * Holds ResourceDetails entries inside one Struct, so a list of resources without content passes
 * as one value.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/** A list of resource details. */

public final class ResourceDetailsList 	extends
	Struct<ResourceDetailsList> {

  /**
   * Final; the class token stands in for the erased element type.
   */
  public final ValueList<ResourceDetails>                 	dtls =
	  new ValueList<ResourceDetails>(ResourceDetails.class);

  private static final long serialVersionUID = 1815452629L;


  public ResourceDetailsList() {}

}
