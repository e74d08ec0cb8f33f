/*
 * Gathers the settings for a message-digest hash: algorithm name, iteration count and salt. Each
 * field is optional by annotation and starts empty rather than null.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.Blob;
import norvora.util.type.struct.Struct;

/**
 * Structure for holding details needed for hashing in SecureURLs
 *
 *
 */
public final class SecureURLsHashingDetails extends Struct<SecureURLsHashingDetails> {

  @DomainDefinitionAnnotation(main="MESSAGE_DIGEST_ALGORITHM", mandatory=false, base="MESSAGE_DIGEST_ALGORITHM")
  public String messageDigestAlgorithm = "";

  /**
   * Held as text, not a number; the empty default does not parse as an integer.
   */
  @DomainDefinitionAnnotation(main="MESSAGE_DIGEST_ITERATION_COUNT", mandatory=false, base="MESSAGE_DIGEST_ITERATION_COUNT")
  public String messageDigestIterationCount = "";

  @DomainDefinitionAnnotation(main="MESSAGE_DIGEST_SALT", mandatory=false, base="MESSAGE_DIGEST_SALT")
  public Blob messageDigestSalt = Blob.kEmptyBlob;

  private static final long serialVersionUID = -675769553L;
}
