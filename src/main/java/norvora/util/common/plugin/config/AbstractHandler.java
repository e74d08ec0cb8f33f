package norvora.util.common.plugin.config;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Base class of the SAX handlers that read configuration and model
 * documents.
 */
public abstract class AbstractHandler extends DefaultHandler {

}
