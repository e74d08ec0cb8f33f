// Stand-in for the JDK's com.sun.jndi.cosnaming.CNCtxFactory (removed in
// JDK 11), which RMITimer names as its initial context factory: hands on to
// glassfish-corba's CosNaming factory, org.glassfish.jndi.cosnaming.CNCtxFactory.
package com.sun.jndi.cosnaming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.naming.spi.InitialContextFactory;

/**
 * Creates CosNaming contexts through glassfish-corba's factory.
 */
public class CNCtxFactory implements InitialContextFactory {

  // ___________________________________________________________________________
  private static final String kFactory =
      "org.glassfish.jndi.cosnaming.CNCtxFactory";

  // ___________________________________________________________________________
  /**
   * @param env The JNDI environment (provider URL, ORB).
   * @return The CosNaming context of glassfish-corba's factory.
   * @throws NamingException If the factory is missing or fails.
   */
  @Override
  public Context getInitialContext(final Hashtable<?, ?> env)
      throws NamingException {
    final InitialContextFactory factory;
    try {
      factory = (InitialContextFactory) Class.forName(kFactory)
          .getDeclaredConstructor().newInstance();
    } catch (final ReflectiveOperationException e) {
      final NamingException ne =
          new NoInitialContextException("Cannot instantiate " + kFactory);
      ne.setRootCause(e);
      throw ne;
    }
    return factory.getInitialContext(env);
  }

}
