package norvora.util.webservices.internal;

import norvora.util.jmx.NorvoraJMXUtil;
import norvora.util.webservices.internal.mbean.NorvoraWebServicesOutboundStats;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

import org.apache.axis2.client.Stub;

/**
 * This class is used to record metric data about the underlying web
 * services used via stubs. This includes the invocation time of each
 * method call and whether the call failed.
 *
 * Only public, non-static, non-synthetic methods whose names do not start
 * with an underscore and are not <code>cleanup</code> are instrumented. The
 * recorded names are built like: <code>
 * TO_address->instrumentedmethodname
 * </code>, falling back to the stub's class name when the address cannot be
 * determined.
 */
final public class JMXMethodInterceptor implements MethodInterceptor {

  /** The logger. */
  private final static Logger kLog =
    Logger.getLogger(JMXMethodInterceptor.class.getName());

  /**
   * Recording method's call interception handler for all web services. It is
   * set as the callback of every enhanced stub and decides what to
   * instrument.
   */
  private static JMXMethodInterceptor stCallback = new JMXMethodInterceptor();

  /**
   * Private constructor.
   */
  private JMXMethodInterceptor() {

    // do nothing
  }

  /**
   * Delegates the instantiation of the stub to the cglib in order to enhance
   * them with the instrumentation callback using the default constructor
   * provided by the class.
   *
   * @param <T>
   * @param clazz
   * @return The newly created stub instance.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Stub> T newInstance(Class<T> clazz) {

    try {
      final Enhancer e = new Enhancer();

      e.setSuperclass(clazz);
      // One stateless instance is the callback for every enhanced stub, so it must hold no
      // per-stub state.
      e.setCallback(stCallback);

      // Any failure, checked or not, comes out as a RuntimeException wrapping the cause.
      final T ret = (T) e.create();

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Enhanced stub created with default constructor: "
          + clazz.getName());
      }

      return ret;
    } catch (Throwable e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Delegates the instantiation of the stub to the cglib in order to enhance
   * them with the instrumentation callback using the provided arguments and
   * parameter values.
   *
   * @param <T>
   * @param clazz
   * @param paramTypes
   * @param paramValues
   * @return The newly created stub instance.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Stub> T newInstance(Class<T> clazz,
    Class[] paramTypes, Object[] paramValues) {

    try {
      final Enhancer e = new Enhancer();

      e.setSuperclass(clazz);
      e.setCallback(stCallback);

      // paramTypes and paramValues must match a constructor of clazz in order and length.
      final T ret = (T) e.create(paramTypes, paramValues);

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Enhanced stub created with parameterized constructor: "
          + clazz.getName());
      }

      return ret;
    } catch (Throwable e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public Object intercept(final Object obj, final Method method,
    final Object[] args, final MethodProxy methodProxy) throws Throwable {

    final int mods = method.getModifiers();

    if (Modifier.isPublic(mods) && !method.isSynthetic()
      && !Modifier.isStatic(mods)) {

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Method " + method
          + " has been selected for instrumentation based on modifiers");
      }

      boolean statsEnabled = false;

      // Checked on each call, so a change to the statistics parameter applies to stubs that
      // already exist.
      if (WebServicesUtils.isJMXEnabled()) {
        statsEnabled = true;

        final String methodName = method.getName();

        // This also keeps the _getServiceClient call below, which passes through this interceptor,
        // from being recorded as a call of its own.
        if (methodName.startsWith("_") || methodName.equals("cleanup")) {
          statsEnabled = false;
        }
      }

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Statistics enabled: " + statsEnabled);
      }

      if (statsEnabled) {
        // try to retrieve the to destination address
        String targetName =
          obj.getClass().getName() + "->" + method.getName();

        // Without a To address the lookup throws, and the class-based name stays.
        try {

          final Stub objStub = (Stub) obj;
          targetName =
            objStub._getServiceClient().getOptions().getTo().getAddress()
              + "->" + method.getName();
        } catch (Throwable e) {
          if (kLog.isLoggable(Level.FINE)) {
            kLog.log(Level.FINE,
              "Calculating target name failed; using " + targetName, e);
          }
        }

        final String ftargetName = targetName;

        // instrument the method's execution
        try {
        return NorvoraJMXUtil.runAndRecord(new Callable<Object>() {

          @Override
          public Object call() throws Exception {

            long elapsed = 0L;
            boolean error = false;

            // Wall-clock milliseconds. Elapsed is set on both the success and the failure path
            // before the finally records it.
            final long start = System.currentTimeMillis();

            try {
              final Object ret = methodProxy.invokeSuper(obj, args);

              elapsed = System.currentTimeMillis() - start;

              if (kLog.isLoggable(Level.FINE)) {
                kLog.log(Level.FINE, "Call succeeded in " + elapsed + "ms");
              }

              return ret;
            } catch (Throwable e) {

              error = true;
              elapsed = System.currentTimeMillis() - start;

              if (kLog.isLoggable(Level.FINE)) {
                kLog.log(Level.FINE, "Call failed in " + elapsed + "ms", e);
              }

              // Callable.call may only throw Exception, so this wrapper carries any Throwable,
              // Errors included, out. The outer catch takes getCause twice, so this nesting depth
              // must stay matched with it.
              throw new NorvoraJMXUtil.CallableException(e);

            } finally {
              NorvoraWebServicesOutboundStats.addStats(ftargetName, elapsed,
                error);
            }
          }
        }, targetName, "");
        } catch (NorvoraJMXUtil.CallableException ce) {
          // unwrap runAndRecord's and the Callable's wrappers
          throw ce.getCause().getCause();
        }
      }
    }

    // Methods not selected, and calls made with statistics off, go straight to the stub's own
    // implementation.
    return methodProxy.invokeSuper(obj, args);
  }

}
