package norvora.util.common.tab;

import norvora.util.common.JDEException;

import java.io.InputStream;
import java.util.Locale;

/**
 * This interface defines the API to access the resource based config data
 * stored on the persistent store.
 * <p>
 *
 *
 * Thread-Safe: This is not an implemented class<p>
 *
 */
public interface ResourceStoreAccess {

  /**
   * Get the resource with the default locale.
   *
   * @param resourceName
   *          - name of the resource.
   * @return InputStream of the opened resource.
   * @throws JDEException
   *           is thrown if any problems occur.
   */
  InputStream getResource(String resourceName) throws JDEException;

  /**
   * Get the resource with the given locale.
   *
   * @param resourceName
   *          - name of the resource.
   *
   * @param locale
   *          - the locale of the client.
   *
   * @return InputStream of the opened resource.
   * @throws JDEException
   *           is thrown if any problems occur.
   */
  InputStream getResource(String resourceName, Locale locale)
    throws JDEException;

}
