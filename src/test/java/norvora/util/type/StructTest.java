/*
 * Checks value structs by a serialization round trip, DateTime's current and zero values, and
 * UniqueID's uniqueness under concurrent calls.
 */
package norvora.util.type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import norvora.util.internal.codetable.struct.CTItem;
import norvora.util.internal.codetable.struct.CTItemList;
import norvora.util.internal.resources.struct.AppResourceDtls;
import norvora.util.internal.security.struct.UsersDtls;

import org.junit.jupiter.api.Test;

class StructTest {

  /**
   * Writes the object with Java serialization and reads back a new copy; the cast is unchecked and
   * relies on the stream holding the same type.
   */
  @SuppressWarnings("unchecked")
  private static <T> T roundTrip(final T object) throws Exception {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(object);
    }
    try (ObjectInputStream in = new ObjectInputStream(
        new ByteArrayInputStream(bytes.toByteArray()))) {
      return (T) in.readObject();
    }
  }

  @Test
  void structsSurviveSerializationWithTheirValues() throws Exception {
    final CTItemList list = new CTItemList();
    for (final String code : new String[] {"A", "B"}) {
      final CTItem item = new CTItem();
      item.code = code;
      list.dtls.add(item);
    }
    final UsersDtls user = new UsersDtls();
    user.userName = "u1";
    final AppResourceDtls resource = new AppResourceDtls();
    resource.name = "r1";

    final CTItemList listBack = roundTrip(list);
    assertEquals(2, listBack.dtls.size());
    assertEquals("B", listBack.dtls.get(1).code);
    final UsersDtls userBack = roundTrip(user);
    assertEquals("u1", userBack.userName);
    // Fields never set come back as non-null defaults: a zero DateTime, the epoch date and an
    // empty blob.
    assertEquals(0, userBack.lastSuccessLogin.asLong());
    assertEquals("1970-01-01", userBack.passwordChanged.toString());
    final AppResourceDtls resourceBack = roundTrip(resource);
    assertEquals("r1", resourceBack.name);
    assertEquals("Blob[0 bytes]", resourceBack.content.toString());
  }

  @Test
  void dateTimeGivesTheCurrentTimeAndTheEpochAsZero() {
    final long now = System.currentTimeMillis();
    // Allows up to 1 s between the two clock reads.
    assertTrue(Math.abs(DateTime.getCurrentDateTime().asLong() - now) < 1000);
    assertEquals(0, DateTime.kZeroDateTime.asLong());
    assertEquals("1970-01-01T00:00:00Z", DateTime.kZeroDateTime.toString());
  }

  @Test
  void uniqueIDsAreDistinctAndPositiveAcrossThreads() {
    final Set<Long> ids = ConcurrentHashMap.newKeySet();
    // Four parallel tasks of 2500 calls each give 10000 IDs; a set of that size means no
    // duplicates.
    IntStream.range(0, 4).parallel().forEach(t -> {
      for (int i = 0; i < 2500; i++) {
        ids.add(UniqueID.nextUniqueID());
      }
    });
    assertEquals(10000, ids.size());
    assertTrue(ids.stream().allMatch(id -> id > 0));
    // Two calls in one thread must increase, not merely differ.
    final long first = UniqueID.nextUniqueID();
    assertTrue(UniqueID.nextUniqueID() > first);
  }

}
