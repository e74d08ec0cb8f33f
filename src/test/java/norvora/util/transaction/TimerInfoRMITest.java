/*
 * Exercises TimerInfo with no container, where RMITimer fires timers and calls the server over
 * RMI-IIOP. First, with the naming-port property set to an unusable value, a firing must print an
 * exception to System.out, which is captured. Then NorvoraServerStandIn runs as a child JVM on a
 * free port. Its output is read line by line into a queue, and a fired timer must show up there as
 * an INVOKED line.
 */
package norvora.util.transaction;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import norvora.util.invoke.RMITimer;
import norvora.util.invoke._RMIMethod_Stub;
import norvora.util.timer.TimerTask;

import org.junit.jupiter.api.Test;

/**
 * TimerInfo without a container: RMITimer's firing reaches the stand-in server
 * (its own JVM) over RMI-IIOP through the checked-in static stubs.
 */
class TimerInfoRMITest {

  /**
   * Copied onto the child JVM's command line so it uses the same ORB and RMI-IIOP classes as this
   * JVM.
   */
  private static final String[] kORBProperties = {"javax.rmi.CORBA.UtilClass",
      "javax.rmi.CORBA.PortableRemoteObjectClass", "javax.rmi.CORBA.StubClass",
      "org.omg.CORBA.ORBClass", "org.omg.CORBA.ORBSingletonClass"};

  private static TimerTask task(final String methodName, final String argument) {
    final TimerTask task = new TimerTask();
    task.methodName = methodName;
    task.argument = argument;
    task.userID = "caller";
    return task;
  }

  private static String next(final BlockingQueue<String> lines, final String prefix)
      throws InterruptedException {
    String line;
    do {
      // Skips lines without the prefix; null means no line at all arrived within 60 s of the
      // previous one.
      line = lines.poll(60, TimeUnit.SECONDS);
    } while (line != null && !line.startsWith(prefix));
    return line;
  }

  @Test
  void firingReachesTheServerAndErrorsArePrinted() throws Exception {
    // Turns off dynamic stubs so the checked-in _RMIMethod_Stub is used, which the class assertion
    // after the firing checks.
    System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
    final int port;
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }

    // an unusable naming port: the firing only prints the failure
    final PrintStream stdout = System.out;
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setProperty("norvora.environment.tnameserv.port", "none");
    // Autoflush makes each println land in the buffer at once, where the polling loop looks for
    // it.
    System.setOut(new PrintStream(printed, true));
    try {
      TimerInfo.startTask(0L, task("batch.fails", null));
      for (int i = 0; i < 100 && !printed.toString().contains("Exception"); i++) {
        Thread.sleep(100);
      }
    } finally {
      // Restored in finally so a failing wait does not leave System.out redirected for the rest of
      // the run.
      System.setOut(stdout);
    }
    assertTrue(printed.toString().contains("Exception"), printed.toString());

    final List<String> command = new ArrayList<>();
    command.add(System.getProperty("java.home") + "/bin/java");
    for (final String key : kORBProperties) {
      command.add("-D" + key + "=" + System.getProperty(key));
    }
    command.addAll(List.of("-cp", System.getProperty("java.class.path"),
        "standin.appserver.NorvoraServerStandIn", String.valueOf(port)));
    // Error output is merged so the single reader thread sees both streams, startup failures
    // included.
    final Process server = new ProcessBuilder(command).redirectErrorStream(true).start();
    final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    final Thread reader = new Thread(() -> new BufferedReader(
        new InputStreamReader(server.getInputStream())).lines().forEach(lines::add));
    // Daemon, so a reader blocked on the child's output does not keep the JVM alive.
    reader.setDaemon(true);
    reader.start();
    try {
      // Waits until the child has bound the home in its naming service before pointing the
      // property at its port.
      assertEquals("READY " + port, next(lines, "READY"));
      System.setProperty("norvora.environment.tnameserv.port", String.valueOf(port));

      final TimerTask t = task("batch.doIt", "arg1");
      final long id = TimerInfo.startTask(100L, t);
      assertTrue(id != 0);
      // startTask writes the ID back into the task and clears the user ID that task() set to
      // caller, matching user=null in the server's line.
      assertEquals(id, t.taskID);
      assertNull(t.userID);
      assertEquals("INVOKED batch.doIt [arg1] user=null", next(lines, "INVOKED"));
      assertEquals(_RMIMethod_Stub.class, new RMITimer().getMethodObject().getClass());

      // The one-shot timer is gone after firing, so nothing is listed and lookups by ID or name
      // find nothing.
      assertArrayEquals(new long[0], TimerInfo.getAllTimerIDs());
      assertNull(TimerInfo.getTimerDetails(id));
      assertEquals(0, TimerInfo.getTimerDetails("batch").length);
    } finally {
      server.destroy();
    }
  }

}
