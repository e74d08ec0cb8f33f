package norvora.util.transaction;

import norvora.util.internal.BizTransaction;

import java.security.Principal;

import javax.ejb.EJBContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This class provides access to information on the current transaction: its
 * business transaction, the EJB context and the user it runs for.
 */
public final class TransactionInfo {

  /** JNDI name of the EJB context of the current component. */
  private static final String kEJBContextName = "java:comp/EJBContext";

  /** The transaction information of the current thread. */
  private static final ThreadLocal<TransactionInfo> stInfo = new ThreadLocal<TransactionInfo>();

  /** The business transaction of this transaction. */
  private BizTransaction businessTransaction;

  /**
   * Private constructor.
   */
  private TransactionInfo() {
  }

  /**
   * Returns the transaction information of the current thread.
   *
   * @return The transaction information, null if none is set for this thread.
   */
  public static TransactionInfo getInfo() {
    return stInfo.get();
  }

  /**
   * Returns the business transaction of this transaction.
   *
   * @return The business transaction, may be null.
   */
  public BizTransaction getInfoBusinessTransaction() {
    return businessTransaction;
  }

  /**
   * Returns an identifier of the current thread, which identifies the
   * transaction running on it.
   *
   * @return The identifier of the current thread.
   */
  public static long getIdentifierForThisThread() {
    return Thread.currentThread().getId();
  }

  /**
   * Returns the EJB context of the current component.
   *
   * @return The EJB context, or null outside an EJB container.
   */
  public static EJBContext getEJBContext() {
    InitialContext ctx = null;
    try {
      ctx = new InitialContext();
      return (EJBContext) ctx.lookup(kEJBContextName);
    } catch (final NamingException | RuntimeException e) {
      return null;
    } finally {
      if (ctx != null) {
        try {
          ctx.close();
        } catch (final NamingException e) {
          // nothing to do
        }
      }
    }
  }

  /**
   * Returns the name of the user the program runs for: the caller principal
   * of the EJB context, or else the user of the current timer task.
   *
   * @return The user name, null if none is known.
   */
  public static String getProgramUser() {
    final EJBContext context = getEJBContext();
    if (context != null) {
      try {
        final Principal principal = context.getCallerPrincipal();
        if (principal != null) {
          return principal.getName();
        }
      } catch (final RuntimeException e) {
        // no caller principal: fall back to the timer task's user
      }
    }
    return TimerInfo.getUserID();
  }

}
