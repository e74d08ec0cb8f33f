/*
 * A Struct with four of the five fields of BatchProcRequestDtls, leaving out username, declared in
 * a different order: priority, definition name, request id, time requested. The defaults match
 * that class: empty strings, 0L and DateTime.kZeroDateTime.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class BatchProcRequestReadmultiDetails1 extends Struct<BatchProcRequestReadmultiDetails1> {

  @DomainDefinitionAnnotation(main = "BP_PRIORITY", mandatory = false, base = "CT_CODE")
  public String priority = "";

  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String processDefName = "";

  @DomainDefinitionAnnotation(main = "BP_PROCESS_REQ_ID", mandatory = false, base = "BP_PROCESS_REQ_ID")
  public long processRequestId = 0L;

  /**
   * Starts at DateTime.kZeroDateTime, so reading it on a fresh instance never yields null.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory = false, base = "LA_DATETIME")
  public DateTime timeRequested = DateTime.kZeroDateTime;

  private static final long serialVersionUID = -1767590202L;

  public BatchProcRequestReadmultiDetails1() {

    super();

  }

}
