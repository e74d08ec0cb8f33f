package norvora.util.internal.properties.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * The properties that match the search criteria.
 *
 */
public final class PropertiesDtlsList extends Struct<PropertiesDtlsList> {

  /** The list of results (entries). */
  public final ValueList<PropertiesDtls> dtls = new ValueList<>(PropertiesDtls.class);

  /** The serial version unique id. */
  private static final long serialVersionUID = 2028844998L;
}
