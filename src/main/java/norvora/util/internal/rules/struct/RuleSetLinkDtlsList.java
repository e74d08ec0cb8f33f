/*
 * Wraps a list of RuleSetLinkDtls so several master and sub rule set pairs are held together in
 * one struct.
 */
package norvora.util.internal.rules.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List holder for array of <code>RuleSetLinkDtls</code> structs.
 */
public final class RuleSetLinkDtlsList extends Struct<RuleSetLinkDtlsList> {

  private static final long serialVersionUID = -1351581455L;

  public final ValueList<RuleSetLinkDtls> dtls = new ValueList<RuleSetLinkDtls>(
      RuleSetLinkDtls.class);

}
