/*
 * Holds one code-table item as a code and its description, each tied to its domain type through
 * the annotation, with neither marked mandatory.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Holds fields that relate to the codetable items
 *
 */
public final class AllEnabledCodeTableItems extends Struct<AllEnabledCodeTableItems> {
	
	@DomainDefinitionAnnotation(main="CT_CODE", mandatory = false, base = "CT_CODE")
	public
	String	code;
	
	@DomainDefinitionAnnotation(main="CT_DESCRIPTION", mandatory = false, base = "CT_DESCRIPTION")
	public
	String	description;



  private static final long serialVersionUID = -552084634L;
  /**
   * Both fields start as empty strings, so a new item never holds null.
   */
  public AllEnabledCodeTableItems() {
    super();
    code = "";
    description = "";
  }


	
}
