package norvora.util.internal.properties.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of property name and value pairs.
 *
 */
public final class PropertyNameAndValueList extends Struct<PropertyNameAndValueList> {

  /** The list of results (entries). */
  public final ValueList<PropertyNameAndValue> dtls = new ValueList<>(PropertyNameAndValue.class);

  /** The serial version unique id. */
  private static final long serialVersionUID = -593497138L;
}
