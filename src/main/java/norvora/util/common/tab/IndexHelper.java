package norvora.util.common.tab;

import norvora.util.common.JDEException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the index of a configuration: UTF-8 text naming one fragment resource
 * per line, the base fragment last. Blank lines and lines starting with
 * <code>#</code> are ignored.
 */
public final class IndexHelper {

  /**
   * Do not allow instantiation.
   */
  private IndexHelper() {
  }

  // __________________________________________________________________________
  /**
   * Reads an index from the resource store.
   *
   * @param indexResourceName
   *          the resource name of the index
   * @param resourceStore
   *          the store holding the index
   * @return the fragment resource names, or null if there is no index or it
   *         names no fragment
   * @throws ConfigurationException
   *           if the index cannot be read
   */
  public static List<String> getIndex(final String indexResourceName,
    final ResourceStoreAccess resourceStore) throws ConfigurationException {

    InputStream in;
    try {
      in = resourceStore.getResource(indexResourceName);
    } catch (final JDEException e) {
      // A store failure is treated like a missing index, so the caller sees null in both cases.
      return null;
    }
    if (in == null) {
      return null;
    }

    final List<String> names = new ArrayList<String>();
    // The reader closes the stream on every exit, including an IOException.
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(in,
      StandardCharsets.UTF_8))) {
      for (String line = reader.readLine(); line != null; line = reader
        .readLine()) {
        // Trimming before the comment check makes "  # x" a comment and keeps surrounding spaces
        // out of the names.
        line = line.trim();
        if (line.length() != 0 && !line.startsWith("#")) {
          names.add(line);
        }
      }
    } catch (final IOException e) {
      throw new ConfigurationException(
        ConfigurationException.ERR_TAB_CONFIG_ACCESS_PROBLEM, e);
    }
    // An index holding only blanks and comments gives null, not an empty list, so callers handle a
    // single "no fragments" case.
    return names.isEmpty() ? null : names;
  }
}
