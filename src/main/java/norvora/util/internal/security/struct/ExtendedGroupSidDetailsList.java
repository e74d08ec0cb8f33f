package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of extended security details related to group and sid
 */
public final class ExtendedGroupSidDetailsList extends
    Struct<ExtendedGroupSidDetailsList> {

  private static final long serialVersionUID = 1597130997L;

  /**
   * Final list reference: entries are added in place and the list itself cannot be reassigned.
   */
  public final ValueList<ExtendedGroupSidDetails> dtls = new ValueList<ExtendedGroupSidDetails>(
      ExtendedGroupSidDetails.class);

}
