/*
 * Wraps a list of sid-name-only entries as a struct's single field.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * ValueList of group sid name details
 */
public final class OptimizedExtendedGroupSidDetailsList extends Struct<OptimizedExtendedGroupSidDetailsList> {

  /**
   * The list is constructed with its element class; final fixes only the field's reference.
   */
  public final ValueList<OptimizedExtendedGroupSidDetails> dtls =
    new ValueList<OptimizedExtendedGroupSidDetails>(OptimizedExtendedGroupSidDetails.class);

  private static final long serialVersionUID = -1618632188L;
}
