/*
 * String feature identifiers for configuring XML parsers, kept in a class whose private
 * constructor stops it being instantiated.
 */
package norvora.util.resources;

/**
 * XML Parser Constants
 */

public final class XMLParserConstants {

	/**
	 * These features cover DOCTYPE declarations, external general and parameter entities, and
	 * loading external DTDs.
	 */
	public static final String kDisallowInlineDTDProperty = "http://apache.org/xml/features/disallow-doctype-decl";
	public static final String kExternalEntitiesProperty = "http://xml.org/sax/features/external-general-entities";
	public static final String kParamEntitiesProperty = "http://xml.org/sax/features/external-parameter-entities";
	public static final String kLoadExternalDTDProperty = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
	
	private XMLParserConstants() {
	  
	}
}
