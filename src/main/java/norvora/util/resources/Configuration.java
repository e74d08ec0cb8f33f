package norvora.util.resources;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import norvora.util.security.EncryptionUtil;

/**
 * Static access to the <code>norvora.*</code> configuration values, read from
 * the JVM system properties.
 */
public final class Configuration {

  private Configuration() {
    // static only
  }

  /**
   * Returns a configuration value.
   *
   * @param key the property name
   * @return the trimmed value, or null if absent
   */
  public static String getProperty(String key) {
    return PropertyCache.getProperty(key);
  }

  /**
   * Returns a boolean configuration value, false if absent.
   *
   * @param key the property name
   * @return true for "yes" or "true" (ignoring case)
   */
  public static boolean getBooleanProperty(String key) {
    return getBooleanProperty(key, false);
  }

  /**
   * Returns a boolean configuration value.
   *
   * @param key the property name
   * @param defaultValue the value when the property is absent or empty
   * @return true for "yes" or "true" (ignoring case)
   */
  public static boolean getBooleanProperty(String key, boolean defaultValue) {
    final String value = getProperty(key);
    if (value == null || value.length() == 0) {
      return defaultValue;
    }
    return "yes".equalsIgnoreCase(value) || Boolean.parseBoolean(value);
  }

  /**
   * Returns the application server vendor.
   *
   * @return the value of <code>norvora.environment.as.vendor</code>
   */
  public static String getASVendor() {
    return getProperty("norvora.environment.as.vendor");
  }

  /**
   * Encrypts a plain application server password and replaces it in the
   * properties file at <code>location</code>. An already encrypted password is
   * returned unchanged.
   *
   * @param password the password, plain or encrypted
   * @param location the properties file holding <code>=password</code>
   * @return the encrypted password
   * @throws Exception if encryption or the file update fails
   */
  public static String updateAppServerPassword(String password,
      String location) throws Exception {
    try {
      EncryptionUtil.decryptPassword(password);
      return password;
    } catch (Exception notEncrypted) {
      // plain text: encrypt it below
    }
    final String enc = EncryptionUtil.encryptPassword(password);
    if (location != null && new File(location).isFile()) {
      final File file = new File(location);
      final String text = new String(Files.readAllBytes(file.toPath()),
          StandardCharsets.ISO_8859_1);
      Files.write(file.toPath(), text.replace("=" + password, "=" + enc)
          .getBytes(StandardCharsets.ISO_8859_1));
    }
    return enc;
  }
}
