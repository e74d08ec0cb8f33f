package norvora.util.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.StringTokenizer;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a message for invalidating an entry (contained by some cache) on
 * some cache.
 * <p>
 * Cache on which this message invalidates the entry is identified using the
 * {@link #cacheGroupName} and {@link #cacheName}. The entry to be removed is
 * identified by its key ({@link #entryKey}).
 * <p>
 * Serialisation legend:
 * <dl>
 * <dt>-</dt>
 * <dd>A value is absent.</dd>
 * </dl>
 *
 */
public class CacheInvalidationMessage<K> implements Serializable {

  /** The name of the cache to invalidate the entry on. */
  private String cacheName;

  /** Name of the cache group to invalidate the entry on. */
  private String cacheGroupName;

  /** Key specifying the entry to be invalidated. */
  private K entryKey;

  /**
   * Creates a message from its encoded form, as produced by
   * {@link #toString()}.
   *
   * @param encodedMsg the encoded message
   */
  public CacheInvalidationMessage(String encodedMsg) {
    // The format is group:cache:key. It relies on the group and cache names never containing ':'.
    // StringTokenizer also skips empty tokens, so "::" counts as one separator.
    StringTokenizer tok = new StringTokenizer(encodedMsg, ":");
    int idx = 0;

    while (tok.hasMoreTokens()) {
      String token = tok.nextToken();
      switch (idx) {
        case 0:
          // "-" is how toString writes a null group name, so it is turned back into null here.
          if (!"-".equals(token)) {
            this.cacheGroupName = token;
          }
          break;
        case 1:
          this.cacheName = token;
          break;
        case 2: {
          // "-" stands for a key that was null or not serializable; either way the decoded key is
          // null.
          if (!"-".equals(token)) {
            this.entryKey = decodeKey(token);
          }
          break;
        }
        default:
          // no-op
      }
      idx++;
    }
    // Exactly three fields are required. Input such as "a:b" or "a:b:c:d" is rejected, and an
    // empty string (zero tokens) is rejected too.
    if (idx != 3) {
      throw new IllegalArgumentException("Invalid encoded message: " + encodedMsg);
    }
  }

  /**
   * Creates a message.
   *
   * @param cacheGroupName name of the cache group containing the cache with the
   * entry to invalidate. Can be <code>null</code> in which case the defaut
   * cache group will be used.
   * @param cacheName the cache containing the entry to invalidate.
   * @param entryKey key indentifying the entry to be invalidated.
   */
  public CacheInvalidationMessage(String cacheGroupName,
    String cacheName, K entryKey) {

    this.cacheGroupName = cacheGroupName;
    this.cacheName = cacheName;
    this.entryKey = entryKey;

  }

  /**
   * Creates a message for invalidation from the default cache group.
   *
   * @see #CacheInvalidationMessage(String, String, K)
   */
  public CacheInvalidationMessage(String cacheName, K entryKey) {
    this(null, cacheName, entryKey);
  }

  /**
   * Name of the cache group to be used for invalidation.
   */
  public String getCacheGroupName() {
    return this.cacheGroupName;
  }

  /**
   * Name of the cache to be used for invalidation.
   */
  public String getCacheName() {
    return this.cacheName;
  }

  /**
   * Key of the entry to be invalidated.
   */
  public K getEntryKey() {
    return this.entryKey;
  }

  /**
   * The output is the input format of the String constructor. For example, a null group, cache
   * "users" and key K give "-:users:" followed by the hex of K's serialized form.
   */
  public String toString() {
    StringBuilder buff = new StringBuilder();
    if (this.cacheGroupName == null) {
      buff.append("-");
    } else {
      buff.append(this.cacheGroupName);
    }

    buff.append(":");

    buff.append(this.cacheName);

    buff.append(":");

    buff.append(encodeKey(this.entryKey));

    return buff.toString();
  }

  /**
   * @return <code>true</code> if this message is serializable,
   *         <code>false</code> otherwise.
   *
   * @see {@link #toString()}
   */
  public boolean isSerializable() {
    // A null key counts as serializable because it can always be written, as "-".
    return (entryKey == null) || (entryKey instanceof Serializable);
  }

  // Keys that are null or not serializable are encoded as "-".
  private String encodeKey(K key) {
    if (key != null) {
      if (isSerializable()) {
        try {
          // Hex output uses only 0-9 and a-f, so the key field never contains the ':' separator.
          // It is twice the length of the serialized bytes: 40 bytes become 80 characters.
          return new String(Hex.encodeHex(packObject((Serializable) key)));
        } catch (IOException ex) {
          throw new RuntimeException(ex);
        }
      }
    }
    return "-";
  }

  private K decodeKey(String code) {
    try {
      // Bad hex, unreadable bytes or an unknown class all surface from the String constructor as
      // an unchecked RuntimeException.
      return (K) unpackObject(Hex.decodeHex(code.toCharArray()));
    } catch (IOException ex) {
      throw new RuntimeException(ex);
    } catch (ClassNotFoundException ex) {
      throw new RuntimeException(ex);
    } catch (DecoderException e) {
      throw new RuntimeException(e);
    }
  }

  private static byte[] packObject(Serializable obj)
    throws IOException {
    ByteArrayOutputStream buff = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(buff);
    oos.writeObject(obj);
    return buff.toByteArray();
  }

  private static Object unpackObject(byte[] buff)
    throws IOException, ClassNotFoundException {
    ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(
      buff));
    return ois.readObject();
  }

  /**
   * All three fields take part here and in hashCode, so equal messages always hash alike.
   */
  public boolean equals(Object obj) {

    if (this == obj) {
      return true;
    } else if (!(obj instanceof CacheInvalidationMessage)) {
      return false;
    } else {
      @SuppressWarnings("unchecked")
      CacheInvalidationMessage<K> that = (CacheInvalidationMessage<K>) obj;
      EqualsBuilder eb = new EqualsBuilder();
      eb.append(this.cacheGroupName, that.cacheGroupName);
      eb.append(this.cacheName, that.cacheName);
      eb.append(this.entryKey, that.entryKey);
      return eb.isEquals();
    }

  }

  public int hashCode() {
    HashCodeBuilder hc = new HashCodeBuilder();
    hc.append(this.cacheGroupName);
    hc.append(this.cacheName);
    hc.append(this.entryKey);
    return hc.toHashCode();
  }

}
