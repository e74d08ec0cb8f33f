package norvora.util.common.uim.loader;

import norvora.util.common.path.DataAccessException;
import norvora.util.common.resource.ApplicationResource;
import norvora.util.common.resource.store.MockResourceStore;

import java.io.ByteArrayInputStream;
import java.util.Map;

/**
 * Reads from the in-memory store {@link MockResourceStore}
 */
public class MockResourceStoreUIMResourceReader extends
  ByteArrayUIMResourceReader {

  /**
   * {@inheritDoc}
   * <p>
   * We prefix the resource name with "DUIM." and use that key to read a byte
   * array from the mock resource store. We use the byte stream as input to the
   * reader and return the output from the parser operation
   */
  @Override
  public ApplicationResource readResource(ApplicationResource resource,
    Map<String, Object> parameters) throws DataAccessException {

    // The store key is the name with a "DUIM." prefix, for example "DUIM.page.uim" for "page.uim".
    // The unprefixed name stays the system ID, so __file attributes do not show the prefix. A
    // missing entry raises -121100.
    String systemID = resource.getName();

    byte[] uimResource =
      (byte[]) MockResourceStore.getInstance().read("DUIM." + systemID);

    if (uimResource == null) {

      throw new DataAccessException(
        -121100, systemID,
        resource.getLocale() == null ? "" : resource.getLocale().toString());
    }

    return parseByteStream(resource, new ByteArrayInputStream(uimResource),
      systemID);
  }

}
