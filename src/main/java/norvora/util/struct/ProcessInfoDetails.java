package norvora.util.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Process information details.
 *
 */
@SuppressWarnings("all")
public final class ProcessInfoDetails extends Struct<ProcessInfoDetails> {

  // BEGIN FIELDS
  /** Human readable name of process Eg order pizza */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME",
    mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";
  /** Human readable summary/subject/title of process Eg Order a large funghi pizza */
  @DomainDefinitionAnnotation(
    main = "DP_TICKET_SUBJECT",
    mandatory = false,
    base = "DP_TICKET_SUBJECT")
  public String subject = "";
  /** General exception description */
  @DomainDefinitionAnnotation(
    main = "DP_CATENTRY",
    mandatory = false,
    base = "DP_CATENTRY")
  public String exceptionDescription = "";

  // END FIELDS

  /** Identifier of the _class file for ProcessInfoDetails validation. */
  private static final long serialVersionUID = -226424645L;
}
