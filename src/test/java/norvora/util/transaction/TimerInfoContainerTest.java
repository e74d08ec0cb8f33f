/*
 * Drives TimerInfo inside an embedded EJB container through a stateless client bean, so each
 * TimerInfo call runs in bean context. Setup picks a free port, starts NorvoraServerStandIn on it
 * and points the naming-port property there before the container is created, so a fired timer
 * reaches that server in this JVM. The one test starts three timers and waits for the short one to
 * fire. It then checks details, cancel by name and stopAllTimers in that order. Probe records what
 * TimerInfo reports while the fired task's argument is serialized.
 */
package norvora.util.transaction;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;
import javax.naming.InitialContext;

import norvora.util.timer.TimerTask;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.NorvoraServerStandIn;

/**
 * TimerInfo inside embedded OpenEJB: the JDETimer bean runs the timers, a
 * firing calls the stand-in server (same JVM, dynamic stubs).
 */
class TimerInfoContainerTest {

  /** A client bean: runs TimerInfo calls inside the container. */
  @Stateless(name = "TimerClient")
  @LocalBean
  public static class TimerClient {
    /**
     * @param call The TimerInfo calls.
     * @return Their result.
     * @throws Exception As thrown by the calls.
     */
    public <T> T call(final Callable<T> call) throws Exception {
      // Running the callable here puts the TimerInfo calls inside this bean's invocation on the
      // container's side rather than on the JUnit thread.
      return call.call();
    }
  }

  /** A task argument that notes what the timeout sees while it is sent. */
  static class Probe implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Synchronized because writeObject runs on whatever thread handles the timeout; the test
     * expects exactly one entry, the timer ID and user ID separated by a space.
     */
    static final List<String> kSeen = Collections.synchronizedList(new ArrayList<>());
    private final String value;

    Probe(final String value) {
      this.value = value;
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
      // Only serialization during a timer's transaction is recorded, so writing the argument at
      // any other time leaves the list untouched.
      if (TimerInfo.isTimerTransaction()) {
        try {
          kSeen.add(TimerInfo.getID() + " " + TimerInfo.getUserID());
        } catch (final Exception e) {
          // A failure is kept as its text, so the list assertion fails showing the exception.
          kSeen.add(e.toString());
        }
      }
      // Still writes the value field; without it the server's record would not show A for this
      // argument.
      out.defaultWriteObject();
    }

    @Override
    public String toString() {
      return value;
    }
  }

  private static EJBContainer container;
  private static TimerClient client;

  @BeforeAll
  static void startContainer() throws Exception {
    final int port;
    // Port 0 lets the system pick a free port; the socket is closed at once so the server can bind
    // that port itself.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    // Set before the container is created so the timer code finds the naming service on this port
    // when a timer fires.
    System.setProperty("norvora.environment.tnameserv.port", String.valueOf(port));
    System.setProperty(Context.INITIAL_CONTEXT_FACTORY,
        "org.apache.openejb.core.LocalInitialContextFactory");
    NorvoraServerStandIn.start(port);
    final Properties props = new Properties();
    // With this format the client bean is bound under its EJB name followed by Home, the name the
    // lookup below uses.
    props.put("openejb.jndiname.format", "curamejb/{ejbName}Home");
    container = EJBContainer.createEJBContainer(props);
    client = (TimerClient) new InitialContext().lookup("curamejb/TimerClientHome");
  }

  @AfterAll
  static void stopContainer() {
    container.close();
    // Cleared so later code in this JVM does not get the container's local context factory by
    // default.
    System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
  }

  private static TimerTask task(final String methodName, final String timerName,
      final Serializable argument) {
    final TimerTask task = new TimerTask();
    task.methodName = methodName;
    task.timerName = timerName;
    task.argument = argument;
    return task;
  }

  private static long[] sorted(final long... ids) {
    // Sorts a copy so the caller's ID array keeps its start order, letting two listings be
    // compared whatever order they come in.
    final long[] copy = ids.clone();
    Arrays.sort(copy);
    return copy;
  }

  @Test
  void timersStartListFireCancelAndStop() throws Exception {
    final TimerTask a = task("nightly.doBatch", "nightly", new Probe("A"));
    final TimerTask b = task("weekly.doBatch", "weekly", null);
    final TimerTask c = task("monthly.doBatch", "monthly", null);
    // One bean call starts all three timers and lists the IDs; a is due after 300 ms while b and c
    // are not due for 60 s, so only a fires during the test.
    final long[][] started = client.call(() -> new long[][] {{
        TimerInfo.startTask(300L, a), TimerInfo.startTask(60000L, 60000L, b),
        TimerInfo.startTask(60000L, c)}, TimerInfo.getAllTimerIDs()});
    final long[] ids = started[0];
    assertTrue(ids[0] != 0 && ids[1] != 0 && ids[2] != 0);
    assertArrayEquals(sorted(ids), sorted(started[1]));
    // startTask fills in the caller's user ID, which is guest in this container.
    assertEquals("guest", b.userID);

    // the firing: the timeout sees its timer task, the server gets the invoke
    for (int i = 0; i < 100 && NorvoraServerStandIn.invocations().isEmpty(); i++) {
      // Polls up to 100 times at 100 ms, about 10 s, for the 300 ms timer's invoke to arrive.
      Thread.sleep(100);
    }
    assertEquals(List.of("nightly.doBatch [A] user=guest"),
        NorvoraServerStandIn.invocations());
    // The ID seen during serialization equals a's ID, showing the argument was written inside that
    // timer's transaction.
    assertEquals(List.of(ids[0] + " guest"), Probe.kSeen);

    final TimerTask[] weekly = client.call(() -> TimerInfo.getTimerDetails("weekly"));
    assertEquals(1, weekly.length);
    assertEquals(ids[1], weekly[0].taskID);
    assertEquals("monthly.doBatch", client.call(() -> TimerInfo.getTimerDetails(ids[2])).methodName);
    // a has already fired once, so its timer no longer exists and the lookup by ID gives null.
    assertNull(client.call(() -> TimerInfo.getTimerDetails(ids[0])));
    // A name matching no timer gives an empty array, not null.
    assertEquals(0, client.call(() -> TimerInfo.getTimerDetails(" ")).length);

    client.call(() -> {
      TimerInfo.cancel("weekly");
      return null;
    });
    // Cancelling by name removes only b, leaving c as the sole timer.
    assertArrayEquals(new long[] {ids[2]}, client.call(TimerInfo::getAllTimerIDs));
    client.call(() -> {
      TimerInfo.stopAllTimers();
      return null;
    });
    assertArrayEquals(new long[0], client.call(TimerInfo::getAllTimerIDs));
  }

}
