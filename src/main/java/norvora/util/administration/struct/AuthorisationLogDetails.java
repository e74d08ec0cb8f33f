package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This structure stores details of a resource access attempt.
 *
 */
public final class AuthorisationLogDetails extends Struct<AuthorisationLogDetails> {
	
	/**
	 * The date/time of the access denied message.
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
	 * Identifies a login log to delete.
	 */
	@DomainDefinitionAnnotation(main="SEC_LOG_ID", mandatory = false, base = "SEC_LOG_ID")
	public
	long	logID;
	
	/**
	 * Indicates the user's login identifier name.
	 */
	@DomainDefinitionAnnotation(main="SEC_SID_NAME", mandatory = false, base = "SEC_SID_NAME")
	public
	String	identifierName;



  private static final long serialVersionUID = -1648683676L;
  public AuthorisationLogDetails() {
    super();
    // The timestamp starts as the zero date-time and the log ID as 0L, so neither is unset on a
    // new instance; text fields start empty.
    timeStamp = DateTime.kZeroDateTime;
    userName = "";
    logID = 0L;
    identifierName = "";
  }


	
}
