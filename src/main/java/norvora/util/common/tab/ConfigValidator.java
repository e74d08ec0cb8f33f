package norvora.util.common.tab;

import java.net.URL;

import org.w3c.dom.Document;

/**
 * Validates one kind of configuration beyond its schema.
 */
public interface ConfigValidator {

  /**
   * Gets the schema of the configuration.
   *
   * @return the URL of the schema
   */
  URL getSchema();

  /**
   * Validates a configuration.
   *
   * @param resourceName
   *          the resource name of the configuration
   * @param config
   *          the configuration
   * @throws ConfigurationException
   *           holding one nested error per problem found
   */
  void validate(String resourceName, Document config)
    throws ConfigurationException;
}
