package norvora.util.common.tab;

import norvora.util.configuration.NorvoraConfiguration;
import norvora.util.configuration.NorvoraConfigurationUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implementation of Navigator specific validation.
 * <p>
 * This is in addition to the validation carried out by the JAXP framework when
 * the document is parsed.
 */
public class NavigatorConfigValidator implements ConfigValidator {

  /** The schema resource to use. */
  private static URL schema;

  /**
   * The list of IDs that are in use - used to check that they are unique.
   */
  private final List<String> idList = new ArrayList<>();

  // __________________________________________________________________________
  /**
   * Returns the schema to use to validate the config file.
   *
   * @return URL of the schema to use.
   */
  @Override
  public URL getSchema() {

    // The schema URL is static and looked up once for all instances. If the resource is not on the
    // class path it stays null and the lookup is repeated on every call.
    if (schema == null) {
      schema = getClass().getClassLoader().getResource(
        "norvora/util/common/domain/config/navigation.xsd");
    }

    return schema;
  }

  // __________________________________________________________________________
  /**
   * Verifies that none of the operating rules, with respect to navigation,
   * which are necessary for correct navigation, are breached.
   *
   * @param resourceName
   *          The fully qualified name of the config resource.
   * @param config
   *          The configuration document to be validated.
   * @throws ConfigurationException
   *           If any validation errors were found.
   */
  @Override
  public void validate(String resourceName, Document config)
    throws ConfigurationException {

    // Remove all IDs
    idList.clear();

    // Create a new, empty exception object for any variations to the schema
    final ConfigurationException ex = new ConfigurationException(-135000);

    // Only the direct child elements of the root are collected here. The deeper levels are reached
    // through traverse().
    final List<Element> children = XmlHelper.getAllChildElements(config.getDocumentElement());

    // The expected ID is the last dot-separated segment of the resource name. For example,
    // "norvora.config.navigation.main" gives "main". With no dot, lastIndexOf returns -1 and the
    // whole name is used.
    String id = resourceName.substring(resourceName.lastIndexOf(".") + 1);

    // We need to check if this is a runtime config file as the
    // ID will not match the resource name in this instance
    if (id.equals("runtime")) {
      // For a runtime resource the segment before "runtime" is taken. For example,
      // "norvora.config.navigation.main.runtime" gives "main".
      final String temp = resourceName.substring(0, resourceName.lastIndexOf("."));

      id = temp.substring(temp.lastIndexOf(".") + 1);
    }

    // A name ending in a dot yields an empty ID, which skips this check. The error reports the ID
    // actually found on the root element.
    if ((id.length() != 0) && !id.equals(config.getDocumentElement().getAttribute(
          NavigatorConstants.ATT_ID))) {
      ex.addConfigurationError(new ConfigurationException(
          -136018,
          resourceName, "nav", config.getDocumentElement().getAttribute(
            NavigatorConstants.ATT_ID)));
    }

    // Validate document - if the property is disabled, validate the first child
    // only, otherwise validate all top level nodes elements.
    final NorvoraConfiguration norvoraConfig = NorvoraConfigurationUtil.getConfiguration();

    // With no configuration available, or with the property set, every top-level "nodes" element
    // is traversed. Otherwise only the first child element is, whatever its name. If the root has
    // no child elements, get(0) throws IndexOutOfBoundsException.
    if ((norvoraConfig == null)
        || norvoraConfig.getBoolean("enable.nav.validation.fix")) {

      for (final Element child : children) {

        if (NavigatorConstants.ELEM_NODES.equals(child.getLocalName())) {
          traverse(child, resourceName, ex);
        }
      }

    } else {
      traverse(children.get(0), resourceName, ex);
    }

    // apply additional internal validation logic specified in classes
    try {
      // Errors from loading the tree are folded into the same exception, so the caller sees rule
      // errors and load errors together.
      NavigationTabTree.loadNavigationTree(config);
    } catch (final ConfigurationException ce) {
      ex.addConfigurationError(ce);
    }

    // Errors accumulate across every check and are thrown once, wrapped in the -135000 exception.
    if (ex.hasConfigurationErrors()) {
      throw ex;
    }
  }

  // __________________________________________________________________________
  /**
   * Traverses through the child elements of an <code>Element</code>, until
   * there are no more. Also executes <code>checkElement()</code> for
   * the element being traversed.
   *
   * @param element
   *          the element to traverse.
   * @param resourceName
   *          The fully qualified name of the config resource.
   * @param errors
   *          <code>ConfigurationException</code> object to store any errors in.
   */
  private void traverse(Element element, String resourceName,
    ConfigurationException errors) {

    // The walk is pre-order, so the first element in document order keeps its ID and later repeats
    // are the ones reported.
    checkElement(element, resourceName, errors);

    List<Element> children = null;

    children = XmlHelper.getAllChildElements(element);

    for (final Element child : children) {
      traverse(child, resourceName, errors);
    }
  }

  // __________________________________________________________________________
  /**
   * Checks the rules for each type of node (element) within the tree.
   *
   * @param element
   *          the element to be checked.
   * @param resourceName
   *          The fully qualified name of the config resource.
   * @param errors
   *          <code>ConfigurationException</code> object to store any errors in.
   */
  private void checkElement(Element element, String resourceName,
    ConfigurationException errors) {

    // This relies on a namespace-aware parse. getLocalName() returns null for nodes created
    // without namespace support.
    if (element.getLocalName().equals(NavigatorConstants.ELEM_NAVIGATOR)) {
      checkIdMatchesResName(element, resourceName, errors);
    }
    if (element.getLocalName().equals(NavigatorConstants.ELEM_FOLDER)) {
      checkIdUnique(element, resourceName, errors);
      // Make sure that a title is present for each navigation group
      checkAttribHasValue(element, resourceName, NavigatorConstants.ATT_TITLE,
        errors);
    } else if (element.getLocalName().equals(NavigatorConstants.ELEM_LEAF)) {
      // make sure that a page-id is present for each navigation page.
      checkAttribHasValue(element, resourceName,
        NavigatorConstants.ATT_PAGE_ID, errors);
      // Make sure that the ID for each navigation page is unique
      checkIdUnique(element, resourceName, errors);
      // Make sure that a title is present for each navigation page
      checkAttribHasValue(element, resourceName, NavigatorConstants.ATT_TITLE,
        errors);
    } else if (element.getLocalName().equals(NavigatorConstants.ELEM_NODES)) {
      // Don't need to do any checking on this node yet
    }

  }

  // __________________________________________________________________________
  /**
   * Prints the resource name and the navigation ID; no error is recorded.
   *
   * @param element
   *          the navigation element
   * @param resourceName
   *          The fully qualified name of the config resource.
   * @param errors
   *          array of exceptions, one exception per configuration error.
   */
  private void checkIdMatchesResName(Element element, String resourceName,
    ConfigurationException errors) {

    System.out.println("Checking ID matches resource name.");
    System.out.println(resourceName);
    System.out.println(element.getAttribute(NavigatorConstants.ATT_ID));
  }

  // __________________________________________________________________________
  /**
   * Check that the attribute value given has been specified for this node.
   *
   * @param element
   *          the node element
   * @param resourceName
   *          The fully qualified name of the config resource.
   * @param attName
   *          the name of the attribute to be checked.
   * @param errors
   *          array of exceptions, one exception per configuration error.
   */
  private void checkAttribHasValue(Element element, String resourceName,
    String attName, ConfigurationException errors) {

    // getAttribute returns "" for a missing attribute, so missing, empty and whitespace-only
    // values are all reported.
    if ("".equals(element.getAttribute(attName).trim())) {
      // An attribute has not been specified.
      errors.addConfigurationError(new ConfigurationException(
          -135010, resourceName,
          attName));
    }
  }

  // __________________________________________________________________________
  /**
   * Checks whether the ID given is unique.
   *
   * @param element
   *          the node element
   * @param resourceName
   *          The fully qualified name of the config resource.
   * @param errors
   *          <code>ConfigurationException</code> object to store any errors in.
   */
  private void checkIdUnique(Element element, String resourceName,
    ConfigurationException errors) {

    final NorvoraConfiguration config = NorvoraConfigurationUtil.getConfiguration();

    // When the property is false, the check returns before the ID is recorded, so idList stays
    // empty for the whole run.
    if ((config != null)
        && !config.getBoolean("enable.nav.id.validation")) {
      return;
    }

    // An element without an id yields "", so a second element without one is reported as a
    // duplicate.
    final String id = element.getAttribute(NavigatorConstants.ATT_ID);

    // idList is instance state cleared at the start of validate(). Groups and pages share it, so a
    // group and a page with the same ID collide. An instance cannot validate two documents at
    // once.
    if (idList.contains(id)) {
      errors.addConfigurationError(new ConfigurationException(
          -135009, resourceName, id));
    } else {
      idList.add(id);
    }

  }

}
