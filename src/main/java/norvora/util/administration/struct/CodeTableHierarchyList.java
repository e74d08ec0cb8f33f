package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class CodeTableHierarchyList
  extends
    Struct<CodeTableHierarchyList> {

  /**
   * dtls is final and created per instance with CodeTableHierarchyDetails elements.
   */
  public CodeTableHierarchyList() {
    super();
  };

  /** List of code table hierarchies */
  public final ValueList<CodeTableHierarchyDetails> dtls = new ValueList<CodeTableHierarchyDetails>(
  CodeTableHierarchyDetails.class);

  /**
   * Changing this breaks deserialization of existing serialized lists.
   */
  private static final long serialVersionUID = -623897790L;

}
