package norvora.util.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of process name details.
 *
 */
@SuppressWarnings("all")
public final class ProcessNameDetailsList
  extends Struct<ProcessNameDetailsList> {

  // BEGIN FIELDS
  /** Process name details. */
  public final ValueList<ProcessNameDetails> dtls = new ValueList<ProcessNameDetails>(
    ProcessNameDetails.class);

  // END FIELDS

  /** Identifier of the _class file for ProcessNameDetailsList validation. */
  private static final long serialVersionUID = -1587881661L;
}
