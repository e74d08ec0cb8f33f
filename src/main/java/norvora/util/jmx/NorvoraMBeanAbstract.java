package norvora.util.jmx;

import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * The abstract super class of MBeans containing support for
 * object representing norvora application context and a few utility methods
 * for the MBean implementations.
 */
public abstract class NorvoraMBeanAbstract {

  /** Generic username representing any username. */
  protected static final String kGenericUserName = "-";

  /** Logger of this class. */
  private static final Logger kLog = Logger.getLogger( //
      NorvoraMBeanAbstract.class.getName());

  /**
   * Monitoring context of the MBean, giving access to the runtime
   * configuration.
   */
  protected NorvoraMBeanContext context;

  /**
   * Pattern used to optimize application of user-based filters; null if
   * no per-user filter is configured.
   */
  protected volatile Pattern patternUsername;

  /** True if the configured username pattern matches every username. */
  private volatile boolean matchAllUsers;

  /**
   * Default constructor - will be invoked only by upper level subclasses.
   */
  protected NorvoraMBeanAbstract() {
    super();
  }

  // ___________________________________________________________________________
  /**
   * Sets the monitoring context and starts the MBean.
   * MBean classes should not call this method because it will be
   * invoked automatically when MBeans are programmatically
   * created and registered.
   *
   * @param context
   *          monitoring context of this MBean instance.
   */
  public final void setContext(final NorvoraMBeanContext context) {
    // context must be non-null; it is dereferenced on the next line.
    this.context = context;
    // From this point every configuration change notification is routed to this instance. The
    // anonymous observer keeps a reference to the MBean for as long as the observable holds it.
    this.context.getConfiguration().getObservable()
        .addObserver(new Observer() {
          @Override
          public void update(final Observable observable, final Object arg) {
            handleConfigurationChangeNotification(arg);
          }
          @Override
          public String toString() {
            // Gives the anonymous observer a readable name derived from the owning MBean class
            // instead of the default hash-based one.
            return NorvoraMBeanAbstract.this.getClass().getName()
                + ".Observer";
          }
        });
    // The pattern is set before initialize(), so subclasses can already rely on
    // getPatternUsername() and getUsernameKey() there.
    setupUsernamePattern();
    initialize();
  }

  // ___________________________________________________________________________
  /**
   * An extension point for subclasses to be invoked immediately after
   * {@link #context} is set. This method should be overridden instead of
   * {@link #setContext(NorvoraMBeanContext)}.
   */
  protected void initialize() {
    // By default no initialization action is needed.
  }

  // ___________________________________________________________________________
  /**
   * An extension point invoked on every configuration change notification
   * received from the configuration layer.
   *
   * @param propertyId
   *          Id of the property for which the configuration change
   *          notification has been received.
   */
  protected void handleConfigurationChange(final Object propertyId) {
    // By default no action is taken.
  }

  // ___________________________________________________________________________
  /**
   * An extension point invoked when a configuration change notification
   * is received for the per-user statistics filter property, after
   * {@link #patternUsername} field is (re-)set according to the
   * configuration.
   */
  protected void handleUsernamePatternChange() {
    // By default no action is taken.
  }

  // ___________________________________________________________________________
  /**
   * Returns true if username corresponds to the generic user. Returns
   * false otherwise.
   *
   * @param username
   * @return true or false
   */
  protected boolean isGenericUsername(final String username) {
    // The constant is compared first, so a null username gives false instead of throwing.
    return kGenericUserName.equals(username);
  }

  // ___________________________________________________________________________
  /**
   * Reads the per-user statistics filter from the configuration as a
   * regular expression pattern. The values {@code "*"} and {@code ".*"}
   * are treated as matching all users, which skips the pattern matching.
   * <p>
   * {@link #patternUsername} is explicitly set to {@code null} if the
   * configured value is blank.
   */
  protected void setupUsernamePattern() {
    // Pattern.compile throws PatternSyntaxException on an invalid expression, and the previous
    // pattern then stays in place. From setContext the exception propagates; from a change
    // notification it is logged.
    final String patt = context.getConfiguration().getString(
        "norvora.jmx.per_user_statistics_filter");
    if (StringUtils.isNotBlank(patt)) {
      // "*" alone is not a valid regular expression
      this.patternUsername = Pattern.compile("*".equals(patt) ? ".*" : patt);
      // Lets isUsernameAMatch skip regex matching for the two match-everything forms.
      if ("*".equals(patt) || ".*".equals(patt)) {
        this.matchAllUsers = true;
        if (kLog.isLoggable(Level.FINEST)) {
          kLog.log(Level.FINEST,
              "Username pattern matches all users - applied optimization");
        }
      } else {
        this.matchAllUsers = false;
      }
    } else {
      // matchAllUsers keeps its last value here; it has no effect while the pattern is null,
      // because that check comes first.
      this.patternUsername = null;
    }
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Username pattern set up: " + this.patternUsername);
    }
  }

  // ___________________________________________________________________________
  /**
   * Determines if for given HTTP username the per-user statistics should be
   * applied. This is established based on the configuration value
   * of {@code norvora.jmx.per_user_statistics_filter}.
   *
   * @param username
   *          name of the user to check.
   *
   * @return
   * <ul>
   * <li> {@code true} if the statistics will be set for given username;</li>
   * <li> {@code false} if the statistics will be ignored (not logged).</li>
   * </ul>
   */
  private boolean isUsernameAMatch(final String username) {
    // A null pattern means per-user statistics are off, so no username matches.
    if (this.patternUsername == null) {
      return false;
    }
    if (this.matchAllUsers) {
      return true;
    }
    // matches() requires the whole username to match, not a substring. A null username throws
    // here, as Pattern.matcher does not accept null.
    return patternUsername.matcher(username).matches();
  }

  // ___________________________________________________________________________
  /**
   * Determines proper key that will be used in data structures for given
   * HTTP username argument to be stored as per-user statistics. If the
   * username does not match the configured filter, or no filter is
   * configured, the generic "-" key is returned.
   *
   * @param username
   *          name of the user to check.
   * @return username or a generic "-" key.
   */
  protected String getUsernameKey(final String username) {
    // Every non-matching username shares the "-" key, so their statistics are aggregated under one
    // entry.
    String usernameKey = kGenericUserName;
    if (this.patternUsername != null) {
      if (this.isUsernameAMatch(username)) {
        usernameKey = username;
      }
    }
    return usernameKey;
  }

  // ___________________________________________________________________________
  /**
   * Returns context associated with the MBean Instance.
   * @return reference to the context.
   */
  protected NorvoraMBeanContext getContext() {
    return this.context;
  }

  // ___________________________________________________________________________
  /**
   * Provides access to the username pattern used in filtering the per-user
   * statistics.
   *
   * @return The pattern or null if the pattern is not used.
   */
  protected Pattern getPatternUsername() {
    return this.patternUsername;
  }

  // ___________________________________________________________________________
  /**
   * This method will be invoked when a change is notified to one of
   * configuration properties handled and kept within Configuration Component.
   * Any exception is logged and not propagated.
   *
   * @param propertyId
   *          Id of the property for which the configuration change
   *          notification has been received.
   */
  private void handleConfigurationChangeNotification(
      final Object propertyId) {
    try {
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST,
            "Configuration change notification received for: "
                + propertyId);
      }
      // Rebuilt on every notification, whatever the property. It runs before the subclass hook, so
      // handleConfigurationChange sees the current pattern.
      setupUsernamePattern();
      handleConfigurationChange(propertyId);
      // Compared with equals, so only an id equal to this key string triggers
      // handleUsernamePatternChange.
      if ("norvora.jmx.per_user_statistics_filter"
          .equals(propertyId)) {
        if (kLog.isLoggable(Level.FINEST)) {
          kLog.log(Level.FINEST, "Username pattern has changed.");
        }
        handleUsernamePatternChange();
      }
    } catch (final Exception e) {
      // Caught so a failure in one MBean does not abort Observable's notification of the remaining
      // observers.
      kLog.log(Level.SEVERE, "Failed on update to configuration", e);
    }
  }

  // ___________________________________________________________________________
}
