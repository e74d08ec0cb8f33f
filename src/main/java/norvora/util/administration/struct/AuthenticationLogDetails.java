package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This structure stores details of a log in attempt.
 *
 */
public final class AuthenticationLogDetails extends Struct<AuthenticationLogDetails> {
	
	/**
	 * The date/timestamp of the previous login attempt.
	 */
	@DomainDefinitionAnnotation(main="LOGIN_TIMESTAMP", mandatory = false, base = "LOGIN_TIMESTAMP")
	public
	DateTime	timeStamp;
	
	/**
	 * The username of the user as entered when logging in.
	 */
	@DomainDefinitionAnnotation(main="SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
	public
	String	userName;
	
	/**
	 * The number of consecutive login failures prior to a successful login
	 * attempt.
	 */
	@DomainDefinitionAnnotation(main="SEC_LOGIN_FAILURES", mandatory = false, base = "SEC_LOGIN_FAILURES")
	public
	int	loginFailures;
	
	/**
	 * The date/timestamp of the current login attempt.
	 */
	@DomainDefinitionAnnotation(main="LOGIN_TIMESTAMP", mandatory = false, base = "LOGIN_TIMESTAMP")
	public
	DateTime	lastLogin;
	
	/**
	 * Indicates whether a login attempt was successful or unsuccessful.
	 */
	@DomainDefinitionAnnotation(main="CT_CODE", mandatory = false, base = "CT_CODE")
	public
	String	loginStatus;
	
	/**
	 * Identifies a login log to delete.
	 */
	@DomainDefinitionAnnotation(main="SEC_LOG_ID", mandatory = false, base = "SEC_LOG_ID")
	public
	long	logID;



  private static final long serialVersionUID = -578623401L;
  public AuthenticationLogDetails() {
    super();
    // Both timestamps start as the zero date-time rather than null, so an unset time compares
    // equal to kZeroDateTime.
    timeStamp = DateTime.kZeroDateTime;
    userName = "";
    // The failure count and log ID start at zero and the text fields empty, so a new instance is a
    // blank record.
    loginFailures = 0;
    lastLogin = DateTime.kZeroDateTime;
    loginStatus = "";
    logID = 0L;
  }


	
}
