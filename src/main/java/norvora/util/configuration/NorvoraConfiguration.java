package norvora.util.configuration;

import java.util.Map;
import java.util.Observable;

/**
 * Gateway interface to access configuration parameters. This interface is not
 * authorized for extension.
 */
public interface NorvoraConfiguration {

  /**
   * Obtain the value of a configuration parameter.
   * @param key Key for the parameter.
   * @return Value of the parameter (string). Null if value is not found.
   */
  String getString(String key);

  /**
   * Obtain the keys and values of configuration parameter that match a regular expression.
   * @param keyRe The regular expression
   * @return Map with all matching keys and their values (string)
   */
  Map<String, String> getStrings(String keyRe);

  /**
   * Obtain the integer value of a configuration parameter.
   * @param key Key for the parameter.
   * @return Integer value of the parameter. Null if value is not found.
   */
  Integer getInt(String key);

  /**
   * Obtain the keys and values of configuration parameter that match a regular expression.
   * @param keyRe The regular expression
   * @return Map with all matching keys and their values (integer)
   */
  Map<String, Integer> getInts(String keyRe);

  /**
   * Obtain the long value of a configuration parameter.
   * @param key Key for the parameter.
   * @return Long value of the parameter. Null if value is not found.
   */
  Long getLong(String key);

  /**
   * Obtain the keys and values of configuration parameter that match a regular expression.
   * @param keyRe The regular expression
   * @return Map with all matching keys and their values (long)
   */
  Map<String, Long> getLongs(String keyRe);

  /**
   * Obtain the boolean value of a configuration parameter.
   * @param key Key for the parameter.
   * @return Boolean value of the parameter. FALSE if the value is not found.
   */
  Boolean getBoolean(String key);

  /**
   * Obtain the keys and values of configuration parameter that match a regular expression.
   * @param keyRe The regular expression
   * @return Map with all matching keys and their values (boolean)
   */
  Map<String, Boolean> getBooleans(String keyRe);

  /**
   * Obtain the underlying observable of this configuration object
   */
  Observable getObservable();

}
