package norvora.util.common.tab;

import norvora.util.common.util.StringUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Errors are gathered into one exception and thrown at the end, so a single run reports every
 * problem found. idList, validations and resourceName are instance state reset on each call, so
 * one instance must not validate two documents at once.
 */
public class SectionPanelConfigValidator implements ConfigValidator {

  /** The schema. */
  private static URL schema;
  /** IDs already seen, keyed by element name. */
  private final Map<String, List<String>> idList = new HashMap<String, List<String>>();
  private ConfigurationException validations;
  private String resourceName;

  /**
   * Gets the schema.
   *
   * @return URL of the schema
   */
  @Override
  public URL getSchema() {

    // The schema URL is looked up once and shared by all instances. If the resource is missing, it
    // stays null and the lookup is retried on the next call.
    if (schema == null) {
      schema = getClass().getClassLoader().getResource(
        "norvora/util/common/domain/config/section.xsd");
    }
    return schema;
  }

  @Override
  public void validate(String resourceName, Document config)
    throws ConfigurationException {

    idList.clear();
    validations = new ConfigurationException(
      -135000);

    // The expected ID is the last dot-separated segment of the resource name, or the segment
    // before it when the last one is "runtime". For example, "a.b.sec1" gives "sec1", and so does
    // "a.b.sec1.runtime".
    String id = resourceName.substring(resourceName.lastIndexOf(".") + 1);
    if (id.equals("runtime")) {
      String temp = resourceName.substring(0, resourceName.lastIndexOf("."));
      id = temp.substring(temp.lastIndexOf(".") + 1);
    }

    // Check id form file matches the id as appears in the section file. Can
    // only validate if resource has an id.
    if (id.length() != 0
      && !id.equals(config.getDocumentElement().getAttribute("id"))) {
      validations.addConfigurationError(new ConfigurationException(
        -136018,
        resourceName, "sec", config.getDocumentElement()
        .getAttribute("id")));
    }

    // This must be set before the traversal, because checkAttribHasValue reports it.
    this.resourceName = resourceName;

    // Recursive traverse per element needed to validate the xml section is
    // good.
    traverse(config.getDocumentElement());

    if (validations.hasConfigurationErrors()) {
      throw validations;
    }
  }

  private void traverse(Element element) {
    checkElement(element);
    List<Element> children = XmlHelper.getAllChildElements(element);
    for (Element child : children) {
      traverse(child);
    }
  }

  /**
   * Validate the element ID uniqueness and the required attributes.
   *
   * @param element Element
   */
  private void checkElement(Element element) {

    String sectionID = null;
    // A section reports its own ID in errors, while tabs and shortcut refs report the ID of their
    // parent section.
    if (element.getLocalName().equals(SectionPanelConstants.ELEM_SECTION_PANEL)) {
      // ID must be unique
      checkIdUnique(element);

      sectionID = element.getAttribute(SectionPanelConstants.ATT_ID);

      // ID must contain value
      checkAttribHasValue(element, SectionPanelConstants.ATT_ID, sectionID);

      // Title must contain a value
      checkAttribHasValue(element, SectionPanelConstants.ATT_TITLE, sectionID);

      // hide-tab-container must contain a value.
      checkAttribHasValue(element, SectionPanelConstants.ATT_HIDE_TAB_CONTAINER,
        sectionID);
    }

    if (element.getLocalName().equals(SectionPanelConstants.ELEM_TAB)) {

      // ID must be unique
      checkIdUnique(element);

      // The tab's parent is cast to Element, so a tab must sit directly inside an element.
      Element sectionElement = (Element) element.getParentNode();
      sectionID = sectionElement.getAttribute(SectionPanelConstants.ATT_ID);

      // ID must contain a value
      checkAttribHasValue(element, SectionPanelConstants.ATT_ID, sectionID);
    }

    if (element.getLocalName().equals(
      SectionPanelConstants.ELEM_SEC_SHORTCUT_PANEL_REF)) {
      Element sectionElement = (Element) element.getParentNode();
      sectionID = sectionElement.getAttribute(SectionPanelConstants.ATT_ID);
      // ID must contain a value
      checkAttribHasValue(element, SectionPanelConstants.ATT_ID, sectionID);
    }

  }

  /**
   * Checks for duplicate IDs in a document.
   *
   * @param element Element
   */
  private void checkIdUnique(Element element) {
    String elemName = element.getLocalName();
    // IDs are tracked per element local name, so a tab may share an ID with a section without an
    // error.
    List<String> ids = idList.get(elemName);

    if (ids == null) {
      ids = new ArrayList<String>();
      idList.put(elemName, ids);
    }

    String id = element.getAttribute(SectionPanelConstants.ATT_ID);

    if (ids.contains(id)) {
      validations.addConfigurationError(new ConfigurationException(
        -135009,
        XmlHelper.getApproximatePath(element), id));
    }

    ids.add(id);
  }

  /**
   * If the attribute is present, checks that it contains a value.
   *
   * @param element Element
   * @param attName String
   * @param applicationID ID of the enclosing section
   */
  private void checkAttribHasValue(Element element, String attName,
    String applicationID) {
    // An absent attribute passes. Only a present value that is empty or whitespace-only is
    // reported.
    boolean attributePresent = element.hasAttribute(attName);
    if (attributePresent) {
      if (StringUtils.isBlank(element.getAttribute(attName).trim())) {
        validations.addConfigurationError(new ConfigurationException(
          -136015,
          resourceName, applicationID, element.getLocalName(), attName));
      }
    }
  }
}
