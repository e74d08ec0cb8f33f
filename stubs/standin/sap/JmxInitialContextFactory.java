// Stand-in for SAP NetWeaver's JNDI naming: an initial context factory whose
// context answers lookup("jmx") with the platform MBean server (set
// -Djava.naming.factory.initial=standin.sap.JmxInitialContextFactory).
package standin.sap;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * Gives a context knowing only the name "jmx".
 */
public class JmxInitialContextFactory implements InitialContextFactory {

  @Override
  public Context getInitialContext(Hashtable<?, ?> environment) {
    return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(),
        new Class<?>[] {Context.class}, (proxy, method, args) -> {
          switch (method.getName()) {
            case "lookup":
              if ("jmx".equals(String.valueOf(args[0]))) {
                return ManagementFactory.getPlatformMBeanServer();
              }
              break;
            case "close":
              return null;
            default:
              break;
          }
          // Only lookup("jmx") and close are answered. Every other name or Context method throws,
          // unlike a full JNDI context.
          throw new OperationNotSupportedException(method.getName() + " "
              + (args == null ? "" : String.valueOf(args[0])));
        });
  }
}
