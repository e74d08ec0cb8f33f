package norvora.util.common.uim.validator;

import org.xml.sax.helpers.XMLFilterImpl;

/**
 * SAX filter that inserts default attribute values into a UIM document on
 * its way to the content handler. No default attribute values are defined,
 * so all events are passed on unchanged.
 */
public class InsertDefaultsFilter extends XMLFilterImpl {

}
