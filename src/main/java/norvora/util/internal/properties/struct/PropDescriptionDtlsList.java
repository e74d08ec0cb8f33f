package norvora.util.internal.properties.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * The results of a search for localized descriptions of a property, covering
 * the variations for different locales.
 *
 */
public final class PropDescriptionDtlsList extends Struct<PropDescriptionDtlsList> {

  /** The list of results (entries). */
  public final ValueList<PropDescriptionDtls> dtls = new ValueList<>(PropDescriptionDtls.class);

  /** The serial version unique id. */
  private static final long serialVersionUID = -398435290L;
}
