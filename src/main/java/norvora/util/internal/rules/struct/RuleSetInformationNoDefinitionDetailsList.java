/*
 * Wraps a list of RuleSetInformationNoDefinitionDetails entries in a struct, so a set of rule set
 * summaries without definitions sits in one value.
 */
package norvora.util.internal.rules.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List holder for array of <code>RuleSetInformationNoDefinitionDetails</code>
 * structs.
 */
public final class RuleSetInformationNoDefinitionDetailsList extends
    Struct<RuleSetInformationNoDefinitionDetailsList> {

  private static final long serialVersionUID = 1133688935L;

  /**
   * Final, so it always refers to the list object created here.
   */
  public final ValueList<RuleSetInformationNoDefinitionDetails> dtls = new ValueList<RuleSetInformationNoDefinitionDetails>(
      RuleSetInformationNoDefinitionDetails.class);

}
