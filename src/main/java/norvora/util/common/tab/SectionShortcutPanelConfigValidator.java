package norvora.util.common.tab;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Errors are gathered into one exception passed through the traversal and thrown at the end.
 * idList and resourceName are instance state reset on each call, so one instance must not validate
 * two documents at once.
 */
public class SectionShortcutPanelConfigValidator implements ConfigValidator {

  /** The schema. */
  private static URL schema;

  private String resourceName;

  /** IDs already seen, keyed by element name. */
  private final Map<String, List<String>> idList = new HashMap<String, List<String>>();

  @Override
  public URL getSchema() {

    // The schema URL is looked up once and shared by all instances. If the resource is missing, it
    // stays null and the lookup is retried on the next call.
    if (schema == null) {
      schema = getClass().getClassLoader().getResource(
        "norvora/util/common/domain/config/section-shortcut-panel.xsd");
    }
    return schema;
  }

  @Override
  public void validate(String resourceName, final Document config)
    throws ConfigurationException {

    this.resourceName = resourceName;

    idList.clear();

    ConfigurationException ex = new ConfigurationException(-135000);

    // The expected ID is the last dot-separated segment of the resource name, or the segment
    // before it when the last one is "runtime". For example, "x.ssp1.runtime" gives "ssp1".
    String id = resourceName.substring(resourceName
      .lastIndexOf(".") + 1);

    if (id.equals("runtime")) {
      String temp = resourceName.substring(
        0, resourceName.lastIndexOf("."));
      id = temp.substring(temp.lastIndexOf(".") + 1);
    }

    // check id form file matches the id as appears in the section shortcut
    // panel file.
    // Can only validate if resource has an id.
    if (id.length() != 0
      && !id.equals(config.getDocumentElement().getAttribute("id"))) {
      ex.addConfigurationError(new ConfigurationException(
        -136018,
        resourceName, "ssp", config.getDocumentElement()
        .getAttribute("id")));
    }

    // Only the first child element of the root, and everything below it, is checked. The root must
    // have at least one child element, or get(0) throws IndexOutOfBoundsException.
    List<Element> children = XmlHelper.getAllChildElements(config.getDocumentElement());

    // Recursive traverse per element needed to validate the xml section
    // shortcut panel is good in its current state.
    traverse(children.get(0),ex);

    if (ex.hasConfigurationErrors()) {
      throw ex;
    }
  }

  private void traverse(final Element element, ConfigurationException errors) {

    checkElement(element, errors);
    List<Element> children = XmlHelper.getAllChildElements(element);
    for (Element child : children) {
      traverse(child,errors);
    }

  }

  /**
   * Validate the element ID uniqueness and the required attributes.
   *
   * @param element Element
   * @param errors ConfigurationException
   */
  private void checkElement(final Element element,
    final ConfigurationException errors) {



    // Only node elements are checked, and only for the four known types, but the children of every
    // element are still traversed.
    if (element.getLocalName().equals(SectionPanelConstants.ELEM_NODE)) {

      // A folder needs an ID unique among nodes and at least one child, none of them a group. It
      // may not carry visible, open-as or page-id.
      if (element.getAttribute("type").equals(SectionPanelConstants.ATT_FOLDER_VAL)) {
        // ID must be unique
        checkIdUnique(element, errors);

        //children elements
        checkChildElement(element, errors);

        //node attributes
        checkVisibleAttribute(element, errors);
        checkOpenAsAttribute(element, errors);
        checkPageIdAttribute(element, errors);
      } else if (element.getAttribute("type").equals(SectionPanelConstants.ATT_LEAF_VAL)) {
        // ID must be unique
        checkIdUnique(element, errors);

        // A leaf needs non-blank page-id and title attributes and may have no children.
        checkAttribHasValue(element, SectionPanelConstants.ATT_PAGE_ID, errors);
        checkAttribHasValue(element, SectionPanelConstants.ATT_TITLE, errors);

        checkChildElement(element, errors);

      } else if (element.getAttribute("type").equals(SectionPanelConstants.ELEM_GROUP)) {
        // ID must be unique
        checkIdUnique(element, errors);

        // A group needs at least one child, none of them a group, and a non-blank title. It may
        // not carry visible, open-as or page-id.
        checkChildElement(element, errors);
        checkVisibleAttribute(element, errors);
        checkOpenAsAttribute(element, errors);
        checkPageIdAttribute(element, errors);
        checkAttribHasValue(
          element, SectionPanelConstants.ATT_TITLE, errors);
      } else if (element.getAttribute("type").equals(SectionPanelConstants.ATT_SEPARATOR_VAL)) {
        // ID must be unique
        checkIdUnique(element, errors);

        // A separator needs a non-blank id and no children, and its title must be absent or empty.
        checkAttribHasValue(element, "id", errors);
        checkChildElement(element, errors);
        checkInvalidAttrib(element, SectionPanelConstants.ATT_TITLE, errors);

      }
    }
  }

  /**
   * Checks to see if the page-id attribute is present. We do not allow page-id
   * on folder or group type nodes.
   *
   * @param element Element
   * @param errors ConfigurationException
   */
  private void checkPageIdAttribute(final Element element,
    final ConfigurationException errors) {

    // Presence alone is reported, even with an empty value.
    if (element.hasAttribute(SectionPanelConstants.ATT_PAGE_ID)) {
      String attributeName = SectionPanelConstants.ATT_PAGE_ID;
      String type = element.getAttribute(SectionPanelConstants.ATT_TYPE);
      String id = element.getAttribute(SectionPanelConstants.ATT_ID);
      errors.addConfigurationError(
        new ConfigurationException(-135031,
          type, id, attributeName, getResourceName()));
    }

  }

  /**
   * Checks to see if the open-as attribute is present. We do not allow open-as
   * attribute on folder or group type nodes.
   *
   * @param element Element
   * @param errors ConfigurationException
   */
  private void checkOpenAsAttribute(final Element element,
    final ConfigurationException errors) {

    if (element.hasAttribute(SectionPanelConstants.ATT_OPENAS)) {
      String attributeName = SectionPanelConstants.ATT_OPENAS;
      String type = element.getAttribute(SectionPanelConstants.ATT_TYPE);
      String id = element.getAttribute(SectionPanelConstants.ATT_ID);
      errors.addConfigurationError(
        new ConfigurationException(-135031,
          type, id, attributeName, getResourceName()));
    }

  }

  /**
   * Checks to see if the visible attribute is present. We do not allow visible
   * attributes on folder or group type nodes.
   *
   * @param element Element
   * @param errors ConfigurationException
   */
  private void checkVisibleAttribute(final Element element,
    final ConfigurationException errors) {

    if (element.hasAttribute(SectionPanelConstants.ATT_VISIBLE)) {
      String attributeName = SectionPanelConstants.ATT_VISIBLE;
      String type = element.getAttribute(SectionPanelConstants.ATT_TYPE);
      String id = element.getAttribute(SectionPanelConstants.ATT_ID);
      errors.addConfigurationError(
        new ConfigurationException(-135031,
          type, id, attributeName, getResourceName()));
    }

  }

  /**
   *
   * Checks if there are any elements that are not allowed and that there are
   * any children of the elements that require child elements.
   *
   * @param element Element
   * @param errors ConfigurationException
   */
  private void checkChildElement(final Element element,
    final ConfigurationException errors) {

    String id = null;
    String type = null;
    List<Element> children = XmlHelper.getAllChildElements(element);

    // Check if there are no children where there should be.
    if (children.isEmpty()) {
      // Having no children is allowed only for leaf and separator nodes.
      if (!element.getAttribute(
        SectionPanelConstants.ATT_TYPE).equals(
          SectionPanelConstants.ATT_LEAF_VAL)
        && !element.getAttribute(
          SectionPanelConstants.ATT_TYPE).equals(
            SectionPanelConstants.ATT_SEPARATOR_VAL)) {

        id = element.getAttribute(SectionPanelConstants.ATT_ID);
        type = element.getAttribute(SectionPanelConstants.ATT_TYPE);
        errors.addConfigurationError(
          new ConfigurationException(-135030,
            type, id, getResourceName()));
      }

    } else {
      if (!children.isEmpty()) {
        // There should not be any children
        if (element.getAttribute(
          SectionPanelConstants.ATT_TYPE)
            .equals(SectionPanelConstants.ATT_LEAF_VAL)
          || element
          .getAttribute(SectionPanelConstants.ATT_TYPE).equals(
            SectionPanelConstants.ATT_SEPARATOR_VAL)) {
          // A leaf or separator that has child elements is reported.
          type = element.getAttribute(SectionPanelConstants.ATT_TYPE);
          id = element.getAttribute(SectionPanelConstants.ATT_ID);
          errors.addConfigurationError(
            new ConfigurationException(-135032,
              type, id, getResourceName()));
        }
        // Check if a group or folder has any children that are groups.
        if (element.getAttribute(
          SectionPanelConstants.ATT_TYPE)
            .equals(SectionPanelConstants.ELEM_GROUP) || element
              .getAttribute(SectionPanelConstants.ATT_TYPE).equals(
                SectionPanelConstants.ATT_FOLDER_VAL)) {
          // Each group child is reported separately, so two group children give two errors for the
          // same parent.
          for (Element child : children) {

            if (child.getAttribute(
              SectionPanelConstants.ATT_TYPE).equals(
                SectionPanelConstants.ELEM_GROUP)) {
              type = element.getAttribute(SectionPanelConstants.ATT_TYPE);
              id = element.getAttribute(SectionPanelConstants.ATT_ID);
              errors.addConfigurationError(
                new ConfigurationException(-135033,
                  type, id, getResourceName()));
            }
          }
        }
      }
    }
  }

  /**
   * Checks for duplicate IDs across all instances of specific elements.
   *
   * @param element Element
   * @param errors ConfigurationException
   */
  private void checkIdUnique(final Element element,
    final ConfigurationException errors) {
    // Every checked element is a node, so IDs must be unique across folders, leaves, groups and
    // separators together.
    String elemName = element.getLocalName();
    List<String> ids = idList.get(elemName);

    if (ids == null) {
      ids = new ArrayList<String>();
      idList.put(elemName, ids);
    }

    String id = element.getAttribute(SectionPanelConstants.ATT_ID);

    if (ids.contains(id)) {
      errors.addConfigurationError(
        new ConfigurationException(-135009,
          XmlHelper.getApproximatePath(element), id));
    }

    ids.add(id);
  }

  /**
   * Checks that the attribute is not given a value.
   *
   * @param element Element
   * @param attName String
   * @param errors ConfigurationException
   */
  private void checkInvalidAttrib(final Element element,
    final String attName, final ConfigurationException errors) {

    // An empty value is accepted just like an absent attribute.
    if (!"".equals(element.getAttribute(attName))) {
      errors.addConfigurationError(
        new ConfigurationException(-135013,
          XmlHelper.getApproximatePath(element), attName));
    }
  }

  /**
   * Checks attribute is present and contains a value.
   *
   * @param element Element
   * @param attName String
   * @param errors ConfigurationException
   */
  private void checkAttribHasValue(final Element element,
    final String attName, final ConfigurationException errors) {

    // A value is trimmed before the check, so whitespace-only fails. An absent attribute also
    // fails.
    if ("".equals(element.getAttribute(attName).trim())) {
      errors.addConfigurationError(new ConfigurationException(
        -135010,
        XmlHelper.getApproximatePath(element), attName));
    }
  }

  /**
   * This holds the name set at the start of the current validate call.
   */
  private String getResourceName() {
    return this.resourceName;
  }

}
