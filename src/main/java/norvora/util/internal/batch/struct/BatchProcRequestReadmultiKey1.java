/*
 * A Struct holding only a username under the SEC_USERNAME domain, empty by default.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class BatchProcRequestReadmultiKey1 extends Struct<BatchProcRequestReadmultiKey1> {

  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
  public String username = "";

  /**
   * The single-field processDefName structs in this package declare the same value.
   */
  private static final long serialVersionUID = -1726826593L;

  public BatchProcRequestReadmultiKey1() {

    super();

  }

}
