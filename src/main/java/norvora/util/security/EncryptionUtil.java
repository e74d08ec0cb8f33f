package norvora.util.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of passwords held in configuration files.
 */
public final class EncryptionUtil {

  /**
   * The AES key (128 bits).
   */
  private static final byte[] kKey = "norvora.pw.key16".getBytes(StandardCharsets.UTF_8);

  private EncryptionUtil() {
    // static only
  }

  /**
   * Encrypts a password.
   *
   * @param plain the plain text
   * @return the Base64 text of the cipher bytes
   * @throws Exception if encryption fails
   */
  public static String encryptPassword(String plain) throws Exception {
    return Base64.getEncoder().encodeToString(
        cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
  }

  /**
   * Decrypts a password.
   *
   * @param encrypted the Base64 text of the cipher bytes
   * @return the plain text
   * @throws Exception if the text is not Base64 or does not decrypt
   */
  public static String decryptPassword(String encrypted) throws Exception {
    return new String(cipher(Cipher.DECRYPT_MODE).doFinal(
        Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
  }

  private static Cipher cipher(int mode) throws Exception {
    final Cipher cipher = Cipher.getInstance("AES");
    cipher.init(mode, new SecretKeySpec(kKey, "AES"));
    return cipher;
  }
}
