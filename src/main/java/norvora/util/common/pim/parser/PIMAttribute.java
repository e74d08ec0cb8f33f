package norvora.util.common.pim.parser;

/**
 * Attribute names read from PIM elements. The model element requires the ID attribute.
 */
public interface PIMAttribute {

  /**
   * <p>ID</p>
   * <p>This attribute is placed on model elements and holds the ID of the
   * component model.</p>
   */
  static final String ID = "id";
  /**
   * <p>Page ID</p>
   * <p>This attribute references a page ID.</p>
   */
  static final String PAGE_ID = "page-id";
}
