package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class CodeTableInHierarchyDetailsList
  extends
    Struct<CodeTableInHierarchyDetailsList> {

  /**
   * dtls is final and created per instance, so callers add CodeTableInHierarchyDetails items
   * rather than replacing it.
   */
  public CodeTableInHierarchyDetailsList() {
    super();
  };

  /** List containing code tables in hierarchy */
  public final ValueList<CodeTableInHierarchyDetails> dtls = new ValueList<CodeTableInHierarchyDetails>(
  CodeTableInHierarchyDetails.class);

  /**
   * Changing this breaks deserialization of existing serialized lists.
   */
  private static final long serialVersionUID = 758626461L;

}
