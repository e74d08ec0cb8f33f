package norvora.util.common.tab;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Validates an application view configuration beyond its schema.
 */
public class ApplicationViewValidator implements ConfigValidator {

  /** Namespace of the application configuration elements. */
  private static final String APP_CONFIG_NAMESPACE =
    "http://www.curamsoftware.com/norvora/util/client/application-config";

  private static final String ID = "id";

  private static final String LANDING_PAGE = "landing-page";

  private static final String SECTION_REF = "section-ref";

  /** The schema. */
  private static URL schema;

  /**
   * Gets the schema.
   *
   * @return URL of the schema
   */
  @Override
  public URL getSchema() {

    // Looked up on first use and then kept in the static field, so all instances share one URL.
    if (schema == null) {
      schema = getClass().getClassLoader().getResource(
        "norvora/util/common/domain/config/application.xsd");
    }
    return schema;
  }

  /**
   * Checks that the root id matches the resource name, that there is at most
   * one landing page and that the section references have unique, non-blank
   * ids.
   *
   * @param resourceName
   *          the resource name of the configuration
   * @param config
   *          the configuration
   * @throws ConfigurationException
   *           holding one nested error per problem found
   */
  @Override
  public void validate(final String resourceName, final Document config)
    throws ConfigurationException {

    final ConfigurationException errors = new ConfigurationException(
      ConfigurationException.ERR_TAB_CONFIG);
    final Element root = config.getDocumentElement();
    final String rootId = root.getAttribute(ID);

    // The id is the last dot-separated segment, e.g. "a.b.myapp" gives "myapp"; a name without a
    // dot gives the whole name.
    String id = resourceName.substring(resourceName.lastIndexOf(".") + 1);
    // A trailing "runtime" segment is skipped, e.g. "a.b.myapp.runtime" also gives "myapp".
    if (id.equals("runtime")) {
      final String temp = resourceName.substring(0, resourceName
        .lastIndexOf("."));
      id = temp.substring(temp.lastIndexOf(".") + 1);
    }
    // An empty id, from a name ending in a dot, skips the id check.
    if (id.length() != 0 && !id.equals(rootId)) {
      errors.addConfigurationError(new ConfigurationException(
        ConfigurationException.ERR_FILENAME_ID_MISMATCH,
        resourceName, "app", rootId));
    }

    // Counts landing pages anywhere in the document, not only direct children of the root.
    if (config.getElementsByTagNameNS(APP_CONFIG_NAMESPACE, LANDING_PAGE)
      .getLength() > 1) {
      errors.addConfigurationError(new ConfigurationException(
        ConfigurationException.ERR_MULTIPLE_INSTANCE_ELEMENT,
        resourceName, LANDING_PAGE));
    }

    // Problems are collected and not thrown one at a time, so a single run reports every error.
    final Set<String> sectionIds = new HashSet<String>();
    final NodeList sectionRefs = config.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, SECTION_REF);
    for (int i = 0; i < sectionRefs.getLength(); i++) {
      final String sectionId = ((Element) sectionRefs.item(i))
        .getAttribute(ID);
      // Whitespace-only ids count as empty and are never added to the set. Several blank ids are
      // therefore each reported as empty, not as duplicates.
      if (sectionId.trim().length() == 0) {
        errors.addConfigurationError(new ConfigurationException(
          ConfigurationException.ERR_APP_ATTRIBUTE_EMPTY,
          resourceName, rootId, SECTION_REF, ID));
      } else if (!sectionIds.add(sectionId)) {
        // Ids are compared untrimmed, so "a" and "a " are different. Each repeat after the first
        // is reported once.
        errors.addConfigurationError(new ConfigurationException(
          ConfigurationException.ERR_TAB_DUPLICATE_ID,
          resourceName, sectionId));
      }
    }

    // Thrown only if at least one nested error was added.
    if (errors.hasConfigurationErrors()) {
      throw errors;
    }
  }
}
