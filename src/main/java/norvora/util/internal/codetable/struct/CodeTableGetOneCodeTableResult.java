/*
 * Holds the result of fetching one code table: a timestamp, a default code, and two nested
 * collections, one of items and one of views. The constructor gives every field a non-null
 * starting value, using DateTime.kZeroDateTime for the timestamp and freshly constructed lists for
 * the collections.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class CodeTableGetOneCodeTableResult extends Struct<CodeTableGetOneCodeTableResult> {
  @DomainDefinitionAnnotation(main="CT_TIMESTAMP",mandatory=false,base="CT_TIMESTAMP")
  public DateTime timestamp;
  @DomainDefinitionAnnotation(main="CT_CODE",mandatory=false,base="CT_CODE")
  public String defaultCode;
  public CTItemList theDetails;
  public CTViewList viewList;
  
  public CodeTableGetOneCodeTableResult() {
    timestamp = DateTime.kZeroDateTime;
    defaultCode = "";
    theDetails = new CTItemList();
    viewList = new CTViewList();
  }
  
  
  
  private static final long serialVersionUID = 1313576321L;
}
