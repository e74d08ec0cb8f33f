package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a function identifier.
 */
public final class FunctionIdentifierDetails extends Struct<FunctionIdentifierDetails> {

  /**
   * The function ID.
   */
  @DomainDefinitionAnnotation(main = "SEC_FID_ID",mandatory=false, base = "SEC_FID_NAME")
  public String functionID = "";

  /**
   * The function name.
   */
  @DomainDefinitionAnnotation(main = "SEC_FID_NAME",mandatory=false, base = "SEC_FID_NAME")
  public String functionName = "";

  /**
   * functionID is a string, not a number, and both fields start empty. Serialization checks this
   * value when reading a stream back.
   */
  private static final long serialVersionUID = -552084634L;
}
