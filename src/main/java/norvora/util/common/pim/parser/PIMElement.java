package norvora.util.common.pim.parser;

/**
 * This enum represents Page Information Model (PIM) Element/TAG names. PIM
 * elements can handle generation of a portion of the page model or
 * component-based model, such as actions sections, metadata, table attributes,
 * and labels, in addition to assembling a page model.
 */
public enum PIMElement {

  /**
   * <p>
   * Model
   * </p>
   * <p>
   * This element represents the package that contains PIM elements that are
   * assembled.
   * </p>
   * <p>
   * When present, {@link PIMToComponentModelParser} starts building a component
   * model based on this element and its children and attributes.
   * </p>
   */
  MODEL("model"),

  /**
   * <p>
   * Page
   * </p>
   * <p>
   * This element represents a page in the PIM.
   * </p>
   */
  PAGE("page"),

  /**
   * <p>
   * Unknown namespace element.
   * </p>
   * <p>
   * This is a internal element where unknown elements are assigned.
   * </p>
   * <p>
   * When present, {@link PIMToComponentModelParser} throws a
   * {@link org.xml.sax.SAXException}.
   * </p>
   */
  UNKNOWN(null);

  /**
   * PIM Name space.
   */
  public static final String PIM_NS = "http://www.curamsoftware.com/norvora/util/common/pim";

  /**
   * Component Model Name space.
   */
  public static final String CM_NS = "http://www.curamsoftware.com/norvora/util/common/cm";

  /**
   * The name of this element.
   */
  private String elementName;

  /**
   * Constructor is used to assign the element name for the enum constants.
   * 
   * @param elementName
   *          the name of the element
   */
  private PIMElement(String elementName) {
    this.elementName = elementName;
  }

  /**
   * Returns the element name associated with this page information model
   * element.
   * 
   * @return the element name of this page information model element.
   */
  public String getElementName() {

    return elementName;
  }

  /**
   * Gets a {@link PIMElement} based upon its namespace and ID, otherwise it
   * gets assigned an <code>UNKNOWN</code> element.
   * 
   * @param namespaceURI
   *          URI namespace of the element.
   * @param name
   *          name of the element.
   * @return {@link PIMElement} object.
   */
  public static PIMElement getElement(String namespaceURI, String name) {

    PIMElement result = UNKNOWN;

    // Anything outside the PIM namespace, or with a null or empty local name, maps to UNKNOWN
    // without searching.
    if (!PIM_NS.equals(namespaceURI) || name == null || name.length() <= 0) {

      return result;
    }

    // Names are matched case-sensitively. UNKNOWN has a null element name, so name.equals never
    // selects it, and it is only reached as the default.
    for (PIMElement value : PIMElement.values()) {
      if (name.equals(value.getElementName())) {
        result = value;
        break;
      }
    }
    return result;

  }

}
