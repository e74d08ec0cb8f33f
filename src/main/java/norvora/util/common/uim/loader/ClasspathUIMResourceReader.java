/*
 * Loads a UIM resource from the classpath, using the resource name as the path, and parses it with
 * the inherited parser that adds line and file attributes.
 */
package norvora.util.common.uim.loader;

import norvora.util.common.path.DataAccessException;
import norvora.util.common.resource.ApplicationResource;

import java.io.InputStream;
import java.util.Map;

/**
 * The ClasspathUIMResourceReader is a resource reader specialized for reading
 * UIM resources out of the classpath
 */
public class ClasspathUIMResourceReader extends ByteArrayUIMResourceReader {

  @Override
  public ApplicationResource readResource(ApplicationResource inputResource,
    Map<String, Object> additionalParameters) throws DataAccessException {

    String systemID = inputResource.getName();
    InputStream uimStream = this.getClass().getClassLoader()
      .getResourceAsStream(systemID);

    // A missing resource yields a null stream and is reported like absent byte content, with a
    // null locale becoming an empty string.
    if (uimStream == null) {

      throw new DataAccessException(
        -121100, systemID,
        inputResource.getLocale() == null ? "" : inputResource.getLocale()
          .toString());
    }

    return parseByteStream(inputResource, uimStream, systemID);
  }

}
