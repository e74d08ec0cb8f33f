package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** This dtls holds the fields of a new security identifier. */

public final class NewSecurityIdentifierDetails 	extends
	Struct<NewSecurityIdentifierDetails> {

  /** The name of the security identifier. */

  @DomainDefinitionAnnotation(main = "SEC_SID_NAME", mandatory = false, base = "SEC_SID_NAME")
  public String securityIdentifierName = "";
  /** The short description of the security identifier. */

  @DomainDefinitionAnnotation(main = "SEC_SID_DESCRIPTION", mandatory = false, base = "SEC_DESCRIPTION_BASE")
  public String description = "";
  /** The type of the security identifier. */

  @DomainDefinitionAnnotation(main = "SEC_SID_TYPE", mandatory = false, base = "SEC_SID_TYPE")
  public String type = "";

  /**
   * Changing this value stops Java serialization from reading streams written with the old value.
   */
  private static final long serialVersionUID = -226424645L;


  /**
   * Leaves all three fields as empty strings; none is marked mandatory.
   */
  public NewSecurityIdentifierDetails() {}

}
