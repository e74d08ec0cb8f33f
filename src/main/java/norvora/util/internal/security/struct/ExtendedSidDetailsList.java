package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of extended security details related to role and sid
 */
public final class ExtendedSidDetailsList extends
    Struct<ExtendedSidDetailsList> {

  private static final long serialVersionUID = 1094916941L;

  /**
   * Final list reference: entries are added in place and the list itself cannot be reassigned.
   */
  public final ValueList<ExtendedSidDetails> dtls = new ValueList<ExtendedSidDetails>(
      ExtendedSidDetails.class);

}
