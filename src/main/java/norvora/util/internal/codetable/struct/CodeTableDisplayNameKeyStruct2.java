/*
 * Pairs a display-name text with a locale identifier, each tied to its own optional domain. The
 * constructor sets both to empty strings, so neither field starts null.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableDisplayNameKeyStruct2 extends Struct<CodeTableDisplayNameKeyStruct2> {
  @DomainDefinitionAnnotation(main="CT_DISPLAY_NAME",mandatory=false,base="CT_DISPLAY_NAME")
  public String text;
  @DomainDefinitionAnnotation(main="CT_LANGCOUNTRY",mandatory=false,base="CT_LANGCOUNTRY")
  public String localeIdentifier;
  
  public CodeTableDisplayNameKeyStruct2() {
    text = "";
    localeIdentifier = "";
  }
  
  
  
  private static final long serialVersionUID = -552084634L;
}
