/*
 * Carries the per-locale translations of a batch group as one struct holding a single final list.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Use to return the translations for a group.
 *
 */
public final class BatchGroupTranslationList extends Struct<BatchGroupTranslationList> {
	
	public final
	ValueList<BatchGroupTranslationDetails> dtls;	
	{
		// Passing the element class gives the list its entry type despite generic erasure at run
		// time.
		dtls = new ValueList<BatchGroupTranslationDetails>(BatchGroupTranslationDetails.class);
	}


  private static final long serialVersionUID = 313561260L;


}
